/*
 * Binds the name text, select icon and row layout of a ProjectAdapter.ProjectViewHolder by id, and
 * nulls all three in reset. If any id is missing from the item view, findRequiredView fails and
 * names the field concerned.
 */
package com.mivilia.home.login.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ProjectAdapter$ProjectViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProjectAdapter.ProjectViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextProjectName'");
    target.mTextProjectName = (TextView) view;
    view = finder.findRequiredView(source, R.id.image_select, "field 'mImageSelect'");
    target.mImageSelect = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (RelativeLayout) view;
  }

  public static void reset(ProjectAdapter.ProjectViewHolder target) {
    target.mTextProjectName = null;
    target.mImageSelect = null;
    target.mLayoutItem = null;
  }
}
