// Stand-in for AdMob's InterstitialAd (an ad service): it logs what it is asked to do.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        Log.i("AdMob", "set up " + adUnitId);
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("AdMob", "load " + adUnitId);
    }

    public void show() {
        Log.i("AdMob", "show " + adUnitId);
    }
}
