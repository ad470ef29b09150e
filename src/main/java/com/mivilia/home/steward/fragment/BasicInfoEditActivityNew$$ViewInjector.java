/*
 * Connects the widgets of the basic-info editing screen to fields of BasicInfoEditActivityNew and
 * later releases them. inject looks up each resource id through the ButterKnife Finder against the
 * given source, casts the found view to the field's widget class and stores it on the target,
 * while reset sets the same thirty fields back to null. inject must run once the layout holding
 * these ids is in place, and reset undoes it when the views are no longer wanted.
 */
package com.mivilia.home.steward.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class BasicInfoEditActivityNew$$ViewInjector {
  /**
   * The source is whatever the Finder searches, such as an activity or a root view. Each lookup is
   * required, so an id absent from the layout stops the binding with an error that quotes the
   * field name, and a view of the wrong class fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final BasicInfoEditActivityNew target, Object source) {
    // One local is reused for every lookup, since each view is stored on the target right after it
    // is found.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    // The next four ids are cast to LinearLayout, so the layout must declare those ids as
    // LinearLayout or a subclass of it.
    view = finder.findRequiredView(source, R.id.property_layout, "field 'mPropertyLayout'");
    target.mPropertyLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.df_layout, "field 'mDfLayout'");
    target.mDfLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.personality_layout, "field 'mPersonalityLayout'");
    target.mPersonalityLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.remarks_layout, "field 'mRemarksLayout'");
    target.mRemarksLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.property_type, "field 'mPropertyType'");
    target.mPropertyType = (TextView) view;
    view = finder.findRequiredView(source, R.id.property_date, "field 'mPropertyDate'");
    target.mPropertyDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.df_move_into_date, "field 'mDfMoveIntoDate'");
    target.mDfMoveIntoDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.df_room_state, "field 'mDfRoomState'");
    target.mDfRoomState = (TextView) view;
    view = finder.findRequiredView(source, R.id.df_customer_classify, "field 'mDfCustomerClassify'");
    target.mDfCustomerClassify = (TextView) view;
    view = finder.findRequiredView(source, R.id.df_service, "field 'mDfService'");
    target.mDfService = (TextView) view;
    view = finder.findRequiredView(source, R.id.df_customer, "field 'mDfCustomer'");
    target.mDfCustomer = (TextView) view;
    // From here the casts mix EditText and TextView per id, so changing a widget's type in the
    // layout needs the matching field type and cast changed together.
    view = finder.findRequiredView(source, R.id.df_owner_name, "field 'mDfOwnerName'");
    target.mDfOwnerName = (EditText) view;
    view = finder.findRequiredView(source, R.id.df_gender, "field 'mDfGender'");
    target.mDfGender = (TextView) view;
    view = finder.findRequiredView(source, R.id.df_birth, "field 'mDfBirth'");
    target.mDfBirth = (TextView) view;
    view = finder.findRequiredView(source, R.id.df_phone, "field 'mDfPhone'");
    target.mDfPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.df_urgent_phone, "field 'mDfUrgentPhone'");
    target.mDfUrgentPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.df_position, "field 'mDfPosition'");
    target.mDfPosition = (EditText) view;
    view = finder.findRequiredView(source, R.id.df_address, "field 'mDfAddress'");
    target.mDfAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.df_hobby, "field 'mDfHobby'");
    target.mDfHobby = (EditText) view;
    view = finder.findRequiredView(source, R.id.df_committee, "field 'mDfCommittee'");
    target.mDfCommittee = (TextView) view;
    view = finder.findRequiredView(source, R.id.df_home_constitute, "field 'mDfHomeConstitute'");
    target.mDfHomeConstitute = (EditText) view;
    view = finder.findRequiredView(source, R.id.personality_1, "field 'mPersonality_1'");
    target.mPersonality_1 = (EditText) view;
    view = finder.findRequiredView(source, R.id.personality_2, "field 'mPersonality_2'");
    target.mPersonality_2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.personality_3, "field 'mPersonality_3'");
    target.mPersonality_3 = (EditText) view;
    view = finder.findRequiredView(source, R.id.personality_4, "field 'mPersonality_4'");
    target.mPersonality_4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.personality_5, "field 'mPersonality_5'");
    target.mPersonality_5 = (TextView) view;
    view = finder.findRequiredView(source, R.id.remarks_edit, "field 'mRemarksEdit'");
    target.mRemarksEdit = (EditText) view;
    // mBtnSave is typed TextView, so the layout may use a TextView or any subclass of it, such as
    // a Button, for the save control.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave'");
    target.mBtnSave = (TextView) view;
  }

  /**
   * Nulls every field that inject sets, in the same order, so the target holds no view references
   * afterwards; it reads nothing and needs no source.
   */
  public static void reset(BasicInfoEditActivityNew target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mPropertyLayout = null;
    target.mDfLayout = null;
    target.mPersonalityLayout = null;
    target.mRemarksLayout = null;
    target.mPropertyType = null;
    target.mPropertyDate = null;
    target.mDfMoveIntoDate = null;
    target.mDfRoomState = null;
    target.mDfCustomerClassify = null;
    target.mDfService = null;
    target.mDfCustomer = null;
    target.mDfOwnerName = null;
    target.mDfGender = null;
    target.mDfBirth = null;
    target.mDfPhone = null;
    target.mDfUrgentPhone = null;
    target.mDfPosition = null;
    target.mDfAddress = null;
    target.mDfHobby = null;
    target.mDfCommittee = null;
    target.mDfHomeConstitute = null;
    target.mPersonality_1 = null;
    target.mPersonality_2 = null;
    target.mPersonality_3 = null;
    target.mPersonality_4 = null;
    target.mPersonality_5 = null;
    target.mRemarksEdit = null;
    target.mBtnSave = null;
  }
}
