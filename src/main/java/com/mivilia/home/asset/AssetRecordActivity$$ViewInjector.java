/*
 * Binds the asset record page's views to fields of an AssetRecordActivity, and clears them again.
 * inject looks up each id in source through the given ButterKnife finder, casts the view to the
 * field's type and stores it, one pair of lines per field. reset sets the same twenty fields back
 * to null. The fields are assigned directly, so they must stay non-private in this package, and
 * inject can work only once source holds the layout with all these ids.
 */
package com.mivilia.home.asset;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class AssetRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AssetRecordActivity target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every id listed here must exist in the layout. The cast on the next line fails if
    // the view found has a different type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    // The id text_label2 feeds the field mTextLabel, so renaming either side means changing this
    // pair of lines.
    view = finder.findRequiredView(source, R.id.text_label2, "field 'mTextLabel'");
    target.mTextLabel = (TextView) view;
    // mLayoutAssetUseUnit, bound last, is a separate RelativeLayout with its own id, apart from
    // this input field.
    view = finder.findRequiredView(source, R.id.edit_asset_used_unit, "field 'mEditAssetUsedUnit'");
    target.mEditAssetUsedUnit = (AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave'");
    target.mBtnSave = (AppCompatButton) view;
    view = finder.findRequiredView(source, R.id.layout_asset_category_select, "field 'mLayoutAssetCategorySelect'");
    target.mLayoutAssetCategorySelect = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_project_name, "field 'mLayoutProjectName'");
    target.mLayoutProjectName = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.text_asset_no, "field 'mTextAssetNo'");
    target.mTextAssetNo = (AppCompatTextView) view;
    // Although their ids and field names start with "text", the name, model, mTextAssetManger,
    // price and remark views are cast to AppCompatEditText, so the layout must use EditText-based
    // views for them. The asset number, category, purchase date and project name are cast to
    // AppCompatTextView.
    view = finder.findRequiredView(source, R.id.text_asset_name, "field 'mTextAssetName'");
    target.mTextAssetName = (AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.text_asset_category, "field 'mTextAssetCategory'");
    target.mTextAssetCategory = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_asset_model, "field 'mTextAssetModel'");
    target.mTextAssetModel = (AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.text_asset_manger, "field 'mTextAssetManger'");
    target.mTextAssetManger = (AppCompatEditText) view;
    // Purchase date, project name, asset number and category each have their own RelativeLayout
    // bound from a separate id, next to the view that shows the value.
    view = finder.findRequiredView(source, R.id.layout_purchase_date, "field 'mLayoutPurchaseDate'");
    target.mLayoutPurchaseDate = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.text_purchase_date, "field 'mTextPurchaseDate'");
    target.mTextPurchaseDate = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_purchase_price, "field 'mTextPurchasePrice'");
    target.mTextPurchasePrice = (AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.text_remark, "field 'mTextAssetRemark'");
    target.mTextAssetRemark = (AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.text_project_name, "field 'mTextProjectName'");
    target.mTextProjectName = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.layout_asset_no, "field 'mLayoutAssetNo'");
    target.mLayoutAssetNo = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_asset_use_unit, "field 'mLayoutAssetUseUnit'");
    target.mLayoutAssetUseUnit = (RelativeLayout) view;
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds the views. Code that reads
   * these fields after reset gets null.
   */
  public static void reset(AssetRecordActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mTextLabel = null;
    target.mEditAssetUsedUnit = null;
    target.mGridView = null;
    target.mBtnSave = null;
    target.mLayoutAssetCategorySelect = null;
    target.mLayoutProjectName = null;
    target.mTextAssetNo = null;
    target.mTextAssetName = null;
    target.mTextAssetCategory = null;
    target.mTextAssetModel = null;
    target.mTextAssetManger = null;
    target.mLayoutPurchaseDate = null;
    target.mTextPurchaseDate = null;
    target.mTextPurchasePrice = null;
    target.mTextAssetRemark = null;
    target.mTextProjectName = null;
    target.mLayoutAssetNo = null;
    target.mLayoutAssetUseUnit = null;
  }
}
