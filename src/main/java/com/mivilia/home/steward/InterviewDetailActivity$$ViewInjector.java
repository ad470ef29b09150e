/*
 * Binds each @InjectView field of InterviewDetailActivity to its view and clears them again.
 * inject looks up every id in source through the ButterKnife Finder, which throws if a required
 * view is absent, and casts the result to the field's type. reset sets the same ten fields back to
 * null. ButterKnife.inject(this) in onCreate leads here, so the layout must be set before that
 * call.
 */
package com.mivilia.home.steward;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class InterviewDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.steward.InterviewDetailActivity target, Object source) {
    View view;
    // The third argument names the field in the error text when the view is missing. The cast on
    // the next line fails if the layout gives this id a different widget type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_interview_way, "field 'mTextInterviewWay'");
    target.mTextInterviewWay = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_content, "field 'mEditTextDesc'");
    target.mEditTextDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'mFlowLayout'");
    target.mFlowLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_interview_name, "field 'mTextInterviewName'");
    target.mTextInterviewName = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_interview_date, "field 'mTextInterviewDate'");
    target.mTextInterviewDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_image, "field 'mLayoutImage'");
    target.mLayoutImage = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.text_host_advice, "field 'mTextHostAdvice'");
    target.mTextHostAdvice = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_interview_advice, "field 'mTextInterViewAdvice'");
    target.mTextInterViewAdvice = (TextView) view;
  }

  /**
   * After reset the activity's view fields are null again, so any later use of them throws.
   */
  public static void reset(com.mivilia.home.steward.InterviewDetailActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mTextInterviewWay = null;
    target.mEditTextDesc = null;
    target.mFlowLayout = null;
    target.mTextInterviewName = null;
    target.mTextInterviewDate = null;
    target.mLayoutImage = null;
    target.mTextHostAdvice = null;
    target.mTextInterViewAdvice = null;
  }
}
