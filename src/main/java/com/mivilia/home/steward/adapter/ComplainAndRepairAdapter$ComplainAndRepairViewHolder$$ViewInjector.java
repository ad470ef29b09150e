/*
 * Binds the six views of a complaint-and-repair list row to the holder's fields by resource id,
 * and can clear them again. The holder's constructor calls ButterKnife.inject, which reaches
 * inject here with the row view as the source.
 */
package com.mivilia.home.steward.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ComplainAndRepairAdapter$ComplainAndRepairViewHolder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description if
   * the id is absent from the row. A widget of another type fails at the cast. The holder's fields
   * are package-private, so this class in the same package can assign them.
   */
  public static void inject(ButterKnife.Finder finder, final ComplainAndRepairAdapter.ComplainAndRepairViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_name, "field 'mTypeName'");
    target.mTypeName = (TextView) view;
    view = finder.findRequiredView(source, R.id.published_time, "field 'mPublishedTime'");
    target.mPublishedTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.create_on, "field 'mCreateOn'");
    target.mCreateOn = (TextView) view;
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.category_icon, "field 'mCategoryIcon'");
    target.mCategoryIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (RelativeLayout) view;
  }

  /**
   * Drops every view reference so the holder no longer keeps the row's views.
   */
  public static void reset(ComplainAndRepairAdapter.ComplainAndRepairViewHolder target) {
    target.mTypeName = null;
    target.mPublishedTime = null;
    target.mCreateOn = null;
    target.mStatus = null;
    target.mCategoryIcon = null;
    target.mLayoutItem = null;
  }
}
