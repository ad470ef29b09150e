/*
 * Binds a task-detail row's description and check image. inject finds text_content_desc and
 * btn_check in the source through the finder and casts them into mTextContentDesc and mImageCheck,
 * and reset sets both to null.
 */
package com.mivilia.home.task.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ScheduleTaskDetailAdapter$ScheduleTaskDetailViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, ScheduleTaskDetailAdapter.ScheduleTaskDetailViewHolder target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.text_content_desc, "field 'mTextContentDesc'");
    target.mTextContentDesc = ((TextView)view);
    view = finder.findRequiredView(source, R.id.btn_check, "field 'mImageCheck'");
    target.mImageCheck = ((ImageView)view);
  }
  
  public static void reset(ScheduleTaskDetailAdapter.ScheduleTaskDetailViewHolder target)
  {
    target.mTextContentDesc = null;
    target.mImageCheck = null;
  }
}
