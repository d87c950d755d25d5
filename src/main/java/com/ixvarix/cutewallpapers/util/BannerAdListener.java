/*
 * Shows its banner when an ad loads and, on each failure, hides it and schedules a reload of the
 * same request 5 seconds later; every failed reload lands here again, so retries continue until a
 * load succeeds or the retry is cancelled.
 */
package com.ixvarix.cutewallpapers.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ixvarix.cutewallpapers.FullScreenViewActivity;
import com.ixvarix.cutewallpapers.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listener used by AdManager, to be able to schedule reloading of banner ads
 *
 */

class BannerAdListener extends AdListener {
    final AdView view;
    final boolean isMainBanner;
    final AdRequest adRequest;
    BannerAdListener(AdView view, boolean isMainBanner, AdRequest adRequest) {
        this.view = view;
        this.isMainBanner = isMainBanner;
        this.adRequest = adRequest;
    }
    // Listener when the ad fails to load
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        view.setVisibility(View.GONE);
        if (isMainBanner) {
            // A new Handler and retry task replace the previous ones on each failure and are
            // stored on the activity class, where AdManager finds them to cancel or reschedule.
            MainActivity.delayHandler = new Handler(Looper.getMainLooper());
            MainActivity.delayedRunnable = new MainBannerRetryTask(this);
            MainActivity.delayHandler.postDelayed(MainActivity.delayedRunnable, 5000);
        } else {
            FullScreenViewActivity.delayHandler = new Handler(Looper.getMainLooper());
            FullScreenViewActivity.delayedRunnable = new FullScreenBannerRetryTask(this);
            FullScreenViewActivity.delayHandler.postDelayed(FullScreenViewActivity.delayedRunnable, 5000);
        }
    }

    // Listener when the ad loads
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        view.setVisibility(View.VISIBLE);
    }
}
