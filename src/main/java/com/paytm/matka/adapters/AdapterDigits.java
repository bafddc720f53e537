package com.paytm.matka.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.annotation.NonNull;

import com.paytm.matka.model.Digits;

import java.util.ArrayList;

/**
 * Drop-down adapter for the digit fields (AutoCompleteTextView). It offers the digits that start
 * with the typed text. Rows use the default ArrayAdapter view, so the resource's root must be a
 * TextView; it shows Digits.toString, i.e. the digit.
 */
public class AdapterDigits extends ArrayAdapter<Digits> {

    ArrayList<Digits> digitsArrayList;
    ArrayList<Digits> digitsFilterArrayList;

    public AdapterDigits(Context mContext, int resource, ArrayList<Digits> digitsArrayList) {
        super(mContext, resource);
        // The caller's list is only read, never changed; the matches live in a separate list.
        this.digitsArrayList = digitsArrayList;
        this.digitsFilterArrayList = new ArrayList<>(digitsArrayList);
    }

    @Override
    public int getCount() {
        return digitsFilterArrayList.size();
    }

    @Override
    public Digits getItem(int position) {
        return digitsFilterArrayList.get(position);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return digitsFilter;
    }

    Filter digitsFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on a worker thread. An empty constraint matches every digit.
            ArrayList<Digits> suggestions = new ArrayList<>();
            for (int i = 0; i < digitsArrayList.size(); i++) {
                Digits digits = digitsArrayList.get(i);
                if (constraint == null || digits.getDigit().startsWith(constraint.toString())) {
                    suggestions.add(digits);
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = suggestions;
            filterResults.count = suggestions.size();
            return filterResults;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            digitsFilterArrayList = (ArrayList<Digits>) results.values;
            notifyDataSetChanged();
        }
    };
}
