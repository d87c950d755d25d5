// Stand-in for the ads SDK (not served, not rebuilt): the interstitial. Every load is filled, and
// a show reports the ad shown and then closed, each answer coming later on the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    protected static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback loadCallback) {
        later(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        later(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                // Closed at once with no user action, unlike the SDK.
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
