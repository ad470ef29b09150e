/*
 * Binds each view id in the activity's layout to the matching field of VerifyOwnerActivity, and
 * clears those fields again. ButterKnife.inject in the activity's onCreate reaches inject, which
 * looks each id up in the source through the finder and casts the view to the field's declared
 * type. reset sets the same fields to null so the views can be released. Because this class
 * assigns the fields directly, they must stay non-private.
 */
package com.mivilia.home.verifyOwner;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class VerifyOwnerActivity$$ViewInjector {
  /**
   * findRequiredView throws if an id is missing from the layout, and its error message includes
   * the field description passed here. A cast fails if the layout holds a different widget type
   * for that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.verifyOwner.VerifyOwnerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mButtonSubmit'");
    target.mButtonSubmit = (Button) view;
    view = finder.findRequiredView(source, R.id.text_apartment_name, "field 'mTextApartmentName'");
    target.mTextApartmentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_house_no, "field 'mTextHouseNo'");
    target.mTextHouseNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_host, "field 'mBtnHost'");
    target.mBtnHost = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_rent, "field 'mBtnRent'");
    target.mBtnRent = (Button) view;
    view = finder.findRequiredView(source, R.id.layout_owner_info, "field 'mLayoutOwnerInfo'");
    target.mLayoutOwnerInfo = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_qr_code, "field 'mLayoutQrCode'");
    target.mLayoutQrCode = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.image_verify_code, "field 'imageQrCode'");
    target.imageQrCode = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_owner_name, "field 'mTextOwnerName'");
    target.mTextOwnerName = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_owner_phone, "field 'mTextOwnerPhone'");
    target.mTextOwnerPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_apartment_name, "field 'mLayoutApartmentName'");
    target.mLayoutApartmentName = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_house_no, "field 'mLayoutHouseNo'");
    target.mLayoutHouseNo = (RelativeLayout) view;
  }

  /**
   * After this runs, any use of these fields in the activity throws a NullPointerException, so it
   * belongs only after the views are no longer needed.
   */
  public static void reset(com.mivilia.home.verifyOwner.VerifyOwnerActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mButtonSubmit = null;
    target.mTextApartmentName = null;
    target.mTextHouseNo = null;
    target.mBtnHost = null;
    target.mBtnRent = null;
    target.mLayoutOwnerInfo = null;
    target.mLayoutQrCode = null;
    target.imageQrCode = null;
    target.mTextOwnerName = null;
    target.mTextOwnerPhone = null;
    target.mLayoutApartmentName = null;
    target.mLayoutHouseNo = null;
  }
}
