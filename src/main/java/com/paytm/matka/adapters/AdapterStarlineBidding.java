/*
 * Lists BiddingInfo entries as rows showing a digit, its points and a delete icon. Rows are
 * inflated from adapter_starline_bidding, with their views bound through ButterKnife.
 * onBindViewHolder fills the views and sets the icon to pass the row's position to DeleteBidding.
 * The adapter itself never alters the list, so removing the entry and refreshing the adapter fall
 * to the callback's owner.
 */
package com.paytm.matka.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.paytm.matka.R;
import com.paytm.matka.model.BiddingInfo;

import java.util.ArrayList;

public class AdapterStarlineBidding extends RecyclerView.Adapter<AdapterStarlineBidding.DataHolder> {

    Context mContext;
    ArrayList<BiddingInfo> biddingInfoArrayList;
    DeleteBidding mDeleteBidding;

    public AdapterStarlineBidding(Context mContext, ArrayList<BiddingInfo> biddingInfoArrayList, DeleteBidding mDeleteBidding) {
        this.mContext = mContext;
        this.biddingInfoArrayList = biddingInfoArrayList;
        this.mDeleteBidding = mDeleteBidding;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_starline_bidding, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        // Indexes the stored list by the position RecyclerView supplies, which stays below
        // getItemCount.
        BiddingInfo mBiddingInfo = biddingInfoArrayList.get(position);
        holder.tvBiddingaDigit.setText(mBiddingInfo.getBiddingDigit());
        holder.tvBiddingPoints.setText(mBiddingInfo.getBiddingPoints());
        // Each bind installs a fresh listener holding this call's position, replacing the one left
        // from an earlier item in a recycled holder.
        holder.btnDeleteBidding.setOnClickListener(v -> mDeleteBidding.onDeleteBidding(position));
    }

    @Override
    public int getItemCount() {
        // Row count follows the stored list directly; it must not be null.
        return biddingInfoArrayList.size();
    }

    /**
     * Receives the index, within the list as it was at bind time, of the row whose delete icon was
     * tapped.
     */
    public interface DeleteBidding {
        void onDeleteBidding(int position);
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bidding_digit)
        TextView tvBiddingaDigit;
        @BindView(R.id.tv_bidding_points)
        TextView tvBiddingPoints;
        @BindView(R.id.iv_delete_bidding)
        ImageView btnDeleteBidding;

        /**
         * ButterKnife.bind fills the two text views and the icon before onBindViewHolder uses
         * them.
         */
        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
