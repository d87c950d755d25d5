// Stand-in for the ads SDK (not served, not rebuilt): initialisation completes at once, reported
// later on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import a2.b_2;
import a2.c_2;

public class MobileAds {
    public static void initialize(Context context, final c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2()));
    }
}
