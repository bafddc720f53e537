package com.paytm.matka.RequestModel;

/**
 * Body of main_games_v2.php. Gson writes the field names as the JSON keys.
 */
public class MatkaGameReq {
    private String userid;
    private String api_access_token;
    private String type;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setApi_access_token(String api_access_token) {
        this.api_access_token = api_access_token;
    }

    public void setType(String type) {
        this.type = type;
    }
}
