/*
 * Fills and clears the three view fields of SearchBaseHallTaskActivity. inject finds each id in
 * the source through the Finder and casts it; reset nulls the same fields.
 */
package com.mivilia.home.workQuery;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class SearchBaseHallTaskActivity$$ViewInjector {
    /**
     * All three lookups are required: a missing id throws with the quoted field name, and a view
     * of another class fails the cast.
     */
    public static void inject(ButterKnife.Finder finder, final SearchBaseHallTaskActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.app_back, "field 'mButtonBack'");
        target.mButtonBack = (AppCompatButton)view;
        view = finder.findRequiredView(source, R.id.app_search, "field 'mCompatEditTextSearch'");
        target.mCompatEditTextSearch = (AppCompatEditText)view;
        view = finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'");
        target.mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView)view;
    }
    /**
     * After this the activity's view fields are null, so the list helpers in the activity must not
     * run.
     */
    public static void reset(SearchBaseHallTaskActivity target) {
        target.mButtonBack = null;
        target.mCompatEditTextSearch = null;
        target.mPullLoadMoreRecyclerView = null;
    }
}
