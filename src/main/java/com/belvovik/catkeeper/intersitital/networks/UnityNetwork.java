/*
 * Forwards to the static Unity Ads API, which keeps its own state, so no instance is held here and
 * there is no load step. show needs the context to be an Activity.
 */
package com.belvovik.catkeeper.intersitital.networks;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.UnityAds;

public class UnityNetwork {
    public static UnityNetwork INSTANCE = new UnityNetwork();

    public static UnityNetwork getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String gameId, boolean testMode) {
        UnityAds.initialize(context, gameId, testMode);
    }

    public void show(Context context) {
        UnityAds.show((Activity) context);
    }
}
