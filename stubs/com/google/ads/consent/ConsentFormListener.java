package com.google.ads.consent;

/** Stand-in for the Consent SDK's form listener: c() loaded, b() error, a() closed, d() opened. */
public abstract class ConsentFormListener {

    public void c() {
    }

    public void b(String errorDescription) {
    }

    public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void d() {
    }
}
