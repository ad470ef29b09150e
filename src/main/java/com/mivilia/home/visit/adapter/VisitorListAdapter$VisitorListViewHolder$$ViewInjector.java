/*
 * Binds the holder's two fields: inject finds text_category_name and layout_group as required
 * views in source and casts them to TextView and LinearLayout, and reset sets both back to null.
 */
package com.mivilia.home.visit.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

/**
 * 访客ViewHolder
 */
public class VisitorListAdapter$VisitorListViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.visit.adapter.VisitorListAdapter.VisitorListViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_category_name, "field 'mTextName'");
    target.mTextName = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_group, "field 'mLayoutGroup'");
    target.mLayoutGroup = (LinearLayout) view;
  }

  public static void reset(com.mivilia.home.visit.adapter.VisitorListAdapter.VisitorListViewHolder target) {
    target.mTextName = null;
    target.mLayoutGroup = null;
  }
}
