/*
 * Assigns BaseListScreenActivity's twelve annotated view fields by looking up their ids in the
 * given source, and reset clears them. The lookups run in field order and each one is required. A
 * layout missing any of these ids fails at that field, and every field after it stays unassigned.
 * Each cast assumes the view's type, for example a Toolbar for R.id.toolbar and a LinearLayout for
 * R.id.layout_search.
 */
package com.mivilia.home.base;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class BaseListScreenActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BaseListScreenActivity target, Object source) {
        View view;
        // The same source object is handed to the finder for every lookup.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mToolBarTitle'");
        target.mToolBarTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_right, "field 'mTextRight'");
        target.mTextRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_total_title, "field 'mTextTotalTitle'");
        target.mTextTotalTitle = (TextView) view;
        // The cast is to AppCompatEditText, so the layout has to declare that widget class or a
        // subclass of it.
        view = finder.findRequiredView(source, R.id.edit_car_no, "field 'mEditCarNo'");
        target.mEditCarNo = (AppCompatEditText) view;
        view = finder.findRequiredView(source, R.id.text_query, "field 'mTextQuery'");
        target.mTextQuery = (AppCompatTextView) view;
        view = finder.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch'");
        target.mLayoutSearch = (LinearLayout) view;
        // Same id and type as in the other list bases' injectors.
        view = finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'");
        target.mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) view;
        view = finder.findRequiredView(source, R.id.text_tip, "field 'textTip'");
        target.textTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.layout_button, "field 'mLayoutButton'");
        target.mLayoutButton = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.text_select_number, "field 'mTextSelectNumber'");
        target.mTextSelectNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_receive, "field 'mTextReceive'");
        target.mTextReceive = (TextView) view;
    }

    /**
     * After reset all twelve fields are null, so dereferencing any of them before the next inject
     * throws NullPointerException.
     */
    public static void reset(BaseListScreenActivity target) {
        target.toolbar = null;
        target.mToolBarTitle = null;
        target.mTextRight = null;
        target.mTextTotalTitle = null;
        target.mEditCarNo = null;
        target.mTextQuery = null;
        target.mLayoutSearch = null;
        target.mPullLoadMoreRecyclerView = null;
        target.textTip = null;
        target.mLayoutButton = null;
        target.mTextSelectNumber = null;
        target.mTextReceive = null;
    }
}
