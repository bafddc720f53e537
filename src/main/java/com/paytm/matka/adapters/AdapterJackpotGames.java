package com.paytm.matka.adapters;

import android.content.Context;

import com.paytm.matka.model.JackpotGameInfo;

import java.util.ArrayList;

/**
 * Lists jackpot games with the starline game rows: status, time, result and today's date, plus
 * either a play button or a closed button.
 */
public class AdapterJackpotGames extends AdapterStarlineGames {
    public interface JackpotButtonPlayClick {
        void onJackpotButtonPlayClick(JackpotGameInfo jackpotGameInfo);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public AdapterJackpotGames(Context mContext, ArrayList<JackpotGameInfo> jackpotGameInfoArrayList, JackpotButtonPlayClick jackpotButtonPlayClick) {
        super(mContext, (ArrayList) jackpotGameInfoArrayList,
                starlineGameInfo -> jackpotButtonPlayClick.onJackpotButtonPlayClick((JackpotGameInfo) starlineGameInfo));
    }
}
