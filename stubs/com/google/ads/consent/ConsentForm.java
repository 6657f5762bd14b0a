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

    /** Load: always succeeds. */
    public void m() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("ConsentInformation", "consent form loaded: " + builder.privacyUrl);
            builder.listener.c();
        });
    }

    /** Show. */
    public void n() {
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
        shown.setOnShowListener(d -> builder.listener.d());
        shown.show();
        Log.i("ConsentInformation", "consent form shown: " + builder.privacyUrl);
    }

    private void choose(ConsentStatus status) {
        ConsentInformation.e(builder.context).setConsentStatus(status);
        builder.listener.a(status, false);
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

        /** Sets the listener. */
        public Builder h(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Adds the personalized option. */
        public Builder j() {
            personalized = true;
            return this;
        }

        /** Adds the non-personalized option. */
        public Builder i() {
            nonPersonalized = true;
            return this;
        }

        /** Builds the form. */
        public ConsentForm g() {
            return new ConsentForm(this);
        }
    }
}
