/*
 * Binds the name text and the row layout of a GroupAdapter.CompanyViewHolder from its item view by
 * id, and clears both again in reset; inject fails through findRequiredView if either id is
 * absent, naming the field in its message.
 */
package com.mivilia.home.login.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class GroupAdapter$CompanyViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GroupAdapter.CompanyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextGroupName'");
    target.mTextGroupName = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (RelativeLayout) view;
  }

  public static void reset(GroupAdapter.CompanyViewHolder target) {
    target.mTextGroupName = null;
    target.mLayoutItem = null;
  }
}
