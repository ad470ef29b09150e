/*
 * Binds the edit-vehicle screen's widgets into fields of a VehicleEditActivity and later clears
 * them. inject looks up fourteen view ids in the given source through the ButterKnife Finder,
 * casts each view to its field's type and stores it on the target. reset nulls all fifteen of
 * those fields. inject must run after the target's layout exists so the ids resolve, and reset
 * goes with the end of that binding.
 */
package com.mivilia.home.vehicle;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class VehicleEditActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a missing id stops binding with an error naming
   * the quoted field. A view whose real class differs from the cast type throws ClassCastException
   * at that line, and the fields assigned before it stay set.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.vehicle.VehicleEditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    // One save button backs two fields, so mButtonSave and mBtnSave hold the same instance and a
    // listener set through either acts on both.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mButtonSave' and field 'mBtnSave'");
    target.mButtonSave = (AppCompatButton) view;
    target.mBtnSave = (AppCompatButton) view;
    view = finder.findRequiredView(source, R.id.text_label2, "field 'mTextLabel'");
    target.mTextLabel = (TextView) view;
    // The grid is stored as a plain GridView; its adapter and items are left to the activity.
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.text_car_no, "field 'mTextCarNo'");
    target.mTextCarNo = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.edit_car_owner, "field 'mEditCarOwner'");
    target.mEditCarOwner = (AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.edit_car_owner_phone, "field 'mEditCarOwnerPhone'");
    target.mEditCarOwnerPhone = (AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.text_car_brand, "field 'mTextCarBrand'");
    target.mTextCarBrand = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_car_model, "field 'mTextCarModel'");
    target.mTextCarModel = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_car_color, "field 'mTextCarColor'");
    target.mTextCarColor = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.layout_car_brand, "field 'mLayoutCarBrand'");
    target.mLayoutCarBrand = (LinearLayoutCompat) view;
    view = finder.findRequiredView(source, R.id.layout_car_color, "field 'mLayoutCarColor'");
    target.mLayoutCarColor = (LinearLayoutCompat) view;
    view = finder.findRequiredView(source, R.id.layout_car_model, "field 'mLayoutCarModel'");
    target.mLayoutCarModel = (LinearLayoutCompat) view;
  }

  /**
   * Only the fields are cleared and the views themselves are untouched, so anything read from
   * target after this call sees null.
   */
  public static void reset(com.mivilia.home.vehicle.VehicleEditActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mButtonSave = null;
    target.mBtnSave = null;
    target.mTextLabel = null;
    target.mGridView = null;
    target.mTextCarNo = null;
    target.mEditCarOwner = null;
    target.mEditCarOwnerPhone = null;
    target.mTextCarBrand = null;
    target.mTextCarModel = null;
    target.mTextCarColor = null;
    target.mLayoutCarBrand = null;
    target.mLayoutCarColor = null;
    target.mLayoutCarModel = null;
  }
}
