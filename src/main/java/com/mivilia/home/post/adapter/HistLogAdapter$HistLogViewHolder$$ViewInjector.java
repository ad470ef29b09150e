/*
 * Binds each view of a post-log list row to its HistLogViewHolder field, and clears those fields
 * again.
 */
package com.mivilia.home.post.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.utils.ShapedImageView;

public class HistLogAdapter$HistLogViewHolder$$ViewInjector {
  /**
   * Each lookup fails with the quoted field description if source has no view with that id. Each
   * found view is cast to the field's type, so a layout whose view with that id has another class
   * fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.post.adapter.HistLogAdapter.HistLogViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = (TextView) view;
    view = finder.findRequiredView(source, R.id.date, "field 'mTextDate'");
    target.mTextDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.log_content, "field 'mLogContent'");
    target.mLogContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_group, "field 'mViewGroup'");
    target.mViewGroup = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
    target.btnEdit = (TextView) view;
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImageView'");
    target.headImageView = (ShapedImageView) view;
    view = finder.findRequiredView(source, R.id.item, "field 'item'");
    target.item = (LinearLayout) view;
  }

  /**
   * Sets to null every field that inject filled, so the holder no longer references the row's
   * views.
   */
  public static void reset(com.mivilia.home.post.adapter.HistLogAdapter.HistLogViewHolder target) {
    target.mTextName = null;
    target.mTextDate = null;
    target.mLogContent = null;
    target.mViewGroup = null;
    target.btnEdit = null;
    target.headImageView = null;
    target.item = null;
  }
}
