/*
 * Binds the three views that DecorateManagementSearchActivity marks with @InjectView by looking up
 * each id in the source and casting it to the field's type; reset clears them again.
 */
package com.mivilia.home.steward;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class DecorateManagementSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.steward.DecorateManagementSearchActivity target, Object source) {
    View view;
    // The text argument names the field so that a missing view reports which binding failed.
    view = finder.findRequiredView(source, R.id.text_back, "field 'mTextBack'");
    target.mTextBack = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.app_edit_content, "field 'mAppCompatEditText'");
    target.mAppCompatEditText = (android.support.v7.widget.AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  /**
   * Nulls the same three fields so the views are no longer held.
   */
  public static void reset(com.mivilia.home.steward.DecorateManagementSearchActivity target) {
    target.mTextBack = null;
    target.mAppCompatEditText = null;
    target.mRecyclerView = null;
  }
}
