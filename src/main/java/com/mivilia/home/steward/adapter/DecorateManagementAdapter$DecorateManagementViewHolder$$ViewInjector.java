/*
 * Binds the five views of a decoration-management row to the holder's fields by resource id, and
 * clears them again in reset.
 */
package com.mivilia.home.steward.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class DecorateManagementAdapter$DecorateManagementViewHolder$$ViewInjector {
  /**
   * Any id missing from the row makes findRequiredView fail with the quoted field name, and a
   * widget of another type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final DecorateManagementAdapter.DecorateManagementViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_room, "field 'mTextRoom'");
    target.mTextRoom = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_head_name, "field 'mTextHeadName'");
    target.mTextHeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_contact, "field 'mTextContact'");
    target.mTextContact = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_start_end, "field 'mTextStartEnd'");
    target.mTextStartEnd = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (RelativeLayout) view;
  }

  /**
   * Nulls each view field so the holder stops referencing the row's views.
   */
  public static void reset(DecorateManagementAdapter.DecorateManagementViewHolder target) {
    target.mTextRoom = null;
    target.mTextHeadName = null;
    target.mTextContact = null;
    target.mTextStartEnd = null;
    target.mLayoutItem = null;
  }
}
