package com.paytm.matka.responseModel.starlineModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of starline_games_v2.php: the user's balance and today's starline slots.
 */
public class StarlineGameListModel {
    @SerializedName("user_details")
    private UserDetails userDetails;
    @SerializedName("starline_games")
    private List<StarlineGame> starlineGames;

    public UserDetails getUserDetails() {
        return userDetails;
    }

    /**
     * Gson fills the list as an ArrayList, so callers may cast it.
     */
    public List<StarlineGame> getStarlineGames() {
        return starlineGames;
    }
}
