/*
 * Binds the five views that EditPropertyActivity marks with @InjectView. inject looks up each id
 * through the Finder and casts it to the field's declared type. The field name in each message
 * identifies a view that could not be found. reset sets all five fields back to null.
 */
package com.mivilia.home.steward;

import android.view.View;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class EditPropertyActivity$$ViewInjector {
  /**
   * Every lookup is required, so the layout must contain all five ids for the activity to start.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.steward.EditPropertyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mButtonSave'");
    target.mButtonSave = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.text_house_status, "field 'mTextHouseStatus'");
    target.mTextHouseStatus = (android.widget.TextView) view;
  }

  /**
   * Clears every field that inject set, so none of the views are held after reset.
   */
  public static void reset(com.mivilia.home.steward.EditPropertyActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mLayoutItem = null;
    target.mButtonSave = null;
    target.mTextHouseStatus = null;
  }
}
