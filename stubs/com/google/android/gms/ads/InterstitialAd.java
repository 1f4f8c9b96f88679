// Stand-in for Google Mobile Ads, which is not served here: an ad service is not rebuilt, so an
// interstitial never loads and isLoaded() is false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Always false here, unlike the real one after a load.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
