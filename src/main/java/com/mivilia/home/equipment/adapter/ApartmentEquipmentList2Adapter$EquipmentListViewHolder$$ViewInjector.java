/*
 * Binds the row views of ApartmentEquipmentList2Adapter's holder by resource id. inject looks up
 * each required view in the source and casts it into the matching holder field. reset sets those
 * fields back to null. ButterKnife.inject in the holder's constructor reaches this class.
 */
package com.mivilia.home.equipment.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ApartmentEquipmentList2Adapter$EquipmentListViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.equipment.adapter.ApartmentEquipmentList2Adapter.EquipmentListViewHolder target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, so a renamed id surfaces at inject time instead of as a null field later.
    view = finder.findRequiredView(source, R.id.category_name, "field 'mTextCategoryName'");
    target.mTextCategoryName = (TextView) view;
    view = finder.findRequiredView(source, R.id.equipment_number, "field 'mTextTotal'");
    target.mTextTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.equipment_error_number, "field 'mTextAbnormal'");
    target.mTextAbnormal = (TextView) view;
    view = finder.findRequiredView(source, R.id.equipment_recent_number, "field 'mTextNearDate'");
    target.mTextNearDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.equipment_outdated_number, "field 'mTextExpire'");
    target.mTextExpire = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (RelativeLayout) view;
  }

  public static void reset(com.mivilia.home.equipment.adapter.ApartmentEquipmentList2Adapter.EquipmentListViewHolder target) {
    target.mTextCategoryName = null;
    target.mTextTotal = null;
    target.mTextAbnormal = null;
    target.mTextNearDate = null;
    target.mTextExpire = null;
    target.mLayoutItem = null;
  }
}
