package com.applovin.mediation;

/** Stand-in for AppLovin MAX's error (the stand-in's loads and shows never fail). */
public interface MaxError {
}
