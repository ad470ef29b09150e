/*
 * Looks up text_content in the source and stores it in PopupAdapterLog.PopupViewHolder's
 * mTextContent; reset sets that field back to null.
 */
package com.mivilia.home.home.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class PopupAdapterLog$PopupViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PopupAdapterLog.PopupViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_content, "field 'mTextContent'");
    target.mTextContent = (TextView) view;
  }

  public static void reset(PopupAdapterLog.PopupViewHolder target) {
    target.mTextContent = null;
  }
}
