// Stand-in for the ads SDK (not served, not rebuilt): the interstitial's load callback.
package d2;

public abstract class b_2 {
    public void onAdLoaded(a_2 ad) {
    }

    public void onAdFailedToLoad(t1.m_2 error) {
    }
}
