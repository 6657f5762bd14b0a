package com.applovin.mediation;

/** Stand-in for AppLovin MAX's served ad. */
public interface MaxAd {
    String getAdUnitId();
}
