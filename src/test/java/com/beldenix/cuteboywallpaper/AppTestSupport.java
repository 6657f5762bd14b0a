package com.beldenix.cuteboywallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldenix.cuteboywallpaper.activity.MainActivity;
import com.beldenix.cuteboywallpaper.activity.SplashActivity;
import com.beldenix.cuteboywallpaper.adapter.AdManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

/** Shared steps of the tests: static app state reset, launching, tapping and reading ad logs. */
final class AppTestSupport {

    private AppTestSupport() {
    }

    /** The app keeps its ad state in static fields, which outlive a Robolectric test. */
    static void resetAppState(String network) throws Exception {
        SplashActivity.adsNetwork = network;
        // Zeroed so each test counts ad triggers from its first tap or page change.
        for (String name : new String[]{"interstitialCounter", "fullScreenCounter"}) {
            setStatic(name, 0);
        }
        setStatic("interstitialAd", null);
        setStatic("maxInterstitialReady", false);
        AdManager.consentForm = null;
        j1.a_2.setPremiumForTest(false);
    }

    /**
     * These fields are not public, so they are reached by reflection. Renaming one in AdManager
     * fails only at run time, with NoSuchFieldException.
     */
    private static void setStatic(String name, Object value) throws Exception {
        Field field = AdManager.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static void idle() {
        // Runs every task due now on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(int seconds) {
        // Moves the main looper clock forward, running posted and delayed tasks as they come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static ActivityController<MainActivity> launchMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets work posted during launch, such as ad loads, finish before a test asserts.
        idle();
        return controller;
    }

    static RecyclerView grid(MainActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /** A tap (down, up) on the centre of the grid cell at the given position. */
    static void tap(RecyclerView grid, int position) {
        // Null unless the cell at this position is laid out, so the position must be on screen.
        View cell = grid.getLayoutManager().findViewByPosition(position);
        float x = (cell.getLeft() + cell.getRight()) / 2f;
        float y = (cell.getTop() + cell.getBottom()) / 2f;
        long time = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, far below the long-press timeout, so this stays
        // a tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Past the double-tap timeout, so that the next tap is a tap of its own.
        idleFor(1);
    }

    /** How many times the SDK's stand-in logged the message start, e.g. "interstitial shown". */
    static long adLogs(String sdk, String message) {
        // Matching is by prefix, so a message also matches lines that append a unit id.
        return ShadowLog.getLogsForTag(sdk).stream().filter(log -> log.msg.startsWith(message)).count();
    }
}
