/*
 * Binds the seven view fields of a ButlerHistRecordAdapter.HistRecordViewHolder4 to views found by
 * id in a source, and clears them again. inject must run before the holder reads those fields, and
 * reset returns them to null.
 */
package com.mivilia.home.butlerList;

import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.utils.ShapedImageView;

public class ButlerHistRecordAdapter$HistRecordViewHolder4$$ViewInjector
{
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field name when the id
   * is absent, so a layout missing any of these ids stops the binding. mViewLine is stored as a
   * plain View, with no cast.
   */
  public static void inject(ButterKnife.Finder finder, ButlerHistRecordAdapter.HistRecordViewHolder4 target, Object source)
  {
    target.mShapedImageView = ((ShapedImageView)finder.findRequiredView(source, R.id.shape_image, "field 'mShapedImageView'"));
    target.mTextCreateOn = ((TextView)finder.findRequiredView(source, R.id.text_create_on, "field 'mTextCreateOn'"));
    target.mTextContent = ((TextView)finder.findRequiredView(source, R.id.text_content, "field 'mTextContent'"));
    target.mRatingBar = ((RatingBar)finder.findRequiredView(source, R.id.rb_rate, "field 'mRatingBar'"));
    target.mTextResponseDesc = ((TextView)finder.findRequiredView(source, R.id.text_response_desc, "field 'mTextResponseDesc'"));
    target.mViewLine = finder.findRequiredView(source, R.id.view_line_v, "field 'mViewLine'");
    target.mFlowLayout = ((LinearLayout)finder.findRequiredView(source, R.id.flowLayout, "field 'mFlowLayout'"));
  }

  public static void reset(ButlerHistRecordAdapter.HistRecordViewHolder4 target)
  {
    target.mShapedImageView = null;
    target.mTextCreateOn = null;
    target.mTextContent = null;
    target.mRatingBar = null;
    target.mTextResponseDesc = null;
    target.mViewLine = null;
    target.mFlowLayout = null;
  }
}
