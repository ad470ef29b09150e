/*
 * Binds the five views of an interview row, including the container that receives image
 * thumbnails, to the holder's fields by resource id, and clears them in reset.
 */
package com.mivilia.home.steward.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class InterviewAdapter$InterviewViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field name when an id is absent, and a mismatched
   * widget type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final InterviewAdapter.InterviewViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_interview_name, "field 'mTextInterviewName'");
    target.mTextInterviewName = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_create_on, "field 'mTextCreateOn'");
    target.mTextCreateOn = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_content_desc, "field 'mTextContentDesc'");
    target.mTextContentDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'mFlowLayout'");
    target.mFlowLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (RelativeLayout) view;
  }

  /**
   * Nulls every field so the holder releases the row's views.
   */
  public static void reset(InterviewAdapter.InterviewViewHolder target) {
    target.mTextInterviewName = null;
    target.mTextCreateOn = null;
    target.mTextContentDesc = null;
    target.mFlowLayout = null;
    target.mLayoutItem = null;
  }
}
