package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' FullScreenContentCallback: empty hooks to override. */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
