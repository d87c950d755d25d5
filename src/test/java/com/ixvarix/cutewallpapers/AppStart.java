package com.ixvarix.cutewallpapers;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.ixvarix.christmaswallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import example.wallpapers.WallpapersServer;

/**
 * Starts the app under Robolectric as a phone would, runs it past the splash's delay and saves a
 * screenshot of what shows. Not a test: `mvn test -Dtest=AppStart` runs it (see README.md).
 *
 */

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        WallpapersServer.serve(new File("stubs/server"));
        Activity splash = Phone.launch().get();
        View screen = splash.getWindow().getDecorView();
        // Past the splash's two-second delay, so the consent dialog is up if consent isn't stored.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        final ImageView splashImage = splash.findViewById(R.id.splashImage);
        // The image loads on another thread, so it is polled rather than idled for.
        Phone.waitFor(() -> splashImage.getDrawable() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // The dialog is a window of its own, drawn over the screen at its centre.
            View dialogView = dialog.getWindow().getDecorView();
            // Alpha 128 of 255 dims the screen about half.
            canvas.drawARGB(128, 0, 0, 0);
            // A 1080 px wide screen and a 900 px wide dialog give a 90 px offset.
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless; the quality 100 is ignored for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
