/*
 * Starts ZoomActivity directly with the intent that FullScreenViewActivity sends, an ImageItem
 * under "selectedImage". It checks that the named file in app storage is shown in the zoom view
 * and that up navigation finishes the activity. An intent with no image shows the no-image toast
 * and finishes.
 */
package com.ixvarix.cutewallpapers;

import android.app.Application;
import android.content.Intent;

import com.ixvarix.christmaswallpapers.R;
import com.ixvarix.cutewallpapers.util.ImageItem;
import com.jsibbold.zoomage.ZoomageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZoomActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheStoredImage() throws Exception {
        // ZoomActivity looks the image up by file name in app storage, so the fixture is copied
        // there under the name the ImageItem carries.
        Files.copy(new File("stubs/server/christmas/blue.png").toPath(), app.getFileStreamPath("blue.png").toPath());
        Intent intent = new Intent(app, ZoomActivity.class).putExtra("selectedImage", new ImageItem("blue.png"));
        ZoomActivity zoom = Robolectric.buildActivity(ZoomActivity.class, intent).setup().get();
        ZoomageView image = zoom.findViewById(R.id.myZoomageView);
        // A decoded drawable of the expected width shows that the stored file, not something else,
        // is in the view.
        assertEquals(90, image.getDrawable().getIntrinsicWidth());
        assertNotNull(zoom.getSupportActionBar());
        zoom.onSupportNavigateUp();
        assertTrue(zoom.isFinishing());
    }

    @Test
    public void withoutAnImageToastsAndCloses() {
        // The intent has no "selectedImage" extra.
        ZoomActivity zoom = Robolectric.buildActivity(ZoomActivity.class, new Intent(app, ZoomActivity.class)).setup().get();
        assertEquals(app.getString(R.string.no_image_error), ShadowToast.getTextOfLatestToast());
        assertTrue(zoom.isFinishing());
    }
}
