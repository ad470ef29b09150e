/*
 * Binds the views of DailyWorkActivity's layout to that activity's fields and clears them again.
 * inject looks up each required view by resource id through the ButterKnife Finder, working
 * against whatever source object it is given, and casts it to the field's type. reset nulls the
 * same eleven fields. inject must run after the layout is in place, since every lookup needs its
 * view to exist, and reset undoes it when the views are no longer needed.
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

public class DailyWorkActivity$$ViewInjector {
  /**
   * Each step pairs a findRequiredView lookup with a cast. The quoted string names the target
   * field in the error raised when the id is missing. A cast fails with ClassCastException if the
   * layout holds a different view type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final DailyWorkActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_work_category, "field 'mLayoutWorkCategory'");
    target.mLayoutWorkCategory = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_project_name, "field 'mLayoutProjectName'");
    target.mLayoutProjectName = (RelativeLayout) view;
    // The text_apartment_name id is what fills mTextProjectName, so the layout must keep that id
    // on the project-name text.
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
   * Nulls every field that inject set, so the activity keeps no references into the old view tree.
   */
  public static void reset(DailyWorkActivity target) {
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
