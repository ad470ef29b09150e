/*
 * Supplies pages to a ViewPager-style pager from a fragment list and a parallel title array given
 * at construction. The page count comes only from the fragment list, so the title array needs at
 * least that many entries.
 */
package com.mivilia.home.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CommonViewPageAdapter extends FragmentPagerAdapter {
	private List<Fragment> mFragmentList;
	private String[] mStringsTitle;

	public CommonViewPageAdapter(FragmentManager fm,
			List<Fragment> list, String[] titles) {
		super(fm);
		this.mFragmentList = list;
		this.mStringsTitle = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragmentList != null ? mFragmentList.get(position) : null;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		super.getPageTitle(position);
		// Titles share the fragments' positions, so a title array shorter than the fragment list
		// throws ArrayIndexOutOfBoundsException for the extra pages.
		return mStringsTitle != null ? mStringsTitle[position] : null;
	}

	@Override
	public int getCount() {
		return mFragmentList != null ? mFragmentList.size() : 0;
	}

}
