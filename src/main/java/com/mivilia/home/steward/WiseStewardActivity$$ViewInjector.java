/*
 * Binds the activity's eleven view fields to the views in its layout, and clears them again.
 * inject looks up each required id through the ButterKnife finder and casts the view to the
 * field's widget type. reset sets the same fields back to null.
 */
package com.mivilia.home.steward;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class WiseStewardActivity$$ViewInjector {
  /**
   * The string passed with each id describes the field and is used in the error findRequiredView
   * raises when the id is missing from source. Each cast must match the widget type in the layout,
   * or it throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.steward.WiseStewardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button21, "field 'mRadioButton21'");
    target.mRadioButton21 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.button22, "field 'mRadioButton22'");
    target.mRadioButton22 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.button23, "field 'mRadioButton23'");
    target.mRadioButton23 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.button24, "field 'mRadioButton24'");
    target.mRadioButton24 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.back, "field 'mButtonBack'");
    target.mButtonBack = (Button) view;
    view = finder.findRequiredView(source, R.id.search, "field 'mAutoCompleteTextSearch'");
    target.mAutoCompleteTextSearch = (AutoCompleteTextView) view;
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mConfirm = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.mContentLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout'");
    target.mSearchLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.text_tip, "field 'mTextTip'");
    target.mTextTip = (TextView) view;
    // This view hosts the paged search results the activity fills from its search box.
    view = finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'");
    target.mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) view;
  }

  /**
   * Clears every field that inject set, so the target no longer holds references to its views.
   */
  public static void reset(com.mivilia.home.steward.WiseStewardActivity target) {
    target.mRadioButton21 = null;
    target.mRadioButton22 = null;
    target.mRadioButton23 = null;
    target.mRadioButton24 = null;
    target.mButtonBack = null;
    target.mAutoCompleteTextSearch = null;
    target.mConfirm = null;
    target.mContentLayout = null;
    target.mSearchLayout = null;
    target.mTextTip = null;
    target.mPullLoadMoreRecyclerView = null;
  }
}
