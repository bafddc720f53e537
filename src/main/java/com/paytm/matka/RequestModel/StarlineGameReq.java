package com.paytm.matka.RequestModel;

/**
 * Body of starline_games_v2.php. Gson writes the field names as the JSON keys and leaves out
 * null ones.
 */
public class StarlineGameReq {
    private String userid;
    private String api_access_token;
    private String lat;
    private String lon;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setApi_access_token(String api_access_token) {
        this.api_access_token = api_access_token;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
