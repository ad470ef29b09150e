/*
 * Copies five views of a service-task row into the matching fields of a HallServiceTaskViewHolder,
 * looking each one up by resource id in the source, and reset nulls those same fields again.
 * ButterKnife.inject in the holder's constructor is what leads here.
 */
package com.mivilia.home.home.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class HomeServiceTaskAdapter$HallServiceTaskViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted field description when its id is absent, so
   * the row layout must hold all five ids before a holder can be built.
   */
  public static void inject(ButterKnife.Finder finder, final HomeServiceTaskAdapter.HallServiceTaskViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_end_date, "field 'mTextEndDate'");
    target.mTextEndDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_origin_from, "field 'mTextOriginFrom'");
    target.mTextOriginFrom = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_check, "field 'mImageViewCheck'");
    target.mImageViewCheck = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (RelativeLayout) view;
  }

  public static void reset(HomeServiceTaskAdapter.HallServiceTaskViewHolder target) {
    target.mTextTitle = null;
    target.mTextEndDate = null;
    target.mTextOriginFrom = null;
    target.mImageViewCheck = null;
    target.mLayoutItem = null;
  }
}
