/*
 * Binds the search screen's back button, flex layout, recycler view and search box into the
 * activity's fields, and clears them again. inject finds each view by id through the finder and
 * casts it to the field's type. The quoted field name appears in the error raised when a required
 * view is absent.
 */
package com.mivilia.home.asset;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.mivilia.home.R;

public class AssetSearchActivity$$ViewInjector {
  /**
   * Reached through ButterKnife.inject(this) in onCreate, before any of these fields are used.
   */
  public static void inject(ButterKnife.Finder finder, final AssetSearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_back, "field 'mButtonBack'");
    target.mButtonBack = (AppCompatButton) view;
    view = finder.findRequiredView(source, R.id.flex_layout, "field 'mFlexboxLayout'");
    target.mFlexboxLayout = (FlexboxLayout) view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.app_search, "field 'mCompatEditTextSearch'");
    target.mCompatEditTextSearch = (AppCompatEditText) view;
  }

  public static void reset(AssetSearchActivity target) {
    target.mButtonBack = null;
    target.mFlexboxLayout = null;
    target.mRecyclerView = null;
    target.mCompatEditTextSearch = null;
  }
}
