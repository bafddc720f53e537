package com.paytm.matka.adapters;

import com.paytm.matka.model.BettingDates;

/**
 * Holds only the date-picked callback that the betting screens implement. Nothing builds a date
 * list, so there is no adapter body.
 */
public class AdapterBettingDates {

    public interface GameDateClick {
        void onGameDateClick(BettingDates bettingDates);
    }
}
