// Stand-in for the ads SDK (not served, not rebuilt): the app-open ad, filled and shown like the
// interstitial stand-in.
package v1;

import android.content.Context;

public class a_2 extends d2.a_2 {
    public static void load(Context context, String adUnitId, t1.g_2 request, int orientation, final a_3 loadCallback) {
        later(() -> loadCallback.onAdLoaded(new a_2()));
    }

    // The load callback.
    public abstract static class a_3 {
        public void onAdLoaded(a_2 ad) {
        }

        public void onAdFailedToLoad(t1.m_2 error) {
        }
    }
}
