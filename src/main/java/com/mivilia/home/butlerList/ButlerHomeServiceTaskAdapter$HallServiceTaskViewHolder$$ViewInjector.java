/*
 * Binds and clears the six view fields of ButlerHomeServiceTaskAdapter.HallServiceTaskViewHolder.
 * The holder's constructor starts inject through ButterKnife.inject, so the fields are set before
 * onBindViewHolder reads them.
 */
package com.mivilia.home.butlerList;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ButlerHomeServiceTaskAdapter$HallServiceTaskViewHolder$$ViewInjector
{
  /**
   * Every id must exist in the inflated card, because findRequiredView fails and names the quoted
   * field when a view is missing.
   */
  public static void inject(ButterKnife.Finder finder, ButlerHomeServiceTaskAdapter.HallServiceTaskViewHolder target, Object source)
  {
    target.mTextTitle = ((TextView)finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'"));
    target.mTextStatus = ((TextView)finder.findRequiredView(source, R.id.text_status, "field 'mTextStatus'"));
    target.mTextEndDate = ((TextView)finder.findRequiredView(source, R.id.text_end_date, "field 'mTextEndDate'"));
    target.mTextOriginFrom = ((TextView)finder.findRequiredView(source, R.id.text_origin_from, "field 'mTextOriginFrom'"));
    target.mImageViewCheck = ((ImageView)finder.findRequiredView(source, R.id.btn_check, "field 'mImageViewCheck'"));
    target.mLayoutItem = ((RelativeLayout)finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'"));
  }

  /**
   * Sets every bound field back to null, so the holder keeps no references to views.
   */
  public static void reset(ButlerHomeServiceTaskAdapter.HallServiceTaskViewHolder target)
  {
    target.mTextTitle = null;
    target.mTextStatus = null;
    target.mTextEndDate = null;
    target.mTextOriginFrom = null;
    target.mImageViewCheck = null;
    target.mLayoutItem = null;
  }
}
