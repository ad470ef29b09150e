/*
 * Binds each TableManagerActivity view field by looking up its resource id and casting the view to
 * the field's type, so a missing id or wrong view class fails during inject rather than on later
 * use. reset clears the same five fields, releasing the views.
 */
package com.mivilia.home.steward;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class TableManagerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TableManagerActivity target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is absent from
    // source.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitleBar'");
    target.mTextTitleBar = (TextView) view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = (MyTabLayout) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.text_right, "field 'mTextRight'");
    target.mTextRight = (TextView) view;
  }

  /**
   * After this call, any access to these fields by the activity would throw NullPointerException
   * until inject runs again.
   */
  public static void reset(TableManagerActivity target) {
    target.mToolbar = null;
    target.mTextTitleBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTextRight = null;
  }
}
