package com.paytm.matka.responseModel.starlineModel;

/**
 * The "user_details" object of starline_games_v2.php. balance is a whole number.
 */
public class UserDetails {
    private Integer balance;

    public Integer getBalance() {
        return balance;
    }
}
