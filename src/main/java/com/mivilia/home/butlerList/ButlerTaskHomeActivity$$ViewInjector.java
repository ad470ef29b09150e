/*
 * Binds the toolbar, title text, pager and tab layout of ButlerTaskHomeActivity by id when the
 * activity calls ButterKnife.inject in onCreate, and reset clears them to null.
 */
package com.mivilia.home.butlerList;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ButlerTaskHomeActivity$$ViewInjector
{
  /**
   * findRequiredView fails with the quoted field name if the activity layout lacks any of these
   * ids, so setToolBar and initData can rely on the fields being set.
   */
  public static void inject(ButterKnife.Finder finder, ButlerTaskHomeActivity target, Object source)
  {
    target.mToolbar = ((Toolbar)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"));
    target.mTextTitle = ((TextView)finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'"));
    target.mViewPager = ((ViewPager)finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"));
    target.mTabLayout = ((TabLayout)finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"));
  }

  public static void reset(ButlerTaskHomeActivity target)
  {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
