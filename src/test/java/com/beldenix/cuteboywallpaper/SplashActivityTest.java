/*
 * Checks that the splash reads its ad settings from a Firebase database and moves on to
 * MainActivity, whether the read succeeds or fails. The database is a JSON file named by the
 * firebase.database.file system property and written per test under the key ads. resetAppState
 * puts the literal AdsNetwork into adsNetwork, so finding that value afterwards shows that no
 * settings were applied.
 */
package com.beldenix.cuteboywallpaper;

import static com.beldenix.cuteboywallpaper.AppTestSupport.adLogs;
import static com.beldenix.cuteboywallpaper.AppTestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.beldenix.cuteboywallpaper.activity.MainActivity;
import com.beldenix.cuteboywallpaper.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetAppState("AdsNetwork");
    }

    @After
    public void tearDown() {
        // System properties outlive a test, so the file path is cleared before the next test runs.
        System.clearProperty("firebase.database.file");
    }

    private void useDatabase(String ads) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), ("{\"ads\": " + ads + "}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.file", file.getPath());
    }

    /**
     * Builds one settings node with fixed ids for each network. Only the IronSource key carries
     * the network name, for example key-ironsource.
     */
    private static String settings(String network) {
        return "{\"AdsNetwork\": \"" + network + "\", \"BANNER_ID_ADMOB\": \"b-admob\", \"INTERS_ID_ADMOB\": \"i-admob\","
                + " \"NATIVE_ID_ADMOB\": \"n-admob\", \"OPENAPP_ID_APPLOVIN\": \"o-applovin\", \"BANNER_ID_APPLOVIN\": \"b-applovin\","
                + " \"INTERS_ID_APPLOVIN\": \"i-applovin\", \"NATIVE_ID_APPLOVIN\": \"n-applovin\", \"IRONSOURCE_APP_KEY\": \"key-" + network + "\"}";
    }

    /** Launches the splash, runs its delays and returns the activity it started, if any. */
    private static Intent launchSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Six seconds of looper time covers the splash's delays.
        idleFor(6);
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next != null) {
            assertTrue(splash.isFinishing());
            // A second recorded start would mean the splash moved on twice.
            assertNull("started once", shadowOf(splash).getNextStartedActivity());
        }
        return next;
    }

    @Test
    public void startReadsSettingsAndMovesOnThroughEachNetwork() throws Exception {
        Intent next = launchSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("admob", SplashActivity.adsNetwork);
        // With no database file set, admob is chosen. The app open ad is still shown, and an AdMob
        // interstitial is preloaded.
        assertEquals(1, adLogs("AppLovinSdk", "app open ad shown: " + SplashActivity.openAppIdApplovin));
        assertEquals(1, adLogs("MobileAds", "interstitial loaded: " + SplashActivity.interstitialIdAdmob));

        // Each row holds a network name, that SDK's log tag, and the id or key expected in its
        // interstitial load log.
        String[][] networks = {{"applovin", "AppLovinSdk", "i-applovin"}, {"ironsource", "IronSource", "key-ironsource"}};
        for (String[] network : networks) {
            ShadowLog.clear();
            useDatabase("{\"settings\": " + settings(network[0]) + "}");
            next = launchSplash();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(network[0], SplashActivity.adsNetwork);
            assertEquals(1, adLogs(network[1], "interstitial loaded: " + network[2]));
        }
    }

    @Test
    public void failedReadShowsToastAndMovesOnWithTheDefaults() {
        // A path to a file that doesn't exist makes the read fail.
        System.setProperty("firebase.database.file", new File(folder.getRoot(), "missing.json").getPath());
        assertEquals(MainActivity.class.getName(), launchSplash().getComponent().getClassName());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertEquals("AdsNetwork", SplashActivity.adsNetwork);
    }

    @Test
    public void childWithoutValueEndsTheRead() throws Exception {
        // Children are read in order, and the null second child stops the read. The first child's
        // applovin is therefore kept and the third's ironsource is never applied.
        useDatabase("{\"first\": " + settings("applovin") + ", \"second\": null, \"third\": " + settings("ironsource") + "}");
        assertEquals(MainActivity.class.getName(), launchSplash().getComponent().getClassName());
        assertEquals("applovin", SplashActivity.adsNetwork);

        // A null first child ends the read before any settings are applied. Because adsNetwork is
        // static, it keeps applovin from the previous launch.
        useDatabase("{\"first\": null, \"second\": " + settings("ironsource") + "}");
        assertEquals(MainActivity.class.getName(), launchSplash().getComponent().getClassName());
        assertEquals("applovin", SplashActivity.adsNetwork);
    }
}
