/*
 * Binds TaskForwardActivity's ten view fields to views in its layout by id, casting each to the
 * field's declared type. reset clears the same fields so the activity no longer holds view
 * references.
 */
package com.mivilia.home.task;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class TaskForwardActivity$$ViewInjector {
  /**
   * Each lookup is required: if an id is absent from source, findRequiredView fails and the quoted
   * field name shows which binding is missing. Adding or renaming a field therefore needs a
   * matching line here and in reset.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.task.TaskForwardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextToolBarTitle'");
    target.mTextToolBarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_send, "field 'mLayoutSend'");
    target.mLayoutSend = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_emergency, "field 'mLayoutEmergency'");
    target.mLayoutEmergency = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.text_degree_emergency, "field 'mTextDegreeEmergency'");
    target.mTextDegreeEmergency = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_submit, "field 'mTextSubmit'");
    target.mTextSubmit = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_sender_to, "field 'mTextSendTo'");
    target.mTextSendTo = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.edit_forward_desc, "field 'mEditForwardDesc'");
    target.mEditForwardDesc = (EditText) view;
    view = finder.findRequiredView(source, R.id.text_phrase, "field 'mTextPhrase'");
    target.mTextPhrase = (TextView) view;
  }

  /**
   * Must null exactly the fields assigned in inject; a field left out here would keep its view
   * referenced after reset.
   */
  public static void reset(com.mivilia.home.task.TaskForwardActivity target) {
    target.mToolbar = null;
    target.mTextToolBarTitle = null;
    target.mLayoutSend = null;
    target.mLayoutEmergency = null;
    target.mTextDegreeEmergency = null;
    target.mTextSubmit = null;
    target.mTextSendTo = null;
    target.mLayoutItem = null;
    target.mEditForwardDesc = null;
    target.mTextPhrase = null;
  }
}
