package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for AppLovin MAX's native ad view: a grey "AppLovin native ad" text view. */
public class MaxNativeAdView extends TextView {

    public MaxNativeAdView(Context context) {
        super(context);
        setText("AppLovin native ad");
        setBackgroundColor(0xFFDDDDDD);
        setTextColor(0xFF222222);
    }
}
