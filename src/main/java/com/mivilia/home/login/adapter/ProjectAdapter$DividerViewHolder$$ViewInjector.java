/*
 * Binds the divider label of a ProjectAdapter.DividerViewHolder by id and nulls it in reset; a
 * missing id makes findRequiredView fail with the field named.
 */
package com.mivilia.home.login.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ProjectAdapter$DividerViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProjectAdapter.DividerViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_divider_name, "field 'mTextDividerName'");
    target.mTextDividerName = (TextView) view;
  }

  public static void reset(ProjectAdapter.DividerViewHolder target) {
    target.mTextDividerName = null;
  }
}
