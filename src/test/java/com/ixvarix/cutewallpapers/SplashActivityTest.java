/*
 * Covers the splash's consent flow: the dialog appears after 2 s, carries the privacy link, and
 * Agree stores consent and opens the main screen. Back closes the app without storing consent or
 * starting anything, stored consent skips the dialog, and a paused splash holds the dialog until
 * it resumes.
 */
package com.ixvarix.cutewallpapers;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.ixvarix.christmaswallpapers.R;
import com.ixvarix.cutewallpapers.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void consentDialogShowsAfterTwoSecondsAndAgreeOpensTheMainScreen() throws Exception {
        Activity splash = Phone.launch().get();
        // 1900 ms and then 100 ms more bracket the 2 s delay: there is no dialog at 1.9 s and one
        // is showing at 2.0 s.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView link = dialog.findViewById(R.id.textViewLink);
        // The link's text carries URL spans, and the first span must hold the privacy page
        // address.
        URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.getText().length(), URLSpan.class);
        assertEquals("https://privacy.example/home", spans[0].getURL());
        dialog.findViewById(R.id.agree).performClick();
        // Agree stores consent, finishes the splash and starts MainActivity; Phone.next asserts
        // that class.
        assertTrue(new AppPreferences(app).isGdprAccepted());
        assertTrue(splash.isFinishing());
        Phone.next(MainActivity.class);
    }

    @Test
    public void backClosesTheAppWithoutStoringConsent() throws Exception {
        Activity splash = Phone.launch().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().onBackPressed();
        // Lets any work posted by the back press run before the checks.
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        assertFalse(new AppPreferences(app).isGdprAccepted());
        // No activity was started, so the app simply closes.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void storedConsentSkipsTheDialog() throws Exception {
        new AppPreferences(app).setGdprAccepted();
        Phone.launch();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Even after the full delay no dialog is shown, and the main screen is started directly.
        assertNull(ShadowDialog.getLatestDialog());
        Phone.next(MainActivity.class);
    }

    @Test
    public void dialogWaitsForResumeWhilePaused() throws Exception {
        ActivityController<? extends Activity> splash = Phone.launch();
        // Paused before the 2 s pass; the dialog must wait and then show at once on resume, with
        // no further idling.
        splash.pause();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(ShadowDialog.getLatestDialog());
        splash.resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
