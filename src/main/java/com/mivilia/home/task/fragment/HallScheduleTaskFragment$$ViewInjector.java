/*
 * Binds the views of HallScheduleTaskFragment. inject first runs the base-class binder, then looks
 * up five required views by id in source and casts each into its field. reset undoes this by
 * running the base reset and setting the same five fields to null. The field name given to
 * findRequiredView is used in its error when a view is missing.
 */
package com.mivilia.home.task.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class HallScheduleTaskFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.task.fragment.HallScheduleTaskFragment target, Object source) {
    BaseHallTaskFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.text_tip, "field 'mTextTip'");
    target.mTextTip = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.text_screening, "field 'mTextScreening'");
    target.mTextScreening = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.image_search, "field 'mImageSearch'");
    target.mImageSearch = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.text_sort, "field 'mTextSort'");
    target.mTextSort = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.layout_button, "field 'layout_button'");
    target.layout_button = (android.widget.LinearLayout) view;
  }

  public static void reset(com.mivilia.home.task.fragment.HallScheduleTaskFragment target) {
    BaseHallTaskFragment$$ViewInjector.reset(target);
    target.mTextTip = null;
    target.mTextScreening = null;
    target.mImageSearch = null;
    target.mTextSort = null;
    target.layout_button = null;
  }
}
