/*
 * Holds a department group row and finds its group-name TextView on the first getTextGroupName
 * call, then returns that same reference, so a row kept as a view tag is searched only once.
 */
package com.mivilia.home.task.adapter;

import android.view.View;
import android.widget.TextView;

import com.mivilia.home.R;

/**
 * 部门分组缓存类
 *
 */
public class DepartmentGroupCache {

    private View mView;

    private TextView mTextGroupName;

    /**
     * 构造函数
     *
     * @param view
     */
    public DepartmentGroupCache(View view) {
        mView = view;
    }

    /**
     * 获得TextGroupName
     *
     * @return
     */
    public TextView getTextGroupName() {
        if (mTextGroupName == null) {
            mTextGroupName = (TextView) mView.findViewById(R.id.text_group_name);
        }
        return mTextGroupName;
    }

}
