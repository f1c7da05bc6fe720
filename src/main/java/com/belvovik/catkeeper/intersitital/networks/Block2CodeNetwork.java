/*
 * Fetches the house interstitial from the studio server and later launches InterstitialActivity
 * with it. initialize reads the app token from the string resource named by
 * CommissionUtil.APP_TOKEN_RESOURCE_NAME and enqueues GET interstitial; the callback keeps the
 * parsed model only on a successful response. show passes that model as the "interstitial" extra,
 * so it does nothing until an answer has arrived.
 */
package com.belvovik.catkeeper.intersitital.networks;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.belvovik.catkeeper.commission.CommissionUtil;
import com.belvovik.catkeeper.intersitital.InterstitialActivity;
import com.belvovik.catkeeper.intersitital.models.InterstitialModel;
import com.belvovik.catkeeper.utils.ApiBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Block2CodeNetwork {
    public static Block2CodeNetwork INSTANCE = new Block2CodeNetwork();
    public static ApiBuilder apiBuilder = ApiBuilder.getInstance();
    private InterstitialModel interstitialModel;

    public static Block2CodeNetwork getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        try {
            // getIdentifier gives 0 for a missing name, and getString(0) throws
            // Resources.NotFoundException, so a missing token sends no request at all.
            String appToken = context.getString(context.getResources().getIdentifier(CommissionUtil.APP_TOKEN_RESOURCE_NAME, "string", context.getPackageName()));
            apiBuilder.getApiClient().getInterstitial(appToken).enqueue(new Callback<InterstitialModel>() {
                @Override
                public void onResponse(@NonNull Call<InterstitialModel> call, @NonNull Response<InterstitialModel> response) {
                    // A non-2xx answer, such as the 404 for an unknown token, leaves any model
                    // fetched earlier in place.
                    if (response.isSuccessful()) {
                        interstitialModel = response.body();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<InterstitialModel> call, @NonNull Throwable t) {
                    // Nothing to show until a later initialize gets one
                }
            });
        } catch (Resources.NotFoundException e) {
            // Without the app's token there is no interstitial to ask for
        }
    }

    /**
     * Does nothing while no interstitial has come from the server.
     */
    public void show(Context context) {
        if (interstitialModel != null) {
            context.startActivity(new Intent(context, InterstitialActivity.class).putExtra("interstitial", interstitialModel));
        }
    }
}
