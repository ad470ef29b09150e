/*
 * Shows the households of one bill item (extra "PropertyBillItemReportTo") in two tabs, unpaid
 * and paid. Each tab is a list fragment that reads the same extra from this activity's intent;
 * from a row the user can phone the owner.
 */
package com.mivilia.home.propertyFee;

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
import com.mivilia.home.propertyFee.fragment.PaidUserFragment;
import com.mivilia.home.propertyFee.fragment.UnpaidUserFragment;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.module.bill.PropertyBillItemReportTo;

import java.util.ArrayList;
import java.util.List;

/**
 * 收费项目的未缴/已缴户列表
 */
public class PropertyFeeManagerTableActivity extends BaseActivity {

    /**
     * Not private, because the injector in this package assigns these fields directly.
     */
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;

    @InjectView(R.id.toolbar_title)
    protected TextView mTextTitle;

    @InjectView(R.id.tab_layout)
    protected TabLayout mTabLayout;

    @InjectView(R.id.container)
    protected ViewPager mViewPager;

    /**
     * Same order as the fragments in initData: unpaid first, paid second.
     */
    private String[] mArrayTitle = new String[]{"未缴费", "已缴费"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        // Must follow setContentView so the injector finds the views in the inflated layout.
        ButterKnife.inject(this);
        setToolbar();
        initData();
    }

    @SuppressLint("RestrictedApi")
    private void setToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        // With no extra the title falls back to "收费管理".
        PropertyBillItemReportTo itemReportTo = (PropertyBillItemReportTo) getIntent().getSerializableExtra("PropertyBillItemReportTo");
        mTextTitle.setText(itemReportTo != null ? itemReportTo.getItemName() : "收费管理");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initData() {
        // 2 dp indicator converted to pixels; tab colours are ARGB, normal then selected.
        mTabLayout.setSelectedTabIndicatorHeight(AndTools.dp2px(this, 2.0F));
        mTabLayout.setTabTextColors(0xff333333, 0xff5c9ef8);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        List<Fragment> fragmentlist = new ArrayList<Fragment>();
        fragmentlist.add(new UnpaidUserFragment());
        fragmentlist.add(new PaidUserFragment());
        mViewPager.setAdapter(new CommonViewPageAdapter(getSupportFragmentManager(), fragmentlist, mArrayTitle));
        // A limit of 2 keeps both tab fragments attached while the user switches between them.
        mViewPager.setOffscreenPageLimit(2);
        // Called after setAdapter, so the tabs take their titles from mArrayTitle through the
        // adapter.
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
        return "收费管理列表";
    }
}
