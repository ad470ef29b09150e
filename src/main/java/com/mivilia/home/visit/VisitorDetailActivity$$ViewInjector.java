/*
 * Assigns each @InjectView field of VisitorDetailActivity from its view resource id, and can clear
 * those fields again. ButterKnife.inject(this) in the activity leads here. inject looks up every
 * id through the finder against the given source and casts the result to the field's declared
 * type. reset nulls the same twelve fields. Ids, field names and casts must stay in step with the
 * annotated declarations in the activity.
 */
package com.mivilia.home.visit;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class VisitorDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails when the id is missing from source, and its string names the field in
   * that failure message; a view of another class makes the cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final VisitorDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_label2, "field 'mTextLabel'");
    target.mTextLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.text_visitor_enter, "field 'mTextVisitorEnter'");
    target.mTextVisitorEnter = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_room_no, "field 'mTextRoomNo'");
    target.mTextRoomNo = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_visitor_name, "field 'mTextVisitorName'");
    target.mTextVisitorName = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_visitor_phone, "field 'mTextVisitorPhone'");
    target.mTextVisitorPhone = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_car_no, "field 'mTextCarNo'");
    target.mTextCarNo = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.layout_image, "field 'mLayoutImage'");
    target.mLayoutImage = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_host_name, "field 'mTextHostName'");
    target.mTextHostName = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_host_phone, "field 'mTextHostPhone'");
    target.mTextHostPhone = (AppCompatTextView) view;
  }

  /**
   * Sets every bound field back to null so the activity stops holding its views; any use of those
   * fields after this sees null.
   */
  public static void reset(VisitorDetailActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mTextLabel = null;
    target.mGridView = null;
    target.mTextVisitorEnter = null;
    target.mTextRoomNo = null;
    target.mTextVisitorName = null;
    target.mTextVisitorPhone = null;
    target.mTextCarNo = null;
    target.mLayoutImage = null;
    target.mTextHostName = null;
    target.mTextHostPhone = null;
  }
}
