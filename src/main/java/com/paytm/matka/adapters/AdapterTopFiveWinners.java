/*
 * Shows the top winners as RecyclerView rows, one TopFiveWinners entry per row. Each row is
 * inflated from adapter_top_five_winners, and ButterKnife fills its views when the DataHolder is
 * built. onBindViewHolder then writes five of the entry's values into those views, each with the
 * same label prefix. The adapter keeps the caller's list by reference and has no click handling,
 * so the caller must notify it after changing the list.
 */
package com.paytm.matka.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.paytm.matka.R;
import com.paytm.matka.model.TopFiveWinners;

import java.util.ArrayList;

public class AdapterTopFiveWinners extends RecyclerView.Adapter<AdapterTopFiveWinners.DataHolder> {
    Context mContext;
    ArrayList<TopFiveWinners> topFiveWinnersArrayList;

    public AdapterTopFiveWinners(Context mContext, ArrayList<TopFiveWinners> topFiveWinnersArrayList) {
        this.mContext = mContext;
        this.topFiveWinnersArrayList = topFiveWinnersArrayList;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_top_five_winners,parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        TopFiveWinners topFiveWinners = topFiveWinnersArrayList.get(position);
        // Each value gets the prefix " : " plus one more space, so an amount of "500" shows as " :
        // 500". A null value shows as " :  null" through string concatenation.
        holder.tvUserName.setText(" : "+" "+topFiveWinners.getUserName());
        holder.tvWinningAmount.setText(" : "+" "+topFiveWinners.getWinningAmount());
        holder.tvOpenDays.setText(" : "+" "+topFiveWinners.getOpenDays());
        holder.tvGameName.setText(" : "+" "+topFiveWinners.getGameName());
        holder.tvGameDigit.setText(" : "+" "+topFiveWinners.getDigit());

    }

    @Override
    public int getItemCount() {
        return topFiveWinnersArrayList.size();
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields through the generated binding
     * class.
     */
    public class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_deposit_amount)
        TextView tvWinningAmount;
        @BindView(R.id.tv_open_days)
        TextView tvOpenDays;
        @BindView(R.id.ll_top_five_deposits)
        LinearLayout llTopFiveDeposits;
        @BindView(R.id.tv_game_name)
        TextView tvGameName;
        @BindView(R.id.tv_game_digit)
        TextView tvGameDigit;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
