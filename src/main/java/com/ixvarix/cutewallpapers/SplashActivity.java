/*
 * Shows a splash image, then after a 2-second delay either goes straight to MainActivity when ads
 * consent is already stored, or shows a consent dialog whose agree button stores consent and moves
 * on, while cancelling it closes the activity. The delayed check respects the pause state: if it
 * fires while paused, the paused and showDialogOnResume flags carry the request over to onResume,
 * so the dialog never appears on a paused activity. onCreate also cancels scheduled background
 * jobs when a wallpaper check is among them, and the app's notifications are cleared when the
 * delay ends.
 */
package com.ixvarix.cutewallpapers;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvarix.christmaswallpapers.R;
import com.ixvarix.cutewallpapers.util.AppInitializer;
import com.ixvarix.cutewallpapers.util.AppPreferences;
import com.ixvarix.cutewallpapers.util.WallpaperCheckJob;
import com.squareup.picasso.Picasso;

/**
 * Class that shows the splashscreen and checks if the ads GDPR question has been answered
 *
 */

public class SplashActivity extends AppCompatActivity {

    /**
     * Kept as a field so onDestroy can dismiss it and the click and cancel listeners can reach it.
     */
    private Dialog gdprDialog;
    private AppPreferences consentManager;
    private boolean paused = false;
    private boolean showDialogOnResume = false;

    // GDPR dialog shows when app is loaded, asking user consent for ads
    private void showGdprDialog() {
        // With consent already stored, no dialog is built and the splash leads directly to
        // MainActivity.
        if (consentManager.isGdprAccepted()) {
            openMainActivity();
        } else {
            gdprDialog = new Dialog(this);
            gdprDialog.setContentView(R.layout.gdpr_dialog);
            gdprDialog.setTitle(getString(R.string.gdpr_title));
            TextView myTextView = gdprDialog.findViewById(R.id.textViewLink);
            myTextView.setClickable(true);
            myTextView.setMovementMethod(LinkMovementMethod.getInstance());
            // Appends a privacy policy link after the layout's own text; the LinkMovementMethod
            // set above is what makes the link respond to taps.
            myTextView.setText(Html.fromHtml(myTextView.getText() + " <a href='https://privacy.example/home'>"+getString(R.string.gdpr_privacy_policy).toLowerCase()+"</a>"));
            gdprDialog.findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gdprDialog.dismiss();
                    consentManager.setGdprAccepted();
                    openMainActivity();
                }
            });
            // Cancelling with the back key closes the splash without storing consent, so
            // isGdprAccepted stays false and the dialog appears again on the next launch.
            gdprDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    gdprDialog.dismiss();
                    finish();
                }
            });
            // Taps outside are ignored, so only the agree button or back can close the dialog.
            gdprDialog.setCanceledOnTouchOutside(false);
            gdprDialog.show();
        }
    }

    // Method to start the countdown for showing the GDPR dialog
    private void scheduleGdprCheck() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clears all of the app's notifications, including the new-wallpapers
                    // notification whose tap starts this activity; any failure here is ignored so
                    // the consent flow still runs.
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.cancelAll();
                    }
                } catch (Exception ignored) {}

                if (!paused)
                    showGdprDialog();
                else
                    showDialogOnResume = true;
            }
        }, 2000);
    }

    // Method to open MainActivity and finish this activity
    private void openMainActivity() {
        showDialogOnResume = false;
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task, so back from it
        // does not return to the splash.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // Android life-cycle onCreate() method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImageView splashImageView = findViewById(R.id.splashImage);
        Picasso.get()
               .load(R.drawable.splash_screen)
               .fit()
               .into(splashImageView);
        // Must exist before the delayed check runs, since showGdprDialog reads consent from it.
        consentManager = new AppPreferences(this);
        scheduleGdprCheck();
        WallpaperCheckJob.cancelExistingJobs();
        AppInitializer.initialize(this);
    }

    // Android life-cycle onDestroy() method
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing so its window is not left on a destroyed
        // activity.
        if (gdprDialog != null && gdprDialog.isShowing())
            gdprDialog.dismiss();
    }

    // Android life-cycle onPause() method
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    // Android life-cycle onResume() method
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Covers the case where the delayed check fired while paused; cleared so only one dialog
        // is shown.
        if (showDialogOnResume) {
            showDialogOnResume = false;
            showGdprDialog();
        }
    }
}
