/*
 * Shows the user's assigned tasks in two tabs, planned and temporary, each backed by a fragment
 * inside a ViewPager. The activity registers itself as each fragment's data-change listener. When
 * a fragment reports its item count, the matching tab title is rewritten and the adapter is told
 * to refresh. The view fields are bound by ButterKnife in onCreate, before any setup that uses
 * them.
 */
package com.mivilia.home.task;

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
import com.mivilia.home.task.fragment.MyAssignScheduleTaskFragment;
import com.mivilia.home.task.fragment.MyAssignTemporaryTaskFragment;
import com.mivilia.home.utils.AndTools;

import java.util.ArrayList;
import java.util.List;

public class MyAssignActivity extends BaseActivity
        implements MyAssignTemporaryTaskFragment.IMyTemporaryDataChange, MyAssignScheduleTaskFragment.IMyAssignScheduleDataChange {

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
     * Index 0 is the planned-task title and index 1 the temporary-task title. This same array is
     * handed to the adapter, and the callbacks rewrite its entries in place.
     */
    private String[] mArrayTitle = new String[]{"计划任务(0)", "临时任务(0)"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        // Must follow setContentView so the views exist; otherwise the injected fields would not
        // be bound when setToolbar and initData use them.
        ButterKnife.inject(this);
        setToolbar();
        initData();
    }

    @SuppressLint("RestrictedApi")
    private void setToolbar() {
        // The built-in title is blanked because the text is shown in the separate mTextTitle view.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("我的派单");
        mTextTitle.setTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initData() {

        // Tab text colors are dark gray for normal tabs and blue for the selected one; the
        // indicator is 2dp tall.
        mTabLayout.setSelectedTabIndicatorHeight(AndTools.dp2px(this, 2.0F));
        mTabLayout.setTabTextColors(0xff333333, 0xff5c9ef8);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        List<Fragment> fragmentList = new ArrayList<>();

        MyAssignScheduleTaskFragment myAssignScheduleTaskFragment =
                MyAssignScheduleTaskFragment.getInstance();
        // Each fragment gets this activity as its listener before being added, so it can report
        // counts back.
        myAssignScheduleTaskFragment.setMyAssignScheduleDataChange(this);
        fragmentList.add(myAssignScheduleTaskFragment);

        MyAssignTemporaryTaskFragment myTemporaryTaskFragment =
                MyAssignTemporaryTaskFragment.getInstance();
        myTemporaryTaskFragment.setIMyTemporaryDataChange(this);
        fragmentList.add(myTemporaryTaskFragment);

        // The fragment order must match the title indexes: planned first, temporary second.
        mAdapter = new CommonViewPageAdapter(getSupportFragmentManager(), fragmentList, mArrayTitle);

        mViewPager.setAdapter(mAdapter);

        // Called after the adapter is set so the tabs are built from its page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void myAssignScheduleDataChange(int number) {
        // For example, a count of 3 changes the first tab to "计划任务(3)".
        mArrayTitle[0] = "计划任务(" + number + ")";
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void myTemporaryDataChange(int number) {
        mArrayTitle[1] = "临时任务(" + number + ")";
        // The refresh lets the tab titles be read again from the updated array.
        mAdapter.notifyDataSetChanged();
    }
}
