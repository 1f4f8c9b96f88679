// Stand-in for Google Mobile Ads, which is not served here: an ad service is not rebuilt, no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing here, unlike the real SDK setup.
     */
    public static void initialize(Context context, String appId) {
    }
}
