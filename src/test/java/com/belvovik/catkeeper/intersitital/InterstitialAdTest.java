/*
 * Checks which network InterstitialAd sets up from the stored commission by reading what each SDK
 * class logs under its network's tag. Each case writes the commission, then calls initialize and
 * show. The secondary type is always facebook, with the data plus "2", and the app's Unity
 * resource decides whether it is used.
 */
package com.belvovik.catkeeper.intersitital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;

import com.belvovik.catkeeper.Studio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private void initializeAndShow(Context context, String type, String data) {
        activity.getSharedPreferences("Block2Code", Context.MODE_PRIVATE).edit().putString("commission",
                "{commission_type:'" + type + "',commission_data:'" + data + "',secondary_commission_type:'facebook',secondary_commission_data:'" + data + "2'}").commit();
        InterstitialAd.getInstance().initialize(context);
        InterstitialAd.getInstance().show(context);
    }

    private String logged(String tag) {
        // Each network logs under its own tag, so one round's check never sees the entries of
        // earlier networks.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg + "\n").collect(Collectors.joining());
    }

    @Test
    public void eachTypeSetsUpLoadsAndShowsItsNetwork() {
        String[][] networks = {{"admob", "AdMob"}, {"facebook", "Facebook"}, {"unity", "Unity"}, {"flurry", "Flurry"}, {"appnext", "Appnext"}};
        for (String[] network : networks) {
            initializeAndShow(activity, network[0], network[1]);
            // Unity has no load step; for admob the expected text is "set up AdMob", "load AdMob",
            // "show AdMob".
            String load = network[0].equals("unity") ? "" : "load " + network[1] + "\n";
            assertEquals("set up " + network[1] + "\n" + load + "show " + network[1] + "\n", logged(network[1]));
        }
    }

    @Test
    public void anAppThatUsesUnityTakesTheSecondaryNetworkForUnity() {
        // The resource value "True" makes unity fall to the secondary type, so Facebook is set up
        // with "game2".
        initializeAndShow(Studio.withString(activity, InterstitialAd.UNITY_USES_RESOURCE_NAME, "True"), "unity", "game");
        assertEquals("set up game2\nload game2\nshow game2\n", logged("Facebook"));
        assertFalse(logged("Unity").contains("game"));
    }
}
