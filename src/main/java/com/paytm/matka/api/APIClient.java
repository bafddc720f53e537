package com.paytm.matka.api;

import com.paytm.matka.App;
import com.paytm.matka.utils.PreferenceUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance for APIInterface on the stored base URL 1, with Gson for request
 * and response bodies.
 */
public class APIClient {

    /**
     * The base URL is read from preferences on every call. It must be set and end in "/", or
     * Retrofit throws here.
     */
    public static Retrofit getClientLogin() {
        return new Retrofit.Builder()
                .baseUrl(new PreferenceUtils(App.getInstance()).getBaseUrl1())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
