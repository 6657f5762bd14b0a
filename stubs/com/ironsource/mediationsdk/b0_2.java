package com.ironsource.mediationsdk;

/** Stand-in for the ironSource banner size; h is the standard banner. */
public class b0_2 {

    public static final b0_2 h = new b0_2();

    private b0_2() {
    }
}
