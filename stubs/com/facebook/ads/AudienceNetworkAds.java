package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for Meta Audience Network's initializer: logs only. */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
        Log.i("AudienceNetworkAds", "initialized");
    }
}
