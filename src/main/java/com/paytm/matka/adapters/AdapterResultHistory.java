/*
 * Lists ResultHistory entries, each row showing a time and a result string. Rows are inflated from
 * adapter_result_history, and their views are bound by ButterKnife in DataHolder. onBindViewHolder
 * copies the entry at the position into them.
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
import com.paytm.matka.model.ResultHistory;

import java.util.ArrayList;

public class AdapterResultHistory extends RecyclerView.Adapter<AdapterResultHistory.DataHolder> {

    Context mContext;
    ArrayList<ResultHistory> resultHistoryArrayList;

    public AdapterResultHistory(Context mContext, ArrayList<ResultHistory> resultHistoryArrayList) {
        this.mContext = mContext;
        this.resultHistoryArrayList = resultHistoryArrayList;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_result_history, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        // RecyclerView passes positions from 0 to getItemCount() minus one, so the list must not
        // shrink without a notify call.
        ResultHistory mResultHistory = resultHistoryArrayList.get(position);
        holder.tvResultTime.setText(mResultHistory.getTime());
        holder.tvResult.setText(mResultHistory.getResult());
    }

    @Override
    public int getItemCount() {
        // size() is called on the stored list, so an empty list gives zero rows and the list must
        // not be null.
        return resultHistoryArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_result_time)
        TextView tvResultTime;
        @BindView(R.id.tv_result)
        TextView tvResult;

        /**
         * ButterKnife.bind fills tvResultTime and tvResult here, before any bind call reads them.
         */
        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
