/*
 * Shares one Facebook Audience Network interstitial through a singleton. initialize creates it for
 * a placement, and load and show, which use that instance, need initialize to run first.
 */
package com.belvovik.catkeeper.intersitital.networks;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

public class FacebookNetwork {
    public static FacebookNetwork INSTANCE = new FacebookNetwork();
    private InterstitialAd interstitialAd;

    public static FacebookNetwork getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String placementId) {
        interstitialAd = new InterstitialAd(context, placementId);
    }

    public void load() {
        interstitialAd.loadAd();
    }

    public void show() {
        interstitialAd.show();
    }
}
