/*
 * A tab strip that fixes four tabs across the visible width. Page titles containing '#' become two
 * lines, with the part after the first '#' shown at 75% size; titles without '#' pass through as
 * plain strings.
 */
package com.mivilia.home.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

/**
 * 月份/年份页的指示条: 固定同时显示若干个标签, 当前标签居中. 页标题形如 "一月#2024" 时显示为
 * 月份一行、年份一行 (小字); 纯年份 "2024" 原样显示.
 */
public class BuyingPagerIndicator extends PagerSlidingTabStrip {

    private static final int VISIBLE_TAB_COUNT = 4;

    public BuyingPagerIndicator(Context context) {
        super(context);
    }

    public BuyingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuyingPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getVisibleTabCount() {
        return VISIBLE_TAB_COUNT;
    }

    @Override
    protected CharSequence getTabText(CharSequence pageTitle) {
        String title = pageTitle.toString();
        // Only the first '#' splits the title. For example, "Jan#2024" becomes "Jan\n2024", and
        // the small-size span starts one character past the month so that it skips the newline.
        int split = title.indexOf('#');
        if (split < 0) {
            return title;
        }
        String month = title.substring(0, split);
        SpannableString text = new SpannableString(month + "\n" + title.substring(split + 1));
        text.setSpan(new RelativeSizeSpan(0.75f), month.length() + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
