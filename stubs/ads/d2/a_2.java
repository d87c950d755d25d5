// Stand-in for the ads SDK (not served, not rebuilt): the interstitial. Every load is filled, and
// a show reports the ad shown and then closed, each answer coming later on the main looper.
package d2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    private t1.l_2 callback;

    protected static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void load(Context context, String adUnitId, t1.g_2 request, final b_2 loadCallback) {
        later(() -> loadCallback.onAdLoaded(new a_2()));
    }

    public void setFullScreenContentCallback(t1.l_2 callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        later(() -> {
            if (callback != null) {
                callback.e();
                callback.b();
            }
        });
    }
}
