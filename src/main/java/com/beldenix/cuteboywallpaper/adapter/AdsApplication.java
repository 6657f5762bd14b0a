package com.beldenix.cuteboywallpaper.adapter;

import android.app.Application;

/**
 * The application class; it creates the app open ad manager that the splash flow uses.
 */
public class AdsApplication extends Application {

    /**
     * Null until onCreate runs. A new process builds a new manager.
     */
    public static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
