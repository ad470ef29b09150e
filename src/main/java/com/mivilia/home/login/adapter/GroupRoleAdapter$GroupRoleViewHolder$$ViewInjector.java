/*
 * Binds the role-name text and the row layout of a GroupRoleAdapter.GroupRoleViewHolder from its
 * item view by id, and clears both in reset; inject fails through findRequiredView if either id is
 * absent, naming the field.
 */
package com.mivilia.home.login.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class GroupRoleAdapter$GroupRoleViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GroupRoleAdapter.GroupRoleViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextGroupRoleName'");
    target.mTextGroupRoleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (RelativeLayout) view;
  }

  public static void reset(GroupRoleAdapter.GroupRoleViewHolder target) {
    target.mTextGroupRoleName = null;
    target.mLayoutItem = null;
  }
}
