package com.paytm.matka.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.paytm.matka.R;
import com.paytm.matka.model.JackpotGameInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Lists jackpot games. Each card shows status, time, result and today's date, plus either a play
 * button or a closed button.
 */
public class AdapterJackpotGames extends RecyclerView.Adapter<AdapterJackpotGames.DataHolder> {
    Context mContext;
    ArrayList<JackpotGameInfo> jackpotGameInfoArrayList;
    JackpotButtonPlayClick jackpotButtonPlayClick;
    public interface JackpotButtonPlayClick{
        void onJackpotButtonPlayClick(JackpotGameInfo jackpotGameInfo);
    }

    /**
     * The list is kept by reference, so later changes to it appear only after the owner notifies
     * the adapter.
     */
    public AdapterJackpotGames(Context mContext, ArrayList<JackpotGameInfo> jackpotGameInfoArrayList, JackpotButtonPlayClick jackpotButtonPlayClick) {
        this.mContext = mContext;
        this.jackpotGameInfoArrayList = jackpotGameInfoArrayList;
        this.jackpotButtonPlayClick = jackpotButtonPlayClick;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_jackpot_games, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        JackpotGameInfo jackpotGameInfo = jackpotGameInfoArrayList.get(position);
        holder.tvJackpotGameStatus.setText(jackpotGameInfo.getMsg());
        holder.tvJackpotGameTime.setText(jackpotGameInfo.getTime());
        holder.tvJackpotGameResult.setText(jackpotGameInfo.getResult());

        // The value comes from the server's "is_bidding_on". Only the exact lowercase "no" closes
        // betting; a null value throws here.
        if (jackpotGameInfo.getIs_betting_on().equals("no")) {
            holder.btnClosedJackpotGame.setVisibility(View.VISIBLE);
            holder.btnPlayJackpotGame.setVisibility(View.GONE);
            holder.ivJackpotGameIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_clock_unselect));
        } else {
            holder.btnClosedJackpotGame.setVisibility(View.GONE);
            holder.btnPlayJackpotGame.setVisibility(View.VISIBLE);
            holder.ivJackpotGameIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_clock));
        }

        // Captures this row's item, so a click reports the game bound at that moment.
        holder.btnPlayJackpotGame.setOnClickListener(view -> {
            jackpotButtonPlayClick.onJackpotButtonPlayClick(jackpotGameInfo);
        });

        // The date comes from the device clock at bind time, not from the game data.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        holder.tvJackpotGameDate.setText(df.format(c));
    }

    @Override
    public int getItemCount() {
        return jackpotGameInfoArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_jackpot_game_status)
        TextView tvJackpotGameStatus;
        @BindView(R.id.iv_jackpot_game_icon)
        ImageView ivJackpotGameIcon;
        @BindView(R.id.tv_jackpot_game_time)
        TextView tvJackpotGameTime;
        @BindView(R.id.tv_jackpot_game_result)
        TextView tvJackpotGameResult;
        @BindView(R.id.btn_play_jackpot_game)
        LinearLayout btnPlayJackpotGame;
        @BindView(R.id.btn_closed_jackpot_game)
        LinearLayout btnClosedJackpotGame;
        @BindView(R.id.tv_jackpot_game_date)
        TextView tvJackpotGameDate;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
