/*
 * The duty post screen: a two-tab pager with the post record (check-in/out and the log history)
 * and the log writer. Extras: postSid, apartmentSid; value 1 (with postLogTo) opens the writer to
 * edit that log. The toolbar title becomes the post's name once the record tab has loaded it.
 */
package com.mivilia.home.post;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.common.adapter.CommonViewPageAdapter;
import com.mivilia.home.post.fragment.RecordHistLogFragment;
import com.mivilia.home.post.fragment.WriterLogFragment;
import com.mivilia.home.utils.AndTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IUpdateTitle so the record fragment can put the post name in the toolbar.
 */
public class PostManagementActivity extends BaseActivity implements RecordHistLogFragment.IUpdateTitle {

    protected Toolbar mToolbar;
    protected TextView mTextTitle;
    protected TabLayout mTabLayout;
    protected ViewPager mViewPager;

    /**
     * Tab titles, in the same order as the fragments added in initData: 0 is the record tab, 1 the
     * writer.
     */
    private String[] mArrayTitle = {"岗位记录", "写日志"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        // Views are looked up by id only after setContentView has inflated activity_scrolling.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTextTitle = (TextView) findViewById(R.id.toolbar_title);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.container);
        setToolbar();
        initData();
    }

    @SuppressLint("RestrictedApi")
    private void setToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        // Fixed title until updateTitle replaces it.
        mTextTitle.setText("岗位管理");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initData() {
        // Indicator is 2 dp converted to pixels. Text colours are given as ARGB, the normal colour
        // first and then the selected one.
        mTabLayout.setSelectedTabIndicatorHeight(AndTools.dp2px(this, 2));
        mTabLayout.setTabTextColors(0xff333333, 0xff5c9ef8);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        List<Fragment> fragmentList = new ArrayList<>();
        RecordHistLogFragment recordFragment = new RecordHistLogFragment();
        // The listener is set on this instance before it goes into the adapter.
        recordFragment.setIUpdateTitle(this);
        fragmentList.add(recordFragment);
        fragmentList.add(new WriterLogFragment());
        mViewPager.setAdapter(new CommonViewPageAdapter(getSupportFragmentManager(), fragmentList, mArrayTitle));
        // 编辑日志时打开写日志页
        mViewPager.setCurrentItem(getIntent().getIntExtra("value", 0) == 1 ? 1 : 0);
        // Runs after the adapter and current page are set, so the tabs take their titles from the
        // adapter and select the pager's page. For example, value 1 selects "写日志"; any other or
        // missing value selects "岗位记录".
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void updateTitle(String post) {
        // Replaces the fixed "岗位管理" with the post name given by the record fragment.
        mTextTitle.setText(post);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up arrow acts as back; super still receives the item.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
