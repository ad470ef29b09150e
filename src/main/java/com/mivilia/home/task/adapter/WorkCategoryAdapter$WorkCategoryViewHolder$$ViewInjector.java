/*
 * Fills and clears the single label of a WorkCategoryAdapter holder. inject finds the required
 * text_name view in source through the finder and casts it to TextView, and reset sets the field
 * back to null.
 */
package com.mivilia.home.task.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class WorkCategoryAdapter$WorkCategoryViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WorkCategoryAdapter.WorkCategoryViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = (TextView) view;
  }

  public static void reset(WorkCategoryAdapter.WorkCategoryViewHolder target) {
    target.mTextName = null;
  }
}
