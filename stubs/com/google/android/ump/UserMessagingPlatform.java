package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Stand-in for the User Messaging Platform entry point: consent information and form loading. */
public class UserMessagingPlatform {

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    /** Always succeeds. */
    public static void loadConsentForm(final Context context, final OnConsentFormLoadSuccessListener success,
                                       OnConsentFormLoadFailureListener failure) {
        // Loads even when the status is OBTAINED; the real call fails when no form is available.
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("UserMessagingPlatform", "consent form loaded: " + context.getPackageName());
            success.onConsentFormLoadSuccess(new ConsentForm());
        });
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
