/*
 * Looks up the text_content view in the source and stores it in the PopupViewHolder's
 * mTextContent; reset clears that field back to null.
 */
package com.mivilia.home.home.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class PopupAdapter$PopupViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PopupAdapter.PopupViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_content, "field 'mTextContent'");
    target.mTextContent = (TextView) view;
  }

  public static void reset(PopupAdapter.PopupViewHolder target) {
    target.mTextContent = null;
  }
}
