/*
 * Shows owner reviews as three swipeable tabs (good, medium and bad) whose titles carry a count.
 * onCreate inflates the layout, binds the views through ButterKnife and sets up the toolbar. It
 * then builds the three fragments, registers this activity as each one's change listener, and
 * attaches the fragments to the ViewPager and TabLayout. Later, each fragment calls highChange,
 * mediumChange or badChange with a number, which rewrites one slot of mArrayTitle and refreshes
 * the adapter so the tab text changes.
 */
package com.mivilia.home.host;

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
import com.mivilia.home.host.fragment.BadFragment;
import com.mivilia.home.host.fragment.HighPraiseFragment;
import com.mivilia.home.host.fragment.MediumFragment;
import com.mivilia.home.utils.AndTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 业主之声: 好评、中评、差评三个标签页, 标题带条数
 */
public class OwnerMouthActivity extends BaseActivity implements HighPraiseFragment.IHighChange, MediumFragment.IMediumChange,
        BadFragment.IBadChange {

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
     * Tab titles in page order: index 0, 1 and 2 belong to the good, medium and bad tabs, and each
     * starts at a count of zero.
     */
    private String[] mArrayTitle = new String[]{"好评(0)", "中评(0)", "差评(0)"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        // Must run after setContentView so the views exist, and before setToolbar and initData,
        // which use the injected fields.
        ButterKnife.inject(this);
        setToolbar();
        initData();
    }

    @SuppressLint("RestrictedApi")
    private void setToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("业主之声");
        mTextTitle.setTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initData() {
        mTabLayout.setSelectedTabIndicatorHeight(AndTools.dp2px(this, 2.0F));
        // Normal tab text is dark grey and selected tab text is blue, both as ARGB ints.
        mTabLayout.setTabTextColors(0xff333333, 0xff5c9ef8);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        List<Fragment> fragmentlist = new ArrayList<Fragment>();
        HighPraiseFragment highPraiseFragment = HighPraiseFragment.getInstance();
        highPraiseFragment.setIHighChange(this);
        fragmentlist.add(highPraiseFragment);
        MediumFragment mediumFragment = MediumFragment.getInstance();
        mediumFragment.setIMediumChange(this);
        fragmentlist.add(mediumFragment);
        BadFragment badFragment = BadFragment.getInstance();
        badFragment.setIBadChange(this);
        fragmentlist.add(badFragment);
        mAdapter = new CommonViewPageAdapter(getSupportFragmentManager(), fragmentlist, mArrayTitle);
        mViewPager.setAdapter(mAdapter);
        // With three pages, a limit of 3 creates all three fragments up front and keeps them
        // alive, so none is torn down while swiping between tabs.
        mViewPager.setOffscreenPageLimit(3);
        // Runs after the adapter is set so the tabs are built from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts like Back, and the item still falls through to super.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String toPageName() {
        return "业主之声";
    }

    @Override
    public void highChange(int number) {
        // Example: number 12 makes the first title 好评(12). The notify call lets the pager and its
        // tabs pick up the changed title.
        mArrayTitle[0] = "好评" + "(" + number + ")";
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void mediumChange(int number) {
        mArrayTitle[1] = "中评" + "(" + number + ")";
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void badChange(int number) {
        mArrayTitle[2] = "差评" + "(" + number + ")";
        mAdapter.notifyDataSetChanged();
    }
}
