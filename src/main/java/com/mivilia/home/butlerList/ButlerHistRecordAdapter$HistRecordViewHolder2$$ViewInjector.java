/*
 * Binds six views of a view-type-2 row onto HistRecordViewHolder2 by id: the avatar, time,
 * message, reply text, connector line and thumbnail container. reset nulls all six fields. Each
 * lookup is required, so the layout must carry every id, and each cast needs the matching widget
 * class.
 */
package com.mivilia.home.butlerList;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.utils.ShapedImageView;

public class ButlerHistRecordAdapter$HistRecordViewHolder2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ButlerHistRecordAdapter.HistRecordViewHolder2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shape_image, "field 'mShapedImageView'");
    target.mShapedImageView = (ShapedImageView) view;
    view = finder.findRequiredView(source, R.id.text_create_on, "field 'mTextCreateOn'");
    target.mTextCreateOn = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_content, "field 'mTextContent'");
    target.mTextContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_response_desc, "field 'mTextResponseDesc'");
    target.mTextResponseDesc = (TextView) view;
    // The connector stays a plain View because the adapter only toggles its visibility.
    view = finder.findRequiredView(source, R.id.view_line_v, "field 'mViewLine'");
    target.mViewLine = view;
    // The container is cast to LinearLayout because the adapter's addImageView clears it and adds
    // thumbnails with LinearLayout parameters.
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'mFlowLayout'");
    target.mFlowLayout = (LinearLayout) view;
  }

  public static void reset(ButlerHistRecordAdapter.HistRecordViewHolder2 target) {
    target.mShapedImageView = null;
    target.mTextCreateOn = null;
    target.mTextContent = null;
    target.mTextResponseDesc = null;
    target.mViewLine = null;
    target.mFlowLayout = null;
  }
}
