/*
 * Shows the queued bids inside the confirmation dialog. It reads the same BiddingInfo list that
 * the bid list uses, and onBindViewHolder copies each entry's digit and points into a row whose
 * views DataHolder binds once, when the row is created. Nothing here changes the list or handles
 * taps.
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
import com.paytm.matka.model.BiddingInfo;

import java.util.ArrayList;

/**
 * Read-only list of the bids about to be submitted, shown in the confirmation dialog: digit and
 * points per row.
 */
public class AdapterConfirmBidding extends RecyclerView.Adapter<AdapterConfirmBidding.DataHolder> {

    Context mContext;
    /**
     * Not copied, so any change the owner makes to the list is seen on the next layout or notify.
     */
    ArrayList<BiddingInfo> biddingInfoArrayList;

    public AdapterConfirmBidding(Context mContext, ArrayList<BiddingInfo> biddingInfoArrayList) {
        this.mContext = mContext;
        // The same list as the bid list adapter, so the dialog shows exactly the queued bids.
        this.biddingInfoArrayList = biddingInfoArrayList;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_confirm_bidding, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        // A position past the end of the list throws, so the list must not shrink while the dialog
        // shows it without a notify.
        BiddingInfo mBiddingInfo = biddingInfoArrayList.get(position);
        // Both views are rewritten on every bind because a recycled holder still shows its
        // previous row's text.
        holder.tvConfirmDigit.setText(mBiddingInfo.getBiddingDigit());
        holder.tvConfirmPoints.setText(mBiddingInfo.getBiddingPoints());
    }

    @Override
    public int getItemCount() {
        // Counts the shared list at call time, so a bid removed before the dialog opens is not
        // listed.
        return biddingInfoArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_confirm_digit)
        TextView tvConfirmDigit;
        @BindView(R.id.tv_confirm_points)
        TextView tvConfirmPoints;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
