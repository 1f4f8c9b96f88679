// Stand-in for Google Mobile Ads, which is not served here: an ad service is not rebuilt, so the
// banner never loads and reports onAdFailedToLoad to its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;
    private boolean requested;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
        if (requested) {
            post(this::fail);
        }
    }

    /**
     * No ad is fetched: once both a request and a listener are set, onAdFailedToLoad with no fill
     * is always posted.
     */
    public void loadAd(AdRequest request) {
        requested = true;
        if (listener != null) {
            post(this::fail);
        }
    }

    private void fail() {
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }
}
