/*
 * Binds the six text views of an asset list row into a view holder's fields and clears them again.
 * inject finds each view by id through the finder and casts it to AppCompatTextView. The quoted
 * field name is used in the error raised when a required view is absent. reset drops the same
 * references.
 */
package com.mivilia.home.asset.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class AssetListAdapter$AssetListViewHolder$$ViewInjector {
  /**
   * The holder's constructor reaches this through ButterKnife.inject, once for each row view
   * created.
   */
  public static void inject(ButterKnife.Finder finder, final AssetListAdapter.AssetListViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_asset_name, "field 'mTextAssetName'");
    target.mTextAssetName = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_more, "field 'mTextMore'");
    target.mTextMore = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_asset_buy_date, "field 'mTextAssetBuyDate'");
    target.mTextAssetBuyDate = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_asset_no, "field 'mTextAssetNo'");
    target.mTextAssetNo = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_asset_category, "field 'mTextAssetCategory'");
    target.mTextAssetCategory = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_asset_used_unit, "field 'mTextAssetUsedUnit'");
    target.mTextAssetUsedUnit = (AppCompatTextView) view;
  }

  public static void reset(AssetListAdapter.AssetListViewHolder target) {
    target.mTextAssetName = null;
    target.mTextMore = null;
    target.mTextAssetBuyDate = null;
    target.mTextAssetNo = null;
    target.mTextAssetCategory = null;
    target.mTextAssetUsedUnit = null;
  }
}
