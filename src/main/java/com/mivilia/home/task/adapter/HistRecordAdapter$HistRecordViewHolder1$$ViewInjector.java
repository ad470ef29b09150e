/*
 * Binds the four views of the row used for hist type 2 into a HistRecordViewHolder1. inject
 * resolves each id in the source and casts it, and reset nulls the same fields.
 */
package com.mivilia.home.task.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.utils.ShapedImageView;

public class HistRecordAdapter$HistRecordViewHolder1$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.task.adapter.HistRecordAdapter.HistRecordViewHolder1 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shape_image, "field 'mShapedImageView'");
    // The cast requires the shape_image view in the layout to be a ShapedImageView; any other
    // class throws ClassCastException here.
    target.mShapedImageView = (ShapedImageView) view;
    view = finder.findRequiredView(source, R.id.text_create_on, "field 'mTextCreateOn'");
    target.mTextCreateOn = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_content, "field 'mTextContent'");
    target.mTextContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_line_v, "field 'mViewLine'");
    target.mViewLine = view;
  }

  /**
   * reset nulls every field that inject set, so the holder stops referring to the row's views.
   */
  public static void reset(com.mivilia.home.task.adapter.HistRecordAdapter.HistRecordViewHolder1 target) {
    target.mShapedImageView = null;
    target.mTextCreateOn = null;
    target.mTextContent = null;
    target.mViewLine = null;
  }
}
