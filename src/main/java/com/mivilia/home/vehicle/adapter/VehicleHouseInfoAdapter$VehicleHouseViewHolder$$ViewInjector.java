/*
 * Binds four views of a house row into a VehicleHouseViewHolder and clears them again. inject
 * finds each ID in the source view, casts it and stores it on the holder field, while reset sets
 * all four fields back to null.
 */
package com.mivilia.home.vehicle.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class VehicleHouseInfoAdapter$VehicleHouseViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.vehicle.adapter.VehicleHouseInfoAdapter.VehicleHouseViewHolder target, Object source) {
    View view;
    // Each ID is required, so a layout without it fails with the quoted field name. This holder
    // reads the same three text IDs plus divide_line as the car-place holder, with
    // text_house_status going to mTextHouseStatus.
    view = finder.findRequiredView(source, R.id.text_house_status, "field 'mTextHouseStatus'");
    target.mTextHouseStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_house_no, "field 'mTextCarHouseNo'");
    target.mTextCarHouseNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_house_host, "field 'mTextHouseHost'");
    target.mTextHouseHost = (TextView) view;
    view = finder.findRequiredView(source, R.id.divide_line, "field 'mViewLine'");
    target.mViewLine = view;
  }

  public static void reset(com.mivilia.home.vehicle.adapter.VehicleHouseInfoAdapter.VehicleHouseViewHolder target) {
    target.mTextHouseStatus = null;
    target.mTextCarHouseNo = null;
    target.mTextHouseHost = null;
    target.mViewLine = null;
  }
}
