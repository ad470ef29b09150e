/*
 * Binds the vehicle query screen's widgets into fields of a VehicleQueryActivity and later clears
 * them. inject resolves twenty-two view ids in the given source through the ButterKnife Finder,
 * casts each to its field's type and stores it on the target; reset nulls the same twenty-two
 * fields. The set covers the search bar (province, plate box, query text), the owner and fail-stop
 * details, two recycler lists, a grid and the layouts that wrap them. Binding must follow the
 * layout being set, and reset pairs with the end of that binding.
 */
package com.mivilia.home.vehicle;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class VehicleQueryActivity$$ViewInjector {
  /**
   * findRequiredView fails with a message naming the quoted field if an id is absent, so the
   * layout must contain every one of these ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.vehicle.VehicleQueryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_province, "field 'mTextProvince'");
    target.mTextProvince = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.edit_car_no, "field 'mEditCarNo'");
    target.mEditCarNo = (AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.text_query, "field 'mTextQuery'");
    target.mTextQuery = (AppCompatTextView) view;
    // The scroll container is bound as a support NestedScrollView, so the layout must use that
    // class or the cast throws ClassCastException.
    view = finder.findRequiredView(source, R.id.nested_scroll_view, "field 'mNestedScrollView'");
    target.mNestedScrollView = (NestedScrollView) view;
    // Here btn_edit must be an AppCompatButton, unlike the same id on the peccancy screen, because
    // each activity binds against its own layout.
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'mButtonEdit'");
    target.mButtonEdit = (AppCompatButton) view;
    view = finder.findRequiredView(source, R.id.text_tip, "field 'mTextTip'");
    target.mTextTip = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_fail_stop_number, "field 'mTextFailStopNumber'");
    target.mTextFailStopNumber = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_add_fail_stop_number, "field 'mTextAddFailStopNumber'");
    target.mTextAddFailStopNumber = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_owner_name, "field 'mTextOwnerName'");
    target.mTextOwnerName = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_owner_phone, "field 'mTextOwnerPhone'");
    target.mTextOwnerPhone = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_contact_owner, "field 'mTextContactOwner'");
    target.mTextContactOwner = (AppCompatTextView) view;
    // The room and place lists are separate RecyclerViews, each inside its own layout bound
    // further down as mLayoutRoom and mLayoutPlace.
    view = finder.findRequiredView(source, R.id.recycler_view_room, "field 'mRecyclerViewRoom'");
    target.mRecyclerViewRoom = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.recycler_view_place, "field 'mRecyclerViewPlace'");
    target.mRecyclerViewPlace = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.text_label2, "field 'mTextLabel'");
    target.mTextLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.layout_place, "field 'mLayoutPlace'");
    target.mLayoutPlace = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_room, "field 'mLayoutRoom'");
    target.mLayoutRoom = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_image, "field 'mLayoutImage'");
    target.mLayoutImage = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_fail_stop, "field 'mLayoutFailStop'");
    target.mLayoutFailStop = (RelativeLayout) view;
    // This is the last lookup, so a failure on any earlier id leaves this field unassigned.
    view = finder.findRequiredView(source, R.id.img_visitor_chapter, "field 'mImgVisitorChapter'");
    target.mImgVisitorChapter = (ImageView) view;
  }

  /**
   * The fields are cleared in the same order they were bound, and only references are dropped; the
   * views and any adapters set on them are not changed.
   */
  public static void reset(com.mivilia.home.vehicle.VehicleQueryActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mTextProvince = null;
    target.mEditCarNo = null;
    target.mTextQuery = null;
    target.mNestedScrollView = null;
    target.mButtonEdit = null;
    target.mTextTip = null;
    target.mTextFailStopNumber = null;
    target.mTextAddFailStopNumber = null;
    target.mTextOwnerName = null;
    target.mTextOwnerPhone = null;
    target.mTextContactOwner = null;
    target.mRecyclerViewRoom = null;
    target.mRecyclerViewPlace = null;
    target.mTextLabel = null;
    target.mGridView = null;
    target.mLayoutPlace = null;
    target.mLayoutRoom = null;
    target.mLayoutImage = null;
    target.mLayoutFailStop = null;
    target.mImgVisitorChapter = null;
  }
}
