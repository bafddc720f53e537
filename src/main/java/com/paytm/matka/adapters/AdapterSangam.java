/*
 * Shows a list of SangamInfo rows, each with the sangam value, its points, its game type and a
 * delete icon. The adapter itself does not change the list. The icon only reports the row's
 * position to the DeleteSangam callback, and removing the item and notifying the adapter is left
 * to whoever implements that callback.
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
import com.paytm.matka.model.SangamInfo;

import java.util.ArrayList;

public class AdapterSangam extends RecyclerView.Adapter<AdapterSangam.DataHolder> {

    Context mContext;
    ArrayList<SangamInfo> sangamInfoArrayList;

    DeleteSangam mDeleteSangam;

    public AdapterSangam(Context mContext, ArrayList<SangamInfo> sangamInfoArrayList, DeleteSangam mDeleteSangam) {
        this.mContext = mContext;
        this.sangamInfoArrayList = sangamInfoArrayList;
        this.mDeleteSangam = mDeleteSangam;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_sangam, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        // The position is below getItemCount, so it indexes the list as it stands when
        // RecyclerView last counted it.
        SangamInfo mSangamInfo = sangamInfoArrayList.get(position);
        holder.tvSangam.setText(mSangamInfo.getSangam());
        holder.tvSangamPoints.setText(mSangamInfo.getSangamPoints());
        holder.tvSangamGameType.setText(mSangamInfo.getGameType());
        // Each bind installs a new listener that holds the position from this call and replaces
        // whatever listener a recycled holder carried from an earlier item.
        holder.btnDeleteBidding.setOnClickListener(v -> mDeleteSangam.onDeleteSangam(position));
    }

    @Override
    public int getItemCount() {
        // size() is called on the stored list, so it must not be null; an empty list gives no
        // rows.
        return sangamInfoArrayList.size();
    }

    /**
     * Implemented by the list's owner to receive the index of the row whose delete icon was
     * tapped.
     */
    public interface DeleteSangam {
        void onDeleteSangam(int position);
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sangam)
        TextView tvSangam;
        @BindView(R.id.tv_sangam_points)
        TextView tvSangamPoints;
        @BindView(R.id.tv_sangam_game_type)
        TextView tvSangamGameType;
        @BindView(R.id.iv_delete_sangam)
        ImageView btnDeleteBidding;

        /**
         * Binding here makes all four fields usable in onBindViewHolder.
         */
        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
