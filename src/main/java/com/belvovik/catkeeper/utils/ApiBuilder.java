/*
 * Makes a new Gson-parsing Retrofit client on each getApiClient call. The base URL is read from
 * the block2code.base_url system property every time, so setting that property redirects later
 * requests.
 */
package com.belvovik.catkeeper.utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiBuilder {

    public static ApiBuilder instance = new ApiBuilder();
    public static final String BASE_URL_PROPERTY = "block2code.base_url";

    public static ApiBuilder getInstance() {
        return instance;
    }

    public String getBaseUrl() {
        // Retrofit rejects a base URL whose path lacks a trailing slash.
        return System.getProperty(BASE_URL_PROPERTY, "https://api.studio.example/");
    }

    public ApiClient getApiClient() {
        return new Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiClient.class);
    }
}
