package com.ixvarix.cutewallpapers.util;

/**
 * Class used by AdManager, is the retry task for banner of fullscreenactivity
 *
 */

class FullScreenBannerRetryTask implements Runnable {
    /**
     * Keeps the listener so a retry reloads its own view with the request it was built with.
     */
    final BannerAdListener bannerAdListener;
    FullScreenBannerRetryTask(BannerAdListener bannerAdListener) {
        this.bannerAdListener = bannerAdListener;
    }
    @Override
    public void run() {
        // Same as the main-screen retry, but used for the full-screen banner.
        bannerAdListener.view.loadAd(bannerAdListener.adRequest);
    }
}
