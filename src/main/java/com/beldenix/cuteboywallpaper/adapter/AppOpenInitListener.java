/*
 * Holds the activity and next-screen intent from AdManager.initAndLaunch until AdMob finishes
 * initializing, then asks AppOpenManager to load an app open ad.
 */
package com.beldenix.cuteboywallpaper.adapter;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class AppOpenInitListener
        implements OnInitializationCompleteListener {
    final Activity activity;
    final Intent intent;

    AppOpenInitListener(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        // The ad's outcome goes to AppOpenAdListener, which reads this activity and intent.
        AdsApplication.appOpenManager.loadAd(new AppOpenAdListener(AppOpenInitListener.this));
    }
}
