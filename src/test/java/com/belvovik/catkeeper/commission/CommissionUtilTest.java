/*
 * Checks CommissionUtil against the local server. It covers what preLoadCommission stores in the
 * "Block2Code" preferences for reachable, unreachable, unknown-path and token-less cases, when an
 * unforced call stores nothing, and how getCachedCommission reads missing or blank data. Every
 * check waits for last_updated to change, so a call that stores nothing makes preLoad return false
 * after ten seconds.
 */
package com.belvovik.catkeeper.commission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.belvovik.catkeeper.Studio;
import com.belvovik.catkeeper.commission.models.CommissionModel;
import com.belvovik.catkeeper.intersitital.InterstitialActivity;
import com.belvovik.catkeeper.intersitital.InterstitialAd;
import com.belvovik.catkeeper.intersitital.networks.Block2CodeNetwork;
import com.belvovik.catkeeper.utils.ApiBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommissionUtilTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final SharedPreferences preferences = activity.getSharedPreferences("Block2Code", Context.MODE_PRIVATE);
    private final CommissionUtil commissionUtil = CommissionUtil.getInstance();

    @Before
    public void startServer() throws Exception {
        Studio.start();
        // A fresh network drops any interstitial fetched in an earlier test, so Studio.shown
        // succeeds only after this test's store sets the network up.
        InterstitialAd.block2CodeNetwork = new Block2CodeNetwork();
    }

    /**
     * Calls preLoadCommission as the host app does; tells whether it stored a commission.
     */
    private boolean preLoad(Context context, boolean forceLoad) throws InterruptedException {
        // Absent reads as 0; any later change counts as a store.
        long lastUpdated = preferences.getLong("last_updated", 0);
        commissionUtil.preLoadCommission(context, forceLoad);
        return Studio.until(() -> preferences.getLong("last_updated", 0) != lastUpdated);
    }

    private void assertStored(String membership, boolean error) {
        assertEquals(membership, commissionUtil.getCachedCommission(activity).getMembership());
        // The default is the opposite of the expected value, so a missing error key fails rather
        // than passes.
        assertEquals(error, preferences.getBoolean("error", !error));
    }

    @Test
    public void storesTheServersCommissionAndAsksAgainWhenForcedOrAfterAnError() throws Exception {
        // With fresh preferences, the unforced call asks the server, which serves this token's VIP
        // commission at 12.5 percent.
        assertTrue(preLoad(activity, false));
        assertStored("membership_vip", false);
        assertEquals(12.5f, commissionUtil.getCachedCommission(activity).getPercentage(), 0);
        // The store set up the house network that the commission names
        assertEquals(InterstitialActivity.class.getName(), Studio.shown(activity).getComponent().getClassName());

        // With the URL unreachable, the unforced call stores nothing while a good commission is
        // cached. The forced call stores the defaults flagged as an error. Once start restores the
        // URL, that error flag makes an unforced call ask and store again.
        System.setProperty(ApiBuilder.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        assertFalse(preLoad(activity, false));
        assertTrue(preLoad(activity, true));
        assertStored("membership_super_vip", true);
        Studio.start();
        assertTrue(preLoad(activity, false));
        assertStored("membership_vip", false);
    }

    @Test
    public void anUnknownTokenOrAMissingOneStoresTheDefaultsWithTheErrorFlag() throws Exception {
        // The path becomes unknown/commission, which the server answers with 404, and the test
        // expects the defaults plus the error flag.
        System.setProperty(ApiBuilder.BASE_URL_PROPERTY, Studio.start() + "unknown/");
        assertTrue(preLoad(activity, false));
        assertStored("membership_super_vip", true);
        Studio.start();
        // Clearing removes last_updated and the error flag, so the token-less call must itself
        // store the defaults and the error.
        preferences.edit().clear().commit();
        assertTrue(preLoad(Studio.withString(activity, CommissionUtil.APP_TOKEN_RESOURCE_NAME, null), false));
        assertStored("membership_super_vip", true);
    }

    @Test
    public void nothingOrABlankStoredReadsAsTheDefaults() {
        // Nothing stored yet, so the defaults apply, with type block2code.
        assertEquals("block2code", commissionUtil.getCachedCommission(activity).getCommissionType());
        preferences.edit().putString("commission", " ").commit();
        CommissionModel model = commissionUtil.getCachedCommission(activity);
        assertEquals(0.0f, model.getPercentage(), 0);
        // The percentage is set as text and read back as 12.5; a blank membership reads as the
        // super VIP default.
        model.setPercentage("12.5");
        model.setMembership(" ");
        assertEquals(12.5f, model.getPercentage(), 0);
        assertEquals("membership_super_vip", model.getMembership());
    }
}
