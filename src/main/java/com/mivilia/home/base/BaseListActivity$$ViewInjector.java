/*
 * Fills BaseListActivity's six annotated view fields by looking up their ids in the given source,
 * and reset clears them again. Each findRequiredView call names the field it serves, so a layout
 * missing one of these ids fails with that field named, and the fields after it are left
 * unassigned. The casts assume each id's view has the field's type, such as a Toolbar for
 * R.id.toolbar.
 */
package com.mivilia.home.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class BaseListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BaseListActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mToolBarTitle'");
        target.mToolBarTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_right, "field 'mTextRight'");
        target.mTextRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'");
        target.mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) view;
        view = finder.findRequiredView(source, R.id.text_tip, "field 'textTip'");
        target.textTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_month_enter, "field 'mTextMonthEnter'");
        target.mTextMonthEnter = (TextView) view;
    }

    /**
     * After reset all six fields are null until inject runs again.
     */
    public static void reset(BaseListActivity target) {
        target.toolbar = null;
        target.mToolBarTitle = null;
        target.mTextRight = null;
        target.mPullLoadMoreRecyclerView = null;
        target.textTip = null;
        target.mTextMonthEnter = null;
    }
}
