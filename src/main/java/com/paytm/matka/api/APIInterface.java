/*
 * Declares the Retrofit endpoints for active location, the main matka game list and the starline
 * game list, with paths relative to the Retrofit base URL. The GET sends its values as query
 * parameters. Both POSTs serialize a request object as the JSON body. Each method returns a Call
 * that does nothing until it is executed or enqueued.
 */
package com.paytm.matka.api;

import com.paytm.matka.RequestModel.ActiveLocModel;
import com.paytm.matka.RequestModel.MatkaGameReq;
import com.paytm.matka.RequestModel.StarlineGameReq;
import com.paytm.matka.responseModel.MatkaGameMainModel;
import com.paytm.matka.responseModel.starlineModel.StarlineGameListModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface APIInterface {

    @Headers("Content-Type: application/json")
    @GET("location_state.php")
    Call<ActiveLocModel> getActiveLocation(@QueryMap Map<String,String> queryParams);

    @Headers("Content-Type: application/json")
    @POST("main_games_v2.php")
    Call<MatkaGameMainModel> getMatkaGames(@Body MatkaGameReq matkaGames);

    @Headers("Content-Type: application/json")
    @POST("starline_games_v2.php")
    Call<StarlineGameListModel> getStarlineGames(@Body StarlineGameReq starlineGameReq);

}
