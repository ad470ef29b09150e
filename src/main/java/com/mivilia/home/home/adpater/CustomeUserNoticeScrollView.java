/*
 * A horizontal scroll view that hides its own scroll bar. Instead it feeds a separate cursor view
 * with how much of its first child is visible and how far it has scrolled. It recomputes both on
 * every scroll, on every layout and when the cursor is attached, so the cursor also follows
 * changes in the content's width.
 */
package com.mivilia.home.home.adpater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 首页菜单组的横向滚动区 (菜单多于 8 个时两行横排); setCursor 绑定下方的滚动游标, 滚动时游标跟着移动.
 */
public class CustomeUserNoticeScrollView extends HorizontalScrollView {

    private CustomeUserNoticeCursor mCursor;

    public CustomeUserNoticeScrollView(Context context) {
        this(context, null);
    }

    public CustomeUserNoticeScrollView(Context context, AttributeSet attrs) {
        // Passing the platform style attribute keeps the standard horizontal scroll view look when
        // no style is given.
        this(context, attrs, android.R.attr.horizontalScrollViewStyle);
    }

    public CustomeUserNoticeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false); // 由游标显示滚动位置
    }

    public void setCursor(CustomeUserNoticeCursor cursor) {
        mCursor = cursor;
        updateCursor();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateCursor();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateCursor();
    }

    private void updateCursor() {
        if (mCursor == null) {
            return;
        }
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        int content = child == null ? 0 : child.getWidth();
        int viewport = getWidth();
        // With no child, no size yet, or content that fits, the cursor shows a full-track thumb at
        // the start.
        if (content <= 0 || viewport <= 0 || content <= viewport) {
            mCursor.setPosition(1f, 0f);
            return;
        }
        // Example: a 1080 px viewport over 2160 px of content gives 0.5 visible. Scrolled 540 px
        // of the 1080 px range, progress is also 0.5.
        mCursor.setPosition((float) viewport / content, (float) getScrollX() / (content - viewport));
    }
}
