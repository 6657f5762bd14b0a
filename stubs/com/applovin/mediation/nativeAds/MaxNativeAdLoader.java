package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;

/** Stand-in for AppLovin MAX's native ad loader: each load delivers a new MaxNativeAdView. */
public class MaxNativeAdLoader {

    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always delivers a new placeholder view and makes no network request; the real loader can
     * report onNativeAdLoadFailed.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("AppLovinSdk", "native ad loaded: " + adUnitId);
            listener.onNativeAdLoaded(new MaxNativeAdView(context), () -> adUnitId);
        });
    }

    public void destroy(MaxAd ad) {
        Log.i("AppLovinSdk", "native ad destroyed: " + ad.getAdUnitId());
    }
}
