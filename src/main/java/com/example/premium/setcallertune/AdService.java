/*
 * Builds an ad view for the given context, adds it to the container first, then starts one ad load
 * with a default request built with no options.
 */
package com.example.premium.setcallertune;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Puts an ad view into a dialog's banner container and loads an ad into it.
 */
public class AdService {

    public void nativeAds(Context context, RelativeLayout container) {
        AdView adView = new AdView(context);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
