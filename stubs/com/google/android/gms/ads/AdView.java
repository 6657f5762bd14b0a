package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

/** Stand-in for Google Mobile Ads' AdView: a grey "AdMob banner" text view once loaded. */
public class AdView extends TextView {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        // Only AdSize.BANNER exists; the text view sizes itself.
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Always succeeds; real AdView loads can fail.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("MobileAds", "banner loaded: " + adUnitId);
            setText("AdMob banner");
            setBackgroundColor(0xFFDDDDDD);
            setTextColor(0xFF222222);
        });
    }
}
