/*
 * Binds the four views of MyFollowActivity by id into its injected fields, and reset nulls them
 * again. findRequiredView fails, naming the field, when the layout lacks a view. The cast to each
 * field type fails when a view has a different type.
 */
package com.mivilia.home.task;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class MyFollowActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final MyFollowActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = ((Toolbar)view);
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTextTitle'");
    target.mTextTitle = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = ((TabLayout)view);
    view = finder.findRequiredView(source, R.id.container, "field 'mViewPager'");
    target.mViewPager = ((ViewPager)view);
  }
  
  /**
   * Drops all view references so the activity stops holding the destroyed views.
   */
  public static void reset(MyFollowActivity target)
  {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
