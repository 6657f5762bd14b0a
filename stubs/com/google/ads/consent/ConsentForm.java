package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.net.URL;

/**
 * Stand-in for the Consent SDK's ConsentForm: a plain "Consent" dialog with one button per
 * enabled option; a choice stores the status and reports the form closed.
 */
public class ConsentForm {

    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    /** Always succeeds. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("ConsentInformation", "consent form loaded: " + builder.privacyUrl);
            builder.listener.onConsentFormLoaded();
        });
    }

    /**
     * Works even if load() was never called, unlike the real form, which reports
     * onConsentFormError until loaded; a plain non-cancelable dialog replaces the web form.
     */
    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.context)
                .setTitle("Consent")
                .setMessage("Privacy policy: " + builder.privacyUrl)
                .setCancelable(false);
        if (builder.personalized) {
            dialog.setPositiveButton("Personalized ads", (d, which) -> choose(ConsentStatus.PERSONALIZED));
        }
        if (builder.nonPersonalized) {
            dialog.setNegativeButton("Non-personalized ads", (d, which) -> choose(ConsentStatus.NON_PERSONALIZED));
        }
        AlertDialog shown = dialog.create();
        shown.setOnShowListener(d -> builder.listener.onConsentFormOpened());
        shown.show();
        Log.i("ConsentInformation", "consent form shown: " + builder.privacyUrl);
    }

    /**
     * Stores the status and always reports userPrefersAdFree as false.
     */
    private void choose(ConsentStatus status) {
        ConsentInformation.getInstance(builder.context).setConsentStatus(status);
        builder.listener.onConsentFormClosed(status, false);
    }

    public static class Builder {

        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
