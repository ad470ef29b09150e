/*
 * Holds one row view and finds each of its four child views by id the first time its getter is
 * called. Later calls return the stored view and skip the lookup. Each getter casts to a fixed
 * widget type, so the row's layout must hold those ids with those types.
 */
package com.mivilia.home.complaint.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivilia.home.R;

/**
 * 待领取工单item: 分类图标, 类型, 已发布时长, 日期
 */
public class UnclaimedCache {
    /**
     * The row view that every lookup searches. It is set once in the constructor.
     */
    private View view;
    private ImageView mImageView;
    private TextView mTypeName;
    private TextView mTime;
    private TextView mDate;

    public UnclaimedCache(View view) {
        this.view = view;
    }

    public ImageView getmImageView() {
        if (mImageView == null) {
            mImageView = (ImageView) view.findViewById(R.id.image_category);
        }
        return mImageView;
    }

    public TextView getmTypeName() {
        if (mTypeName == null) {
            mTypeName = (TextView) view.findViewById(R.id.text_type_name);
        }
        return mTypeName;
    }

    public TextView getmTime() {
        if (mTime == null) {
            mTime = (TextView) view.findViewById(R.id.text_time);
        }
        return mTime;
    }

    public TextView getmDate() {
        if (mDate == null) {
            mDate = (TextView) view.findViewById(R.id.text_date);
        }
        return mDate;
    }
}
