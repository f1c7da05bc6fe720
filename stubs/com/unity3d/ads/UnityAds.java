// Stand-in for Unity Ads (an ad service): it logs what it is asked to do.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class UnityAds {
    private static String gameId;

    public static void initialize(Context context, String gameId, boolean testMode) {
        UnityAds.gameId = gameId;
        Log.i("Unity", "set up " + gameId + (testMode ? " in test mode" : ""));
    }

    public static void show(Activity activity) {
        Log.i("Unity", "show " + gameId);
    }
}
