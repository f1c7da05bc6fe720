// Stand-in for Facebook Audience Network's InterstitialAd (an ad service): it logs what it is asked to do.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
        Log.i("Facebook", "set up " + placementId);
    }

    public void loadAd() {
        Log.i("Facebook", "load " + placementId);
    }

    public void show() {
        Log.i("Facebook", "show " + placementId);
    }
}
