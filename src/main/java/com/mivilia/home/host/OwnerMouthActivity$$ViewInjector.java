/*
 * Binds the four views of OwnerMouthActivity's layout to its fields and clears them again. inject
 * looks up each id through the ButterKnife finder, which fails with the quoted field name if the
 * view is absent, and casts the view to the field's type. reset sets every field back to null.
 */
package com.mivilia.home.host;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class OwnerMouthActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OwnerMouthActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.container, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
  }

  public static void reset(OwnerMouthActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
