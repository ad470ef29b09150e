/*
 * Binds the seven views of a PropertyFeeInformationViewHolder. inject uses ButterKnife's Finder to
 * find each view by id in source, and fails with the quoted field description when a required view
 * is absent. It casts each view to the type of its field, TextView for the six text fields and
 * RelativeLayout for mLayoutItem, and assigns it to target. reset sets the same seven fields back
 * to null, which drops the holder's references to those views.
 */
package com.mivilia.home.propertyFee.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class PropertyFeeInformationAdapter$PropertyFeeInformationViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PropertyFeeInformationAdapter.PropertyFeeInformationViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.year, "field 'mPropertyYear'");
    target.mPropertyYear = (TextView) view;
    view = finder.findRequiredView(source, R.id.category_name, "field 'mCategoryName'");
    target.mCategoryName = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_percent, "field 'mPayPercent'");
    target.mPayPercent = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_households_number, "field 'mTotalHouseholdsNumber'");
    target.mTotalHouseholdsNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.paid_households_number, "field 'mPaidHouseholdsNumber'");
    target.mPaidHouseholdsNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.unpaid_households_number, "field 'mUnpaidHouseholdsNumber'");
    target.mUnpaidHouseholdsNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (RelativeLayout) view;
  }

  public static void reset(PropertyFeeInformationAdapter.PropertyFeeInformationViewHolder target) {
    target.mPropertyYear = null;
    target.mCategoryName = null;
    target.mPayPercent = null;
    target.mTotalHouseholdsNumber = null;
    target.mPaidHouseholdsNumber = null;
    target.mUnpaidHouseholdsNumber = null;
    target.mLayoutItem = null;
  }
}
