/*
 * Feeds a RecyclerView with game rows, showing eight placeholder shimmer rows until a real list
 * arrives. The isShimmer flag sets the item count and the view type, which decides the holder
 * onCreateViewHolder inflates. setGameList turns the flag off and showShimmer turns it on, each
 * followed by a full refresh. onBindViewHolder fills a DataHolder from the MatkaGameInfo at that
 * position and wires the play, whole-row and info clicks to the two callback interfaces, with play
 * gated on the bidding status.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.paytm.matka.App;
import com.paytm.matka.R;
import com.paytm.matka.model.MatkaGameInfo;

import java.util.ArrayList;

import static android.widget.Toast.LENGTH_SHORT;

public class AdapterMatkaGame extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //Fields
    private Context mContext;
    /**
     * Set true in the constructor, so a list passed there is not drawn until setGameList is
     * called.
     */
    private boolean isShimmer;
    private ArrayList<MatkaGameInfo> matkaGameInfoArrayList;

    //Interfaces & Objects
    private ButtonPlayClick buttonPlayClick;
    private ButtonInfoClick buttonInfoClick;

    //View types
    private static final int VIEW_TYPE_SHIMMER = 0;
    private static final int VIEW_TYPE_GAME = 1;

    public AdapterMatkaGame(Context mContext, ArrayList<MatkaGameInfo> matkaGameInfoArrayList, ButtonPlayClick buttonPlayClick, ButtonInfoClick buttonInfoClick) {
        this.mContext = mContext;
        this.matkaGameInfoArrayList = matkaGameInfoArrayList;
        this.buttonPlayClick = buttonPlayClick;
        this.buttonInfoClick = buttonInfoClick;
        this.isShimmer = true;
    }

    /**
     * Stores the caller's list reference rather than a copy. notifyDataSetChanged makes
     * RecyclerView rebind, which swaps the shimmer rows for DataHolder rows.
     */
    public void setGameList(ArrayList<MatkaGameInfo> matkaGameInfoArrayList){
        this.matkaGameInfoArrayList = matkaGameInfoArrayList;
        isShimmer = false;
        notifyDataSetChanged();
    }

    public void showShimmer(){
        isShimmer = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so the flag alone picks between shimmer and game rows
        // and the two are not mixed.
        return !isShimmer ? VIEW_TYPE_GAME : VIEW_TYPE_SHIMMER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_SHIMMER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_matka_games_shimmer, parent, false);
            return new ShimmerViewHolder(view);
        }else{
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_matka_games, parent, false);
            return new DataHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ShimmerViewHolder){
            ((ShimmerViewHolder) holder).shimmerFrameLayout.startShimmer();
        }else if(holder instanceof DataHolder){
            // Reached for game rows, where getItemCount bounds the position by this list's size.
            MatkaGameInfo matkaGameInfo = matkaGameInfoArrayList.get(position);
            DataHolder dataHolder = ((DataHolder) holder);

            // For example, an open time of "10:00 AM" and a close time of "11:00 AM" give "10:00
            // AM - 11:00 AM".
            dataHolder.tvGameOpenCloseTiming.setText(String.format("%s - %s", matkaGameInfo.getOpen_time(), matkaGameInfo.getClose_time()));
            dataHolder.tvGameName.setText(matkaGameInfo.getName());
            dataHolder.tvGameStatus.setText(matkaGameInfo.getMsg());
            dataHolder.tvPannaName.setText(matkaGameInfo.getResult());
            dataHolder.tvGameStatus.setSelected(true);

            // A status of "0" paints the message red; any other value, "1" included, paints it
            // green.
            if (matkaGameInfo.getBidding_status().equals("0")) {
                dataHolder.tvGameStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
            } else{
                dataHolder.tvGameStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorGreen));
            }

            // Play reaches buttonPlayClick only when the status is exactly "1". Any other value
            // shows the game's message as a short toast. The whole-row listener below repeats this
            // rule, so change both together.
            dataHolder.btnPlayGame.setOnClickListener(v -> {
                if (matkaGameInfo.getBidding_status().equals("1")) {
                    buttonPlayClick.onButtonPlayClick(matkaGameInfo);
                } else {
                    App.showToast(matkaGameInfo.getMsg(), LENGTH_SHORT);
                }
            });
            // Info taps reach the callback whatever the bidding status is.
            dataHolder.btnGameInfo.setOnClickListener(v -> buttonInfoClick.onButtonInfoClick(matkaGameInfo));
            dataHolder.btnGame.setOnClickListener(v -> {
                if (matkaGameInfo.getBidding_status().equals("1")) {
                    buttonPlayClick.onButtonPlayClick(matkaGameInfo);
                } else {
                    App.showToast(matkaGameInfo.getMsg(), LENGTH_SHORT);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Eight placeholder rows while shimmering; otherwise size() is called on the list, so it
        // must not be null once the flag is off.
        return isShimmer ? 8 : matkaGameInfoArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_play_game)
        LinearLayout btnPlayGame;
        @BindView(R.id.btn_game)
        LinearLayout btnGame;
        @BindView(R.id.tv_game_open_close_timing)
        TextView tvGameOpenCloseTiming;
        @BindView(R.id.tv_game_name)
        TextView tvGameName;
        @BindView(R.id.tv_game_status)
        TextView tvGameStatus;
        @BindView(R.id.tv_panna_name)
        TextView tvPannaName;
        @BindView(R.id.btn_game_info)
        ImageView btnGameInfo;

        /**
         * The fields are bound first because the setSelected calls below dereference them.
         */
        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvGameOpenCloseTiming.setSelected(true);
            tvGameName.setSelected(true);
        }
    }

    /**
     * Declared static, unlike DataHolder, since it uses nothing from the adapter. It looks up its
     * ShimmerFrameLayout by id.
     */
    public static class ShimmerViewHolder extends RecyclerView.ViewHolder {
        ShimmerFrameLayout shimmerFrameLayout;
        public ShimmerViewHolder(@NonNull View itemView) {
            super(itemView);
            shimmerFrameLayout = itemView.findViewById(R.id.shimmer_layout);
        }
    }

    //Custom interfaces
    public interface ButtonPlayClick{
        /**
         * Receives the row's game data when play or the row is tapped and the bidding status is
         * "1".
         */
        void onButtonPlayClick(MatkaGameInfo matkaGameInfo);
    }

    public interface ButtonInfoClick{
        /**
         * Receives the row's game data when the info icon is tapped.
         */
        void onButtonInfoClick(MatkaGameInfo matkaGameInfo);
    }
}
