/*
 * Binds the nine quick-pay views to QuickPayActivity's fields and unbinds them. inject looks up
 * each id in source through the given finder, casts the view to the field's widget type and stores
 * it on target. reset sets those same fields back to null. inject can only succeed after the
 * layout holding these ids is in place, because every lookup is required.
 */
package com.mivilia.home.payment;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class QuickPayActivity$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail with a message that quotes the field description.
   * Binding then stops partway, and the fields assigned before it stay set.
   */
  public static void inject(ButterKnife.Finder finder, final QuickPayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_apartment, "field 'mTextApartment'");
    target.mTextApartment = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_room_no, "field 'mEditRoomNo'");
    // The cast must match the widget class in the layout. A different type throws
    // ClassCastException here.
    target.mEditRoomNo = (AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.btn_query, "field 'mButtonQuery'");
    target.mButtonQuery = (Button) view;
    view = finder.findRequiredView(source, R.id.layout_bills, "field 'mLayoutBills'");
    target.mLayoutBills = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_tip, "field 'mTextTip'");
    target.mTextTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_total_money, "field 'mTextTotalMoney'");
    target.mTextTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mButtonPay'");
    target.mButtonPay = (Button) view;
  }

  /**
   * After this, every one of the nine fields reads null. Any later use of them in the activity
   * must happen only after inject has run again.
   */
  public static void reset(QuickPayActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mTextApartment = null;
    target.mEditRoomNo = null;
    target.mButtonQuery = null;
    target.mLayoutBills = null;
    target.mTextTip = null;
    target.mTextTotalMoney = null;
    target.mButtonPay = null;
  }
}
