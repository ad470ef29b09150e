/*
 * Binds the toolbar, title text, ViewPager and TabLayout of TaskHomeActivity's layout into its
 * fields by resource id, failing with the quoted field name when a view is missing. reset nulls
 * the same four fields, so inject and reset must list the same fields to leave nothing bound.
 */
package com.mivilia.home.task;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class TaskHomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TaskHomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) view;
  }

  public static void reset(TaskHomeActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
