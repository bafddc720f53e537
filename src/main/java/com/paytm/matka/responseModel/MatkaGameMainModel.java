package com.paytm.matka.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of main_games_v2.php: the user's details and the market list.
 */
public class MatkaGameMainModel {
    @SerializedName("user_details")
    private UserDetails userDetails;
    @SerializedName("game_records")
    private List<GameRecord> gameRecords;

    public UserDetails getUserDetails() {
        return userDetails;
    }

    /**
     * Gson fills the list as an ArrayList, so callers may cast it.
     */
    public List<GameRecord> getGameRecords() {
        return gameRecords;
    }
}
