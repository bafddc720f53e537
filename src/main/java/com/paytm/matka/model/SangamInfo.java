/*
 * Serializable value object for one sangam bid, holding the sangam value, its points and the game
 * type, all as strings. It can therefore pass through Java serialization along with the bids of
 * BiddingInfo.
 */
package com.paytm.matka.model;

import java.io.Serializable;

public class SangamInfo implements Serializable {

    String sangam;
    String sangamPoints;
    String gameType;

    /**
     * No value is checked, so any string, including null, is stored as given.
     */
    public SangamInfo(String sangam, String sangamPoints, String gameType) {
        this.sangam = sangam;
        this.sangamPoints = sangamPoints;
        this.gameType = gameType;
    }

    public String getSangam() {
        return sangam;
    }

    public void setSangam(String sangam) {
        this.sangam = sangam;
    }

    public String getSangamPoints() {
        return sangamPoints;
    }

    public void setSangamPoints(String sangamPoints) {
        this.sangamPoints = sangamPoints;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }
}
