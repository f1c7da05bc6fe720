/*
 * Joins the base URL and the image path by plain concatenation, so a path starting with a slash
 * would double it. Any orientation other than landscape, undefined included, takes portrait.
 */
package com.belvovik.catkeeper.utils;

import android.content.res.Configuration;
import android.net.Uri;

import com.belvovik.catkeeper.intersitital.models.InterstitialModel;

public class FileUtils {

    /**
     * The landscape image in landscape, else the portrait image; both paths are relative to the base URL.
     */
    public static Uri getFileUri(String baseUrl, int orientation, InterstitialModel model) {
        return Uri.parse(baseUrl + (orientation == Configuration.ORIENTATION_LANDSCAPE
                ? model.getImageLandscape()
                : model.getImagePortrait()));
    }
}
