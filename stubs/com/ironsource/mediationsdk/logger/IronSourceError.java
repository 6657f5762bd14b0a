package com.ironsource.mediationsdk.logger;

/** Stand-in for the ironSource error (the stand-in's loads and shows never fail). */
public class IronSourceError {
}
