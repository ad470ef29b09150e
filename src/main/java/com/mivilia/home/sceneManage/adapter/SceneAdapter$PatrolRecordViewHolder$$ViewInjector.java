/*
 * Binds and releases the eight view fields of SceneAdapter's PatrolRecordViewHolder via
 * ButterKnife: a date, four text lines, the flowLayout thumbnail strip, a separator and the row
 * layout. inject fills them when the holder is built; reset nulls them all.
 */
package com.mivilia.home.sceneManage.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class SceneAdapter$PatrolRecordViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is missing, so
   * list_patrol_content_item must hold every id used here.
   */
  public static void inject(ButterKnife.Finder finder, final SceneAdapter.PatrolRecordViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_date, "field 'mTextDate'");
    target.mTextDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_1, "field 'mText1'");
    target.mText1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_2, "field 'mText2'");
    target.mText2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_3, "field 'mText3'");
    target.mText3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_4, "field 'mText4'");
    target.mText4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'mFlowLayout'");
    target.mFlowLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mLine = (View) view;
  }

  /**
   * Leaves the holder without view references; its fields must be injected again before use.
   */
  public static void reset(SceneAdapter.PatrolRecordViewHolder target) {
    target.mLayout = null;
    target.mTextDate = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mText3 = null;
    target.mText4 = null;
    target.mFlowLayout = null;
    target.mLine = null;
  }
}
