// Stand-in for the ads SDK (not served, not rebuilt): the banner listener.
package t1;

public abstract class d_2 {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(m_2 error) {
    }
}
