/*
 * A grid whose measured height covers all its rows instead of being limited by the parent. Its
 * public isOnMeasure flag is true from the start of each measure pass until the next layout pass.
 */
package com.mivilia.home.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 首页菜单格子: 高度撑开显示全部格子. 测量期间 isOnMeasure 为 true, adapter 的 getView 据此
 * 跳过只为测量而做的绑定 (图片加载等), 布局时恢复为 false.
 */
public class MyGridView extends GridView {

    public boolean isOnMeasure;

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isOnMeasure = true;
        // Integer.MAX_VALUE >> 2 fits inside a MeasureSpec's size bits while being far larger than
        // any screen. With AT_MOST, the grid takes the height its rows need.
        int expand = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expand);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }
}
