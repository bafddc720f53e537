package com.paytm.matka.responseModel.starlineModel;

/**
 * The "user_details" object of starline_games_v2.php: the same user details main_games_v2.php
 * sends, of which the starline screen reads the balance.
 */
public class UserDetails extends com.paytm.matka.responseModel.UserDetails {
}
