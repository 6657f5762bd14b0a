/*
 * Loads and shows banner, interstitial and native ads through one network, chosen by comparing
 * SplashActivity.adsNetwork case-insensitively with "applovin" and "ironsource"; any other value
 * uses AdMob. All state is static and shared across activities: current banner views, loaded
 * interstitials, a readiness flag for the AppLovin interstitial and two call counters.
 * initAndLaunch runs first, initializing the chosen SDK and starting the first interstitial load.
 * Show methods use a preloaded ad where they can and call loadInterstitial again after it closes
 * or fails; AdMob banners pass through a consent check choosing personalized or non-personalized
 * requests.
 */
package com.beldenix.cuteboywallpaper.adapter;

import dmax.dialog.SpotsDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.beldenix.cuteboywallpaper.R;
import com.beldenix.cuteboywallpaper.activity.MainActivity;
import com.beldenix.cuteboywallpaper.activity.SplashActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.net.MalformedURLException;
import java.net.URL;

public class AdManager {

    /**
     * Current ironSource banner; loadBanner and loadBannerInView destroy it before creating its
     * replacement.
     */
    public static IronSourceBannerLayout ironSourceBanner;
    /**
     * Latest AdMob banner; the consent form's close handler removes this view from the container
     * before a new banner is added.
     */
    private static AdView adMobBanner;
    /**
     * Loaded AdMob interstitial, or null when none is waiting; loadInterstitial starts a load only
     * while this is null, and it is cleared once an ad shows.
     */
    private static InterstitialAd interstitialAd;
    /**
     * Counts calls to showInterstitialEvery7; an ad is tried on every seventh call.
     */
    private static int interstitialCounter = 0;
    /**
     * Counts calls to showInterstitialWithCounter; an ad is tried on every fourteenth call.
     */
    private static int fullScreenCounter = 0;

    /**
     * Current AppLovin MAX banner, destroyed by loadBanner before it is replaced.
     */
    static MaxAdView maxBanner;
    private static MaxInterstitialAd maxInterstitial;
    /**
     * Set when the AppLovin interstitial reports a load, cleared on load failure, after it is
     * hidden, or when a show is skipped; loadInterstitial creates a new ad only while this is
     * false, and showing needs it true as well as isReady().
     */
    private static boolean maxInterstitialReady;
    /**
     * Built by loadConsentForm and read by showConsentForm once the form has loaded.
     */
    public static ConsentForm consentForm;

    /**
     * Parsed into a URL for the consent form; if parsing fails the form is built with a null URL.
     */
    public static String privacyPolicyUrl = "https://privacy.example/policy";
    /**
     * The only publisher ID sent with the consent info update request.
     */
    public static String admobPublisherId = "pub-0000000000000000";


    /**
     * Last displayed native ad, kept so the next successful load can destroy it before replacing
     * it.
     */
    static MaxAd maxNativeAd;
    /**
     * Native ad loader; each loadNativeAd call with an ID replaces it.
     */
    static MaxNativeAdLoader nativeAdLoader;

    /**
     * Log tag for the consent messages, taken from MainActivity's simple class name.
     */
    private static String logTag = MainActivity.class.getSimpleName();

    /**
     * Initializes the ad SDK for the configured network, then opens the given intent and finishes
     * this activity. For AppLovin and ironSource the switch happens after a fixed 4000 ms delay
     * whether or not an ad has loaded; for AdMob it is handed to AppOpenInitListener, which moves
     * on only after the app open ad closes or fails. adsNetwork must be non-null, since
     * equalsIgnoreCase is called on it.
     */
    public static void initAndLaunch(final Activity activity, final Intent intent) {

        // Audience Network is initialized whichever network is configured.
        AudienceNetworkAds.initialize(activity);

        if (SplashActivity.adsNetwork.equalsIgnoreCase("applovin")) {
            // MAX is set as the mediation provider before the SDK is initialized.
            AppLovinSdk.getInstance(activity).setMediationProvider("max");
            AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
                {
                    // AppLovin SDK is initialized, start loading ads
                    loadInterstitial(activity);
                }
            });
            // new Handler() binds to the calling thread's Looper, so this needs a thread that has
            // one, such as the main thread; the intent starts 4000 ms later even if SDK
            // initialization is still running.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.startActivity(intent);
                    activity.finish();
                }
            }, 4000);
        } else if (SplashActivity.adsNetwork.equalsIgnoreCase("ironsource")) {
            // ironSource is initialized with the app key from SplashActivity, and the first
            // interstitial load starts at once, without waiting for a callback.
            IronSource.shouldTrackNetworkState(activity, true);
            IronSource.init(activity, SplashActivity.ironsourceAppKey);
            loadInterstitial(activity);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.startActivity(intent);
                    activity.finish();
                }
            }, 4000);
        } else {

            // The next screen is opened from AppOpenAdListener, not here, once the app open ad
            // requested after initialization closes or fails.
            MobileAds.initialize(activity, new AppOpenInitListener(activity, intent));
        }

    }



    /**
     * Called by the consent form listener in loadConsentForm once the form has loaded.
     */
    static void showPendingConsentForm() {
        showConsentForm();
    }

    /**
     * Asks the consent SDK for the user's status and picks which AdMob ads to load.
     * NON_PERSONALIZED loads banner and interstitial with non-personalized extras; UNKNOWN inside
     * the EEA or at an unknown location does the same and also loads the consent form;
     * PERSONALIZED, and UNKNOWN elsewhere, end at a plain banner with no interstitial.
     */
    public static void requestConsent(final Activity activity) {

        String[] publisherIds = {admobPublisherId};
        ConsentInformation consentInformation = ConsentInformation.getInstance(activity);
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                switch (consentStatus) {
                    case PERSONALIZED:
                        Log.d(logTag, "Showing Personalized ads");
                        break;
                    case NON_PERSONALIZED:
                        Log.d(logTag, "Showing Non-Personalized ads");
                        loadAdMobAds(activity);
                        return;
                    case UNKNOWN:
                        Log.d(logTag, "Requesting Consent");
                        // Only in the EEA or at an unknown location is the form requested;
                        // otherwise the break below leads to the personalized banner.
                        if (ConsentInformation.getInstance(activity.getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                            loadAdMobAds(activity);
                            loadConsentForm(activity);
                            return;
                        }
                        break;

                }
                // Reached for PERSONALIZED, for UNKNOWN outside the EEA, and for any other status
                // value.
                loadAdMobBanner(activity);
            }

            // When the status cannot be fetched, the location check alone decides: EEA or unknown
            // gets a non-personalized banner and interstitial, anywhere else a personalized banner
            // only.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                if (ConsentInformation.getInstance(activity.getBaseContext()).isRequestLocationInEeaOrUnknown()) {

                    loadAdMobAds(activity);
                } else {

                    loadAdMobBanner(activity);
                }
            }
        });
    }

    /**
     * Extras with "npa" set to "1", which the AdMob adapter reads as a request for
     * non-personalized ads; each call returns a new bundle.
     */
    private static Bundle createNpaExtras() {
        Bundle b = new Bundle();
        b.putString("npa", "1");
        return b;
    }


    /**
     * Puts a banner into the activity's bannerContainer for the configured network. ironSource
     * replaces its previous banner; AppLovin keeps the container hidden until a banner loads;
     * AdMob goes through requestConsent, which adds the banner once the consent status is known.
     */
    public static void loadBanner(final Activity activity) {

        if (SplashActivity.adsNetwork.equalsIgnoreCase("ironsource")) {
            // The banner from the previous call is destroyed before a new one is created in this
            // activity's container.
            IronSource.destroyBanner(ironSourceBanner);


            // banner initialization
            RelativeLayout bannerLayout = activity.findViewById(R.id.bannerContainer);
            ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.BANNER);

            bannerLayout.addView(ironSourceBanner);
            IronSource.loadBanner(ironSourceBanner);

        } else if (SplashActivity.adsNetwork.equalsIgnoreCase("applovin")) {
            // With no AppLovin banner ID nothing is loaded and the container is left as it was.
            if (SplashActivity.bannerIdApplovin != null) {

                final RelativeLayout bannerLayout = activity.findViewById(R.id.bannerContainer);
                // Hidden so an empty slot is not shown; onAdLoaded makes it visible again.
                bannerLayout.setVisibility(View.GONE);

                // The previous MAX banner is destroyed first, as for ironSource above.
                if (maxBanner != null) {
                    maxBanner.destroy();
                }
                // A new MaxAdView is built on each call; of its callbacks only onAdLoaded acts.
                maxBanner = new MaxAdView(SplashActivity.bannerIdApplovin, activity);
                maxBanner.setListener(new MaxAdViewAdListener() {
                    @Override
                    public void onAdExpanded(MaxAd ad) {

                    }

                    @Override
                    public void onAdCollapsed(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        bannerLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    // A failed load leaves the container hidden.
                    @Override
                    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                    }

                    @Override
                    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                    }
                });

                bannerLayout.addView(maxBanner);

                // The load starts only after the listener is attached and the view sits in the
                // container, so onAdLoaded can reveal it.
                maxBanner.loadAd();
            }

        } else {

            requestConsent(activity);
        }

    }

    /**
     * Same as loadBanner, but finds bannerContainer inside the given view instead of the activity,
     * and the AdMob path loads a banner directly with no consent check.
     */
    public static void loadBannerInView(final Activity activity, View view) {

        if (SplashActivity.adsNetwork.equalsIgnoreCase("ironsource")) {
            IronSource.destroyBanner(ironSourceBanner);


            // banner initialization
            RelativeLayout bannerLayout = view.findViewById(R.id.bannerContainer);
            ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.BANNER);

            bannerLayout.addView(ironSourceBanner);
            IronSource.loadBanner(ironSourceBanner);

        } else if (SplashActivity.adsNetwork.equalsIgnoreCase("applovin")) {
            if (SplashActivity.bannerIdApplovin != null) {

                final RelativeLayout bannerLayout = view.findViewById(R.id.bannerContainer);
                bannerLayout.setVisibility(View.GONE);

                maxBanner = new MaxAdView(SplashActivity.bannerIdApplovin, activity);
                maxBanner.setListener(new MaxAdViewAdListener() {
                    @Override
                    public void onAdExpanded(MaxAd ad) {

                    }

                    @Override
                    public void onAdCollapsed(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        bannerLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                    }

                    @Override
                    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                    }
                });

                bannerLayout.addView(maxBanner);

                maxBanner.loadAd();
            }

        } else {
            // The AdMob banner here uses a plain request, without the non-personalized extras.
            adMobBanner = new AdView(activity);
            adMobBanner.setAdSize(AdSize.BANNER);
            adMobBanner.setAdUnitId(SplashActivity.bannerIdAdmob);

            RelativeLayout bannerLayout = view.findViewById(R.id.bannerContainer);

            bannerLayout.addView(adMobBanner);
            // Start loading the ad in the background.
            AdRequest rq = new AdRequest.Builder()
                    .build();
            adMobBanner.loadAd(rq);

        }

    }

    /**
     * Starts loading an interstitial for the configured network so a later show call can use it.
     * For AppLovin the call does nothing while the ready flag is set, and for AdMob while
     * interstitialAd is non-null; ironSource calls load every time.
     */
    public static void loadInterstitial(final Activity activity) {
        if (SplashActivity.adsNetwork.equalsIgnoreCase("ironsource")) {

            // The show methods swap in their own listener before showing; their close and failure
            // handlers call back into this method, which installs this loading listener again.
            IronSource.setInterstitialListener(new InterstitialListener() {
                @Override
                public void onInterstitialAdClicked() {

                }

                @Override
                public void onInterstitialAdLoadFailed(IronSourceError error) {
                    // On a load failure the ironSource listener asks for another load right away,
                    // and does the same in onInterstitialAdClosed().
                    IronSource.loadInterstitial();
                }

                @Override
                public void onInterstitialAdOpened() {

                }

                @Override
                public void onInterstitialAdClosed() {
                    IronSource.loadInterstitial();
                }

                @Override
                public void onInterstitialAdShowFailed(IronSourceError error) {

                }

                @Override
                public void onInterstitialAdReady() {

                }

                @Override
                public void onInterstitialAdShowSucceeded() {

                }
            });
            // Starts the first load; later ones come from this listener or from the show methods.
            IronSource.loadInterstitial();
        } else if (SplashActivity.adsNetwork.equalsIgnoreCase("applovin")) {

            // Skipped while maxInterstitialReady is true, so a loaded ad is kept; with a null ID
            // nothing is created and maxInterstitial keeps its earlier value, possibly null.
            if (!maxInterstitialReady) {
                if (SplashActivity.interstitialIdApplovin != null) {

                    // A new MaxInterstitialAd replaces the earlier one on each load.
                    maxInterstitial = new MaxInterstitialAd(SplashActivity.interstitialIdApplovin, activity);
                    maxInterstitial.setListener(new MaxAdViewAdListener() {
                        @Override
                        public void onAdLoaded(MaxAd ad) {
                            maxInterstitialReady = true;
                        }

                        @Override
                        public void onAdDisplayed(MaxAd ad) {

                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {

                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {

                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {
                            maxInterstitialReady = false;
                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                        }

                        @Override
                        public void onAdExpanded(MaxAd ad) {

                        }

                        @Override
                        public void onAdCollapsed(MaxAd ad) {

                        }
                    });
                    maxInterstitial.loadAd();

                }
            }
        } else {

            // Only one AdMob interstitial is held at a time; while one is stored this call does
            // nothing.
            if (interstitialAd == null) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(activity, SplashActivity.interstitialIdAdmob, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd1) {
                        // Stored for showInterstitialEvery7, which shows it later.
                        interstitialAd = interstitialAd1;
                        Log.i("Mediation", "onAdLoaded");

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("Mediation", loadAdError.getMessage());
                        interstitialAd = null;
                    }
                });
            }

        }

    }

    /**
     * Counts every call and tries an interstitial only when the count is a multiple of 14. A
     * non-cancelable loading dialog covers the attempt; ironSource and AppLovin dismiss it at once
     * because they show a preloaded ad, while AdMob keeps it up until a fresh load succeeds or
     * fails.
     */
    public static void showInterstitialWithCounter(final Activity activity) {
        fullScreenCounter++;
        // Example: after 13 calls the counter is 13 and 13 % 14 is 13, so nothing happens; the
        // 14th call makes it 14, 14 % 14 is 0, and an ad is tried; the next try is call 28.
        if (fullScreenCounter % 14 == 0){
            SpotsDialog loadingDialog = new SpotsDialog(activity, R.style.Custom);
            loadingDialog.setCancelable(false);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();

            if (SplashActivity.adsNetwork.equalsIgnoreCase("ironsource")) {
                loadingDialog.dismiss();
                // When no ironSource ad is ready nothing is shown; a load starts so a later call
                // can show one.
                if (IronSource.isInterstitialReady()) {
                    // The listener is swapped before showing so closing the ad or a failed load
                    // calls loadInterstitial, which reinstalls the loading listener and loads
                    // again.
                    IronSource.removeInterstitialListener();
                    IronSource.setInterstitialListener(new InterstitialListener() {
                        @Override
                        public void onInterstitialAdLoadFailed(IronSourceError error) {
                            loadInterstitial(activity);
                        }

                        @Override
                        public void onInterstitialAdOpened() {

                        }

                        @Override
                        public void onInterstitialAdClosed() {
                            loadInterstitial(activity);
                        }

                        @Override
                        public void onInterstitialAdShowFailed(IronSourceError error) {

                        }

                        @Override
                        public void onInterstitialAdReady() {

                        }

                        @Override
                        public void onInterstitialAdShowSucceeded() {

                        }

                        @Override
                        public void onInterstitialAdClicked() {

                        }
                    });
                    IronSource.showInterstitial();
                } else {
                    loadInterstitial(activity);
                }
            } else if (SplashActivity.adsNetwork.equalsIgnoreCase("applovin")) {
                loadingDialog.dismiss();

                try {
                    // Both the SDK's isReady() and the flag must hold. If maxInterstitial was
                    // never created, for instance with no AppLovin interstitial ID, the call
                    // throws and the catch block resets the flag and tries to load again.
                    if (maxInterstitial.isReady() && maxInterstitialReady) {
                        maxInterstitial.showAd();

                        // The listener is replaced after showAd; its onAdHidden clears the flag
                        // and loads the next ad, the only route back to a ready state after an ad
                        // has shown.
                        maxInterstitial.setListener(new MaxAdViewAdListener() {
                            @Override
                            public void onAdLoaded(MaxAd ad) {

                            }

                            @Override
                            public void onAdDisplayed(MaxAd ad) {

                            }

                            @Override
                            public void onAdHidden(MaxAd ad) {
                                maxInterstitialReady = false;
                                loadInterstitial(activity);
                            }

                            @Override
                            public void onAdClicked(MaxAd ad) {

                            }

                            @Override
                            public void onAdLoadFailed(String adUnitId, MaxError error) {

                            }

                            @Override
                            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                            }

                            @Override
                            public void onAdExpanded(MaxAd ad) {

                            }

                            @Override
                            public void onAdCollapsed(MaxAd ad) {

                            }
                        });

                    } else {
                        maxInterstitialReady = false;
                        loadInterstitial(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    maxInterstitialReady = false;
                    loadInterstitial(activity);
                }

            } else {

                // AdMob ignores any interstitial already stored and loads a new one, showing it as
                // soon as it arrives; both load callbacks dismiss the dialog.
                AdRequest rq = new AdRequest.Builder().build();
                InterstitialAd.load(activity, SplashActivity.interstitialIdAdmob, rq, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd1) {
                        loadingDialog.dismiss();
                        interstitialAd = interstitialAd1;
                        Log.i("Mediation", "onAdLoaded");
                        if (interstitialAd != null) {
                            interstitialAd.show(activity);
                            // The callback is attached after show(); clearing the reference when
                            // the ad shows keeps loadInterstitial's null check from blocking the
                            // next load.
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    interstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });

                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        loadingDialog.dismiss();
                        Log.i("Mediation", loadAdError.getMessage());
                        interstitialAd = null;
                    }
                });
            }

        }
    }


    /**
     * Same flow as showInterstitialWithCounter without the counter: every call tries to show an
     * interstitial for the configured network.
     */
    public static void showInterstitial(final Activity activity) {

        // The dialog ignores back presses and outside taps; for ironSource and AppLovin it is
        // dismissed straight away.
        SpotsDialog loadingDialog = new SpotsDialog(activity, R.style.Custom);
        loadingDialog.setCancelable(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        if (SplashActivity.adsNetwork.equalsIgnoreCase("ironsource")) {
            loadingDialog.dismiss();
            if (IronSource.isInterstitialReady()) {
                IronSource.removeInterstitialListener();
                IronSource.setInterstitialListener(new InterstitialListener() {
                    @Override
                    public void onInterstitialAdLoadFailed(IronSourceError error) {
                        loadInterstitial(activity);
                    }

                    @Override
                    public void onInterstitialAdOpened() {

                    }

                    @Override
                    public void onInterstitialAdClosed() {
                        loadInterstitial(activity);
                    }

                    @Override
                    public void onInterstitialAdShowFailed(IronSourceError error) {

                    }

                    @Override
                    public void onInterstitialAdReady() {

                    }

                    @Override
                    public void onInterstitialAdShowSucceeded() {

                    }

                    @Override
                    public void onInterstitialAdClicked() {

                    }
                });
                IronSource.showInterstitial();
            } else {
                loadInterstitial(activity);
            }
        } else if (SplashActivity.adsNetwork.equalsIgnoreCase("applovin")) {
            loadingDialog.dismiss();

            try {
                // Any failure here, including a null maxInterstitial, ends in the catch block,
                // which resets the flag and loads again.
                if (maxInterstitial.isReady() && maxInterstitialReady) {
                    maxInterstitial.showAd();

                    maxInterstitial.setListener(new MaxAdViewAdListener() {
                        @Override
                        public void onAdLoaded(MaxAd ad) {

                        }

                        @Override
                        public void onAdDisplayed(MaxAd ad) {

                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {
                            maxInterstitialReady = false;
                            loadInterstitial(activity);
                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {

                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {

                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                        }

                        @Override
                        public void onAdExpanded(MaxAd ad) {

                        }

                        @Override
                        public void onAdCollapsed(MaxAd ad) {

                        }
                    });

                } else {
                    maxInterstitialReady = false;
                    loadInterstitial(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                maxInterstitialReady = false;
                loadInterstitial(activity);
            }

        } else {

            // AdMob loads a fresh interstitial on each call rather than using the stored one.
            AdRequest rq = new AdRequest.Builder().build();
            InterstitialAd.load(activity, SplashActivity.interstitialIdAdmob, rq, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd1) {
                    loadingDialog.dismiss();
                    interstitialAd = interstitialAd1;
                    Log.i("Mediation", "onAdLoaded");
                    if (interstitialAd != null) {
                        interstitialAd.show(activity);
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    loadingDialog.dismiss();
                    Log.i("Mediation", loadAdError.getMessage());
                    interstitialAd = null;
                }
            });
        }

    }


    /**
     * Builds the consent form with personalized and non-personalized choices and starts loading
     * it; onConsentFormLoaded shows it. A malformed privacyPolicyUrl leaves the URL null.
     */
    public static void loadConsentForm(final Activity act) {
        // Stays null if the string is not a valid URL; the builder still receives it.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(privacyPolicyUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        consentForm = new ConsentForm.Builder(act, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        Log.d(logTag, "Requesting Consent: onConsentFormLoaded");
                        showPendingConsentForm();
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                        Log.d(logTag, "Requesting Consent: onConsentFormError. Error - " + errorDescription);
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form was closed.
                        Log.d(logTag, "Requesting Consent: onConsentFormClosed");
                        // If the user prefers ad-free, no ad is loaded; otherwise the AdMob banner
                        // is replaced by ads loaded to match the chosen status.
                        if (userPrefersAdFree) {
                            Log.d(logTag, "Requesting Consent: User prefers AdFree");
                        } else {
                            Log.d(logTag, "Requesting Consent: Requesting consent again");
                            ((RelativeLayout) act.findViewById(R.id.bannerContainer)).removeView(adMobBanner);
                            switch (consentStatus) {
                                case PERSONALIZED:
                                    loadAdMobBanner(act);
                                    break;
                                // UNKNOWN gets the same non-personalized ads as NON_PERSONALIZED.
                                case UNKNOWN:
                                case NON_PERSONALIZED:
                                    loadAdMobAds(act);
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was opened.
                        Log.d(logTag, "Requesting Consent: onConsentFormOpened");
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        // Loading is asynchronous; the form is shown from onConsentFormLoaded.
        consentForm.load();
    }

    /**
     * Shows the stored consent form if one has been built; without one it only logs.
     */
    private static void showConsentForm() {
        if (consentForm == null) {
            Log.d(logTag, "Consent form is null");
        }
        if (consentForm != null) {
            Log.d(logTag, "Showing consent form");
            consentForm.show();
        } else {
            Log.d(logTag, "Not Showing consent form");
        }
    }

    /**
     * Counts calls and on every seventh one (7, 14, 21, ...) shows an interstitial loaded earlier;
     * no loading dialog is used. For AdMob a null interstitialAd means the call does nothing and
     * starts no load.
     */
    public static void showInterstitialEvery7(final Activity activity) {

        interstitialCounter++;

        if (interstitialCounter % 7 == 0) {
            if (SplashActivity.adsNetwork.equalsIgnoreCase("ironsource")) {
                if (IronSource.isInterstitialReady()) {
                    IronSource.removeInterstitialListener();
                    IronSource.setInterstitialListener(new InterstitialListener() {
                        @Override
                        public void onInterstitialAdLoadFailed(IronSourceError error) {
                            loadInterstitial(activity);
                        }

                        @Override
                        public void onInterstitialAdOpened() {

                        }

                        @Override
                        public void onInterstitialAdClosed() {
                            loadInterstitial(activity);
                        }

                        @Override
                        public void onInterstitialAdShowFailed(IronSourceError error) {

                        }

                        @Override
                        public void onInterstitialAdReady() {

                        }

                        @Override
                        public void onInterstitialAdShowSucceeded() {

                        }

                        @Override
                        public void onInterstitialAdClicked() {

                        }
                    });
                    IronSource.showInterstitial();
                } else {
                    loadInterstitial(activity);
                }
            } else if (SplashActivity.adsNetwork.equalsIgnoreCase("applovin")) {

                try {
                    // A null maxInterstitial throws here and is handled by the catch block, which
                    // resets the flag and loads again.
                    if (maxInterstitial.isReady() && maxInterstitialReady) {
                        maxInterstitial.showAd();

                        maxInterstitial.setListener(new MaxAdViewAdListener() {
                            @Override
                            public void onAdLoaded(MaxAd ad) {

                            }

                            @Override
                            public void onAdDisplayed(MaxAd ad) {

                            }

                            @Override
                            public void onAdHidden(MaxAd ad) {
                                maxInterstitialReady = false;
                                loadInterstitial(activity);
                            }

                            @Override
                            public void onAdClicked(MaxAd ad) {

                            }

                            @Override
                            public void onAdLoadFailed(String adUnitId, MaxError error) {

                            }

                            @Override
                            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                            }

                            @Override
                            public void onAdExpanded(MaxAd ad) {

                            }

                            @Override
                            public void onAdCollapsed(MaxAd ad) {

                            }
                        });

                    } else {
                        maxInterstitialReady = false;
                        loadInterstitial(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    maxInterstitialReady = false;
                    loadInterstitial(activity);
                }

            } else if (interstitialAd != null) {
                // AdMob uses the stored interstitial; dismissing it clears the reference and loads
                // the next one, while a failed show clears it without starting a load.
                interstitialAd.show(activity);
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        interstitialAd = null;
                        loadInterstitial(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        interstitialAd = null;
                    }
                });
            }

        }
    }

    /**
     * Loads one AppLovin native ad into adContainerView, whichever network is configured, and does
     * nothing without an AppLovin native ID. On success the card and container are shown and the
     * placeholder hidden; on failure the views stay as they were, so the placeholder remains.
     */
    public static void loadNativeAd(Context context, final FrameLayout adContainerView, final CardView cardView,
                                    final LinearLayout placeholderScreen) {


        if (SplashActivity.nativeIdApplovin != null) {
            nativeAdLoader = new MaxNativeAdLoader(SplashActivity.nativeIdApplovin, context);

            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                    super.onNativeAdLoaded(nativeAdView, ad);
                    cardView.setVisibility(View.VISIBLE);
                    adContainerView.setVisibility(View.VISIBLE);
                    placeholderScreen.setVisibility(View.GONE);
                    cardView.setVisibility(View.VISIBLE);
                    // Clean up any pre-existing native ad to prevent memory leaks.
                    if (maxNativeAd != null) {
                        // The previous ad is destroyed through the new loader, because
                        // nativeAdLoader was replaced before this load.
                        nativeAdLoader.destroy(maxNativeAd);
                    }

                    // Save ad for cleanup.
                    maxNativeAd = ad;

                    // Add ad view to view.
                    adContainerView.removeAllViews();
                    adContainerView.addView(nativeAdView);
                }

                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                    super.onNativeAdLoadFailed(adUnitId, error);
                }
            });


            nativeAdLoader.loadAd();
        }
    }

    /**
     * Non-personalized AdMob path: adds a banner to the activity's bannerContainer and loads an
     * interstitial, both with the "npa" extras and each with its own bundle. Unlike
     * loadInterstitial, it does not check for a stored interstitial and overwrites it when the new
     * one loads.
     */
    private static void loadAdMobAds(Activity activity) {
        AdRequest rq = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, createNpaExtras())
                .build();
        adMobBanner = new AdView(activity);
        adMobBanner.setAdSize(AdSize.BANNER);
        adMobBanner.setAdUnitId(SplashActivity.bannerIdAdmob);
        RelativeLayout bannerLayout = activity.findViewById(R.id.bannerContainer);

        bannerLayout.addView(adMobBanner);
        // Start loading the ad in the background.
        adMobBanner.loadAd(rq);

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, createNpaExtras())
                .build();
        // Stored on load for showInterstitialEvery7; a failure sets it to null.
        InterstitialAd.load(activity, SplashActivity.interstitialIdAdmob, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd1) {
                interstitialAd = interstitialAd1;
                Log.i("Mediation", "onAdLoaded");

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("Mediation", loadAdError.getMessage());
                interstitialAd = null;
            }
        });
    }

    /**
     * Personalized AdMob path: adds a banner with a plain request; no interstitial is loaded, so
     * interstitialAd keeps its current value.
     */
    private static void loadAdMobBanner(Activity activity) {
        adMobBanner = new AdView(activity);
        adMobBanner.setAdSize(AdSize.BANNER);
        adMobBanner.setAdUnitId(SplashActivity.bannerIdAdmob);
        RelativeLayout bannerLayout = activity.findViewById(R.id.bannerContainer);

        bannerLayout.addView(adMobBanner);
        // Start loading the ad in the background.
        AdRequest rq = new AdRequest.Builder()
                .build();
        adMobBanner.loadAd(rq);
    }
}
