package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.TextView;

/**
 * Stand-in for the ironSource banner view; IronSource.loadBanner fills it with a grey
 * "ironSource banner".
 */
public class IronSourceBannerLayout extends TextView {

    public IronSourceBannerLayout(Activity activity) {
        super(activity);
    }
}
