package com.ixvarix.cutewallpapers;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.util.JobCat;
import com.ixvarix.cutewallpapers.util.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, for the tests and AppStart: the manifest's providers installed (Robolectric
 * creates none), the launcher activity started from the launch intent, the next activity started
 * from the intent that the app sent, and the check job run as the platform's job service runs it.
 *
 */

public class Phone {
    public static ActivityController<? extends Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager packageManager = context.getPackageManager();
        // GET_PROVIDERS is needed, or the providers array is not filled in.
        for (ProviderInfo provider : packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        Intent launchIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        // setup() runs create through resume, as a launch does.
        return Robolectric.buildActivity(Class.forName(launchIntent.getComponent().getClassName()).asSubclass(Activity.class), launchIntent).setup();
    }

    public static <T extends Activity> ActivityController<T> next(Class<T> activityClass) {
        // Each call takes the next started intent off the queue; the result is not yet created, so
        // callers call setup() or create().
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent);
    }

    // From the launch, with consent given, to the main screen's intent; not created yet.
    public static ActivityController<MainActivity> mainScreen() throws Exception {
        // With consent stored the splash skips the dialog and starts the main screen after its
        // two-second delay.
        new AppPreferences(RuntimeEnvironment.getApplication()).setGdprAccepted();
        launch();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return next(MainActivity.class);
    }

    public static Job.Result runCheck() {
        // Takes the first of the tag's requests; tests expect only one.
        int jobId = JobManager.instance().getAllJobRequestsForTag("job_wallpapers_check").iterator().next().getJobId();
        JobProxy.Common common = new JobProxy.Common(RuntimeEnvironment.getApplication(), new JobCat("PlatformJobService"), jobId);
        // Runs the job on this thread and returns its result.
        return common.executeJobRequest(common.getPendingRequest(true, true), null);
    }

    // Runs the main looper while the app's other threads work, until the condition holds (10 s at most).
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Sleeping lets worker threads progress; idling runs what they posted to the main looper.
        // 100 rounds of 100 ms give the 10 s.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }
}
