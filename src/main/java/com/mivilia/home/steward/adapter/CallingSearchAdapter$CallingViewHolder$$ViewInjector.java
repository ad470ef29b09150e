/*
 * Connects a CallingSearchAdapter.CallingViewHolder to the eight views of its row: inject looks
 * each one up by id and casts it into its field, and reset nulls all eight so the holder no longer
 * refers to them.
 */
package com.mivilia.home.steward.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class CallingSearchAdapter$CallingViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field name when an id is missing, so the layout must
   * contain all eight ids. This includes the separator, which is kept as a plain View.
   */
  public static void inject(ButterKnife.Finder finder, final CallingSearchAdapter.CallingViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_icon, "field 'mUserIcon'");
    target.mUserIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.room_no, "field 'mRoomNo'");
    target.mRoomNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'mBtnPhone'");
    target.mBtnPhone = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.processing_icon, "field 'mProcessingIcon'");
    target.mProcessingIcon = (TextView) view;
    view = finder.findRequiredView(source, R.id.bad_icon, "field 'mBadIcon'");
    target.mBadIcon = (TextView) view;
    view = finder.findRequiredView(source, R.id.bill_icon, "field 'mBillIcon'");
    target.mBillIcon = (TextView) view;
    view = finder.findRequiredView(source, R.id.separate, "field 'mSeparate'");
    target.mSeparate = view;
  }

  public static void reset(CallingSearchAdapter.CallingViewHolder target) {
    target.mUserIcon = null;
    target.mRoomNo = null;
    target.mLayoutItem = null;
    target.mBtnPhone = null;
    target.mProcessingIcon = null;
    target.mBadIcon = null;
    target.mBillIcon = null;
    target.mSeparate = null;
  }
}
