// Stand-in for Flurry's FlurryAdInterstitial (an ad service): it logs what it is asked to do.
package com.flurry.android.ads;

import android.content.Context;
import android.util.Log;

public class FlurryAdInterstitial {
    private final String adSpace;

    public FlurryAdInterstitial(Context context, String adSpace) {
        this.adSpace = adSpace;
    }

    public void fetchAd() {
        Log.i("Flurry", "load " + adSpace);
    }

    public void displayAd() {
        Log.i("Flurry", "show " + adSpace);
    }
}
