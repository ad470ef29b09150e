/*
 * Connects LostPropertyDetailActivity's nine annotated view fields to their views by id, and
 * disconnects them again.
 */
package com.mivilia.home.lostProperty;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

// Generated code from Butter Knife. Do not modify!
public class LostPropertyDetailActivity$$ViewInjector
{
  /**
   * Looks up each view in source by its id and casts it into the matching field. findRequiredView
   * fails with the given field description when an id is absent, so every id must exist in the
   * layout. It runs from ButterKnife.inject(this) in onCreate, after setContentView has built the
   * views.
   */
  public static void inject(ButterKnife.Finder finder, final LostPropertyDetailActivity target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.text_project_name, "field 'mTextProjectName'");
    target.mTextProjectName = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_publish_date, "field 'mTextPublishDate'");
    target.mTextPublishDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_desc, "field 'mTextDesc'");
    target.mTextDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_receive_date, "field 'mLayoutReceiveDate'");
    target.mLayoutReceiveDate = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.text_receive_date, "field 'mTextReceiveDate'");
    target.mTextReceiveDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_group_tip, "field 'mLinearLayoutPoints'");
    target.mLinearLayoutPoints = (LinearLayout) view;
  }

  /**
   * Sets all nine fields back to null, so the activity no longer holds references to the views.
   */
  public static void reset(LostPropertyDetailActivity target)
  {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mViewPager = null;
    target.mTextProjectName = null;
    target.mTextPublishDate = null;
    target.mTextDesc = null;
    target.mLayoutReceiveDate = null;
    target.mTextReceiveDate = null;
    target.mLinearLayoutPoints = null;
  }
}
