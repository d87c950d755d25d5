package com.ixvarix.cutewallpapers.app;

import android.annotation.SuppressLint;
import android.app.Application;

import com.ixvarix.cutewallpapers.util.AppOpenManager;
import com.ixvarix.cutewallpapers.util.FontOverrider;
import com.ixvarix.cutewallpapers.util.WallpaperJobCreator;
import com.evernote.android.job.JobManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Main Application class for the CuteWallpapers App. This class is the first instantiated when the app is launched.
 * We initialize the font overrider for using our custom font, and initialize the App Open Ad and background job creator.
 *
 */

public class AppController extends Application {
    // AppOpenManager instance for managing app open ads
    @SuppressLint("StaticFieldLeak")
    private static AppOpenManager appOpenManager;
    // onCreate method initializes fontoverrider, jobcreator, mobile ads & load/show App Open Ad on start
    @Override
    public void onCreate() {
        super.onCreate();
        // All four default typeface families are replaced with the same asset font, so any view
        // using a system family shows the custom font.
        FontOverrider.overrideFont(this, "DEFAULT", "fonts/font.ttf");
        FontOverrider.overrideFont(this, "MONOSPACE", "fonts/font.ttf");
        FontOverrider.overrideFont(this, "SERIF", "fonts/font.ttf");
        FontOverrider.overrideFont(this, "SANS_SERIF", "fonts/font.ttf");
        // The job creator must be registered before any job runs, which is why it happens at
        // application start.
        JobManager.create(this).addJobCreator(new WallpaperJobCreator());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Kept in a static field so the manager, and the lifecycle observers it registers, stays
        // reachable for the whole process.
        appOpenManager = new AppOpenManager(this);
    }
}
