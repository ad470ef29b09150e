/*
 * Lets one ViewPager page either sideways or up and down. In vertical mode a page transformer
 * cancels each page's sideways offset and moves it down by the same fraction of its height. The
 * touch handlers rescale each event so that its y becomes x, which turns a vertical drag into the
 * horizontal swipe that ViewPager already handles.
 */
package com.mivilia.home.video;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可横向或纵向翻页的 ViewPager (setOrientation: 0 横向, 1 纵向). 纵向时把触摸的 x/y 对调交给
 * ViewPager, 并把每页的横移换成竖移.
 */
public class DirectionalViewPager extends ViewPager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Any value other than VERTICAL is treated as horizontal, both here and in the touch handlers.
     */
    private int mOrientation = HORIZONTAL;

    public DirectionalViewPager(Context context) {
        super(context);
    }

    public DirectionalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        if (orientation == VERTICAL) {
            setOverScrollMode(OVER_SCROLL_NEVER);
            setPageTransformer(true, new PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // At position 1 ViewPager has placed the page one width to the right, so
                    // -width brings it back over the screen and +height puts it one screen below.
                    page.setTranslationX(page.getWidth() * -position);
                    page.setTranslationY(position * page.getHeight());
                }
            });
        } else {
            setPageTransformer(false, null);
        }
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float w = getWidth(), h = getHeight();
        // Maps y's fraction of the height onto the width, and x's fraction of the width onto the
        // height: on 1080x1920, (540, 1920) becomes (1080, 960). A view with no size leaves the
        // event unchanged, so nothing is divided by zero.
        if (w > 0 && h > 0)
            ev.setLocation(ev.getY() / h * w, ev.getX() / w * h);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mOrientation != VERTICAL)
            return super.onInterceptTouchEvent(ev);
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // The swap is its own inverse, so a second call gives the event back its own x and y for
        // the rest of its dispatch.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(mOrientation == VERTICAL ? swapXY(ev) : ev);
    }
}
