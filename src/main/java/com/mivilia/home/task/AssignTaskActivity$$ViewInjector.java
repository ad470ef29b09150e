/*
 * Binds the views of an AssignTaskActivity layout to its fields and later clears them. inject
 * looks up each id in source through the ButterKnife finder and casts the result to the field's
 * type. reset nulls the same fields, dropping the activity's references to those views. Both
 * methods cover the same 21 fields, so inject must run after the layout is in place and before any
 * field is read.
 */
package com.mivilia.home.task;


import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class AssignTaskActivity$$ViewInjector {
  /**
   * Every lookup is required; the string passed with each id names the field in the error raised
   * when that id is missing from source.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.task.AssignTaskActivity target, Object source) {
    // One scratch variable is reused for every lookup; each cast after it throws
    // ClassCastException if the layout's view is of another type.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_name, "field 'mLayoutName'");
    target.mLayoutName = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_category, "field 'mLayoutCategory'");
    target.mLayoutCategory = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.edit_price, "field 'mEditPrice'");
    // The price field is typed AppCompatEditText, so the view with this id must be that class or a
    // subclass, unlike the plain EditText used for the description.
    target.mEditPrice = (AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.edit_desc, "field 'mEditTextDesc'");
    target.mEditTextDesc = (EditText) view;
    view = finder.findRequiredView(source, R.id.layout_room, "field 'mLayoutRoom'");
    target.mLayoutRoom = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_time, "field 'mLayoutTime'");
    target.mLayoutTime = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_classify, "field 'mLayoutClassify'");
    target.mLayoutClassify = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.text_submit, "field 'mTextSubmit'");
    target.mTextSubmit = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_category, "field 'mTextCategory'");
    target.mTextCategory = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_room, "field 'mTextRoom'");
    target.mTextRoom = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_time, "field 'mTextTime'");
    target.mTextTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_classify, "field 'mTextClassify'");
    target.mTextClassify = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_price, "field 'mLayoutPrice'");
    target.mLayoutPrice = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.text_cost, "field 'mTextCost'");
    target.mTextCost = (TextView) view;
    // The description strings repeat the field names exactly as declared, including the two
    // without the m prefix, so renaming a field means changing its string here too.
    view = finder.findRequiredView(source, R.id.layout_emergency, "field 'layoutEmergency'");
    target.layoutEmergency = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.text_label2, "field 'mTextLabel2'");
    target.mTextLabel2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_emergency, "field 'textEmergency'");
    target.textEmergency = (TextView) view;
  }

  /**
   * Any field added to inject needs a matching line here, and the activity must not touch these
   * views after this has run.
   */
  public static void reset(com.mivilia.home.task.AssignTaskActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mLayoutName = null;
    target.mLayoutCategory = null;
    target.mGridView = null;
    target.mEditPrice = null;
    target.mEditTextDesc = null;
    target.mLayoutRoom = null;
    target.mLayoutTime = null;
    target.mLayoutClassify = null;
    target.mTextSubmit = null;
    target.mTextName = null;
    target.mTextCategory = null;
    target.mTextRoom = null;
    target.mTextTime = null;
    target.mTextClassify = null;
    target.mLayoutPrice = null;
    target.mTextCost = null;
    target.layoutEmergency = null;
    target.mTextLabel2 = null;
    target.textEmergency = null;
  }
}
