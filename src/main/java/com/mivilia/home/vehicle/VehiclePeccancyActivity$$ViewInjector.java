/*
 * Binds the peccancy screen's widgets into fields of a VehiclePeccancyActivity and later clears
 * them. inject resolves sixteen view ids in the given source through the ButterKnife Finder, casts
 * each view to its field's type and stores it on the target. reset nulls the same sixteen fields.
 * Binding has to follow the target's layout being set, and reset pairs with the end of that
 * binding.
 */
package com.mivilia.home.vehicle;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class VehiclePeccancyActivity$$ViewInjector {
  /**
   * Every id is required, so a layout missing any one of them stops binding with an error that
   * names the quoted field.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.vehicle.VehiclePeccancyActivity target, Object source) {
    View view;
    // Views are looked up in the order listed here, and a failed cast leaves the fields before it
    // assigned and the rest untouched.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_tip, "field 'mTextTip'");
    target.mTextTip = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_province, "field 'mTextProvince'");
    target.mTextProvince = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.edit_car_no, "field 'mEditCarNo'");
    target.mEditCarNo = (AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.text_query, "field 'mTextQuery'");
    target.mTextQuery = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_fail_stop_number, "field 'mTextFailStopNumber'");
    target.mTextFailStopNumber = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_owner_name, "field 'mTextOwnerName'");
    target.mTextOwnerName = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_owner_phone, "field 'mTextOwnerPhone'");
    target.mTextOwnerPhone = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_contact_owner, "field 'mTextContactOwner'");
    target.mTextContactOwner = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_sms, "field 'mTextSms'");
    target.mTextSms = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.peccancy_info_layout, "field 'mPeccancyInfoLayout'");
    target.mPeccancyInfoLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.car_owner_layout, "field 'mCarOwnerLayout'");
    target.mCarOwnerLayout = (RelativeLayout) view;
    // The list is a PullLoadMoreRecyclerView from an outside library, so the layout must use that
    // class for this cast to work.
    view = finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'");
    target.mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) view;
    // On this screen btn_edit is a LinearLayout rather than a Button, so code on the target
    // reaches it only through View and LinearLayout methods.
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit'");
    target.mBtnEdit = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_visitor_chapter, "field 'mImgVisitorChapter'");
    target.mImgVisitorChapter = (ImageView) view;
  }

  /**
   * After this call every bound field is null, so touching any of them without binding again
   * raises NullPointerException.
   */
  public static void reset(com.mivilia.home.vehicle.VehiclePeccancyActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mTextTip = null;
    target.mTextProvince = null;
    target.mEditCarNo = null;
    target.mTextQuery = null;
    target.mTextFailStopNumber = null;
    target.mTextOwnerName = null;
    target.mTextOwnerPhone = null;
    target.mTextContactOwner = null;
    target.mTextSms = null;
    target.mPeccancyInfoLayout = null;
    target.mCarOwnerLayout = null;
    target.mPullLoadMoreRecyclerView = null;
    target.mBtnEdit = null;
    target.mImgVisitorChapter = null;
  }
}
