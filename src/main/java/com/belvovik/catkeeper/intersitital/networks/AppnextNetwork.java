/*
 * Shares one Appnext interstitial through a singleton. initialize creates it for a placement and
 * must run before load or show, which call the stored instance. Calling initialize again replaces
 * it.
 */
package com.belvovik.catkeeper.intersitital.networks;

import android.content.Context;

import com.appnext.ads.interstitial.Interstitial;

public class AppnextNetwork {
    public static AppnextNetwork INSTANCE = new AppnextNetwork();
    private Interstitial interstitial;

    public static AppnextNetwork getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String placementId) {
        interstitial = new Interstitial(context, placementId);
    }

    public void load() {
        interstitial.loadAd();
    }

    public void show() {
        interstitial.showAd();
    }
}
