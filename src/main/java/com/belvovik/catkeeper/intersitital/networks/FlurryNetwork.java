/*
 * Sets up Flurry and one interstitial shared through a singleton. initialize applies the log flag,
 * starts the agent with the key and then creates the interstitial with that same key. load fetches
 * an ad and show displays it, and both need initialize to have run.
 */
package com.belvovik.catkeeper.intersitital.networks;

import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdInterstitial;

public class FlurryNetwork {
    public static FlurryNetwork INSTANCE = new FlurryNetwork();
    private FlurryAdInterstitial interstitial;

    public static FlurryNetwork getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String apiKey, boolean logEnabled) {
        FlurryAgent.setLogEnabled(logEnabled);
        FlurryAgent.init(context, apiKey);
        interstitial = new FlurryAdInterstitial(context, apiKey);
    }

    public void load() {
        interstitial.fetchAd();
    }

    public void show() {
        interstitial.displayAd();
    }
}
