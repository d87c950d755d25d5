// Stand-in for the ads SDK (not served, not rebuilt): the interstitial. Every load is filled, and
// a show reports the ad shown and then closed, each answer coming later on the main looper.
package d2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());
    private t1.l_2 callback;

    public static void load(Context context, String adUnitId, t1.g_2 request, final b_2 loadCallback) {
        MAIN.post(() -> loadCallback.onAdLoaded(new a_2()));
    }

    public void setFullScreenContentCallback(t1.l_2 callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        MAIN.post(() -> {
            if (callback != null) {
                callback.e();
                callback.b();
            }
        });
    }
}
