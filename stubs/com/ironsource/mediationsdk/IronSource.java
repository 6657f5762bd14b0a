package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Stand-in for the ironSource SDK's static entry point: banners and one interstitial slot, with
 * the listener read when each post runs.
 */
public class IronSource {

    private static String appKey;
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;

    public static void shouldTrackNetworkState(Context context, boolean track) {
        Log.i("IronSource", "network state tracking: " + track);
    }

    public static void init(Activity activity, String key) {
        appKey = key;
        Log.i("IronSource", "initialized: " + key);
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    /** Null is ignored; the banner is removed from its parent. */
    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner != null && banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    /**
     * Fills the banner with placeholder text after one post, with no callback and no failure path.
     */
    public static void loadBanner(final IronSourceBannerLayout banner) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("IronSource", "banner loaded: " + appKey);
            banner.setText("ironSource banner");
            banner.setBackgroundColor(0xFFDDDDDD);
            banner.setTextColor(0xFF222222);
        });
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void removeInterstitialListener() {
        interstitialListener = null;
    }

    /**
     * Always succeeds; onInterstitialAdLoadFailed is never called.
     */
    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("IronSource", "interstitial loaded: " + appKey);
            interstitialReady = true;
            InterstitialListener listener = interstitialListener;
            if (listener != null) {
                listener.onInterstitialAdReady();
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /** Reports opened, show succeeded, then closed. */
    public static void showInterstitial() {
        // Runs even when no interstitial is ready, where the real SDK reports
        // onInterstitialAdShowFailed; all three callbacks fire at once, with no user closing
        // anything.
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("IronSource", "interstitial shown: " + appKey);
            interstitialReady = false;
            InterstitialListener listener = interstitialListener;
            if (listener != null) {
                listener.onInterstitialAdOpened();
                listener.onInterstitialAdShowSucceeded();
                listener.onInterstitialAdClosed();
            }
        });
    }
}
