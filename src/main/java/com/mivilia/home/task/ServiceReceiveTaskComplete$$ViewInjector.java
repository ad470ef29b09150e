/*
 * Binds ServiceReceiveTaskComplete's view fields: inject looks up the toolbar and two text views
 * by id in the given source and casts them into the target, and reset sets those same fields back
 * to null.
 */
package com.mivilia.home.task;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ServiceReceiveTaskComplete$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.task.ServiceReceiveTaskComplete target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if this id is missing from the layout, so
    // every id bound here must exist there.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_right, "field 'mTextRight'");
    target.mTextRight = (TextView) view;
  }

  public static void reset(com.mivilia.home.task.ServiceReceiveTaskComplete target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mTextRight = null;
  }
}
