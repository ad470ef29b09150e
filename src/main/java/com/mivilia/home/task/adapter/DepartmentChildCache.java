/*
 * Holds a member row view and finds its name TextView lazily: the first getTextName call looks it
 * up and later calls return the stored reference, so a row kept as a view tag searches its
 * hierarchy only once.
 */
package com.mivilia.home.task.adapter;

import android.view.View;
import android.widget.TextView;

import com.mivilia.home.R;

/**
 * 部门成员子项缓存类
 *
 */
public class DepartmentChildCache {

    private View mView;

    private TextView mTextName;

    /**
     * 构造函数
     *
     * @param view
     */
    public DepartmentChildCache(View view) {
        mView = view;
    }

    /**
     * 获得TextName
     *
     * @return
     */
    public TextView getTextName() {
        if (mTextName == null) {
            mTextName = (TextView) mView.findViewById(R.id.text_name);
        }
        return mTextName;
    }

}
