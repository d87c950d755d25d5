package com.ixvarix.cutewallpapers.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ixvarix.christmaswallpapers.R;
import com.ixvarix.cutewallpapers.app.AppController;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Class that manages App Open Ads. The ad is shown when the app comes to the foreground,
 * and requested again when it can't be shown or when the App Open ad is dismissed.
 *
 */

public class AppOpenManager implements
        LifecycleObserver,
        Application.ActivityLifecycleCallbacks {
    // Static flag to track if an ad is currently shown
    private static boolean isShowingAd = false;
    // AppOpenAd instance to store loaded ad
    private AppOpenAd appOpenAd = null;
    /**
     * Kept as a field so the load callback stays referenced while a request is in flight.
     */
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    // Context from which App Open Ad is potentially shown
    private Activity currentActivity;
    // The application context, for use in loading ads
    private final AppController application;
    // private adUnitId String
    private String adUnitId;

    // Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
    private long loadTime = 0;

    public AppOpenManager(AppController application) {
        this.application = application;
        this.adUnitId = application.getString(R.string.app_open_ad_unit_id);
        // Activity callbacks track which activity is in front so the ad has a host to show in.
        this.application.registerActivityLifecycleCallbacks(this);
        // Process-level ON_START fires when the whole app comes to the foreground, not on each
        // activity change.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    // Builds an ad request
    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    // Utility method to check if ad was loaded less than n hours ago.
    private boolean isLoadedWithin(long numHours) {
        // Example: an ad loaded 3 hours ago gives about 10,800,000 ms, under the 4-hour limit of
        // 14,400,000 ms, so it is still valid.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    // Load an Open Ad so it's ready to show when the application is foregrounded.
    public void loadAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            // An unexpired ad is kept, so repeated calls do not start a second load.
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                // The load time is stored only on success, and the freshness check measures from
                // it.
                loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }
        };
        AdRequest request = buildAdRequest();
        AppOpenAd.load(
                application, adUnitId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /** Check if an ad exists and can be shown. */
    public boolean isAdAvailable() {
        // An ad expires four hours after it loads; after that it is never shown and the next show
        // attempt loads a new one.
        return appOpenAd != null && isLoadedWithin(4);
    }

    // Shows the Open Ad, if it is loaded and within the time limit
    public void showAdIfAvailable() {
        // Only show an ad if there is no other ad being shown right now
        // and if an ad is still valid to be shown
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {}

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // currentActivity is the most recently started or resumed activity, and is null after
            // any activity is destroyed.
            appOpenAd.show(currentActivity);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // A failed show attempt starts a load, so the ad can be ready on the next foreground.
            loadAd();
        }
    }

    // app lifecycle callbacks
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared on any destroy, even one that isn't the current activity, so no destroyed
        // activity is kept referenced.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Set on start as well as resume because process ON_START may arrive before the activity
        // resumes.
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }
}
