// Stand-in for Flurry's FlurryAgent (an ad service): it logs what it is asked to set up.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
    /**
     * Ignores the flag, while Flurry's own method turns its logging on or off.
     */
    public static void setLogEnabled(boolean logEnabled) {
    }

    public static void init(Context context, String apiKey) {
        Log.i("Flurry", "set up " + apiKey);
    }
}
