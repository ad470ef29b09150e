/*
 * Binds the eight views of an owed-bill list row to the fields of OweAdapter.OweViewHolder and
 * clears them again. inject looks up each view by its resource id in the source and casts it to
 * the field's widget type, so the row layout must contain every id with a matching widget class.
 * reset sets every field back to null so the holder stops referring to those views.
 */
package com.mivilia.home.steward.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class OweAdapter$OweViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OweAdapter.OweViewHolder target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // name is what it uses to report which binding failed.
    view = finder.findRequiredView(source, R.id.bill_name, "field 'mTextBillName'");
    target.mTextBillName = (TextView) view;
    view = finder.findRequiredView(source, R.id.bill_status, "field 'mTextBillStatus'");
    target.mTextBillStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.type_name, "field 'mTextTypeName'");
    target.mTextTypeName = (TextView) view;
    view = finder.findRequiredView(source, R.id.room_no, "field 'mTextRoomNo'");
    target.mTextRoomNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.property_fee, "field 'mTextPropertyFee'");
    target.mTextPropertyFee = (TextView) view;
    view = finder.findRequiredView(source, R.id.create_on, "field 'mTextBillCreateOn'");
    target.mTextBillCreateOn = (TextView) view;
    view = finder.findRequiredView(source, R.id.bill_detail, "field 'mTextBillDetail'");
    target.mTextBillDetail = (TextView) view;
    // The view with id item03 must be a RelativeLayout, or this cast throws.
    view = finder.findRequiredView(source, R.id.item03, "field 'mLayoutItem'");
    target.mLayoutItem = (RelativeLayout) view;
  }

  public static void reset(OweAdapter.OweViewHolder target) {
    target.mTextBillName = null;
    target.mTextBillStatus = null;
    target.mTextTypeName = null;
    target.mTextRoomNo = null;
    target.mTextPropertyFee = null;
    target.mTextBillCreateOn = null;
    target.mTextBillDetail = null;
    target.mLayoutItem = null;
  }
}
