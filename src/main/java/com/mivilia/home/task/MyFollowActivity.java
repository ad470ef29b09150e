/*
 * Shows the tasks the user follows in two tabs, planned and temporary, each backed by a fragment
 * inside a ViewPager. The activity registers as each fragment's listener. Every reported count
 * rewrites the matching tab title and refreshes the adapter. The view fields are bound by
 * ButterKnife in onCreate, before setToolBar and initData use them.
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
import com.mivilia.home.task.fragment.FollowScheduleTaskFragment;
import com.mivilia.home.task.fragment.FollowTemporaryFragment;
import com.mivilia.home.utils.AndTools;

import java.util.ArrayList;
import java.util.List;

public class MyFollowActivity extends BaseActivity
        implements FollowScheduleTaskFragment.IAssignScheduleTask, FollowTemporaryFragment.IFollowTemporaryTask {

    /**
     * Index 0 is the planned title and index 1 the temporary title. This array is passed to the
     * adapter, and the callbacks rewrite its entries in place.
     */
    private String[] mArrayTitle = new String[]{"计划任务(0)", "临时任务(0)"};
    /**
     * Stays null until initData runs, so the count callbacks depend on initData having run first.
     */
    private CommonViewPageAdapter mAdapter = null;

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.toolbar_title)
    protected TextView mTextTitle;
    @InjectView(R.id.tab_layout)
    protected TabLayout mTabLayout;
    @InjectView(R.id.container)
    protected ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        // Must come after setContentView so the injected views can be found.
        ButterKnife.inject(this);
        setToolBar();
        initData();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // The toolbar title is blanked because the text is shown in mTextTitle instead.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("我的关注");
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

        FollowScheduleTaskFragment scheduleTaskFragment = FollowScheduleTaskFragment.getInstance();
        // Listeners are set before the fragments are added, so count reports reach this activity.
        scheduleTaskFragment.setIAssignScheduleTask(this);
        fragmentList.add(scheduleTaskFragment);

        FollowTemporaryFragment temporaryFragment = FollowTemporaryFragment.getInstance();
        temporaryFragment.setIFollowTemporaryTask(this);
        fragmentList.add(temporaryFragment);

        // The list order must match the title indexes: the planned fragment first, the temporary
        // one second.
        mAdapter = new CommonViewPageAdapter(getSupportFragmentManager(), fragmentList, mArrayTitle);

        mViewPager.setAdapter(mAdapter);

        // Runs after setAdapter so the tabs take their text from the adapter titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void assignScheduleTaskDataChange(int dataNumber) {
        // For example, a dataNumber of 7 gives "计划任务(7)" on the first tab.
        mArrayTitle[0] = "计划任务(" + dataNumber + ")";
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void followTemporaryTaskDataChange(int dataNumber) {
        mArrayTitle[1] = "临时任务(" + dataNumber + ")";
        // The refresh lets the tabs pick up the changed title.
        mAdapter.notifyDataSetChanged();
    }
}
