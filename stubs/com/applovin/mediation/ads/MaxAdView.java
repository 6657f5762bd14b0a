package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.applovin.mediation.MaxAdViewAdListener;

/** Stand-in for AppLovin MAX's banner view: a grey "AppLovin banner" text view once loaded. */
public class MaxAdView extends TextView {

    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds after one main-looper post and fetches nothing; the real MAX banner requests
     * an ad and can report onAdLoadFailed.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("AppLovinSdk", "banner loaded: " + adUnitId);
            setText("AppLovin banner");
            setBackgroundColor(0xFFDDDDDD);
            setTextColor(0xFF222222);
            listener.onAdLoaded(() -> adUnitId);
        });
    }

    public void destroy() {
        Log.i("AppLovinSdk", "banner destroyed: " + adUnitId);
    }
}
