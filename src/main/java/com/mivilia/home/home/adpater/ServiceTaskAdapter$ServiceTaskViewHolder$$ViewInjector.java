/*
 * Binds the five views of a service-task row to the holder's fields by resource id, casting each
 * to its widget type, and clears them again in reset. findRequiredView fails when an id is
 * missing, naming the field in its message.
 */
package com.mivilia.home.home.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ServiceTaskAdapter$ServiceTaskViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ServiceTaskAdapter.ServiceTaskViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_task_from, "field 'mTextTaskFrom'");
    target.mTextTaskFrom = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_status, "field 'mTextStatus'");
    target.mTextStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_create_on, "field 'mTextCreateOn'");
    target.mTextCreateOn = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (RelativeLayout) view;
  }

  /**
   * Nulls every field that inject set, so the holder stops referencing the row's views; meant to
   * follow a matching inject.
   */
  public static void reset(ServiceTaskAdapter.ServiceTaskViewHolder target) {
    target.mTextTaskFrom = null;
    target.mTextTitle = null;
    target.mTextStatus = null;
    target.mTextCreateOn = null;
    target.mLayoutItem = null;
  }
}
