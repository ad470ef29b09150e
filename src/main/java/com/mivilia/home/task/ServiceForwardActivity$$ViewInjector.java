/*
 * Binds ServiceForwardActivity's view fields. inject looks up each required view by id in the
 * given source and casts it into the matching protected field, and reset clears those references
 * again. The quoted field names are passed to findRequiredView for its error message when an id is
 * not found.
 */
package com.mivilia.home.task;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ServiceForwardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.task.ServiceForwardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextToolBarTitle'");
    target.mTextToolBarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_send, "field 'mLayoutSend'");
    target.mLayoutSend = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.text_submit, "field 'mTextSubmit'");
    target.mTextSubmit = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_sender_to, "field 'mTextSendTo'");
    target.mTextSendTo = (TextView) view;
  }

  /**
   * Sets every bound field back to null so the views are no longer referenced.
   */
  public static void reset(com.mivilia.home.task.ServiceForwardActivity target) {
    target.mToolbar = null;
    target.mTextToolBarTitle = null;
    target.mLayoutSend = null;
    target.mTextSubmit = null;
    target.mTextSendTo = null;
  }
}
