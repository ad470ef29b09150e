/*
 * Binds HostOwnerRateActivity's five @InjectView fields by looking up each id in source and
 * casting it to the field's type. findRequiredView receives a field description to use in its
 * error when an id is missing. reset clears the same fields.
 */
package com.mivilia.home.projectTable;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.utils.BuyingPagerIndicator;

public class HostOwnerRateActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final HostOwnerRateActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mToolBarTitle'");
        target.mToolBarTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.buying_indicator, "field 'mBuyingPagerIndicator'");
        target.mBuyingPagerIndicator = (BuyingPagerIndicator) view;
        view = finder.findRequiredView(source, R.id.text_right, "field 'mTextRight'");
        target.mTextRight = (TextView) view;
    }

    /**
     * Sets every bound field back to null so the views are no longer referenced.
     */
    public static void reset(HostOwnerRateActivity target) {
        target.mToolbar = null;
        target.mToolBarTitle = null;
        target.mViewPager = null;
        target.mBuyingPagerIndicator = null;
        target.mTextRight = null;
    }
}
