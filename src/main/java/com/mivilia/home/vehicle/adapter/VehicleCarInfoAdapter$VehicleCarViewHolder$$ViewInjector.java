/*
 * Binds the four views of a car-place row into a VehicleCarViewHolder by ID and clears them again.
 * inject looks each ID up in the source view, casts it and stores it on the holder field, and
 * reset sets each of those fields back to null.
 */
package com.mivilia.home.vehicle.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class VehicleCarInfoAdapter$VehicleCarViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.vehicle.adapter.VehicleCarInfoAdapter.VehicleCarViewHolder target, Object source) {
    View view;
    // Each lookup is required, so a layout without the ID fails with the quoted field text. The
    // IDs pair with fields as listed here: text_house_status fills mTextCarPlaceNo, text_house_no
    // fills mTextCarPlaceStatus, and text_house_host fills mTextDueDate.
    view = finder.findRequiredView(source, R.id.text_house_status, "field 'mTextCarPlaceNo'");
    target.mTextCarPlaceNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_house_no, "field 'mTextCarPlaceStatus'");
    target.mTextCarPlaceStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_house_host, "field 'mTextDueDate'");
    target.mTextDueDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.divide_line, "field 'mViewLine'");
    target.mViewLine = view;
  }

  public static void reset(com.mivilia.home.vehicle.adapter.VehicleCarInfoAdapter.VehicleCarViewHolder target) {
    target.mTextCarPlaceNo = null;
    target.mTextCarPlaceStatus = null;
    target.mTextDueDate = null;
    target.mViewLine = null;
  }
}
