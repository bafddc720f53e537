package com.paytm.matka.model;

/**
 * One jackpot game, handed to the jackpot betting screen under "game_info". A jackpot game carries
 * what a starline game does; is_betting_on holds the server's "is_bidding_on" value.
 */
public class JackpotGameInfo extends StarlineGameInfo {
}
