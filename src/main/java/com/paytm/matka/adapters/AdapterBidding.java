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

/**
 * Lists the queued main-market bids: digit, points and the game type they are tagged with.
 * Removal is handed back to the owner through DeleteBidding.
 */
public class AdapterBidding extends RecyclerView.Adapter<AdapterBidding.DataHolder> {

    Context mContext;
    ArrayList<BiddingInfo> biddingInfoArrayList;
    DeleteBidding mDeleteBidding;

    public AdapterBidding(Context mContext, ArrayList<BiddingInfo> biddingInfoArrayList, DeleteBidding mDeleteBidding) {
        this.mContext = mContext;
        this.biddingInfoArrayList = biddingInfoArrayList;
        // The callback must remove the entry from this same list and notify the adapter.
        this.mDeleteBidding = mDeleteBidding;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_bidding, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        BiddingInfo mBiddingInfo = biddingInfoArrayList.get(position);
        holder.tvBiddingDigit.setText(mBiddingInfo.getBiddingDigit());
        holder.tvBiddingPoints.setText(mBiddingInfo.getBiddingPoints());
        // The owner retags every queued bid when the game type changes and then notifies, so
        // this always shows the current type.
        holder.tvBiddingGameType.setText(mBiddingInfo.getBiddingGameType());
        // Captures the position from this bind; the owner rebinds all rows after a delete.
        holder.btnDeleteBidding.setOnClickListener(v -> mDeleteBidding.onDeleteBidding(position));
    }

    @Override
    public int getItemCount() {
        return biddingInfoArrayList.size();
    }

    public interface DeleteBidding {
        /**
         * position indexes biddingInfoArrayList as of the row's last bind.
         */
        void onDeleteBidding(int position);
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bidding_digit)
        TextView tvBiddingDigit;
        @BindView(R.id.tv_bidding_points)
        TextView tvBiddingPoints;
        @BindView(R.id.tv_bidding_game_type)
        TextView tvBiddingGameType;
        @BindView(R.id.iv_delete_bidding)
        ImageView btnDeleteBidding;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
