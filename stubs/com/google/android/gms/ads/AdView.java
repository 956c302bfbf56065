/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): an empty ad view. There
 * is no ad network, so a load fills nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    /**
     * Empty here; the SDK's AdView requests an ad and shows it.
     */
    public void loadAd(AdRequest request) {
    }
}
