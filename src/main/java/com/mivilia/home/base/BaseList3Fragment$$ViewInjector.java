/*
 * Assigns BaseList3Fragment's two view fields by looking up their ids in the given source; a
 * missing id makes that lookup fail. reset sets both fields back to null.
 */
package com.mivilia.home.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class BaseList3Fragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BaseList3Fragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'");
        target.mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) view;
        view = finder.findRequiredView(source, R.id.text_tip, "field 'textTip'");
        target.textTip = (TextView) view;
    }

    /**
     * After reset both fields are null until inject runs again.
     */
    public static void reset(BaseList3Fragment target) {
        target.mPullLoadMoreRecyclerView = null;
        target.textTip = null;
    }
}
