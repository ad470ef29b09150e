/*
 * Binds five views of a schedule-task row. inject finds each id in the source through the finder,
 * casts it to the field's widget type and assigns it, in this order: item layout, title, end date,
 * origin, check button. The text argument names the field for the failure message when a required
 * view is missing. reset sets all five fields back to null.
 */
package com.mivilia.home.task.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ScheduleSearchAdapter$ScheduleSearchViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, ScheduleSearchAdapter.ScheduleSearchViewHolder target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = ((RelativeLayout)view);
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = ((TextView)view);
    view = finder.findRequiredView(source, R.id.text_end_date, "field 'mTextEndDate'");
    target.mTextEndDate = ((TextView)view);
    view = finder.findRequiredView(source, R.id.text_origin_from, "field 'mTextOriginFrom'");
    target.mTextOriginFrom = ((TextView)view);
    view = finder.findRequiredView(source, R.id.btn_check, "field 'mBtnCheck'");
    target.mBtnCheck = ((ImageView)view);
  }
  
  public static void reset(ScheduleSearchAdapter.ScheduleSearchViewHolder target)
  {
    target.mLayoutItem = null;
    target.mTextTitle = null;
    target.mTextEndDate = null;
    target.mTextOriginFrom = null;
    target.mBtnCheck = null;
  }
}
