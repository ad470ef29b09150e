/*
 * Caches six text views of one fee-statistics row: the year, the category, the pay percentage, and
 * the total, paid and unpaid household counts. Each getter finds its view by id inside the row
 * passed to the constructor the first time it is asked for, then returns the stored reference, so
 * binding the same recycled row again needs no further search. Getters may be called in any order,
 * and none depends on another.
 */
package com.mivilia.home.propertyFee.adapter;

import android.view.View;
import android.widget.TextView;

import com.mivilia.home.R;

public class PropertyFeeInformationCache {
    private View view;
    private TextView mPropertyYear;
    private TextView mCategoryName;
    private TextView mPayPercent;
    private TextView mTotalHouseholdsNumber;
    private TextView mPaidHouseholdsNumber;
    private TextView mUnpaidHouseholdsNumber;

    /**
     * The view is not checked for null, so a null row makes the first getter call throw.
     */
    public PropertyFeeInformationCache(View view ) {
        this.view = view;
    }

    public TextView getmPropertyYear() {
        if (mPropertyYear == null) {
            mPropertyYear = (TextView) view.findViewById(R.id.year);
        }

        return mPropertyYear;
    }

    public TextView getmCategoryName() {
        if (mCategoryName == null) {
            mCategoryName = (TextView) view.findViewById(R.id.category_name);
        }

        return mCategoryName;
    }

    public TextView getmPayPercent() {
        if (mPayPercent == null) {
            mPayPercent = (TextView) view.findViewById(R.id.pay_percent);
        }

        return mPayPercent;
    }

    public TextView getmTotalHouseholdsNumber() {
        if (mTotalHouseholdsNumber == null) {
            mTotalHouseholdsNumber = (TextView) view.findViewById(R.id.total_households_number);
        }

        return mTotalHouseholdsNumber;
    }

    public TextView getmPaidHouseholdsNumber() {
        if (mPaidHouseholdsNumber == null) {
            mPaidHouseholdsNumber = (TextView) view.findViewById(R.id.paid_households_number);
        }

        return mPaidHouseholdsNumber;
    }

    public TextView getmUnpaidHouseholdsNumber() {
        if (mUnpaidHouseholdsNumber == null) {
            mUnpaidHouseholdsNumber = (TextView) view.findViewById(R.id.unpaid_households_number);
        }

        return mUnpaidHouseholdsNumber;
    }
}
