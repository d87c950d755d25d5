package com.ixvarix.cutewallpapers.util;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

/**
 * Creates the app's background jobs by their tag
 *
 */

public class WallpaperJobCreator implements JobCreator {
    @Override
    public Job create(String tag) {
        // Must match the tag the check is scheduled under; any other tag gets null.
        if ("job_wallpapers_check".equals(tag)) {
            return new WallpaperCheckJob();
        }
        return null;
    }
}
