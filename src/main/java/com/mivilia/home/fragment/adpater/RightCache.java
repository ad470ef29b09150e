/*
 * Wraps one inflated contact row and finds each of its four child views only on first request.
 * Each found view is kept in a field, so later binds of the same recycled row skip findViewById.
 */
package com.mivilia.home.fragment.adpater;

import android.view.View;
import android.widget.TextView;

import com.mivilia.home.R;
import com.mivilia.library.utils.HeadImageView;

public class RightCache {
    private View view;
    private HeadImageView mHeadIcon;
    private TextView mTextName;
    private TextView mDepartment;
    private TextView mTextJob;

    /**
     * Only the row is stored here; the child views are looked up on demand by the getters.
     */
    public RightCache(View view) {
        this.view = view;
    }

    public HeadImageView getmHeadIcon() {
        // If the lookup returns null, the field stays null and the next call searches again.
        if (null == mHeadIcon) {
            mHeadIcon = (HeadImageView) view.findViewById(R.id.head_image);
        }
        return mHeadIcon;
    }

    public TextView getmTextName() {
        if (null == mTextName) {
            mTextName = (TextView) view.findViewById(R.id.name);
        }
        return mTextName;
    }

    public TextView getmDepartment() {
        if (null == mDepartment) {
            mDepartment = (TextView) view.findViewById(R.id.department);
        }
        return mDepartment;
    }

    public TextView getmTextJob() {
        if (null == mTextJob) {
            mTextJob = (TextView) view.findViewById(R.id.job);
        }
        return mTextJob;
    }
}
