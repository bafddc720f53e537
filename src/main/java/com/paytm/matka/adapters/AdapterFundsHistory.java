/*
 * Feeds a RecyclerView from a list of FundsHistory requests that it shares with the caller.
 * onCreateViewHolder inflates the row into a DataHolder that binds its five views, and
 * onBindViewHolder fills them from the request at that position. getItemCount reads the live list
 * size, so new pages appear after the owner appends them and notifies the adapter.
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
import com.paytm.matka.model.FundsHistory;

import java.util.ArrayList;

/**
 * One row per deposit or withdrawal request: its type, amount, status, remark, and date and time.
 */
public class AdapterFundsHistory extends RecyclerView.Adapter<AdapterFundsHistory.DataHolder> {

    Context mContext;
    ArrayList<FundsHistory> fundsHistoryArrayList;

    public AdapterFundsHistory(Context mContext, ArrayList<FundsHistory> fundsHistoryArrayList) {
        this.mContext = mContext;
        // Shares the caller's list; pages are appended to it and then notified.
        this.fundsHistoryArrayList = fundsHistoryArrayList;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself, and parent is
        // passed only for layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_funds_history, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        // Valid only while the shared list and the adapter's notifications agree, and a position
        // past the end throws.
        FundsHistory mFundsHistory = fundsHistoryArrayList.get(position);
        holder.tvFundType.setText(mFundsHistory.getType());
        holder.tvFundAmount.setText(mFundsHistory.getAmount());
        holder.tvFundStatus.setText(mFundsHistory.getStatus());
        holder.tvFundRemark.setText(mFundsHistory.getRemark());
        // Date and time are shown as one string with a space between them, so date D and time T
        // read "D T", and a null part shows as the text null.
        holder.tvFundDateTime.setText(String.format("%s %s", mFundsHistory.getDate(), mFundsHistory.getTime()));
    }

    @Override
    public int getItemCount() {
        return fundsHistoryArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_fund_type)
        TextView tvFundType;
        @BindView(R.id.tv_fund_amount)
        TextView tvFundAmount;
        @BindView(R.id.tv_fund_status)
        TextView tvFundStatus;
        @BindView(R.id.tv_fund_remark)
        TextView tvFundRemark;
        @BindView(R.id.tv_fund_date_time)
        TextView tvFundDateTime;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            // Views are found once per holder, not on each bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
