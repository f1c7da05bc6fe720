/*
 * Holds one interstitial as the server's JSON gives it. It carries the tap-through link, the
 * seconds before the close button appears, and an image path for each orientation. Being
 * Serializable lets it ride in an Intent extra.
 */
package com.belvovik.catkeeper.intersitital.models;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Kept through code shrinking because Gson fills these fields by reflection under their serialized
 * names.
 */
@Keep
public class InterstitialModel implements Serializable {
    @Expose
    @SerializedName("link")
    public String link;

    @Expose
    @SerializedName("seconds_to_close")
    public int secondsToClose;

    @Expose
    @SerializedName("image_portrait")
    public String imagePortrait;

    @Expose
    @SerializedName("image_landscape")
    public String imageLandscape;

    public String getLink() {
        return link;
    }

    public int getSecondsToClose() {
        return secondsToClose;
    }

    public String getImagePortrait() {
        return imagePortrait;
    }

    public String getImageLandscape() {
        return imageLandscape;
    }
}
