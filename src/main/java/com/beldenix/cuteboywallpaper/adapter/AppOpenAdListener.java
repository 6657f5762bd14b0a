/*
 * Handles the app open ad requested by AppOpenInitListener: a load shows the ad, and a close or
 * error opens the next activity, starts an interstitial load and finishes the calling activity.
 */
package com.beldenix.cuteboywallpaper.adapter;

import android.util.Log;

class AppOpenAdListener implements AppOpenManager.AppOpenCallback {
    final AppOpenInitListener initListener;

    AppOpenAdListener(AppOpenInitListener initListener) {
        this.initListener = initListener;
    }

    @Override
    public void onError() {
        Log.e("AAAAAAAAA", "onError: ");
        initListener.activity.startActivity(initListener.intent);
        AdManager.loadInterstitial(initListener.activity);
        initListener.activity.finish();
    }

    @Override
    public void onClosed() {
        Log.e("AAAAAAAAA", "onClosed: ");
        initListener.activity.startActivity(initListener.intent);
        AdManager.loadInterstitial(initListener.activity);
        initListener.activity.finish();
    }

    @Override
    public void onLoaded() {
        Log.e("AAAAAAAAA", "onLoaded: ");
        // Showing is left to the application-wide AppOpenManager.
        AdsApplication.appOpenManager.showAd();
    }
}
