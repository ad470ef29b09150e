/*
 * Binds ServiceReceiveTask's eleven view fields from their layout ids and clears them again.
 * inject looks each id up in source with findRequiredView, which uses the quoted field name in its
 * error message when the view is absent. It then casts the view to the field's declared type. The
 * fields are protected in the activity, so this class in the same package can assign them
 * directly.
 */
package com.mivilia.home.task;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ServiceReceiveTask$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.task.ServiceReceiveTask target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_right, "field 'mTextRight'");
    target.mTextRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.amount, "field 'mAmount'");
    target.mAmount = (EditText) view;
    view = finder.findRequiredView(source, R.id.other_fees, "field 'mOtherFees'");
    target.mOtherFees = (EditText) view;
    view = finder.findRequiredView(source, R.id.remark, "field 'mRemark'");
    target.mRemark = (EditText) view;
    view = finder.findRequiredView(source, R.id.integer, "field 'mInteger'");
    target.mInteger = (TextView) view;
    view = finder.findRequiredView(source, R.id.decimal, "field 'mDecimal'");
    target.mDecimal = (TextView) view;
    view = finder.findRequiredView(source, R.id.substitute_payment, "field 'mSubstitutePayment'");
    target.mSubstitutePayment = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.community_payment, "field 'mCommunityPayment'");
    target.mCommunityPayment = (CheckBox) view;
    // Each cast must match the widget in the layout; a different view class at that id fails with
    // a ClassCastException during injection.
    view = finder.findRequiredView(source, R.id.total, "field 'Total'");
    target.Total = (RelativeLayout) view;
  }

  /**
   * reset nulls every field that inject assigned, in the same order, so the activity no longer
   * holds the views.
   */
  public static void reset(com.mivilia.home.task.ServiceReceiveTask target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mTextRight = null;
    target.mAmount = null;
    target.mOtherFees = null;
    target.mRemark = null;
    target.mInteger = null;
    target.mDecimal = null;
    target.mSubstitutePayment = null;
    target.mCommunityPayment = null;
    target.Total = null;
  }
}
