/*
 * Shares one AdMob interstitial through a singleton. initialize creates it for an ad unit, after
 * which load requests an ad and show displays it. Both dereference the field that initialize sets,
 * so initialize must run first.
 */
package com.belvovik.catkeeper.intersitital.networks;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobNetwork {
    public static AdmobNetwork INSTANCE = new AdmobNetwork();
    private InterstitialAd interstitialAd;

    public static AdmobNetwork getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String adUnitId) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
    }

    public void load() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void show() {
        interstitialAd.show();
    }
}
