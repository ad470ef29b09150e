package com.mivilia.home.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 竖直列表, 高度为 wrap_content 时按全部条目测量 (放在 ScrollView 或对话框里时撑开);
 * 给定了高度时照常滚动.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
        setAutoMeasureEnabled(true);
    }
}
