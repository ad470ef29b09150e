/*
 * Binds the three AppCompatTextView fields of a parking-place row into a VehiclePlaceViewHolder by
 * ID, and reset clears those fields to null.
 */
package com.mivilia.home.vehicle.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class VehiclePlaceAdapter$VehiclePlaceViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.vehicle.adapter.VehiclePlaceAdapter.VehiclePlaceViewHolder target, Object source) {
    View view;
    // Each required lookup fails with the quoted field text when the layout lacks the ID. The cast
    // requires the found view to be an AppCompatTextView, or the assignment throws.
    view = finder.findRequiredView(source, R.id.text_place_no, "field 'mTextPlaceNo'");
    target.mTextPlaceNo = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_place_status, "field 'mTextPlaceStatus'");
    target.mTextPlaceStatus = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_place_date, "field 'mTextPlaceDate'");
    target.mTextPlaceDate = (AppCompatTextView) view;
  }

  public static void reset(com.mivilia.home.vehicle.adapter.VehiclePlaceAdapter.VehiclePlaceViewHolder target) {
    target.mTextPlaceNo = null;
    target.mTextPlaceStatus = null;
    target.mTextPlaceDate = null;
  }
}
