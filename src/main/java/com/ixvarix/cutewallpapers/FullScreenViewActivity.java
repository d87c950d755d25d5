package com.ixvarix.cutewallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvarix.christmaswallpapers.R;
import com.ixvarix.cutewallpapers.util.AdManager;
import com.ixvarix.cutewallpapers.util.ImageItem;
import com.squareup.picasso.Picasso;

/**
 * Class that shows the selected wallpaper in full screen, with its own banner
 *
 */

public class FullScreenViewActivity extends AppCompatActivity {

    // Pending reload of the banner, set by BannerAdListener and used by AdManager
    public static Handler delayHandler;
    public static Runnable delayedRunnable;

    // Android life-cycle onCreate() method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_view);
        // The intent must carry an ImageItem under "selectedImage"; its file name is looked up in
        // app storage, where MainActivity saved it.
        final ImageItem selectedImage = (ImageItem) getIntent().getSerializableExtra("selectedImage");
        ImageView imageView = findViewById(R.id.imgDisplay);
        Picasso.get()
               .load(getFileStreamPath(selectedImage.getFileName()))
               .into(imageView);
        // A tap passes the same item on, so the zoom screen opens the same stored file.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FullScreenViewActivity.this, ZoomActivity.class);
                intent.putExtra("selectedImage", selectedImage);
                startActivity(intent);
            }
        });
        // false picks this screen's banner in every AdManager call here; MainActivity passes true.
        AdManager.loadBanner(this, false);
    }

    // Android life-cycle onResume() method
    @Override
    public void onResume() {
        super.onResume();
        // Retries of a failed banner load run only while this screen is in front; onPause cancels
        // them.
        AdManager.scheduleBannerRetry(false);
    }

    // Android life-cycle onPause() method
    @Override
    public void onPause() {
        super.onPause();
        AdManager.cancelBannerRetry(false);
    }

    // Android life-cycle onDestroy() method
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.destroyBanner(false);
    }
}
