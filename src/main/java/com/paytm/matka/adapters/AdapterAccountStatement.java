/*
 * Feeds a RecyclerView from a list of AccountStatement entries that it shares with the caller.
 * onCreateViewHolder inflates the row layout into a DataHolder, whose constructor binds its
 * TextViews, and onBindViewHolder copies one entry's strings into them by position. getItemCount
 * reads the live list size, so the row count follows whatever the list holds when it is asked.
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
import com.paytm.matka.model.AccountStatement;

import java.util.ArrayList;

/**
 * One row per wallet ledger entry: narration, credit or debit, amount, balance after it, and its
 * date and time.
 */
public class AdapterAccountStatement extends RecyclerView.Adapter<AdapterAccountStatement.DataHolder> {

    Context mContext;
    ArrayList<AccountStatement> accountStatementArrayList;

    public AdapterAccountStatement(Context mContext, ArrayList<AccountStatement> accountStatementArrayList) {
        this.mContext = mContext;
        // Shares the caller's list; pages are appended to it and then notified.
        this.accountStatementArrayList = accountStatementArrayList;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView attaches the row itself, while passing parent
        // still applies the row's layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_account_statement, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        // position stays within 0 to size minus 1 only if every change to the shared list is
        // followed by a matching notify call, and an unnotified shrink makes get throw.
        AccountStatement mAccountStatement = accountStatementArrayList.get(position);
        holder.tvStatementNarration.setText(mAccountStatement.getNarration());
        holder.tvStatementTransType.setText(mAccountStatement.getTrans_type());
        holder.tvStatementAmount.setText(mAccountStatement.getAmount());
        holder.tvStatementBalance.setText(mAccountStatement.getBalance());
        // Date and time are joined by one space, so date D and time T show as "D T", and a null
        // part shows as the text null.
        holder.tvStatementDateTime.setText(String.format("%s %s", mAccountStatement.getDate(), mAccountStatement.getTime()));
    }

    @Override
    public int getItemCount() {
        return accountStatementArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_statement_narration)
        TextView tvStatementNarration;
        @BindView(R.id.tv_statement_trans_type)
        TextView tvStatementTransType;
        @BindView(R.id.tv_statement_amount)
        TextView tvStatementAmount;
        @BindView(R.id.tv_statement_balance)
        TextView tvStatementBalance;
        @BindView(R.id.tv_statement_date_time)
        TextView tvStatementDateTime;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            // Views are found once, when the row is created, and then reused each time the holder
            // is bound to another entry.
            ButterKnife.bind(this, itemView);
        }
    }
}
