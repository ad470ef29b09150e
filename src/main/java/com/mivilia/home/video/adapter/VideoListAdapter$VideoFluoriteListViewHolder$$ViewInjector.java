/*
 * Binds the five view fields of VideoListAdapter's row holder to views found by id in a source
 * view, and clears them again. inject looks up each view with findRequiredView, whose string names
 * the field for its error message, then casts the view to the field's type. reset sets the same
 * fields back to null.
 */
package com.mivilia.home.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class VideoListAdapter$VideoFluoriteListViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.video.adapter.VideoListAdapter.VideoFluoriteListViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.text_video_name, "field 'mTextViewName'");
    target.mTextViewName = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_video_status, "field 'mTextVideoStatus'");
    target.mTextVideoStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_if_online, "field 'mTextIfOnline'");
    target.mTextIfOnline = (TextView) view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = (ImageView) view;
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  public static void reset(com.mivilia.home.video.adapter.VideoListAdapter.VideoFluoriteListViewHolder target) {
    target.mLayoutItem = null;
    target.mTextViewName = null;
    target.mTextVideoStatus = null;
    target.mTextIfOnline = null;
    target.mImageView = null;
  }
}
