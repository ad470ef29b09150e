/*
 * Caches the category icon and the type, published-time, creation-time and status labels of one
 * complaint or repair row. Each getter searches the row view passed to the constructor only while
 * its field is still null and stores what it finds, so a recycled row is searched once per child.
 */
package com.mivilia.home.steward.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivilia.home.R;

/**
 * 投诉和报修item
 */
public class ComplainAndRepairCache {
    private View view;
    private ImageView mCategoryIcon;
    private TextView mTypeName;
    private TextView mPublishedTime;
    private TextView mCreateOn;
    private TextView mStatus;

    public ComplainAndRepairCache(View view) {
        this.view = view;
    }

    public TextView getmTypeName() {
        if (mTypeName == null) {
            mTypeName = (TextView) view.findViewById(R.id.type_name);
        }

        return mTypeName;
    }

    public TextView getmPublishedTime() {
        if (mPublishedTime == null) {
            mPublishedTime = (TextView) view.findViewById(R.id.published_time);
        }

        return mPublishedTime;
    }

    public TextView getmCreateOn() {
        if (mCreateOn == null) {
            mCreateOn = (TextView) view.findViewById(R.id.create_on);
        }

        return mCreateOn;
    }

    public TextView getmStatus() {
        if (mStatus == null) {
            mStatus = (TextView) view.findViewById(R.id.status);
        }

        return mStatus;
    }

    public ImageView getmCategoryIcon() {
        if (mCategoryIcon == null) {
            // If the row has no view with this id, this returns null and searches again on the
            // next call.
            mCategoryIcon = (ImageView) view.findViewById(R.id.category_icon);
        }

        return mCategoryIcon;
    }
}
