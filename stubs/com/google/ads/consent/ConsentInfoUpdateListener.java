package com.google.ads.consent;

/** Stand-in for the Consent SDK's update listener: a() updated, b() failed. */
public interface ConsentInfoUpdateListener {
    void a(ConsentStatus consentStatus);

    void b(String errorDescription);
}
