/*
 * Binds each @InjectView field of BasicInfoEditActivity to its view by resource id and can clear
 * them all again. inject looks up each id in source through the Finder, casts the result to the
 * field's declared type and assigns it, and the lookups do not depend on one another. reset nulls
 * the same fifteen fields. ButterKnife.inject(this) in the activity's onCreate reaches this code,
 * so the layout must already be set at that point.
 */
package com.mivilia.home.steward;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class BasicInfoEditActivity$$ViewInjector {
  /**
   * findRequiredView does not return null for a missing id; it raises an error whose text names
   * the field, so a layout without any of these ids fails here at injection time.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.steward.BasicInfoEditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // Each cast must match the widget type in the layout; for example, text_birth_date is taken as
    // a TextView, and a mismatch fails with a ClassCastException at this point.
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = (EditText) view;
    view = finder.findRequiredView(source, R.id.text_birth_date, "field 'mTextBirthDate'");
    target.mTextBirthDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.home_role, "field 'mTextHomeRole'");
    target.mTextHomeRole = (TextView) view;
    view = finder.findRequiredView(source, R.id.tetx_telephone, "field 'mTextPhone'");
    target.mTextPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.layout_member_role, "field 'mLayoutMemberRole'");
    target.mLayoutMemberRole = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tetx_position, "field 'mTextPosition'");
    target.mTextPosition = (EditText) view;
    view = finder.findRequiredView(source, R.id.tetx_unit, "field 'mTextUnit'");
    target.mTextUnit = (EditText) view;
    view = finder.findRequiredView(source, R.id.tetx_hobby, "field 'mTextHobby'");
    target.mTextHobby = (EditText) view;
    view = finder.findRequiredView(source, R.id.layout_committee, "field 'mLayoutCommittee'");
    target.mLayoutCommittee = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_committee, "field 'mTextCommittee'");
    target.mTextCommittee = (TextView) view;
    view = finder.findRequiredView(source, R.id.tetx_remarks, "field 'mTextRemarks'");
    target.mTextRemarks = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mButtonSave'");
    target.mButtonSave = (Button) view;
    view = finder.findRequiredView(source, R.id.layout_birth_date, "field 'mLayoutBirthDate'");
    target.mLayoutBirthDate = (LinearLayout) view;
  }

  /**
   * After reset, every view field of the activity is null, so the activity's click and picker
   * handlers must not run after this is called.
   */
  public static void reset(com.mivilia.home.steward.BasicInfoEditActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mTextName = null;
    target.mTextBirthDate = null;
    target.mTextHomeRole = null;
    target.mTextPhone = null;
    target.mLayoutMemberRole = null;
    target.mTextPosition = null;
    target.mTextUnit = null;
    target.mTextHobby = null;
    target.mLayoutCommittee = null;
    target.mTextCommittee = null;
    target.mTextRemarks = null;
    target.mButtonSave = null;
    target.mLayoutBirthDate = null;
  }
}
