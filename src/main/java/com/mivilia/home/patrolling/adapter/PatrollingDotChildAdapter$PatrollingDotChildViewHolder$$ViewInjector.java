/*
 * Binds the four views of one patrol log cell, the time text, dot image, name text and outer
 * LinearLayout, to the holder, and nulls them in reset. The outer layout's cast matters because
 * the adapter resizes it through its layout parameters.
 */
package com.mivilia.home.patrolling.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class PatrollingDotChildAdapter$PatrollingDotChildViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.patrolling.adapter.PatrollingDotChildAdapter.PatrollingDotChildViewHolder target, Object source) {
    View view;
    // A missing id makes the lookup fail, naming the quoted field in the error.
    view = finder.findRequiredView(source, R.id.text_dot_time, "field 'mTextDotTime'");
    target.mTextDotTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.image_dot, "field 'mImageDot'");
    target.mImageDot = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_dot_name, "field 'mTextDotName'");
    target.mTextDotName = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (LinearLayout) view;
  }

  public static void reset(com.mivilia.home.patrolling.adapter.PatrollingDotChildAdapter.PatrollingDotChildViewHolder target) {
    target.mTextDotTime = null;
    target.mImageDot = null;
    target.mTextDotName = null;
    target.mLayoutItem = null;
  }
}
