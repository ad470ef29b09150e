package com.mivilia.home.home.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.mivilia.home.R;

// Generated code from Butter Knife. Do not modify!
public class ToDoFragment$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing, and the string names the field in that error.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.home.fragment.ToDoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
  }

  /**
   * Nulls both fields so the fragment keeps no views after reset.
   */
  public static void reset(com.mivilia.home.home.fragment.ToDoFragment target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
