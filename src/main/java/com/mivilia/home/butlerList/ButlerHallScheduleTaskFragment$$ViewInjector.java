/*
 * Binds the schedule fragment's tip text, screening text, search image, sort text and button
 * layout to their views, after first running the base hall-task fragment's injector on the same
 * target and source. Reset mirrors this by clearing the base fields and then these five.
 */
package com.mivilia.home.butlerList;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.task.fragment.BaseHallTaskFragment$$ViewInjector;

public class ButlerHallScheduleTaskFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.butlerList.ButlerHallScheduleTaskFragment target, Object source) {
    // The base injector runs first so the inherited fields are bound before this class's own.
    BaseHallTaskFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_tip, "field 'mTextTip'");
    target.mTextTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_screening, "field 'mTextScreening'");
    target.mTextScreening = (TextView) view;
    view = finder.findRequiredView(source, R.id.image_search, "field 'mImageSearch'");
    target.mImageSearch = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_sort, "field 'mTextSort'");
    target.mTextSort = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_button, "field 'layout_button'");
    target.layout_button = (LinearLayout) view;
  }

  public static void reset(com.mivilia.home.butlerList.ButlerHallScheduleTaskFragment target) {
    // Base fields are cleared first, the same order inject uses.
    BaseHallTaskFragment$$ViewInjector.reset(target);

    target.mTextTip = null;
    target.mTextScreening = null;
    target.mImageSearch = null;
    target.mTextSort = null;
    target.layout_button = null;
  }
}
