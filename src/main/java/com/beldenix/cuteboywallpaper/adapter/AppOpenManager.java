/*
 * Wraps one AppLovin MAX app open ad for the splash flow. loadAd builds a new ad for the unit id
 * in SplashActivity.openAppIdApplovin, routes its listener events to the caller's callback, and
 * starts loading. showAd then displays whichever ad the last loadAd created, so loadAd must run
 * first.
 */
package com.beldenix.cuteboywallpaper.adapter;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.beldenix.cuteboywallpaper.activity.SplashActivity;

/**
 * Loads and shows one AppLovin app open ad for SplashActivity.openAppIdApplovin and reports its
 * outcome to an AppOpenCallback.
 */
public class AppOpenManager {

    public interface AppOpenCallback {
        void onLoaded();

        void onClosed();

        void onError();
    }

    private final Context context;
    /**
     * Null until the first loadAd and replaced by each later call, so showAd acts on the newest ad
     * only.
     */
    private MaxAppOpenAd appOpenAd;

    AppOpenManager(Context context) {
        this.context = context;
    }

    public void loadAd(final AppOpenCallback callback) {
        // The unit id is read at load time, so SplashActivity must have set it before this call.
        appOpenAd = new MaxAppOpenAd(SplashActivity.openAppIdApplovin, context);
        appOpenAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                callback.onLoaded();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                callback.onClosed();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            // Load failures and display failures both end in onError, so the callback can't tell
            // them apart.
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                callback.onError();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                callback.onError();
            }
        });
        appOpenAd.loadAd();
    }

    /**
     * Throws NullPointerException if loadAd has never run.
     */
    public void showAd() {
        appOpenAd.showAd();
    }
}
