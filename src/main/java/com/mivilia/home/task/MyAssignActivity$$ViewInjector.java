/*
 * Binds the four views of MyAssignActivity by id into its injected fields, and reset nulls them
 * again. findRequiredView fails, naming the field in its message, when a view is missing from the
 * layout. Each view is cast to its field type, so a layout whose view has the wrong type fails at
 * the cast.
 */
package com.mivilia.home.task;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class MyAssignActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final MyAssignActivity target, Object source)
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
   * Clears the view references so the activity no longer holds the views.
   */
  public static void reset(MyAssignActivity target)
  {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
