/*
 * A month indicator whose visible tab count comes from a public static field, so changing
 * TAB_VISIBLE_COUNT affects every instance from its next measure pass. setItem exposes selectTab.
 */
package com.mivilia.home.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 待办/历史月历的月份指示条 ({@link BuyingPagerIndicator}); 同时显示的标签数由静态的
 * TAB_VISIBLE_COUNT 决定 (对所有实例生效), 可用 setItem 直接选中某一页.
 */
public class WaitiDoBuyingPagerIndicator extends BuyingPagerIndicator {

    /**
     * A value of 0 or less makes tabs size to their text, following the base class's onMeasure.
     */
    public static int TAB_VISIBLE_COUNT = 4;

    public WaitiDoBuyingPagerIndicator(Context context) {
        super(context);
    }

    public WaitiDoBuyingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaitiDoBuyingPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getVisibleTabCount() {
        return TAB_VISIBLE_COUNT;
    }

    /** 选中第 position 页 (翻页并把该标签滚到中间) */
    public void setItem(int position) {
        selectTab(position);
    }
}
