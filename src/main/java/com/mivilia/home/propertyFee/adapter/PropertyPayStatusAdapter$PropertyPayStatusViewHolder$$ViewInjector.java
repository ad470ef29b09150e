/*
 * Binds a PropertyPayStatusViewHolder's five view fields to views found by id in a row layout, and
 * clears them again. inject looks up each id through the finder in source and casts the view to
 * the field's type. reset sets every one of those fields back to null.
 */
package com.mivilia.home.propertyFee.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class PropertyPayStatusAdapter$PropertyPayStatusViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PropertyPayStatusAdapter.PropertyPayStatusViewHolder target, Object source) {
    View view;
    // findRequiredView fails for an id that is missing from source, and the text passed names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = (TextView) view;
    view = finder.findRequiredView(source, R.id.room_no, "field 'userRoomNo'");
    target.userRoomNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'payMoney'");
    target.payMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'userPhone'");
    target.userPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (RelativeLayout) view;
  }

  public static void reset(PropertyPayStatusAdapter.PropertyPayStatusViewHolder target) {
    target.userName = null;
    target.userRoomNo = null;
    target.payMoney = null;
    target.userPhone = null;
    target.mLayoutItem = null;
  }
}
