package com.paytm.matka.adapters;

import android.content.Context;

import com.paytm.matka.model.BiddingInfo;

import java.util.ArrayList;

/**
 * Lists the queued main-market bids with the starline bid rows: digit and points. Removal is
 * handed back to the owner through DeleteBidding.
 */
public class AdapterBidding extends AdapterStarlineBidding {
    public interface DeleteBidding extends AdapterStarlineBidding.DeleteBidding {
    }

    public AdapterBidding(Context mContext, ArrayList<BiddingInfo> biddingInfoArrayList, DeleteBidding mDeleteBidding) {
        super(mContext, biddingInfoArrayList, mDeleteBidding);
    }
}
