/*
 * Connects the follow-up task row holder to its five views: inject looks up each id in source
 * through the finder and casts it to the field's declared type, and reset nulls every field so the
 * holder no longer references those views.
 */
package com.mivilia.home.task.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class FollowScheduleTaskAdapter$FollowScheduleTaskViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, FollowScheduleTaskAdapter.FollowScheduleTaskViewHolder target, Object source)
  {
    target.mTextTitle = ((TextView)finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'"));
    target.mTextEndDate = ((TextView)finder.findRequiredView(source, R.id.text_end_date, "field 'mTextEndDate'"));
    target.mBtnCheck = ((ImageView)finder.findRequiredView(source, R.id.btn_check, "field 'mBtnCheck'"));
    // This field is bound to the text_origin_from id, not to an id matching its own name.
    target.mTextTaskFrom = ((TextView)finder.findRequiredView(source, R.id.text_origin_from, "field 'mTextTaskFrom'"));
    target.mLayoutItem = ((RelativeLayout)finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'"));
  }
  
  public static void reset(FollowScheduleTaskAdapter.FollowScheduleTaskViewHolder target)
  {
    target.mTextTitle = null;
    target.mTextEndDate = null;
    target.mBtnCheck = null;
    target.mTextTaskFrom = null;
    target.mLayoutItem = null;
  }
}
