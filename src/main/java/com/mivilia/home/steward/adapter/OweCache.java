/*
 * Caches the views of one unpaid-bill row: the bill name, status, type, room number, fee, detail
 * and creation time, plus a RelativeLayout container. Each getter finds its view by id in the row
 * the first time and returns the stored one afterwards. Only the view-taking constructor sets the
 * row, so only instances built with it can resolve views.
 */
package com.mivilia.home.steward.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivilia.home.R;

public class OweCache {
    private View view;
    private TextView mTextBillName;
    private TextView mTextBillStatus;
    private TextView mTextTypeName;
    private TextView mTextRoomNo;
    private TextView mTextPropertyFee;
    private TextView mTextBillDetail;
    private TextView mTextBillCreateOn;
    private RelativeLayout mLayoutItem;


    /**
     * Leaves view null, so any getter called on such an instance throws NullPointerException on
     * its first lookup.
     */
    public OweCache() {
    }

    public OweCache(View view) {
        this.view = view;
    }


    public TextView getmTextBillName() {
        if (mTextBillName == null) {
            mTextBillName = (TextView) view.findViewById(R.id.bill_name);
        }

        return mTextBillName;
    }

    public TextView getmTextBillStatus() {
        if (mTextBillStatus == null) {
            mTextBillStatus = (TextView) view.findViewById(R.id.bill_status);
        }

        return mTextBillStatus;
    }

    public TextView getmTextTypeName() {
        if (mTextTypeName == null) {
            mTextTypeName = (TextView) view.findViewById(R.id.type_name);
        }

        return mTextTypeName;
    }

    public TextView getmTextRoomNo() {
        if (mTextRoomNo == null) {
            mTextRoomNo = (TextView) view.findViewById(R.id.room_no);
        }

        return mTextRoomNo;
    }

    public TextView getmTextPropertyFee() {
        if (mTextPropertyFee == null) {
            mTextPropertyFee = (TextView) view.findViewById(R.id.property_fee);
        }

        return mTextPropertyFee;
    }

    public TextView getmTextBillDetail() {
        if (mTextBillDetail == null) {
            mTextBillDetail = (TextView) view.findViewById(R.id.bill_detail);
        }

        return mTextBillDetail;
    }

    public TextView getmTextBillCreateOn() {
        if (mTextBillCreateOn == null) {
            mTextBillCreateOn = (TextView) view.findViewById(R.id.create_on);
        }

        return mTextBillCreateOn;
    }

    public RelativeLayout getmLayoutItem() {
        if (mLayoutItem == null) {
            // The container is found under the id item03 and must be a RelativeLayout for the cast
            // to succeed.
            mLayoutItem = (RelativeLayout) view.findViewById(R.id.item03);
        }
        return mLayoutItem;
    }
}
