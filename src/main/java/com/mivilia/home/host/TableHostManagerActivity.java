/*
 * The owners' reviews of one apartment (extra "ApartmentSid"), opened from the project report's
 * "owner-good" detail: three tabs, praise, medium and bad, each title showing its list's total.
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

import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.common.adapter.CommonViewPageAdapter;
import com.mivilia.home.host.fragment.BadFragment;
import com.mivilia.home.host.fragment.HighPraiseFragment;
import com.mivilia.home.host.fragment.MediumFragment;

import java.util.ArrayList;
import java.util.List;

public class TableHostManagerActivity extends BaseActivity implements HighPraiseFragment.IHighChange,
        MediumFragment.IMediumChange, BadFragment.IBadChange {

    private CommonViewPageAdapter mAdapter;

    private String[] mArrayTitle = new String[]{"好评(0)", "中评(0)", "差评(0)"};

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_ic);
        ((TextView) findViewById(R.id.toolbar_title)).setText("业主评价");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        HighPraiseFragment highPraiseFragment = HighPraiseFragment.getInstance();
        highPraiseFragment.setIHighChange(this);
        fragmentList.add(highPraiseFragment);
        MediumFragment mediumFragment = MediumFragment.getInstance();
        mediumFragment.setIMediumChange(this);
        fragmentList.add(mediumFragment);
        BadFragment badFragment = BadFragment.getInstance();
        badFragment.setIBadChange(this);
        fragmentList.add(badFragment);
        mAdapter = new CommonViewPageAdapter(getSupportFragmentManager(), fragmentList, mArrayTitle);
        ViewPager viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(mAdapter);
        viewPager.setOffscreenPageLimit(3);
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void highChange(int number) {
        mArrayTitle[0] = "好评(" + number + ")";
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void mediumChange(int number) {
        mArrayTitle[1] = "中评(" + number + ")";
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void badChange(int number) {
        mArrayTitle[2] = "差评(" + number + ")";
        mAdapter.notifyDataSetChanged();
    }
}
