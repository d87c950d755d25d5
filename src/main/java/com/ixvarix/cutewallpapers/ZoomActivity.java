/*
 * Shows, in a pinch-zoomable view, the image file named by the ImageItem passed in the
 * selectedImage extra, read from the app's private files directory, under a toolbar with the
 * custom font and an up button that finishes the activity.
 */
package com.ixvarix.cutewallpapers;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.ixvarix.christmaswallpapers.R;
import com.ixvarix.cutewallpapers.util.ImageItem;
import com.jsibbold.zoomage.ZoomageView;

import java.io.File;

/**
 * Class that shows a selected image in fullscreen, using multi-touch zoom
 *
 */

public class ZoomActivity extends AppCompatActivity {

    // Method to handle up button click
    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to whichever activity started this one; true marks the up press as
        // handled.
        finish();
        return true;
    }
    // Android life-cycle onCreate() method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);
        ImageItem selectedImage = (ImageItem) getIntent().getSerializableExtra("selectedImage");
        if (selectedImage != null) {
            File file = getBaseContext().getFileStreamPath(selectedImage.getFileName());
            ZoomageView myZoomageView = findViewById(R.id.myZoomageView);
            myZoomageView.setImageURI(Uri.fromFile(file));
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_image_error), Toast.LENGTH_SHORT).show();
            // finish() only schedules closing, so the toolbar setup below still runs on this path.
            finish();
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        title.setTypeface(myCustomFont);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The layout's own TextView shows the title in the asset font, so the default action
            // bar title is hidden.
            actionBar.setDisplayShowTitleEnabled(false);
            ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.action_bar));
            actionBar.setBackgroundDrawable(colorDrawable);
        }
    }
}
