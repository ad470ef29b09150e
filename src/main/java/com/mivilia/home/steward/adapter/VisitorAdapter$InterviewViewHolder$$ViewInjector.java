/*
 * Binds the date, name, phone and plate text views of a visitor record row to
 * VisitorAdapter.InterviewViewHolder, failing if any of the four ids is missing from the row.
 * reset sets all four fields back to null.
 */
package com.mivilia.home.steward.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class VisitorAdapter$InterviewViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VisitorAdapter.InterviewViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_date, "field 'mTextDate'");
    target.mTextDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_phone, "field 'mTextPhone'");
    target.mTextPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_plate, "field 'mTextPlate'");
    target.mTextPlate = (TextView) view;
  }

  public static void reset(VisitorAdapter.InterviewViewHolder target) {
    target.mTextDate = null;
    target.mTextName = null;
    target.mTextPhone = null;
    target.mTextPlate = null;
  }
}
