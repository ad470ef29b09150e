/*
 * Stand-in for the MaterialRefreshLayout library (no registry serves it): a SwipeRefreshLayout
 * around one scrolling child. Pulling down, or autoRefresh(), shows the spinner and calls
 * onRefresh; dragging up when the child cannot scroll further down calls onRefreshLoadMore.
 * setRefreshing(false) ends the spinner. The wave and overlay looks are not drawn.
 */
package com.cjj;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class MaterialRefreshLayout extends SwipeRefreshLayout {
    private MaterialRefreshListener listener;
    private final int touchSlop;
    private float downY;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null)
                    listener.onRefresh(MaterialRefreshLayout.this);
            }
        });
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    /** The wave look of the real library; not drawn here. */
    public void setWaveShow(boolean isShowWave) {
    }

    /** The overlay look of the real library; not drawn here. */
    public void setIsOverLay(boolean isOverLay) {
    }

    /** Shows the spinner and refreshes as if the user had pulled down. */
    public void autoRefresh() {
        setRefreshing(true);
        if (listener != null)
            listener.onRefresh(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downY - ev.getY() > touchSlop
                && listener != null && !isRefreshing() && getChildCount() > 0) {
            View target = getChildAt(getChildCount() - 1);
            if (!target.canScrollVertically(1))
                listener.onRefreshLoadMore(this);
        }
        return super.dispatchTouchEvent(ev);
    }
}
