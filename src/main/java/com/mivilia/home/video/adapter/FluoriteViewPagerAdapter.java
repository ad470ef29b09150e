/*
 * Feeds a FragmentPagerAdapter from the static fragment list held by CalendarActivity, so the page
 * count and page content follow that shared list, while page titles come from this adapter's own
 * title list. Whenever the pager sets its primary page, that position is written back to
 * CalendarActivity.currentIndexPage.
 */
package com.mivilia.home.video.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.mivilia.home.video.CalendarActivity;

import java.util.ArrayList;
import java.util.List;

public class FluoriteViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    public FluoriteViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(List<Fragment> list) {
        mFragmentList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Titles are appended, not replaced, so a second call adds more entries. getPageTitle indexes
     * this list by page position, so it needs at least as many titles as
     * CalendarActivity.mFragmentList has fragments.
     */
    public void setTitleList(List<String> list) {
        mTitleList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CalendarActivity.mFragmentList.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // This runs each time the primary page is set, which keeps the shared index in step with
        // the page being shown.
        CalendarActivity.currentIndexPage = position;
    }

    @Override
    public int getCount() {
        return CalendarActivity.mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }

}
