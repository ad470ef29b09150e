/*
 * Holds the views of one log-history list row so that an adapter can reuse them instead of
 * searching the row each time it binds data. Each getter looks up its child by id in the row view
 * on its first call and keeps the result, so later calls skip findViewById. The row view given to
 * the constructor must be the inflated layout that contains these ids.
 */
package com.mivilia.home.post.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivilia.home.R;
import com.mivilia.library.utils.HeadImageView;

/**
 * 日志历史item
 */
public class HistLogCache {
    private View view;
    private HeadImageView headImageView;
    private TextView mTextName;
    private TextView mTextDate;
    private TextView mLogContent;
    private LinearLayout mViewGroup;
    private Button btnEdit;

    public HistLogCache(View view) {
        this.view = view;
    }

    /**
     * If the row has no view with this id, findViewById yields null, the field stays null, and
     * every later call repeats the search.
     */
    public HeadImageView getHeadImageView() {
        if (headImageView == null) {
            headImageView = (HeadImageView) view.findViewById(R.id.head_image);
        }
        return headImageView;
    }

    public TextView getmTextName() {
        if (mTextName == null) {
            mTextName = (TextView) view.findViewById(R.id.text_name);
        }
        return mTextName;
    }

    public TextView getmTextDate() {
        if (mTextDate == null) {
            mTextDate = (TextView) view.findViewById(R.id.date);
        }
        return mTextDate;
    }

    public TextView getmLogContent() {
        if (mLogContent == null) {
            mLogContent = (TextView) view.findViewById(R.id.log_content);
        }
        return mLogContent;
    }


    public LinearLayout getmViewGroup() {
        if (mViewGroup == null) {
            mViewGroup = (LinearLayout) view.findViewById(R.id.view_group);
        }
        return mViewGroup;
    }

    public Button getBtnEdit() {
        if (btnEdit==null){
            btnEdit = (Button) view.findViewById(R.id.btn_edit);
        }
        return btnEdit;
    }
}
