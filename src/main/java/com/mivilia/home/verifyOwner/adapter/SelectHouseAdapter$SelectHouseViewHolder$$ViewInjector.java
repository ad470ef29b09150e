/*
 * Fills and clears the text field of a SelectHouseViewHolder for ButterKnife: inject finds
 * item_text in the source and stores it as mTextView, and reset sets that field back to null.
 */
package com.mivilia.home.verifyOwner.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class SelectHouseAdapter$SelectHouseViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectHouseAdapter.SelectHouseViewHolder target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when item_text is absent; the string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.item_text, "field 'mTextView'");
    target.mTextView = (TextView) view;
  }

  public static void reset(SelectHouseAdapter.SelectHouseViewHolder target) {
    target.mTextView = null;
  }
}
