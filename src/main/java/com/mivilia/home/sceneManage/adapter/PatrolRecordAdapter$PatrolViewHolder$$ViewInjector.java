/*
 * Binds and releases the view fields of PatrolRecordAdapter's PatrolViewHolder via ButterKnife.
 * ButterKnife.inject on such a holder runs inject; reset clears the same five fields.
 */
package com.mivilia.home.sceneManage.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.utils.ShapedImageView;

public class PatrolRecordAdapter$PatrolViewHolder$$ViewInjector {
  /**
   * Each findRequiredView looks up one id in source and fails with the quoted field description if
   * the id is absent, so the row layout must contain all five ids.
   */
  public static void inject(ButterKnife.Finder finder, final PatrolRecordAdapter.PatrolViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.shape_image, "field 'mShapeImage'");
    target.mShapeImage = (ShapedImageView) view;
    view = finder.findRequiredView(source, R.id.shape_image2, "field 'mShapeImage2'");
    target.mShapeImage2 = (ShapedImageView) view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = (TextView) view;
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mLine = (View) view;
  }

  public static void reset(PatrolRecordAdapter.PatrolViewHolder target) {
    target.mLayout = null;
    target.mShapeImage = null;
    target.mShapeImage2 = null;
    target.mTextName = null;
    target.mLine = null;
  }
}
