package com.applovin.sdk;

/** Stand-in for the AppLovin SDK configuration passed to the init listener (empty). */
public class AppLovinSdkConfiguration {
}
