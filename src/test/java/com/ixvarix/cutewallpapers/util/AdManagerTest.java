/*
 * Tests AdManager through MainActivity. The banner stays hidden until it loads, hides on a failure
 * and is tried again 5 s later; while paused, that retry is held back, and a resume schedules it
 * again. The interstitial is preloaded when the screen is created, used by a tap on a wallpaper
 * and then replaced with a new one.
 */
package com.ixvarix.cutewallpapers.util;

import android.view.View;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.ixvarix.christmaswallpapers.R;
import com.ixvarix.cutewallpapers.MainActivity;
import com.ixvarix.cutewallpapers.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import example.wallpapers.WallpapersServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Reads AdManager's private static interstitialAd by reflection, so a rename of that field
     * breaks this test.
     */
    private static Object interstitial() throws Exception {
        Field field = AdManager.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return field.get(null);
    }

    @Test
    public void bannerShowsOnceLoadedAndRetriesFiveSecondsAfterAFailureUnlessPaused() throws Exception {
        // Only created, not resumed, so the banner must still be GONE.
        ActivityController<MainActivity> main = Phone.mainScreen().create();
        AdView banner = main.get().findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        main.start().resume().visible();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // A failure is fed in by hand through a new listener on the same banner, with true as
        // MainActivity uses.
        BannerAdListener listener = new BannerAdListener(banner, true, new AdRequest.Builder().build());
        listener.onAdFailedToLoad(new LoadAdError());
        assertEquals(View.GONE, banner.getVisibility());
        // 4900 ms and then 100 ms bracket the 5 s retry delay.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, banner.getVisibility());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, banner.getVisibility());

        listener.onAdFailedToLoad(new LoadAdError());
        // The pause cancels the pending retry, so the banner stays hidden for 6 s; the resume
        // schedules it again, and it shows 5 s later.
        main.pause();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(View.GONE, banner.getVisibility());
        main.resume();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialIsPreloadedShownOnATapAndLoadedAgainAfterClosing() throws Exception {
        WallpapersServer.serve(new File("stubs/server"));
        // Kept so that the preload can be shown to be a new object made for this activity.
        Object before = interstitial();
        GridView grid = Phone.mainScreen().setup().get().findViewById(R.id.grid);
        Phone.waitFor(() -> grid.getCount() == 3);
        Object preloaded = interstitial();
        assertNotNull(preloaded);
        assertNotSame(before, preloaded);
        // A tap on position 0 goes through openWallpaper, which shows the ready interstitial.
        grid.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertNotNull(interstitial());
        // After the main looper runs, a different interstitial has taken the place of the one
        // shown.
        assertNotSame(preloaded, interstitial());
    }
}
