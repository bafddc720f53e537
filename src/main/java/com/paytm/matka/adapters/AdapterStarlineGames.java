/*
 * Shows a list of starline games as RecyclerView rows and reports taps on a row's play button to a
 * callback given by the caller. Each row is inflated from adapter_starline_games and wrapped in a
 * DataHolder, whose views ButterKnife fills. onBindViewHolder then copies the message, time and
 * result of the game at that position into the row. It also picks the open or closed button and
 * the clock icon from the betting flag, and stamps the row with the device's current date.
 */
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
import com.paytm.matka.model.StarlineGameInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AdapterStarlineGames extends RecyclerView.Adapter<AdapterStarlineGames.DataHolder> {
    Context mContext;
    /**
     * The caller's list is kept by reference, so the caller must notify the adapter after changing
     * it for rows to update.
     */
    ArrayList<StarlineGameInfo> starlineGameInfoArrayList;
    StarlineButtonPlayClick starlineButtonPlayClick;
    public interface StarlineButtonPlayClick{
        void onStarlineButtonPlayClick(StarlineGameInfo starlineGameInfo);
    }

    public AdapterStarlineGames(Context mContext, ArrayList<StarlineGameInfo> starlineGameInfoArrayList, StarlineButtonPlayClick starlineButtonPlayClick) {
        this.mContext = mContext;
        this.starlineGameInfoArrayList = starlineGameInfoArrayList;
        this.starlineButtonPlayClick = starlineButtonPlayClick;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the root's layout params are applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_starline_games, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        StarlineGameInfo starlineGameInfo = starlineGameInfoArrayList.get(position);
        holder.tvStarlineGameStatus.setText(starlineGameInfo.getMsg());
        holder.tvStarlineGameTime.setText(starlineGameInfo.getTime());
        holder.tvStarlineGameResult.setText(starlineGameInfo.getResult());

        // Only the exact string "no" marks a game closed; any other value, such as "No" or "yes",
        // shows the play button. The flag must be non-null here.
        if (starlineGameInfo.getIs_betting_on().equals("no")) {
            // Both branches set both buttons and the icon because holders are reused, so a row
            // last bound to an open game would keep its play button otherwise.
            holder.btnClosedStarlineGame.setVisibility(View.VISIBLE);
            holder.btnPlayStarlineGame.setVisibility(View.GONE);
            holder.ivStarlineGameIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_clock_unselect));
        } else {
            holder.btnClosedStarlineGame.setVisibility(View.GONE);
            holder.btnPlayStarlineGame.setVisibility(View.VISIBLE);
            holder.ivStarlineGameIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_clock));
        }

        // The listener is replaced on every bind so a tap reports the game now at this position,
        // not one from an earlier bind of a reused holder.
        holder.btnPlayStarlineGame.setOnClickListener(view -> {
            starlineButtonPlayClick.onStarlineButtonPlayClick(starlineGameInfo);
        });

        // The date shown is the device's date at bind time, not one taken from starlineGameInfo,
        // so all rows show the same day.
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        // The pattern yields two-digit day and month and a four-digit year separated by slashes; a
        // new formatter is built for each bind.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String formattedDate = df.format(c);
        holder.tvGameDate.setText(formattedDate);
    }

    @Override
    public int getItemCount() {
        return starlineGameInfoArrayList.size();
    }

    /**
     * Holds one row's views; the constructor's ButterKnife.bind call fills the annotated fields
     * through the generated binding class.
     */
    public class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_starline_game_status)
        TextView tvStarlineGameStatus;
        @BindView(R.id.iv_starline_game_icon)
        ImageView ivStarlineGameIcon;
        @BindView(R.id.tv_starline_game_time)
        TextView tvStarlineGameTime;
        @BindView(R.id.tv_starline_game_result)
        TextView tvStarlineGameResult;
        @BindView(R.id.btn_play_starline_game)
        LinearLayout btnPlayStarlineGame;
        @BindView(R.id.btn_closed_starline_game)
        LinearLayout btnClosedStarlineGame;
        @BindView(R.id.tv_game_date)
        TextView tvGameDate;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
