package f7;

import c7.c_2;

/** Stand-in for the ironSource interstitial listener. */
public interface l_2 {
    /** Load failed. */
    void a(c_2 error);

    /** Ready. */
    void k();

    /** Opened. */
    void b();

    /** Show succeeded. */
    void o();

    /** Show failed. */
    void h(c_2 error);

    /** Closed. */
    void g();

    void onInterstitialAdClicked();
}
