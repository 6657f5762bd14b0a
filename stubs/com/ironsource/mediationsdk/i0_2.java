package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.TextView;

/** Stand-in for the ironSource banner view; h0_2.f() fills it with a grey "ironSource banner". */
public class i0_2 extends TextView {

    public i0_2(Activity activity) {
        super(activity);
    }
}
