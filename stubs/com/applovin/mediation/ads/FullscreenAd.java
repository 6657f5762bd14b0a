package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/**
 * Shared part of the AppLovin MAX full-screen ad stand-ins: loads always succeed; showAd()
 * reports displayed then hidden to whichever listener is set when the post runs.
 */
abstract class FullscreenAd {

    private final String adUnitId;
    private final String kind;
    private final MaxAd ad;
    private MaxAdListener listener;
    private boolean ready;

    FullscreenAd(String adUnitId, String kind) {
        this.adUnitId = adUnitId;
        this.kind = kind;
        this.ad = () -> adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("AppLovinSdk", kind + " loaded: " + adUnitId);
            ready = true;
            listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("AppLovinSdk", kind + " shown: " + adUnitId);
            MaxAdListener current = listener;
            current.onAdDisplayed(ad);
            ready = false;
            current.onAdHidden(ad);
        });
    }
}
