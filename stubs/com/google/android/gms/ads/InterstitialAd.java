/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here). There is no ad network:
 * a load answers, later on the main looper, onAdFailedToLoad(ERROR_CODE_NO_FILL), so no ad is ever
 * loaded or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Always false here, unlike the SDK, where it turns true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Always reports NO_FILL here; the SDK's InterstitialAd can load an ad and call onAdLoaded.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void show() {
    }
}
