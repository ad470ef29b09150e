/*
 * Fragment pager adapter with one fragment per page and an optional list of titles matched by
 * position. A null list passed to either setter becomes an empty list. Both setters call
 * notifyDataSetChanged.
 */
package com.mivilia.home.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的 Fragment 分页适配器: 每页一个 Fragment, 标题列表与之一一对应 (供顶部指示器显示)。
 */
public class TabViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    public TabViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(List<Fragment> list) {
        mFragmentList = list != null ? list : new ArrayList<Fragment>();
        notifyDataSetChanged();
    }

    public void setTitleList(List<String> list) {
        mTitleList = list != null ? list : new ArrayList<String>();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions beyond the title list get an empty title, so fewer titles than fragments is
        // allowed.
        return position < mTitleList.size() ? mTitleList.get(position) : "";
    }
}
