/*
 * Binds the five views of BaseGroupListActivity's layout into its protected fields, and clears
 * them again. ButterKnife.inject(this) in that activity's onCreate reaches inject, so the layout
 * must already be set by then.
 */
package com.mivilia.home.login;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class BaseGroupListActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, BaseGroupListActivity target, Object source)
    {
        // findRequiredView fails with the quoted field name when the id is absent from source, so
        // each of these ids must exist in the inflated layout. The cast that follows must match
        // the view's real type.
        View textBackView = finder.findRequiredView(source, R.id.text_back, "field 'mTextBack'");
        target.mTextBack = (TextView) textBackView;

        View editContentView = finder.findRequiredView(source, R.id.app_edit_content, "field 'mAppCompatEditContent'");
        target.mAppCompatEditContent = (AppCompatEditText) editContentView;

        View recyclerView = finder.findRequiredView(source, R.id.pullLoad_more_recycler_view, "field 'mPullLoadMoreRecyclerView'");
        target.mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) recyclerView;


        View bottomTabView = finder.findRequiredView(source, R.id.layout_bottom_tab, "field 'mLayoutBottomTab'");
        target.mLayoutBottomTab = (LinearLayout) bottomTabView;

        View tipView = finder.findRequiredView(source, R.id.text_tip, "field 'mTextTip'");
        target.mTextTip = (TextView) tipView;

    }

    public static void reset(BaseGroupListActivity target)
    {
        // Nulling every bound field lets the views be released. After this the activity must not
        // touch them until inject runs again.
        target.mTextBack = null;
        target.mAppCompatEditContent = null;
        target.mPullLoadMoreRecyclerView = null;
        target.mLayoutBottomTab = null;
        target.mTextTip = null;
    }
}
