package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/**
 * Stand-in for AppLovin MAX's interstitial: loads always succeed; showAd() reports displayed then
 * hidden to whichever listener is set when the post runs.
 */
public class MaxInterstitialAd {

    private final String adUnitId;
    private final MaxAd ad;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.ad = () -> adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("AppLovinSdk", "interstitial loaded: " + adUnitId);
            ready = true;
            listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("AppLovinSdk", "interstitial shown: " + adUnitId);
            MaxAdListener current = listener;
            current.onAdDisplayed(ad);
            ready = false;
            current.onAdHidden(ad);
        });
    }
}
