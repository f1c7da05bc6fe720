/*
 * Declares the two studio GET endpoints that Retrofit implements. Both send the token as the
 * app_token query parameter, and only the commission call adds the installer.
 */
package com.belvovik.catkeeper.utils;

import com.belvovik.catkeeper.commission.models.CommissionModel;
import com.belvovik.catkeeper.intersitital.models.InterstitialModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiClient {

    @GET("commission")
    Call<CommissionModel> getCommission(@Query("app_token") String appToken, @Query("installer") String installer);

    @GET("interstitial")
    Call<InterstitialModel> getInterstitial(@Query("app_token") String appToken);
}
