package com.beldenix.cuteboywallpaper.adapter;

import android.app.Application;

/**
 * The application class; it creates the app open ad manager that the splash flow uses.
 */
public class AdsApplication extends Application {

    private static AdsApplication instance;
    public static AppOpenManager appOpenManager;

    public static AdsApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appOpenManager = new AppOpenManager(this);
    }
}
