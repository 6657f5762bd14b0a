package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the User Messaging Platform consent form: a plain "Consent" dialog whose OK button
 * stores the OBTAINED status and reports the dismissal.
 */
public class ConsentForm {

    ConsentForm() {
    }

    public void show(final Activity activity, final OnConsentFormDismissedListener dismissedListener) {
        new AlertDialog.Builder(activity)
                .setTitle("Consent")
                .setMessage("This app shows ads. Tap OK to continue.")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    activity.getSharedPreferences("ump_consent", Context.MODE_PRIVATE)
                            .edit().putInt("status", ConsentInformation.ConsentStatus.OBTAINED).apply();
                    dismissedListener.onConsentFormDismissed(null);
                })
                .show();
        Log.i("UserMessagingPlatform", "consent form shown: " + activity.getPackageName());
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
