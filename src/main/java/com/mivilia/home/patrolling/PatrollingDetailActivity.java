/*
 * A patrol point's history: one PatrollingFragment per month (a month calendar with the days the
 * point was patrolled, and the dots of the chosen day), the current month shown first. Extra:
 * Constant.PATROLL_TO, the PatrolTo of the point.
 */
package com.mivilia.home.patrolling;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.common.adapter.TabViewPagerAdapter;
import com.mivilia.home.config.YearsUtil;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.patrolling.fragment.PatrollingFragment;
import com.mivilia.home.utils.BuyingPagerIndicator;
import com.mivilia.ihome.module.patrol.PatrolTo;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one page per entry of YearsUtil's month list and links the pager to a custom indicator.
 */
public class PatrollingDetailActivity extends BaseActivity {

    protected Toolbar mToolbar;
    protected TextView mTextTitle;
    protected BuyingPagerIndicator mBuyingPagerIndicator;
    protected ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrolling_detail);
        // The views are looked up by hand here; none of these fields is injected.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTextTitle = (TextView) findViewById(R.id.text_title);
        mBuyingPagerIndicator = (BuyingPagerIndicator) findViewById(R.id.buying_indicator);
        mViewPager = (ViewPager) findViewById(R.id.container);
        // Without the extra, the title falls back to 巡查记录 and no pages are built.
        PatrolTo patrolTo = (PatrolTo) getIntent().getSerializableExtra(Constant.PATROLL_TO);
        setToolBar(patrolTo != null ? patrolTo.getPatrolName() : "巡查记录");
        if (patrolTo != null) {
            initData(patrolTo);
        }
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar(String title) {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText(title);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initData(PatrolTo patrolTo) {
        List<String> monthList = YearsUtil.getYearAndMonthCalendarList();
        List<Fragment> fragmentList = new ArrayList<>();
        // Each fragment gets its month string and the point's sid before it is handed to the
        // adapter.
        for (String month : monthList) {
            PatrollingFragment fragment = new PatrollingFragment();
            fragment.setDate(month, patrolTo.getPatrolSid());
            fragmentList.add(fragment);
        }
        // The adapter receives its fragments and titles through setters before it is set on the
        // pager.
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentList(fragmentList);
        // Titles come from the same list as the fragments, so page i is titled with the month it
        // shows.
        adapter.setTitleList(monthList);
        mViewPager.setAdapter(adapter);
        // Bound after the adapter is set on the pager.
        mBuyingPagerIndicator.setViewPager(mViewPager);
        // Opens on the last entry of the list; for example, with 12 months, index 11 is selected.
        mViewPager.setCurrentItem(monthList.size() - 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up acts like Back and still falls through to super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
