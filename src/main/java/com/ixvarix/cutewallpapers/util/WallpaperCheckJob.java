/*
 * Runs as a periodic background job that fetches the server's wallpaper list for this app's
 * folder, compares its length with the count stored in AppPreferences, and shows a notification
 * when the list has grown. scheduleCheckJob cancels earlier jobs and registers the 12-hour job;
 * each run builds the preferences object before checking, and any exception during the check
 * becomes a FAILURE result. Tapping the notification starts SplashActivity in a new task.
 */
package com.ixvarix.cutewallpapers.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.ixvarix.christmaswallpapers.R;
import com.ixvarix.cutewallpapers.SplashActivity;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * Background Job class to check if there are new wallpapers on the server, and if so show a
 * notification to the user
 *
 */

public class WallpaperCheckJob extends Job {
    // Instance of AppPreferences for reading persisted wallpaper count
    private AppPreferences wallpaperStore;
    // Method to cancel existing background job
    public static void cancelExistingJobs() {
        // If any job with this tag is pending, every job of the JobManager is cancelled, not only
        // the tagged ones.
        if (!JobManager.instance()
                .getAllJobRequestsForTag("job_wallpapers_check")
                .isEmpty()) {
            JobManager.instance().cancelAll();
        }
    }
    // Method for reading a stream into a string
    private static String readStream(InputStream is) {
        // The \A delimiter matches only at the start of input, so the first token is the whole
        // stream; an empty stream yields "".
        java.util.Scanner s = new java.util.Scanner(is).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }
    // Method for reading the names of the wallpapers listed on the server
    public static String[] readWallpaperList(Context context) throws Exception {
        String dropboxFilesUrl;
        URL urlFiles;
        HttpURLConnection urlConnectionFiles = null;
        InputStream inFiles = null;
        try {
            String folderName = folderName(context);
            dropboxFilesUrl = "https://wallpapers.example/wallpapers/app/wallpaperslist.php?folder="+folderName;

            urlFiles = new URL(dropboxFilesUrl);
            urlConnectionFiles = (HttpURLConnection) urlFiles.openConnection();
            urlConnectionFiles.setRequestMethod("GET");
            urlConnectionFiles.setDoOutput(true);
            urlConnectionFiles.connect();
            inFiles = urlConnectionFiles.getInputStream();
            String fileListString = readStream(inFiles);
            // A reply of at most two characters counts as no list and fails the run.
            if (fileListString.length() <= 2) {
                throw new Exception("empty");
            }
            // Keeps the text before the first '~' minus the one character just before it, then
            // splits on '|'; for example, "a|b ~" has '~' at index 4, keeps "a|b" and gives ["a",
            // "b"]. A reply without '~' makes substring throw, which also fails the run.
            String fileListCleaned = fileListString.substring (0,fileListString.indexOf("~", 0) - 1);
            return fileListCleaned.split("\\|");
        } finally {
            // Disconnecting and closing run on success and failure alike; errors from close are
            // ignored.
            if (urlConnectionFiles != null) {
                urlConnectionFiles.disconnect();
            }
            if (inFiles != null) {
                try {
                    inFiles.close();
                } catch (Exception ignored) {}
            }
        }
    }
    // The server folder of the app's wallpapers, as it stands in a URL
    public static String folderName(Context context) {
        // Spaces become %20 so the name fits a URL query; for example, "My Walls" becomes
        // "My%20Walls".
        return context.getString(R.string.dropbox_folder_name).replaceAll(" ", "%20");
    }
    // Method for checking if there are new wallpapers
    private boolean checkForNewWallpapers() throws Exception {
        int filesCount = readWallpaperList(getContext()).length;
        // Only growth counts: with 40 stored and 42 listed, 42 is stored and true is returned; a
        // later run with 42, or with a shrunken list of 38, returns false and keeps 42.
        if(filesCount > wallpaperStore.getWallpaperCount()) {
            wallpaperStore.setWallpaperCount(filesCount);
            return true;
        }
        return false;
    }
    // Schedules the background check
    public static void scheduleCheckJob() {
        cancelExistingJobs();
        // Needs a connected network, and this requirement is enforced; setUpdateCurrent replaces
        // any pending request with this tag, and the job repeats every 12 hours with a 2-hour flex
        // window.
        new JobRequest.Builder("job_wallpapers_check")
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)
                .setUpdateCurrent(true)
                .setPeriodic(TimeUnit.HOURS.toMillis(12), TimeUnit.HOURS.toMillis(2))
                .build()
                .schedule();
    }
    // Method for showing a notification when new wallpapers are available
    private void showNewWallpapersNotification() {
        Intent myIntent = new Intent(getContext(), SplashActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Notification channels exist only from Android O, so the job_wallpapers_check channel is
        // created there before posting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "job_wallpapers_check";
            String channelName = "New Wallpapers";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.setDescription("New Wallpapers Check");
            NotificationManager notificationManager = getContext().getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }

        Bitmap icon = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher);
        Notification notification = new NotificationCompat.Builder(getContext(), "job_wallpapers_check")
                .setContentTitle(getContext().getString(R.string.new_wallpapers))
                .setContentText(getContext().getString(R.string.new_wallpapers_found))
                .setAutoCancel(true)
                .setChannelId("job_wallpapers_check")
                .setSound(null)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.notification_icon)
                .setLargeIcon(icon)
                .setShowWhen(true)
                .setColor(ContextCompat.getColor(getContext(), R.color.action_bar))
                .setOnlyAlertOnce(true)
                .build();
        // The fixed id 1 makes each new notification replace the previous one rather than pile up.
        NotificationManagerCompat.from(getContext())
                .notify(1, notification);
    }
    // Method that gets executed on background job
    @Override
    protected Job.Result onRunJob(Job.Params params) {
        wallpaperStore = new AppPreferences(getContext());
        try {
            if (checkForNewWallpapers()) {
                showNewWallpapersNotification();
            }
        } catch (Exception ex) {
            // Network errors, a short reply or a bad list all end here as FAILURE, and the stored
            // count is left unchanged.
            return Job.Result.FAILURE;
        }
        return Job.Result.SUCCESS;
    }
}
