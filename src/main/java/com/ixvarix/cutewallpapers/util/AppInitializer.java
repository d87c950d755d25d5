package com.ixvarix.cutewallpapers.util;

import android.content.Context;

/**
 * Start-up work run from the splash screen: schedules the background check for new wallpapers
 *
 */

public class AppInitializer {
    /**
     * Each launch schedules a new check request, with a new job id.
     */
    public static void initialize(Context context) {
        WallpaperCheckJob.scheduleCheckJob();
    }
}
