/*
 * Keeps process-wide static state for two banner slots (main screen and full-screen view) and one
 * interstitial. Banners are loaded hidden and shown by BannerAdListener once an ad arrives; failed
 * loads are retried after 5 seconds through the Handler and Runnable that the listener stores on
 * MainActivity or FullScreenViewActivity, which scheduleBannerRetry and cancelBannerRetry reuse.
 * The interstitial is loaded asynchronously into a static field, cleared once shown, and a new one
 * is requested after it is dismissed or fails to show, so showInterstitial with nothing loaded
 * only starts a load.
 */
package com.ixvarix.cutewallpapers.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ixvarix.christmaswallpapers.R;
import com.ixvarix.cutewallpapers.FullScreenViewActivity;
import com.ixvarix.cutewallpapers.MainActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Utility class for banner and interstitial management.
 *
 */

public class AdManager {

    // Banner Ad instances (main & full screen)
    private static AdView mainBannerView, fullScreenBannerView;

    // Interstitial Ad instance
    private static InterstitialAd interstitialAd;

    // Destroys a banner
    public static void destroyBanner(boolean mainBanner) {
        // The boolean picks the slot; destroying an empty slot does nothing, so repeat calls are
        // harmless.
        if (mainBanner) {
            if (mainBannerView == null)
                return;
            mainBannerView.destroy();
            // Dropped so the static field does not keep the finished activity.
            mainBannerView = null;
        } else {
            if (fullScreenBannerView == null)
                return;
            fullScreenBannerView.destroy();
            fullScreenBannerView = null;
        }
    }
    // Loads a banner
    public static void loadBanner(Activity activity, final boolean mainBanner) {
        AdView adView;
        AdRequest adRequest;

        // Both banner kinds use the view with id adView in whichever activity is passed, so each
        // layout must contain one.
        adView = activity.findViewById(R.id.adView);

        Bundle extras = new Bundle();
        extras.putString("npa", "0");
        adRequest = new AdRequest.Builder()
                // Add condition for non-personalized ads request
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        adView.loadAd(adRequest);
        // Stays hidden until BannerAdListener.onAdLoaded makes it visible, so a failed load takes
        // up no space.
        adView.setVisibility(View.GONE);

        adView.setAdListener(new BannerAdListener(adView, mainBanner, adRequest));

        // Remembered so destroyBanner and the retry methods can find this view later.
        if (mainBanner) {
            mainBannerView = adView;
        } else {
            fullScreenBannerView = adView;
        }
    }
    // Private method used for starting the interstitial load
    private static void startInterstitialLoad(Activity activity) {
        loadInterstitial(activity);
    }
    // Preload the interstitial when it will be used
    public static void preloadInterstitial(Activity activity) {
        startInterstitialLoad(activity);
    }
    // Method to check if the interstitial is ready
    public static boolean checkInterstitialReady(Activity activity) {
        // Loading is asynchronous, so when no ad is held this starts a load and still returns
        // false; true comes only on a later call, after onAdLoaded.
        if (interstitialAd == null) {
            loadInterstitial(activity);
        }
        return (interstitialAd != null);
    }
    // Method to load the interstitial
    private static void loadInterstitial(Activity activity) {
        String interstitialKey = activity.getResources().getString(R.string.generalNumber);
        Bundle extras = new Bundle();
        extras.putString("npa", "0");
        InterstitialAd.load(activity, interstitialKey,
                new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitial) {
                        // The full-screen callback is attached as soon as the ad arrives,
                        // capturing the activity that requested the load.
                        interstitialAd = interstitial;
                        setInterstitialCallback(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
    }
    // Sets the full screen content callback of the loaded interstitial
    private static void setInterstitialCallback(final Activity activity) {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Cleared when shown so showInterstitial cannot show the same ad twice; the next
                // one is loaded after dismissal.
                interstitialAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                loadInterstitial(activity);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                loadInterstitial(activity);
            }
        });
    }
    // Showing the interstitial
    public static void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            // With no ad ready nothing is shown; the load prepares one for a later call.
            loadInterstitial(activity);
        }
    }


    // Schedules a new banner load in 5 seconds if the banner is still hidden
    public static void scheduleBannerRetry(boolean mainBanner) {
        // Posts only while the banner is still hidden and a retry task exists, which
        // BannerAdListener creates on the first failed load; for example, a main banner still GONE
        // gets another load 5000 ms later.
        if (mainBanner && mainBannerView != null && mainBannerView.getVisibility() == View.GONE && MainActivity.delayHandler != null && MainActivity.delayedRunnable != null) {
            MainActivity.delayHandler.postDelayed(MainActivity.delayedRunnable, 5000);
        } else if (!mainBanner && fullScreenBannerView != null && fullScreenBannerView.getVisibility() == View.GONE && FullScreenViewActivity.delayHandler != null && FullScreenViewActivity.delayedRunnable != null) {
            FullScreenViewActivity.delayHandler.postDelayed(FullScreenViewActivity.delayedRunnable, 5000);
        }
    }
    // Removes a scheduled banner load
    public static void cancelBannerRetry(boolean mainBanner) {
        // Removes only the pending retry of the chosen slot; the Handler and Runnable stay set for
        // later scheduling.
        if (mainBanner && MainActivity.delayHandler != null && MainActivity.delayedRunnable != null) {
            MainActivity.delayHandler.removeCallbacks(MainActivity.delayedRunnable);
        } else if (!mainBanner && FullScreenViewActivity.delayHandler != null && FullScreenViewActivity.delayedRunnable != null) {
            FullScreenViewActivity.delayHandler.removeCallbacks(FullScreenViewActivity.delayedRunnable);
        }
    }
}
