/*
 * Binds the registration screen's view fields. inject looks up each view by id in source through
 * the ButterKnife finder and casts it into the matching field of target, and reset nulls those
 * same fields. findRequiredView fails when an id is not found, and it names the field in its
 * message, so every id here must exist in the layout being bound. inject must run after the layout
 * is set and before any of these fields is used.
 */
package com.mivilia.home.visit;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

/**
 * 访客登记
 */
public class VisitorRegistrationActivity$$ViewInjector {
  /**
   * Each cast must match the widget type in the layout; a mismatch throws ClassCastException here,
   * at bind time.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.visit.VisitorRegistrationActivity target, Object source) {
    View view;
    // view is only a temporary for each lookup; the typed field is what keeps the reference.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    // Field mTextLabel is bound to id text_label2, so the layout must carry that id.
    view = finder.findRequiredView(source, R.id.text_label2, "field 'mTextLabel'");
    target.mTextLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.layout_visitor_enter, "field 'mLayoutVisitorEnter'");
    target.mLayoutVisitorEnter = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.text_visitor_enter, "field 'mTextVisitorEnter'");
    target.mTextVisitorEnter = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.layout_room_no, "field 'mLayoutRoomNo'");
    target.mLayoutRoomNo = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.text_room_no, "field 'mTextRoomNo'");
    target.mTextRoomNo = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.edit_visitor_name, "field 'mEditVisitorName'");
    target.mEditVisitorName = (AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.edit_visitor_phone, "field 'mEditVisitorPhone'");
    target.mEditVisitorPhone = (AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.edit_car_no, "field 'mEditCarNo'");
    target.mEditCarNo = (AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.text_province, "field 'mTextProvince'");
    target.mTextProvince = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mButtonSubmit'");
    target.mButtonSubmit = (AppCompatButton) view;
    view = finder.findRequiredView(source, R.id.text_host_name, "field 'mTextHostName'");
    target.mTextHostName = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_host_phone, "field 'mTextHostPhone'");
    target.mTextHostPhone = (AppCompatTextView) view;
  }

  /**
   * Nulls exactly the fields inject sets, so target drops its view references; reading any of them
   * afterwards yields null.
   */
  public static void reset(com.mivilia.home.visit.VisitorRegistrationActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mTextLabel = null;
    target.mGridView = null;
    target.mLayoutVisitorEnter = null;
    target.mTextVisitorEnter = null;
    target.mLayoutRoomNo = null;
    target.mTextRoomNo = null;
    target.mEditVisitorName = null;
    target.mEditVisitorPhone = null;
    target.mEditCarNo = null;
    target.mTextProvince = null;
    target.mButtonSubmit = null;
    target.mTextHostName = null;
    target.mTextHostPhone = null;
  }
}
