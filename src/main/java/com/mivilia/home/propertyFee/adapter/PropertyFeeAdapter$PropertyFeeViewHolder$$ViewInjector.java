/*
 * Binds the three views of a PropertyFeeViewHolder. inject uses ButterKnife's Finder to look up
 * R.id.apartment_name, R.id.project_number and R.id.item in source, and fails with the quoted
 * field description when a view is missing. It casts each view to the type of its field and stores
 * it. reset sets all three fields back to null.
 */
package com.mivilia.home.propertyFee.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class PropertyFeeAdapter$PropertyFeeViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PropertyFeeAdapter.PropertyFeeViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.apartment_name, "field 'apartmentName'");
    target.apartmentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.project_number, "field 'projectNumber'");
    target.projectNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.item, "field 'layoutItem'");
    target.layoutItem = (RelativeLayout) view;
  }

  public static void reset(PropertyFeeAdapter.PropertyFeeViewHolder target) {
    target.apartmentName = null;
    target.projectNumber = null;
    target.layoutItem = null;
  }
}
