/*
 * Feeds a RecyclerView from a list of BiddingHistory entries that it shares with the caller.
 * onCreateViewHolder inflates one row into a DataHolder that binds its views, and onBindViewHolder
 * writes the bid at a position into those views. getItemCount returns the live list size, so rows
 * appended to the list show up once the adapter is notified.
 */
package com.paytm.matka.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.paytm.matka.R;
import com.paytm.matka.model.BiddingHistory;

import java.util.ArrayList;

/**
 * One row per placed bid: the game it was played for, game type, digit, points, bid date and
 * time, and the result.
 */
public class AdapterBiddingHistory extends RecyclerView.Adapter<AdapterBiddingHistory.DataHolder> {

    Context mContext;
    ArrayList<BiddingHistory> biddingHistoryArrayList;

    public AdapterBiddingHistory(Context mContext, ArrayList<BiddingHistory> biddingHistoryArrayList) {
        this.mContext = mContext;
        // Shares the caller's list; pages are appended to it and then notified.
        this.biddingHistoryArrayList = biddingHistoryArrayList;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself, and parent is
        // passed only for layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_bidding_history, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        // Valid only while the list and the adapter's notifications agree, and a position past the
        // end throws.
        BiddingHistory mBiddingHistory = biddingHistoryArrayList.get(position);
        // Every view is set on every bind because holders are recycled, and a skipped field would
        // keep the text of the bid shown there before.
        holder.tvBidPlayFor.setText(mBiddingHistory.getPlayFor());
        holder.tvBidGameType.setText(mBiddingHistory.getGame_type());
        holder.tvBidDigit.setText(mBiddingHistory.getDigit());
        holder.tvBidAmount.setText(mBiddingHistory.getAmount());
        holder.tvBidOn.setText(mBiddingHistory.getBidOn());
        holder.tvBidTime.setText(mBiddingHistory.getBidTime());
        holder.tvBidResult.setText(mBiddingHistory.getResult());
    }

    @Override
    public int getItemCount() {
        return biddingHistoryArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bid_play_for)
        TextView tvBidPlayFor;
        @BindView(R.id.tv_bid_game_type)
        TextView tvBidGameType;
        @BindView(R.id.tv_bid_digit)
        TextView tvBidDigit;
        @BindView(R.id.tv_bid_amount)
        TextView tvBidAmount;
        @BindView(R.id.tv_bid_on)
        TextView tvBidOn;
        @BindView(R.id.tv_bid_time)
        TextView tvBidTime;
        @BindView(R.id.tv_bid_result)
        TextView tvBidResult;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the seven views once per holder, so onBindViewHolder only sets their text.
            ButterKnife.bind(this, itemView);
        }
    }
}
