// Stand-in for Appnext's Interstitial (an ad service): it logs what it is asked to do.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.util.Log;

public class Interstitial {
    private final String placementId;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
        Log.i("Appnext", "set up " + placementId);
    }

    public void loadAd() {
        Log.i("Appnext", "load " + placementId);
    }

    public void showAd() {
        Log.i("Appnext", "show " + placementId);
    }
}
