/*
 * Drives InterstitialActivity with the intent that the house network really produces. Setup stores
 * a commission that selects that network, initializes InterstitialAd and captures the started
 * intent through Studio.shown. Each test then builds a new activity from that intent and checks
 * the image for the orientation, the close button's delay, or where each tap leads.
 */
package com.belvovik.catkeeper.intersitital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.belvovik.catkeeper.R;
import com.belvovik.catkeeper.Studio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InterstitialActivityTest {
    private Intent intent;

    @Before
    public void startFromTheHouseNetwork() throws Exception {
        Studio.start();
        Activity host = Robolectric.setupActivity(Activity.class);
        // An empty commission type falls back to the house network
        host.getSharedPreferences("Block2Code", 0).edit().putString("commission", "{commission_type:''}").commit();
        InterstitialAd.getInstance().initialize(host);
        intent = Studio.shown(host);
    }

    private InterstitialActivity startActivity() {
        // setup runs create, start and resume, so the views exist and the image load has begun on
        // return.
        return Robolectric.buildActivity(InterstitialActivity.class, intent).setup().get();
    }

    private Drawable image(InterstitialActivity activity) throws InterruptedException {
        ImageView view = activity.findViewById(R.id.fullscreen_content);
        // The image arrives asynchronously, so this polls for up to ten seconds.
        Studio.until(() -> view.getDrawable() != null);
        return view.getDrawable();
    }

    @Test
    public void showsThePortraitImageAndTheCloseButtonAfterTheModelsSeconds() throws Exception {
        InterstitialActivity activity = startActivity();
        Drawable image = image(activity);
        // Orientation is judged by shape: the served portrait image is taller than it is wide, and
        // the landscape one is wider.
        assertTrue(image.getIntrinsicWidth() < image.getIntrinsicHeight());
        View close = activity.findViewById(R.id.button_close);
        // Hidden after four seconds of looper time and visible after five, so the model's delay is
        // over four seconds and at most five.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, close.getVisibility());
    }

    @Test
    @Config(qualifiers = "land")
    public void showsTheLandscapeImageInLandscape() throws Exception {
        // The land qualifier makes the configuration landscape, so the activity is expected to
        // load the wider image.
        Drawable image = image(startActivity());
        assertTrue(image.getIntrinsicWidth() > image.getIntrinsicHeight());
    }

    @Test
    public void eachTapTargetOpensItsLinkAndClosesWhileBackDoesNothing() {
        // The image opens the app's link, the website button opens the studio site and close opens
        // nothing. Each tap finishes its activity, so every round starts a new one.
        int[] targets = {R.id.fullscreen_content, R.id.b2cWebsiteButton, R.id.button_close};
        String[] links = {"https://www.studio.example/catkeeper", "https://www.studio.example", null};
        for (int i = 0; i < targets.length; i++) {
            InterstitialActivity activity = startActivity();
            // Back comes first, to show that it leaves the activity running before any tap.
            activity.onBackPressed();
            assertFalse(activity.isFinishing());
            activity.findViewById(targets[i]).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            // Nothing started gives null, which matches the null expected for close.
            assertEquals(links[i], opened == null ? null : opened.getDataString());
            assertTrue(opened == null || Intent.ACTION_VIEW.equals(opened.getAction()));
            assertTrue(activity.isFinishing());
        }
    }
}
