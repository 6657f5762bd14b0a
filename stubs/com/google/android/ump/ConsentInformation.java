package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the User Messaging Platform consent information: status REQUIRED until the form
 * is dismissed once, then OBTAINED; kept in the "ump_consent" preferences, key "status".
 */
public class ConsentInformation {

    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    /** Always succeeds. */
    public void requestConsentInfoUpdate(final Activity activity, ConsentRequestParameters params,
                                         final OnConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("UserMessagingPlatform", "consent info loaded: " + activity.getPackageName()
                    + " status " + getConsentStatus());
            success.onConsentInfoUpdateSuccess();
        });
    }

    /**
     * Starts at REQUIRED for every user; the real SDK reports UNKNOWN before an update and
     * NOT_REQUIRED where no consent is needed.
     */
    public int getConsentStatus() {
        return prefs.getInt("status", ConsentStatus.REQUIRED);
    }

    public boolean isConsentFormAvailable() {
        return getConsentStatus() == ConsentStatus.REQUIRED;
    }

    public @interface ConsentStatus {
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
