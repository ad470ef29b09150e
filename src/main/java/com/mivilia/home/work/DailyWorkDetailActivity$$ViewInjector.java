/*
 * Binds the views of DailyWorkDetailActivity's layout to the fields that activity marks with
 * @InjectView, and clears them again. inject looks up each required view by resource id through
 * the ButterKnife Finder on the given source and casts it to the field's type. reset nulls the
 * same fields. The ids and fields here must match the activity's annotations; onCreate calls
 * ButterKnife.inject right after setContentView, which supplies these views.
 */
package com.mivilia.home.work;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.utils.NoScrollGridView;

public class DailyWorkDetailActivity$$ViewInjector {
  /**
   * Each lookup raises an error naming the quoted field if its id is missing from the layout. A
   * cast fails if the view under that id has another type.
   */
  public static void inject(ButterKnife.Finder finder, final DailyWorkDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_work_category, "field 'mLayoutWorkCategory'");
    target.mLayoutWorkCategory = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_project_name, "field 'mLayoutProjectName'");
    target.mLayoutProjectName = (RelativeLayout) view;
    // The text_apartment_name id fills mTextProjectName, which upDateData later sets to the
    // record's apartment name.
    view = finder.findRequiredView(source, R.id.text_apartment_name, "field 'mTextProjectName'");
    target.mTextProjectName = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_work_category, "field 'mTextWorkCategory'");
    target.mTextWorkCategory = (TextView) view;
    view = finder.findRequiredView(source, R.id.no_scroll_grid_view, "field 'mNoScrollGridView'");
    target.mNoScrollGridView = (NoScrollGridView) view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mButtonSubmit'");
    target.mButtonSubmit = (Button) view;
    view = finder.findRequiredView(source, R.id.edit_content, "field 'mEditTextContent'");
    target.mEditTextContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.layout_work_object, "field 'mLayoutWorkObject'");
    target.mLayoutWorkObject = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.text_work_object, "field 'mTextWorkObject'");
    target.mTextWorkObject = (TextView) view;
  }

  /**
   * Nulls all eleven fields set by inject, so no reference into the old view tree remains.
   */
  public static void reset(DailyWorkDetailActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mLayoutWorkCategory = null;
    target.mLayoutProjectName = null;
    target.mTextProjectName = null;
    target.mTextWorkCategory = null;
    target.mNoScrollGridView = null;
    target.mButtonSubmit = null;
    target.mEditTextContent = null;
    target.mLayoutWorkObject = null;
    target.mTextWorkObject = null;
  }
}
