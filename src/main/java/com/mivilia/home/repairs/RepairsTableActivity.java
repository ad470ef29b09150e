/*
 * Hosts three tabs of repair work orders for one apartment (extra "ApartmentSid"): unclaimed,
 * processing and processed, and keeps each tab title showing its list's total, as
 * ComplaintTablesActivity does for complaints.
 */
package com.mivilia.home.repairs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.common.adapter.CommonViewPageAdapter;
import com.mivilia.home.repairs.fragment.RepairsCompleteFragment;
import com.mivilia.home.repairs.fragment.RepairsProcessingFragment;
import com.mivilia.home.repairs.fragment.RepairsUnclaimedFragment;
import com.mivilia.home.utils.AndTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修管理子列表界面
 */
public class RepairsTableActivity extends BaseActivity implements RepairsUnclaimedFragment.IRepairsUnclaimedChange,
        RepairsProcessingFragment.IProcessingChange, RepairsCompleteFragment.ICompleteChange {

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;

    @InjectView(R.id.toolbar_title)
    protected TextView mTextTitle;

    @InjectView(R.id.tab_layout)
    protected TabLayout mTabLayout;

    @InjectView(R.id.container)
    protected ViewPager mViewPager;

    /**
     * Kept so the three count callbacks can tell the pager to refresh its titles.
     */
    private CommonViewPageAdapter mAdapter;

    /**
     * Titles start with zero counts. The callbacks rewrite slots 0 to 2 of this array, which the
     * adapter was built from, then notify mAdapter.
     */
    private String[] mArrayTitle = new String[]{"待领取(0)", "处理中(0)", "已处理(0)"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        ButterKnife.inject(this);
        setToolbar();
        initData();
    }

    @SuppressLint("RestrictedApi")
    private void setToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("报修管理");
        // The title text is forced to white after the text is set.
        mTextTitle.setTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initData() {
        mTabLayout.setSelectedTabIndicatorHeight(AndTools.dp2px(this, 2.0F));
        mTabLayout.setTabTextColors(0xff333333, 0xff5c9ef8);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        List<Fragment> fragmentlist = new ArrayList<Fragment>();
        // Each fragment is registered with this activity as its count listener before it is handed
        // to the adapter.
        RepairsUnclaimedFragment unclaimedFragment = RepairsUnclaimedFragment.getInstance();
        unclaimedFragment.setIRepairsUnclaimedChange(this);
        fragmentlist.add(unclaimedFragment);
        RepairsProcessingFragment processingFragment = RepairsProcessingFragment.getInstance();
        processingFragment.setIProcessingChange(this);
        fragmentlist.add(processingFragment);
        RepairsCompleteFragment completeFragment = RepairsCompleteFragment.getInstance();
        completeFragment.setICompleteChange(this);
        fragmentlist.add(completeFragment);
        mAdapter = new CommonViewPageAdapter(getSupportFragmentManager(), fragmentlist, mArrayTitle);
        mViewPager.setAdapter(mAdapter);
        // A limit of 3 with three pages creates every fragment up front. All three counts can
        // therefore fill in without the user opening each tab.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        // Linked after the adapter is set, so the tabs take their titles from mArrayTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up arrow acts as back; super still receives the item.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String toPageName() {
        // Page name handed to BaseActivity.
        return "报修管理列表";
    }

    @Override
    public void repairsUnclaimedChange(int total) {
        // For example, total 5 gives "待领取(5)". The notify makes the linked TabLayout read the page
        // titles again.
        mArrayTitle[0] = "待领取" + "(" + total + ")";
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void processingChange(int total) {
        // Same as the unclaimed count, for slot 1; for example, 2 gives "处理中(2)".
        mArrayTitle[1] = "处理中" + "(" + total + ")";
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void completeChange(int total) {
        // Same as the unclaimed count, for slot 2; for example, 0 gives "已处理(0)".
        mArrayTitle[2] = "已处理" + "(" + total + ")";
        mAdapter.notifyDataSetChanged();
    }
}
