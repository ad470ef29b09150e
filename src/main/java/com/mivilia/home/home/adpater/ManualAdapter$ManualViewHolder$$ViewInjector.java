/*
 * Looks up the text_name view in the source and stores it in the ManualViewHolder's mTextName;
 * reset sets that field back to null.
 */
package com.mivilia.home.home.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ManualAdapter$ManualViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ManualAdapter.ManualViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = (TextView) view;
  }

  public static void reset(ManualAdapter.ManualViewHolder target) {
    target.mTextName = null;
  }
}
