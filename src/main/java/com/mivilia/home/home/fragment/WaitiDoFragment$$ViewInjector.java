/*
 * Binds fourteen views from WaitiDoFragment's layout to its fields: inject looks up each view by
 * id in source through the finder and casts it to the field's type, and reset sets all fourteen
 * back to null. The fragment reads these fields only between the two calls.
 */
package com.mivilia.home.home.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.utils.WaitiDoBuyingPagerIndicator;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class WaitiDoFragment$$ViewInjector {
    /**
     * findRequiredView throws when an id is not found in source, so a layout lacking any of these
     * views fails here rather than leaving a null field; the quoted field names only label that
     * error. Each cast must match the view's real class, or a ClassCastException is raised.
     */
    public static void inject(ButterKnife.Finder finder, final com.mivilia.home.home.fragment.WaitiDoFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_left, "field 'mTextLeft'");
        target.mTextLeft = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_right, "field 'mTextRight'");
        target.mTextRight = (TextView) view;
        // The toolbar field is typed as RelativeLayout, so the view with this id must be a
        // RelativeLayout or a subclass of it.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.edit_car_no, "field 'mEditCarNo'");
        target.mEditCarNo = (AppCompatEditText) view;
        view = finder.findRequiredView(source, R.id.text_query, "field 'mTextQuery'");
        target.mTextQuery = (AppCompatTextView) view;
        view = finder.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch'");
        target.mLayoutSearch = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.text_time, "field 'mTextTime'");
        target.mTextTime = (TextView) view;
        // The indicator is an app-defined view class, so the layout must declare that class for
        // the cast to hold.
        view = finder.findRequiredView(source, R.id.buying_indicator, "field 'mBuyingPagerIndicator'");
        target.mBuyingPagerIndicator = (WaitiDoBuyingPagerIndicator) view;
        view = finder.findRequiredView(source, R.id.layout_viewpager, "field 'mLayoutViewpager'");
        target.mLayoutViewpager = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.image_calendar, "field 'mImageCalendar'");
        target.mImageCalendar = (ImageView) view;
        // This view comes from the pull-to-load-more library, and the layout must use that class
        // under this id.
        view = finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'");
        target.mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) view;
        view = finder.findRequiredView(source, R.id.text_tip, "field 'textTip'");
        target.textTip = (TextView) view;
    }

    /**
     * reset only drops the references; the views stay as they are, and the fields read as null
     * until inject runs again.
     */
    public static void reset(com.mivilia.home.home.fragment.WaitiDoFragment target) {
        target.mTextLeft = null;
        target.mTextTitle = null;
        target.mTextRight = null;
        target.mToolbar = null;
        target.mEditCarNo = null;
        target.mTextQuery = null;
        target.mLayoutSearch = null;
        target.mTextTime = null;
        target.mBuyingPagerIndicator = null;
        target.mLayoutViewpager = null;
        target.mViewPager = null;
        target.mImageCalendar = null;
        target.mPullLoadMoreRecyclerView = null;
        target.textTip = null;
    }
}
