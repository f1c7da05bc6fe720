/*
 * Picks the ad network named by the cached commission and forwards initialize, load and show to
 * that network's singleton. Every call resolves the type again from CommissionUtil's cache, so a
 * newly stored commission takes effect on the next call. When the app's string resource says it
 * uses Unity itself and the commission asks for Unity, the secondary type and data are used
 * instead. CommissionUtil calls initialize after each store, and initialize ends by calling load.
 */
package com.belvovik.catkeeper.intersitital;

import android.content.Context;

import com.belvovik.catkeeper.commission.CommissionUtil;
import com.belvovik.catkeeper.intersitital.networks.AdmobNetwork;
import com.belvovik.catkeeper.intersitital.networks.AppnextNetwork;
import com.belvovik.catkeeper.intersitital.networks.Block2CodeNetwork;
import com.belvovik.catkeeper.intersitital.networks.FacebookNetwork;
import com.belvovik.catkeeper.intersitital.networks.FlurryNetwork;
import com.belvovik.catkeeper.intersitital.networks.UnityNetwork;

public class InterstitialAd {
    public static InterstitialAd INSTANCE = new InterstitialAd();
    public static final String UNITY_USES_RESOURCE_NAME = "block2code_app_uses_unity";
    /**
     * These singletons are captured once, when this class loads.
     */
    public static CommissionUtil commissionUtil = CommissionUtil.getInstance();
    public static AdmobNetwork admobNetwork = AdmobNetwork.getInstance();
    public static FacebookNetwork facebookNetwork = FacebookNetwork.getInstance();
    public static UnityNetwork unityNetwork = UnityNetwork.getInstance();
    public static Block2CodeNetwork block2CodeNetwork = Block2CodeNetwork.getInstance();
    public static FlurryNetwork flurryNetwork = FlurryNetwork.getInstance();
    public static AppnextNetwork appnextNetwork = AppnextNetwork.getInstance();

    public static InterstitialAd getInstance() {
        return INSTANCE;
    }

    private String resolveCommissionData(Context context) {
        // Each getCachedCommission call re-reads preferences and parses the JSON, so this method
        // parses twice.
        return usesUnity(context, commissionUtil.getCachedCommission(context).getCommissionType())
                ? commissionUtil.getCachedCommission(context).getSecondaryCommissionData()
                : commissionUtil.getCachedCommission(context).getCommissionData();
    }

    private String resolveCommissionType(Context context) {
        String commissionType = commissionUtil.getCachedCommission(context).getCommissionType();
        String secondaryCommissionType = commissionUtil.getCachedCommission(context).getSecondaryCommissionType();
        return usesUnity(context, commissionType)
                ? secondaryCommissionType
                : commissionType;
    }

    public void initialize(Context context) {
        // Unrecognized types, as well as "block2code", go to the block2code network, which takes
        // no commission data.
        switch (resolveCommissionType(context)) {
            case "admob":
                admobNetwork.initialize(context, resolveCommissionData(context));
                break;

            case "facebook":
                facebookNetwork.initialize(context, resolveCommissionData(context));
                break;

            case "unity":
                unityNetwork.initialize(context, resolveCommissionData(context), false);
                break;

            case "flurry":
                flurryNetwork.initialize(context, resolveCommissionData(context), false);
                break;

            case "appnext":
                appnextNetwork.initialize(context, resolveCommissionData(context));
                break;

            case "block2code":
            default:
                block2CodeNetwork.initialize(context);
        }

        load(context);
    }

    public void load(Context context) {
        switch (resolveCommissionType(context)) {
            case "admob":
                admobNetwork.load();
                break;

            case "facebook":
                facebookNetwork.load();
                break;

            case "flurry":
                flurryNetwork.load();
                break;

            case "appnext":
                appnextNetwork.load();
                break;

            // Unity and block2code fall through to an empty default, so load does nothing for them
            // or for unknown types.
            case "unity":
                // Unity ads are not loaded in advance
            case "block2code":
            default:
        }
    }

    public void show(Context context) {
        switch (resolveCommissionType(context)) {
            case "admob":
                admobNetwork.show();
                break;

            case "facebook":
                facebookNetwork.show();
                break;

            // Unity and block2code receive the context at show time, while the other networks only
            // get it at initialize.
            case "unity":
                unityNetwork.show(context);
                break;

            case "flurry":
                flurryNetwork.show();
                break;

            case "appnext":
                appnextNetwork.show();
                break;

            case "block2code":
            default:
                block2CodeNetwork.show(context);
        }
    }

    private boolean usesUnity(Context context, String commissionType) {
        String usesUnity = context.getString(context.getResources().getIdentifier(UNITY_USES_RESOURCE_NAME, "string", context.getPackageName()));
        // parseBoolean ignores case and is false for anything but "true". Example: resource
        // "true", type "unity" and secondary "admob" resolve to admob with the secondary data.
        // With resource "false", the same commission stays on unity with the primary data.
        return Boolean.parseBoolean(usesUnity) && commissionType.equals("unity");
    }
}
