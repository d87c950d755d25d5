/*
 * Runs WallpaperCheckJob against a temporary server folder. The first test checks that the job is
 * scheduled as a 12-hour periodic request and that one notification follows when the server lists
 * more wallpapers than the stored count. It also checks the notification's text, icon, colour and
 * tap intent, that a launch replaces the request and clears the notification after 2 s, and that
 * an unchanged list posts nothing. The second test shows that an unreadable list fails the run
 * without notifying. JobManager is destroyed after each test.
 */
package com.ixvarix.cutewallpapers.util;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.ixvarix.christmaswallpapers.R;
import com.ixvarix.cutewallpapers.Phone;
import com.ixvarix.cutewallpapers.SplashActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import example.wallpapers.WallpapersServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperCheckJobTest {
    @Rule
    public TemporaryFolder serverFolder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Records every notification the app posts, so the tests can count and inspect them.
     */
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

    /**
     * Copies a fixture wallpaper into the served folder, where the check sees it as one more
     * wallpaper.
     */
    private void addWallpaper(File folder, String name) throws Exception {
        Files.copy(new File("stubs/server/christmas", name).toPath(), new File(folder, name).toPath());
    }

    /**
     * Asserts that exactly one check request exists, so a duplicate left behind by rescheduling
     * would fail here.
     */
    private static JobRequest scheduledCheck() {
        Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag("job_wallpapers_check");
        assertEquals(1, requests.size());
        return requests.iterator().next();
    }

    // JobManager outlives the test's application; the next test's start makes a new one.
    @After
    public void destroyJobManager() throws Exception {
        // destroy is private, so it is reached by reflection.
        Method destroy = JobManager.class.getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        destroy.invoke(JobManager.instance());
    }

    @Test
    public void aWallpaperAddedOnTheServerGivesOneNotification() throws Exception {
        File folder = serverFolder.newFolder("christmas");
        addWallpaper(folder, "blue.png");
        addWallpaper(folder, "gold.png");
        WallpapersServer.serve(serverFolder.getRoot());
        GridView grid = Phone.mainScreen().setup().get().findViewById(R.id.grid);
        // The main screen downloads both files and stores a count of 2.
        Phone.waitFor(() -> grid.getCount() == 2);
        JobRequest check = scheduledCheck();
        assertTrue(check.isPeriodic());
        // The check repeats every 12 hours, 43,200,000 ms.
        assertEquals(TimeUnit.HOURS.toMillis(12), check.getIntervalMs());

        addWallpaper(folder, "purple.png");
        // The list now has 3 entries against a stored 2, so the run notifies once and stores 3.
        assertEquals(Job.Result.SUCCESS, Phone.runCheck());
        assertEquals(3, new AppPreferences(app).getWallpaperCount());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals(app.getString(R.string.new_wallpapers), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.new_wallpapers_found), notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.notification_icon, notification.getSmallIcon().getResId());
        assertEquals(ContextCompat.getColor(app, R.color.action_bar), notification.color);

        // The saved intent inside the PendingIntent shows which screen a tap opens.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        // The launch replaced the request with a new id, while scheduledCheck still finds only
        // one.
        assertNotEquals(check.getJobId(), scheduledCheck().getJobId());
        assertEquals(1, notifications.size());
        // The notification is still there right after the launch and is gone once the splash's 2 s
        // have passed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, notifications.size());

        // With 3 listed and 3 stored, a second run succeeds and posts nothing.
        assertEquals(Job.Result.SUCCESS, Phone.runCheck());
        assertEquals(0, notifications.size());
    }

    @Test
    public void anUnreadableListIsAFailedRunWithoutNotification() throws Exception {
        // The served folder exists but holds no wallpapers, and the run must count as a failure.
        serverFolder.newFolder("christmas");
        WallpapersServer.serve(serverFolder.getRoot());
        Phone.launch();
        assertEquals(Job.Result.FAILURE, Phone.runCheck());
        WallpapersServer.serve(new File(serverFolder.getRoot(), "missing"));
        // A new request, as the next launch makes: a periodic job that finished under 2 s ago does not run again.
        WallpaperCheckJob.scheduleCheckJob();
        assertEquals(Job.Result.FAILURE, Phone.runCheck());
        // Neither failed run posted a notification.
        assertEquals(0, notifications.size());
    }
}
