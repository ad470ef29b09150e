/*
 * Binds WorkQuery's ten @InjectView fields to views found by id in the given source, and clears
 * them again in reset. ButterKnife.inject in WorkQuery.onCreate reaches inject, so the fields are
 * set before setToolBar and the other setup steps use them.
 */
package com.mivilia.home.workQuery;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class WorkQuery$$ViewInjector {
  /**
   * Every lookup is required: a missing id fails with an error that names the field from the
   * description string, and a view of another type fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.workQuery.WorkQuery target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTitle'");
    target.mTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.unclaimed_layout, "field 'mUnclaimedLayout'");
    target.mUnclaimedLayout = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.handle_layout, "field 'mHandleLayout'");
    target.mHandleLayout = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.evaluate_layout, "field 'mEvaluateLayout'");
    target.mEvaluateLayout = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.complete_layout, "field 'mCompleteLayout'");
    target.mCompleteLayout = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.unclaimed_text, "field 'mUnclaimedText'");
    target.mUnclaimedText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.handle_text, "field 'mHandleText'");
    target.mHandleText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.evaluate_text, "field 'mEvaluateText'");
    target.mEvaluateText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.complete_text, "field 'mCompleteText'");
    target.mCompleteText = (android.widget.TextView) view;
  }

  /**
   * Sets every bound field back to null, so the activity stops holding those views. They must be
   * injected again before they are used.
   */
  public static void reset(com.mivilia.home.workQuery.WorkQuery target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mUnclaimedLayout = null;
    target.mHandleLayout = null;
    target.mEvaluateLayout = null;
    target.mCompleteLayout = null;
    target.mUnclaimedText = null;
    target.mHandleText = null;
    target.mEvaluateText = null;
    target.mCompleteText = null;
  }
}
