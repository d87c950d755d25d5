package com.ixvarix.cutewallpapers.util;

/**
 * Class used by AdManager, is the retry task for banner of mainactivity
 *
 */

class MainBannerRetryTask implements Runnable {
/**
 * AdManagerTest expects the banner visible again five seconds after a failed load.
 */
final BannerAdListener bannerAdListener;
MainBannerRetryTask(BannerAdListener bannerAdListener) {
    this.bannerAdListener = bannerAdListener;
}
    @Override
    public void run() {
        // The retry reuses the first banner request unchanged.
        bannerAdListener.view.loadAd(bannerAdListener.adRequest);
    }
}
