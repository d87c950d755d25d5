/*
 * Shows the wallpapers kept in app storage as a grid and keeps that storage in step with the
 * server's list. onCreate builds an adapter that loads each cell's file with Picasso, sends taps
 * to openWallpaper, starts the ads, then runs downloadWallpapers on a new thread. That thread
 * fetches only files not yet stored, then posts the grid refill to the UI thread, so the grid
 * shows whatever storage holds even when the list cannot be read. The banner follows the
 * activity's resume, pause and destroy through AdManager, called here with true where
 * FullScreenViewActivity passes false.
 */
package com.ixvarix.cutewallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvarix.christmaswallpapers.R;
import com.ixvarix.cutewallpapers.util.AdManager;
import com.ixvarix.cutewallpapers.util.AppPreferences;
import com.ixvarix.cutewallpapers.util.FileDownloader;
import com.ixvarix.cutewallpapers.util.ImageItem;
import com.ixvarix.cutewallpapers.util.WallpaperCheckJob;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Arrays;

/**
 * Class that shows the wallpapers of the server folder as a grid, after downloading the new ones
 * into app storage
 *
 */

public class MainActivity extends AppCompatActivity {

    // Pending reload of the banner, set by BannerAdListener and used by AdManager
    public static Handler delayHandler;
    public static Runnable delayedRunnable;

    /**
     * Changed only on the UI thread, by the Runnable that downloadWallpapers posts; it holds one
     * ImageItem per stored file, in name order.
     */
    private ArrayAdapter<ImageItem> gridAdapter;

    // Reads the server's list, downloads each wallpaper not stored yet, then shows what is stored
    private void downloadWallpapers() {
        try {
            String[] fileNames = WallpaperCheckJob.readWallpaperList(this);
            // Each listed name is appended to this folder URL, so if folderName gives "christmas",
            // "blue.png" is fetched from .../wallpapers/christmas/blue.png.
            String folderUrl = "https://wallpapers.example/wallpapers/" + WallpaperCheckJob.folderName(this) + "/";
            for (String fileName : fileNames) {
                File file = getFileStreamPath(fileName);
                // The flag is true only when the file is absent, so a stored wallpaper is never
                // fetched again. A download that throws ends the loop, and the count below is then
                // not saved.
                FileDownloader.downloadFile(folderUrl + fileName, file, getFilesDir(), !file.exists());
            }
            // The background check then tells only of wallpapers added after this count.
            new AppPreferences(this).setWallpaperCount(fileNames.length);
        } catch (Exception e) {
            // Failure still falls through to the grid refresh below, which shows the files already
            // stored, while the saved count keeps its old value.
            Log.w("MainActivity", "Wallpapers list not read", e);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Lists every file in app storage, not only those on the server's list, so earlier
                // wallpapers stay shown; sorting blue, purple and gold gives blue, gold, purple,
                // and position 1 is gold.
                String[] storedNames = getFilesDir().list();
                Arrays.sort(storedNames);
                // Clearing first keeps a repeated call from adding each file twice.
                gridAdapter.clear();
                for (String storedName : storedNames) {
                    gridAdapter.add(new ImageItem(storedName));
                }
            }
        });
    }

    // Shows the interstitial when one is ready, then the tapped wallpaper in full screen
    private void openWallpaper(ImageItem imageItem) {
        // The full-screen screen opens whether or not an interstitial was ready.
        if (AdManager.checkInterstitialReady(this))
            AdManager.showInterstitial(this);
        Intent intent = new Intent(this, FullScreenViewActivity.class);
        intent.putExtra("selectedImage", imageItem);
        startActivity(intent);
    }

    // Android life-cycle onCreate() method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // 180 dp in pixels: a density of 2.0 gives 360 px for each cell.
        final int cellHeight = (int) (180 * getResources().getDisplayMetrics().density);
        gridAdapter = new ArrayAdapter<ImageItem>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell already has its layout params; only a new ImageView gets the
                // fixed height that fit() needs to size the image.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(getContext());
                    imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
                }
                Picasso.get()
                       .load(getFileStreamPath(getItem(position).getFileName()))
                       .fit()
                       .centerCrop()
                       .into(imageView);
                return imageView;
            }
        };
        GridView gridView = findViewById(R.id.grid);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openWallpaper(gridAdapter.getItem(position));
            }
        });
        AdManager.preloadInterstitial(this);
        AdManager.loadBanner(this, true);
        // Network and file work run off the main thread, where Android forbids network calls.
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadWallpapers();
            }
        }).start();
    }

    // Android life-cycle onResume() method
    @Override
    public void onResume() {
        super.onResume();
        AdManager.scheduleBannerRetry(true);
    }

    // Android life-cycle onPause() method
    @Override
    public void onPause() {
        super.onPause();
        AdManager.cancelBannerRetry(true);
    }

    // Android life-cycle onDestroy() method
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.destroyBanner(true);
    }
}
