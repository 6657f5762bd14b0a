/*
 * Checks MainActivity's screen and its ad behaviour, using log lines from the ad and consent SDK
 * classes to count loads and shown forms. The tests cover the grid and banner at launch and how
 * stored consent and the UMP and GDPR forms decide which AdMob ads load. They also cover the rate
 * and share menu items, premium-only taps that open the slider with an interstitial on every
 * seventh, the interstitial preload on returning to the grid, and native ad placement. Each test
 * resets the static ad state first.
 */
package com.beldenix.cuteboywallpaper;

import static com.beldenix.cuteboywallpaper.AppTestSupport.adLogs;
import static com.beldenix.cuteboywallpaper.AppTestSupport.grid;
import static com.beldenix.cuteboywallpaper.AppTestSupport.idle;
import static com.beldenix.cuteboywallpaper.AppTestSupport.launchMain;
import static com.beldenix.cuteboywallpaper.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.beldenix.cuteboywallpaper.activity.MainActivity;
import com.beldenix.cuteboywallpaper.adapter.AdManager;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The rate intent's data and the end of the share text must both match this link exactly.
     */
    private static final String STORE_LINK = "http://play.google.com/store/apps/details?id=com.beldenix.cuteboywallpaper";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetAppState("admob");
    }

    /**
     * The status is written before launch, so the activity finds it already stored.
     */
    private static void storeConsent(ConsentStatus status) {
        ConsentInformation.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setConsentStatus(status);
    }

    private static ViewGroup banners(MainActivity activity) {
        return activity.findViewById(R.id.bannerContainer);
    }

    @Test
    public void gridShowsAllWallpapersInTwoColumnsWithToolbarAndBanner() {
        MainActivity activity = launchMain().get();
        RecyclerView grid = grid(activity);
        assertEquals(158, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.toolbar_title)).getText());
        assertTrue(banners(activity).getChildAt(0) instanceof AdView);
        assertEquals(activity.getString(R.string.wait_plz), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void umpFormShowsUntilDismissed() {
        storeConsent(ConsentStatus.PERSONALIZED);
        launchMain();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(form.isShowing());
        assertEquals(1, adLogs("UserMessagingPlatform", "consent form shown"));

        // Logs are not cleared, so a count that stays at 1 means the second launch showed no form.
        launchMain();
        assertEquals(1, adLogs("UserMessagingPlatform", "consent form shown"));
    }

    @Test
    public void storedConsentChoosesWhichAdMobAdsLoad() {
        // Row i pairs a stored status with the expected counts. PERSONALIZED loads no interstitial
        // and shows no form. NON_PERSONALIZED loads one interstitial. UNKNOWN loads one
        // interstitial and also shows the consent form.
        ConsentStatus[] statuses = {ConsentStatus.PERSONALIZED, ConsentStatus.NON_PERSONALIZED, ConsentStatus.UNKNOWN};
        long[] interstitials = {0, 1, 1};
        long[] forms = {0, 0, 1};
        for (int i = 0; i < statuses.length; i++) {
            // All launches share one test, so the logs are cleared each round to count only that
            // launch.
            ShadowLog.clear();
            storeConsent(statuses[i]);
            MainActivity activity = launchMain().get();
            // Every status gets exactly one banner; the status name labels any failure.
            assertEquals(statuses[i].name(), 1, banners(activity).getChildCount());
            assertEquals(statuses[i].name(), interstitials[i], adLogs("MobileAds", "interstitial loaded"));
            assertEquals(statuses[i].name(), forms[i], adLogs("ConsentInformation", "consent form shown"));
        }
    }

    @Test
    public void gdprMenuFormKeepsTheChoiceAndLoadsAdsByIt() {
        storeConsent(ConsentStatus.PERSONALIZED);
        MainActivity activity = launchMain().get();
        // Positive keeps PERSONALIZED and loads no interstitial, while negative keeps
        // NON_PERSONALIZED and loads one. The same activity is reused, and after each choice the
        // banner container still holds one child.
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE};
        String[] kept = {"PERSONALIZED", "NON_PERSONALIZED"};
        long[] interstitials = {0, 1};
        for (int i = 0; i < buttons.length; i++) {
            ShadowLog.clear();
            shadowOf(activity).clickMenuItem(R.id.gdpr_app);
            idle();
            AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(form.isShowing());
            form.getButton(buttons[i]).performClick();
            idle();
            assertEquals(1, adLogs("ConsentInformation", "consent status set: " + kept[i]));
            assertEquals(1, banners(activity).getChildCount());
            assertEquals(interstitials[i], adLogs("MobileAds", "interstitial loaded"));
        }
    }

    @Test
    public void rateAndShareMenuItems() {
        storeConsent(ConsentStatus.PERSONALIZED);
        MainActivity activity = launchMain().get();
        shadowOf(activity).clickMenuItem(R.id.rate_app);
        // The rate dialog is an AppCompat dialog, so it is fetched through ShadowDialog rather
        // than ShadowAlertDialog.
        androidx.appcompat.app.AlertDialog rate = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_LINK, store.getDataString());

        shadowOf(activity).clickMenuItem(R.id.rate_app);
        rate = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(rate.isShowing());
        // The negative button only dismisses the dialog and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity).clickMenuItem(R.id.share_app);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(activity.getString(R.string.app_name)) && text.endsWith(STORE_LINK));
    }

    @Test
    public void tapOpensSliderOnlyWithPremiumAndEverySeventhShowsAnInterstitial() {
        // The reset turns premium off, so a tap on a free launch opens no slider.
        MainActivity free = launchMain().get();
        tap(grid(free), 3);
        assertNull(free.getSupportFragmentManager().findFragmentByTag("slideshow"));

        j1.a_2.setPremiumForTest(true);
        MainActivity activity = launchMain().get();
        tap(grid(activity), 3);
        Fragment slider = activity.getSupportFragmentManager().findFragmentByTag("slideshow");
        assertEquals(3, ((ViewPager) slider.getView().findViewById(R.id.viewpager)).getCurrentItem());
        // The tap on cell 3 counts as the first, and taps two to six show nothing. The seventh tap
        // then shows the first interstitial.
        for (int taps = 2; taps <= 6; taps++) {
            tap(grid(activity), 2);
        }
        assertEquals(0, adLogs("MobileAds", "interstitial shown"));
        tap(grid(activity), 2);
        assertEquals(1, adLogs("MobileAds", "interstitial shown"));
    }

    @Test
    public void comingBackToTheGridPreloadsAnInterstitial() {
        storeConsent(ConsentStatus.PERSONALIZED);
        ActivityController<MainActivity> controller = launchMain();
        assertEquals(0, adLogs("MobileAds", "interstitial loaded"));
        // Launch alone loads no interstitial under PERSONALIZED consent. Leaving the screen and
        // coming back through restart and resume loads one.
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals(1, adLogs("MobileAds", "interstitial loaded"));
    }

    @Test
    public void nativeAdFillsTheCardAndHidesThePlaceholder() {
        MainActivity activity = launchMain().get();
        // The container, card and placeholder are built here, so the native ad path is tested
        // apart from any layout. The card starts GONE so that its becoming visible can be seen.
        FrameLayout container = new FrameLayout(activity);
        CardView card = new CardView(activity);
        card.setVisibility(View.GONE);
        LinearLayout placeholder = new LinearLayout(activity);
        AdManager.loadNativeAd(activity, container, card, placeholder);
        idle();
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.GONE, placeholder.getVisibility());
        assertTrue(container.getChildAt(0) instanceof MaxNativeAdView);
    }
}
