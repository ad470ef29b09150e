/*
 * Binds the nine view fields of TenantInfoEditActivity by resource id through findRequiredView.
 * Each view is cast to the field's declared type, so a missing id or a view of another class fails
 * here during inject. reset nulls the same fields so the activity stops holding its views.
 */
package com.mivilia.home.steward;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class TenantInfoEditActivity$$ViewInjector {
  /**
   * The ids tetx_phone, tetx_company and tetx_other are looked up exactly as spelled; the layout
   * must use the same ids, or findRequiredView fails for that field.
   */
  public static void inject(ButterKnife.Finder finder, final TenantInfoEditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = (EditText) view;
    view = finder.findRequiredView(source, R.id.tetx_phone, "field 'mTextPhone'");
    target.mTextPhone = (EditText) view;
    // The term row is a LinearLayout that acts as the click target for opening the date picker,
    // while text_term only displays the chosen date.
    view = finder.findRequiredView(source, R.id.layout_term_date, "field 'mLayoutTermDate'");
    target.mLayoutTermDate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_term, "field 'mTextTerm'");
    target.mTextTerm = (TextView) view;
    view = finder.findRequiredView(source, R.id.tetx_company, "field 'mTetxCompany'");
    target.mTetxCompany = (EditText) view;
    view = finder.findRequiredView(source, R.id.tetx_other, "field 'mTetxOther'");
    target.mTetxOther = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mButtonSave'");
    target.mButtonSave = (Button) view;
  }

  /**
   * After this call, any click handler or callback that reaches these fields would throw
   * NullPointerException until inject runs again.
   */
  public static void reset(TenantInfoEditActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mTextName = null;
    target.mTextPhone = null;
    target.mLayoutTermDate = null;
    target.mTextTerm = null;
    target.mTetxCompany = null;
    target.mTetxOther = null;
    target.mButtonSave = null;
  }
}
