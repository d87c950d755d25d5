// Stand-in for the ads SDK (not served, not rebuilt): a banner view. Every request is filled,
// later on the main looper: the listener hears onAdLoaded() and the view shows a plain bar with
// the word "Ad". After destroy() no request answers.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView here, where the SDK's AdView is a ViewGroup.
 */
public class AdView extends TextView {
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        post(() -> {
            if (destroyed)
                return;
            setText("Ad");
            setBackgroundColor(Color.rgb(255, 213, 79));
            if (listener != null)
                listener.onAdLoaded();
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
