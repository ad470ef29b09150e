/*
 * Binds the three view fields of the search activity to views found by id, and clears them again.
 * inject looks up each id through the finder in the given source and casts the view to the field's
 * type; reset sets the same fields back to null.
 */
package com.mivilia.home.task;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class EmployeeDirectorySearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.task.EmployeeDirectorySearchActivity target, Object source) {
    View view;
    // The quoted text names the target field in the error raised when this required view is
    // missing from the source.
    view = finder.findRequiredView(source, R.id.text_back, "field 'mTextBack'");
    target.mTextBack = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_edit_content, "field 'mAppCompatEditText'");
    target.mAppCompatEditText = (AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  public static void reset(com.mivilia.home.task.EmployeeDirectorySearchActivity target) {
    target.mTextBack = null;
    target.mAppCompatEditText = null;
    target.mRecyclerView = null;
  }
}
