/*
 * Keeps a commission configuration cached as JSON in the private "Block2Code" SharedPreferences
 * and refreshes it from a remote API. preLoadCommission uses shouldFetchCommission to decide
 * whether a fetch is due, then requests the commission asynchronously with the app token resource
 * and the installer package name. Every result, success or failure, goes through storeCommission,
 * which writes the JSON, timestamp and error flag and then initializes InterstitialAd so it reads
 * the new value. getCachedCommission is the read side and returns a default CommissionModel when
 * nothing usable is stored.
 */
package com.belvovik.catkeeper.commission;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.belvovik.catkeeper.commission.models.CommissionModel;
import com.belvovik.catkeeper.intersitital.InterstitialAd;
import com.belvovik.catkeeper.utils.ApiBuilder;
import com.google.gson.Gson;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommissionUtil {

    public static CommissionUtil instance = new CommissionUtil();
    public static final String APP_TOKEN_RESOURCE_NAME = "block2code_membership_app_token";
    /**
     * Age in hours after which shouldFetchCommission treats the cache as stale.
     */
    public static final int CACHE_HOURS = 2;

    public static ApiBuilder apiBuilder = ApiBuilder.getInstance();

    public static CommissionUtil getInstance() {
        return instance;
    }

    private boolean isErrorFlagSet(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Block2Code", Context.MODE_PRIVATE);
        // Defaults to true when the key is absent, so a fresh install always fetches on its first
        // preload.
        return sharedPreferences.getBoolean("error", true);
    }

    private long getLastUpdated(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Block2Code", Context.MODE_PRIVATE);
        // A missing timestamp reads as 0, which also makes the cache look stale.
        return sharedPreferences.getLong("last_updated", 0);
    }

    public CommissionModel getCachedCommission(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Block2Code", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        CommissionModel model;

        if (sharedPreferences.contains("commission")) {
            String tmpCommission = sharedPreferences.getString("commission", "");
            // An absent or blank entry yields a default model instead of a parse; Gson sets fields
            // directly, so the blank-checking setters are not applied to parsed values.
            if (tmpCommission != null && !tmpCommission.trim().isEmpty()) {
                model = gson.fromJson(tmpCommission, CommissionModel.class);
            } else {
                model = new CommissionModel();
            }
        } else {
            model = new CommissionModel();
        }

        return model;
    }

    public void preLoadCommission(Context context) {
        preLoadCommission(context, false);
    }

    public void preLoadCommission(final Context context, boolean forceLoad) {
        if (shouldFetchCommission(context, forceLoad)) {
            try {
                // getIdentifier returns 0 when the string resource does not exist, and
                // getString(0) then throws Resources.NotFoundException, which the catch below
                // handles.
                String appToken = context.getString(context.getResources().getIdentifier(APP_TOKEN_RESOURCE_NAME, "string", context.getPackageName()));
                Call<CommissionModel> call = apiBuilder.getApiClient().getCommission(appToken, getInstallerPackageName(context));
                call.enqueue(new Callback<CommissionModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CommissionModel> call, @NonNull Response<CommissionModel> response) {
                        if (!response.isSuccessful()) {
                            // Store a default commission and flag the error so it is fetched again
                            storeCommission(context, new CommissionModel(), true);
                        } else {
                            assert response.body() != null;
                            //noinspection ConstantConditions
                            storeCommission(context, response.body(), false);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommissionModel> call, @NonNull Throwable t) {
                        // Store a default commission and flag the error so it is fetched again
                        storeCommission(context, new CommissionModel(), true);
                    }
                });
            } catch (Resources.NotFoundException e) {
                // Without an app token no request is made; the default model is stored with the
                // error flag so the next preload tries again.
                storeCommission(context, new CommissionModel(), true);
            }
        }
    }

    private void storeCommission(Context context, CommissionModel model, boolean error) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Block2Code", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Store the commission
        Gson gson = new Gson();
        String jsonResponse = gson.toJson(model);

        // Cache time
        editor.putLong("last_updated", System.currentTimeMillis());
        editor.putString("commission", jsonResponse);
        editor.putBoolean("error", error);
        // apply updates the in-memory preferences at once and writes to disk later, so the
        // initialize call below already sees the new commission. The timestamp is refreshed even
        // on error, but the error flag alone forces the next fetch.
        editor.apply();

        InterstitialAd.getInstance().initialize(context);
    }

    private boolean shouldFetchCommission(Context context, boolean forceLoad) {
        // A forced load or a failed previous fetch skips the age check.
        if (forceLoad || isErrorFlagSet(context)) {
            return true;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getLastUpdated(context));
        // Example: a last update at 10:00 plus 2 hours gives 12:00, so a check at 12:01 fetches
        // and one at 11:59 does not.
        calendar.add(Calendar.HOUR, CACHE_HOURS);

        Calendar now = Calendar.getInstance();
        return now.getTimeInMillis() > calendar.getTimeInMillis();
    }

    private String getInstallerPackageName(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }
}
