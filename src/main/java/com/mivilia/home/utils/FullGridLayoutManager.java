/*
 * A grid layout manager with auto-measure turned on, so a wrap_content RecyclerView is sized from
 * its items.
 */
package com.mivilia.home.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 网格列表, 高度为 wrap_content 时按全部条目测量 (放在 ScrollView 或对话框里时撑开).
 */
public class FullGridLayoutManager extends GridLayoutManager {

    public FullGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }
}
