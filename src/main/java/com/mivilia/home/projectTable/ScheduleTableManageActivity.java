/*
 * Shows a two-tab pager with an incomplete-task fragment first and a complete-task fragment
 * second. The tab titles carry counts, starting at 0. Each fragment reports its count through its
 * change interface, implemented here. The activity then rewrites the matching entry of mArrayTitle
 * and calls notifyDataSetChanged so the tabs relabel. The "value" string extra chooses which tab
 * opens first.
 */
package com.mivilia.home.projectTable;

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
import com.mivilia.home.projectTable.fragment.ScheduleCompleteFragment;
import com.mivilia.home.projectTable.fragment.ScheduleUnCompleteFragment;
import com.mivilia.home.utils.AndTools;

import java.util.ArrayList;
import java.util.List;

public class ScheduleTableManageActivity extends BaseActivity implements
        ScheduleUnCompleteFragment.IScheduleUnCompleteChange, ScheduleCompleteFragment.IScheduleCompleteChange {
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.toolbar_title)
    protected TextView mTextTitle;
    @InjectView(R.id.tab_layout)
    protected TabLayout mTabLayout;
    @InjectView(R.id.container)
    protected ViewPager mViewPager;
    private CommonViewPageAdapter mAdapter;
    /**
     * Index 0 is the incomplete tab and index 1 the complete tab; the scheduleUnCompleteChange and
     * scheduleCompleteChange callbacks write to these indexes.
     */
    private String[] mArrayTitle = {"未完成(0)", "已完成(0)"};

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
        mTextTitle.setText("计划任务");
        mTextTitle.setTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initData() {
        mTabLayout.setSelectedTabIndicatorHeight(AndTools.dp2px(this, 2));
        // Unselected and selected text colors, given as ARGB.
        mTabLayout.setTabTextColors(0xff333333, 0xff5c9ef8);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        List<Fragment> fragmentList = new ArrayList<>();
        ScheduleUnCompleteFragment uncompleteFragment = ScheduleUnCompleteFragment
                .getInstance();
        // Registers this activity for the fragment's count callbacks.
        uncompleteFragment.setIScheduleUnCompleteChange(this);
        fragmentList.add(uncompleteFragment);
        ScheduleCompleteFragment CompleteFragment =
                ScheduleCompleteFragment.getInstance();
        CompleteFragment.setIScheduleCompleteChange(this);
        fragmentList.add(CompleteFragment);

        mAdapter = new CommonViewPageAdapter(getSupportFragmentManager(), fragmentList,
                mArrayTitle);
        mViewPager.setAdapter(mAdapter);
        // Only the exact string "0" opens the complete tab at index 1; any other value, or no
        // extra at all, opens index 0.
        if ("0".equals(getIntent().getStringExtra("value"))) {
            mViewPager.setCurrentItem(1);
        } else {
            mViewPager.setCurrentItem(0);
        }
        // Runs after the adapter and current item are set, so the tabs take their titles from the
        // adapter and mark the page already selected.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void scheduleCompleteChange(int count) {
        // For example, a count of 5 makes the title "已完成(5)".
        mArrayTitle[1] = "已完成(" + count + ")";
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void scheduleUnCompleteChange(int count) {
        mArrayTitle[0] = "未完成(" + count + ")";
        mAdapter.notifyDataSetChanged();
    }
}
