/*
 * Hosts three tabs of complaint work orders for one apartment, each a list fragment, and keeps
 * every tab title showing its list's total. initData creates the fragments in a fixed order that
 * matches the slots of mArrayTitle, and registers this activity as each fragment's count listener.
 * When a fragment loads data, it reports the server total. The matching callback then rewrites one
 * title slot and notifies the pager adapter. ButterKnife.inject must run in onCreate before
 * setToolbar and initData, because both use the injected views.
 */
package com.mivilia.home.complaint;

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
import com.mivilia.home.complaint.fragment.CompleteFragment;
import com.mivilia.home.complaint.fragment.ProcessingFragment;
import com.mivilia.home.complaint.fragment.UnclaimedFragment;
import com.mivilia.home.utils.AndTools;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     @Description: 投诉管理子列表界面
 * </pre>
 */

public class ComplaintTablesActivity extends BaseActivity implements UnclaimedFragment.IUnclaimedChange, ProcessingFragment.IProcessChange,
        CompleteFragment.ICompleteChange{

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
     * Slot 0 is the unclaimed tab, 1 the processing tab and 2 the completed tab, the same order in
     * which initData adds the fragments. Every count shows zero until that fragment's first reply
     * arrives.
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
    private void setToolbar(){
        // The built-in title is blanked so that only the custom TextView shows the title. The
        // navigation icon and the home-as-up settings make the back arrow send android.R.id.home,
        // which onOptionsItemSelected handles.
        mToolbar.setTitle("");
        // 设置导航按钮
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("投诉管理");
        mTextTitle.setTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(mToolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }


    private void initData(){
        mTabLayout.setSelectedTabIndicatorHeight(AndTools.dp2px(this, 2.0F));
        // The first colour is for normal tab text and the second for the selected tab.
        mTabLayout.setTabTextColors(0xff333333,0xff5c9ef8);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        //创建一个集合，装填Fragment
        List<Fragment> fragmentlist = new ArrayList<Fragment>();
        UnclaimedFragment unclaimedFragment = new UnclaimedFragment();
        unclaimedFragment.setIUnclaimedChange(this);
        fragmentlist.add(unclaimedFragment);
        // The processing and completed fragments come from static getInstance; each clears it in
        // onDestroy, so each opening of this screen gets new ones. The unclaimed fragment is
        // created new each time.
        ProcessingFragment processingFragment = ProcessingFragment.getInstance();
        processingFragment.setIProcessChange(this);
        fragmentlist.add(processingFragment);
        CompleteFragment completeFragment = CompleteFragment.getInstance();
        completeFragment.setICompleteChange(this);
        fragmentlist.add(completeFragment);
        mAdapter = new CommonViewPageAdapter(getSupportFragmentManager(), fragmentlist, mArrayTitle);
        mViewPager.setAdapter(mAdapter);
        // With only three pages, a limit of 3 keeps every fragment alive. Each one can then load
        // and report its count even if its tab has never been shown.
        mViewPager.setOffscreenPageLimit(3);
        // An extra "value" of "0" opens the processing tab (index 1); if the extra is missing or
        // holds any other value, the unclaimed tab opens. ComplaintManagerActivity sends no such
        // extra, so arriving from it always starts on index 0.
        if("0".equals(getIntent().getStringExtra("value"))){
            mViewPager.setCurrentItem(1);
        }else {
            mViewPager.setCurrentItem(0);
        }
        // Linked after the current item is set, so the selected tab matches the starting page. The
        // tab labels are taken from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected String toPageName() {
        return "投诉管理列表";
    }

    @Override
    public void completeChange(int value) {
        // For example, a value of 5 writes "已处理(5)" into slot 2 before the adapter is notified.
        mArrayTitle[2] = "已处理" + "(" + value +")";
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void processChange(int value) {
        mArrayTitle[1] = "处理中" + "(" + value +")";
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void unclaimedChange(int value) {
        mArrayTitle[0] = "待领取" + "(" + value +")";
        mAdapter.notifyDataSetChanged();
    }
}
