/*
 * Runs the host app's flow under Robolectric. preLoadCommission starts a fetch and returns at
 * once, so Studio.until idles the main looper until the "Block2Code" preferences hold a
 * "commission" entry. The cached commission is then read back and printed. After that,
 * Studio.shown keeps asking the interstitial to show until an activity start is recorded, and the
 * model carried in that intent is printed.
 */
package com.belvovik.catkeeper;

import android.app.Activity;

import com.belvovik.catkeeper.commission.CommissionUtil;
import com.belvovik.catkeeper.commission.models.CommissionModel;
import com.belvovik.catkeeper.intersitital.models.InterstitialModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the host app's part, against the studio server that block2code.base_url names.
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CommissionUtil.getInstance().preLoadCommission(activity);
        Studio.until(() -> activity.getSharedPreferences("Block2Code", 0).contains("commission"));
        CommissionModel commission = CommissionUtil.getInstance().getCachedCommission(activity);
        System.out.println("Commission: percentage " + commission.getPercentage() + ", membership " + commission.getMembership()
                + ", type " + commission.getCommissionType());
        // The model travels as a Serializable extra, so it comes back as Serializable and needs
        // the cast.
        InterstitialModel shown = (InterstitialModel) Studio.shown(activity).getSerializableExtra("interstitial");
        System.out.println("Shown: the house interstitial, link " + shown.getLink() + ", image " + shown.getImagePortrait()
                + ", close button after " + shown.getSecondsToClose() + " s");
    }
}
