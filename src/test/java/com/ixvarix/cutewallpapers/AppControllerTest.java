/*
 * Checks app start-up under Robolectric, with Phone acting as the host. The first test shows that
 * the font from the assets replaces the four default typefaces and that the scheduled check
 * request maps to a WallpaperCheckJob. The second test follows the app-open ad through its log
 * messages: it loads on the first launch and shows when the app comes back to the foreground.
 */
package com.ixvarix.cutewallpapers;

import android.app.Application;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.ixvarix.cutewallpapers.util.WallpaperCheckJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import example.wallpapers.WallpapersServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {
    /**
     * Matches a whole message logged under the tag "AppOpenManager"; a changed wording in the app
     * makes these checks fail.
     */
    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void startSetsTheFontAndRegistersTheJobCreator() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Paint paint = new Paint();
        paint.setTypeface(Typeface.createFromAsset(app.getAssets(), "fonts/font.ttf"));
        // Width stands in for the font: each default typeface must measure "Wallpapers" exactly as
        // wide as the asset font, since the delta is 0.
        float fontWidth = paint.measureText("Wallpapers");
        for (Typeface typeface : new Typeface[] {Typeface.DEFAULT, Typeface.MONOSPACE, Typeface.SERIF, Typeface.SANS_SERIF}) {
            paint.setTypeface(typeface);
            assertEquals(fontWidth, paint.measureText("Wallpapers"), 0);
        }
        // Served before launch so the check job can read the list.
        WallpapersServer.serve(new File("stubs/server"));
        Phone.launch();
        assertEquals(Job.Result.SUCCESS, Phone.runCheck());
        // Takes the first request with the check tag and asserts that JobManager built its job as
        // WallpaperCheckJob.
        int jobId = JobManager.instance().getAllJobRequestsForTag("job_wallpapers_check").iterator().next().getJobId();
        assertTrue(JobManager.instance().getJob(jobId) instanceof WallpaperCheckJob);
    }

    @Test
    public void appOpenAdLoadsOnTheFirstForegroundAndShowsOnTheNext() throws Exception {
        ActivityController<?> splash = Phone.launch();
        ShadowLooper.idleMainLooper();
        // After the first launch the ad is not ready, so only the refusal is logged.
        assertTrue(logged("Can not show ad."));
        assertFalse(logged("Will show ad."));
        splash.pause().stop();
        // A second passes between stop and restart; the restart brings the app back to the
        // foreground, where the loaded ad now shows.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        splash.restart().start();
        assertTrue(logged("Will show ad."));
    }
}
