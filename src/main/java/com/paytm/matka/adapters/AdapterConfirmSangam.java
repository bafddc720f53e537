/*
 * Shows the queued sangam bids inside the confirmation dialog. It reads the same SangamInfo list
 * as the sangam bid list, and onBindViewHolder copies each entry's sangam and points into a row
 * whose views DataHolder binds once, when the row is created. Nothing here changes the list or
 * handles taps.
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
import com.paytm.matka.model.SangamInfo;

import java.util.ArrayList;

/**
 * Read-only list of the sangam bids about to be submitted, shown in the confirmation dialog:
 * sangam and points per row.
 */
public class AdapterConfirmSangam extends RecyclerView.Adapter<AdapterConfirmSangam.DataHolder> {

    Context mContext;
    /**
     * Not copied, so any change the owner makes to the list is seen on the next layout or notify.
     */
    ArrayList<SangamInfo> sangamInfoArrayList;

    public AdapterConfirmSangam(Context mContext, ArrayList<SangamInfo> sangamInfoArrayList) {
        this.mContext = mContext;
        // The same list as the sangam list adapter, so the dialog shows exactly the queued bids.
        this.sangamInfoArrayList = sangamInfoArrayList;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_confirm_sangam, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        // A position past the end of the list throws, so the list must not shrink while the dialog
        // shows it without a notify.
        SangamInfo mSangamInfo = sangamInfoArrayList.get(position);
        // Both views are rewritten on every bind because a recycled holder still shows its
        // previous row's text.
        holder.tvConfirmSangam.setText(mSangamInfo.getSangam());
        holder.tvConfirmSangamPoints.setText(mSangamInfo.getSangamPoints());
    }

    @Override
    public int getItemCount() {
        // Counts the shared list at call time, so an entry removed before the dialog opens is not
        // listed.
        return sangamInfoArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_confirm_sangam)
        TextView tvConfirmSangam;
        @BindView(R.id.tv_confirm_sangam_points)
        TextView tvConfirmSangamPoints;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
