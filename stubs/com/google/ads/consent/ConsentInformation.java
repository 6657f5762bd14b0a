package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

/**
 * Stand-in for the Consent SDK's ConsentInformation: the status lives in the "ads_consent"
 * preferences (key "consent_status"), UNKNOWN until set.
 */
public class ConsentInformation {

    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("ads_consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    /**
     * Never fails and contacts no server, unlike the real update.
     */
    public void requestConsentInfoUpdate(final String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ConsentStatus status = getConsentStatus();
            Log.i("ConsentInformation", "consent info loaded: " + TextUtils.join(",", publisherIds)
                    + " " + status);
            listener.onConsentInfoUpdated(status);
        });
    }

    /** In the EEA or location unknown; the stand-in has no location, so always true. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public void setConsentStatus(ConsentStatus status) {
        Log.i("ConsentInformation", "consent status set: " + status);
        prefs.edit().putString("consent_status", status.name()).apply();
    }

    private ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs.getString("consent_status", ConsentStatus.UNKNOWN.name()));
    }
}
