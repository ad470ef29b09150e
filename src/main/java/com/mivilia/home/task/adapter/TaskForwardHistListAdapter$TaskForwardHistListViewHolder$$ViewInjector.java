/*
 * Binds the four views of a TaskForwardHistListAdapter row holder. inject looks up each required
 * id in source through the finder and casts the view into the matching holder field; the quoted
 * field name is the text used when a lookup fails. reset sets the same four fields back to null.
 */
package com.mivilia.home.task.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.utils.ShapedImageView;

public class TaskForwardHistListAdapter$TaskForwardHistListViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TaskForwardHistListAdapter.TaskForwardHistListViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_content, "field 'mTextContent'");
    target.mTextContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_create_on, "field 'mTextCreateOn'");
    target.mTextCreateOn = (TextView) view;
    view = finder.findRequiredView(source, R.id.shape_image, "field 'mShapedImageView'");
    target.mShapedImageView = (ShapedImageView) view;
    view = finder.findRequiredView(source, R.id.card_view, "field 'mCardView'");
    target.mCardView = (CardView) view;
  }

  public static void reset(TaskForwardHistListAdapter.TaskForwardHistListViewHolder target) {
    target.mTextContent = null;
    target.mTextCreateOn = null;
    target.mShapedImageView = null;
    target.mCardView = null;
  }
}
