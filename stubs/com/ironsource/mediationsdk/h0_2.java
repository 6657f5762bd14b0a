package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import f7.l_2;

/**
 * Stand-in for the ironSource SDK's static entry point: banners and one interstitial slot, with
 * the listener read when each post runs.
 */
public class h0_2 {

    private static String appKey;
    private static l_2 interstitialListener;
    private static boolean interstitialReady;

    /** Tracks network state. */
    public static void i(boolean track) {
        Log.i("IronSource", "network state tracking: " + track);
    }

    /** Initializes the SDK. */
    public static void c(Activity activity, String key) {
        appKey = key;
        Log.i("IronSource", "initialized: " + key);
    }

    /** Creates a banner. */
    public static i0_2 a(Activity activity, b0_2 size) {
        return new i0_2(activity);
    }

    /** Destroys a banner (null is ignored), removing it from its parent. */
    public static void b(i0_2 banner) {
        if (banner != null && banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    /** Loads a banner. */
    public static void f(final i0_2 banner) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("IronSource", "banner loaded: " + appKey);
            banner.setText("ironSource banner");
            banner.setBackgroundColor(0xFFDDDDDD);
            banner.setTextColor(0xFF222222);
        });
    }

    /** Sets the interstitial listener. */
    public static void j(l_2 listener) {
        interstitialListener = listener;
    }

    /** Removes the interstitial listener. */
    public static void h() {
        interstitialListener = null;
    }

    /** Loads an interstitial. */
    public static void g() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("IronSource", "interstitial loaded: " + appKey);
            interstitialReady = true;
            l_2 listener = interstitialListener;
            if (listener != null) {
                listener.k();
            }
        });
    }

    /** Whether an interstitial is ready. */
    public static boolean e() {
        return interstitialReady;
    }

    /** Shows the interstitial: opened, show succeeded, then closed. */
    public static void k() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("IronSource", "interstitial shown: " + appKey);
            interstitialReady = false;
            l_2 listener = interstitialListener;
            if (listener != null) {
                listener.b();
                listener.o();
                listener.g();
            }
        });
    }
}
