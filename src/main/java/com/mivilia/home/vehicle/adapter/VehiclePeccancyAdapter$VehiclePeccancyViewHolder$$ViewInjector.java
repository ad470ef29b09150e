/*
 * Binds the six views of a violation row (image, apartment, title, content, time and the clickable
 * item layout) into a VehiclePeccancyViewHolder. inject looks up each required ID in the source
 * and casts it to the field's type, and reset nulls the same six fields.
 */
package com.mivilia.home.vehicle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class VehiclePeccancyAdapter$VehiclePeccancyViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.vehicle.adapter.VehiclePeccancyAdapter.VehiclePeccancyViewHolder target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks an ID. The
    // cast fails if the found view has another type; for example, layout_item must be a
    // RelativeLayout.
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.apartment, "field 'mApartment'");
    target.mApartment = (TextView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.date_time, "field 'mTime'");
    target.mTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (RelativeLayout) view;
  }

  public static void reset(com.mivilia.home.vehicle.adapter.VehiclePeccancyAdapter.VehiclePeccancyViewHolder target) {
    target.imageView = null;
    target.mApartment = null;
    target.mTitle = null;
    target.mContent = null;
    target.mTime = null;
    target.mLayoutItem = null;
  }
}
