/*
 * Binds PopupScreenViewHolder's text field to the row view with id text_content and clears it
 * again in reset; findRequiredView fails when that id is absent, naming the field with the quoted
 * text.
 */
package com.mivilia.home.projectTable.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class PopupScreenAdapter$PopupScreenViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.projectTable.adapter.PopupScreenAdapter.PopupScreenViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_content, "field 'mTextContent'");
    target.mTextContent = (TextView) view;
  }

  public static void reset(com.mivilia.home.projectTable.adapter.PopupScreenAdapter.PopupScreenViewHolder target) {
    target.mTextContent = null;
  }
}
