/*
 * Shows a list of Notifications as rows of title, description and date. onCreateViewHolder
 * inflates the row, and DataHolder binds its three text views through ButterKnife.
 * onBindViewHolder copies the item at the position into them. The adapter holds the caller's list
 * reference, so changes to that list need a notify call before RecyclerView redraws the rows.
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
import com.paytm.matka.model.Notifications;

import java.util.ArrayList;

public class AdapterNotifications extends RecyclerView.Adapter<AdapterNotifications.DataHolder> {
    Context mContext;
    ArrayList<Notifications> notificationsArrayList;

    public AdapterNotifications(Context mContext, ArrayList<Notifications> notificationsArrayList) {
        this.mContext = mContext;
        this.notificationsArrayList = notificationsArrayList;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_notifications, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        Notifications notifications = notificationsArrayList.get(position);
        holder.tvNotificationTitle.setText(notifications.getTitle());
        holder.tvNotificationDescription.setText(notifications.getDescription());
        holder.tvNotificationDateTime.setText(notifications.getDate());
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows; the list must not be null because size() is called on
        // it.
        return notificationsArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_notification_title)
        TextView tvNotificationTitle;
        @BindView(R.id.tv_notification_description)
        TextView tvNotificationDescription;
        @BindView(R.id.tv_notification_date_time)
        TextView tvNotificationDateTime;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
