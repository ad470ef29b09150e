/*
 * Draws a scrolling list as a current index plus a pixel offset. scrollBy is the one place that
 * moves content: it folds each half item of offset into a new current item and notifies change
 * listeners. Drags call scrollBy directly. Flings and taps go through a Scroller, which
 * stepAnimation reads on each animation frame and feeds to scrollBy as deltas. These animations
 * end in justify, which animates the offset back to zero before scroll listeners hear the end.
 * Item views come from the adapter and are measured and drawn straight onto the canvas.
 */
package com.mivilia.home.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.mivilia.home.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: 竖直排列 adapter 的条目, 中间一行为当前项 (getCurrentItem, 从 0 起).
 * 手指拖动或甩动滚动, 松手后停在最近的一项; 点上下的条目会滚到该项.
 * setCyclic(true) 时首尾相接循环滚动, 否则停在两端.
 * setCurrentItem 的下标越界时取最近的一端 (换了条目更少的 adapter 时同样处理当前项).
 * 事件: 当前项改变 ({@link OnWheelChangedListener}), 用户滚动开始/结束 ({@link OnWheelScrollListener}),
 * 点击条目 ({@link OnWheelClickedListener}).
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final float DEFAULT_ITEM_HEIGHT_DP = 40;
    private static final float MIN_WIDTH_DP = 60;
    /**
     * Length in milliseconds of both the snap to the nearest item and the scroll after tapping
     * another row.
     */
    private static final int JUSTIFY_DURATION = 200;

    private WheelViewAdapter mAdapter;
    /**
     * Kept within 0..count-1 while the adapter has items and 0 when it has none (see
     * clampCurrentItem).
     */
    private int mCurrentItem;
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean mCyclic;

    /** 内容相对当前项居中位置的偏移, 像素; 正值为向下 (露出前面的条目) */
    private float mScrollOffset;

    /**
     * Each list is copied before it is notified, so a listener may add or remove listeners inside
     * its callback.
     */
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> mClickingListeners = new ArrayList<>();

    // 条目视图: 不挂到视图树上, 测量后直接画; 按下标复用
    private final LinearLayout mItemsHost;
    /**
     * Views are reused by draw position within a frame (the n-th row drawn), not by adapter index.
     */
    private final List<View> mRecycled = new ArrayList<>();

    private final Paint mLinePaint = new Paint();
    private final Paint mShadePaint = new Paint();
    /**
     * -1 forces drawShades to rebuild the gradient on its next call.
     */
    private int mShadeHeight = -1;

    // 触摸与滚动
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    /**
     * The touch slop is measured from mDownY; scroll deltas are measured from mLastY.
     */
    private float mDownY;
    private float mLastY;
    /**
     * True during a drag, fling or tap-driven scroll. It makes finishScrolling notify exactly once
     * for the scroll that notifyScrollingStarted announced.
     */
    private boolean mScrolling;
    private final Scroller mScroller;
    /**
     * The Scroller counts from 0 in its own space; only the difference between frames is passed to
     * scrollBy.
     */
    private int mLastScrollerY;
    /**
     * Marks the running animation as the final snap. When it is false, the end of the animation
     * starts a snap instead of finishing.
     */
    private boolean mJustifying;
    private boolean mAnimating;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The count may have shrunk, so the current item is clamped before the view is laid
            // out and redrawn.
            clampCurrentItem();
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    /**
     * Posted once per frame while mAnimating is true; stepAnimation reposts it.
     */
    private final Runnable mAnimationFrame = new Runnable() {
        @Override
        public void run() {
            stepAnimation();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mScroller = new Scroller(context);
        mItemsHost = new LinearLayout(context);
        mItemsHost.setOrientation(LinearLayout.VERTICAL);
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        // Divider thickness follows density but is never under 1px, e.g. 3px at density 3.
        mLinePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        setClickable(true);
    }

    // ------------------------------------------------------------------ 设置

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (mAdapter != null) {
            // Detaches from the old adapter, so its changes no longer redraw this view.
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        // Old views came from the previous adapter and must not be passed to the new one as
        // convert views.
        mRecycled.clear();
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // A running animation is dropped. If it belonged to a scroll, finishScrolling still tells
        // scroll listeners that it ended.
        boolean wasAnimating = mAnimating;
        stopAnimation();
        mScrollOffset = 0;
        clampCurrentItem();
        requestLayout();
        invalidate();
        if (wasAnimating) {
            finishScrolling();
        }
    }

    public WheelViewAdapter getViewAdapter() {
        return mAdapter;
    }

    /** 可见的条目数 (含当前项), 决定 wrap_content 时的高度 */
    public void setVisibleItems(int count) {
        // Values below 1 become 1, which also keeps itemHeight from dividing by zero.
        mVisibleItems = Math.max(1, count);
        // The shade height depends on the item height, which depends on this count.
        mShadeHeight = -1;
        requestLayout();
        invalidate();
    }

    public int getVisibleItems() {
        return mVisibleItems;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return mCyclic;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** 选中第 index 项 (越界取最近的一端), 不带动画 */
    public void setCurrentItem(int index) {
        // With no items there is no valid index, so the call is ignored.
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        boolean wasAnimating = mAnimating;
        stopAnimation();
        mScrollOffset = 0;
        // Out-of-range indices go to the nearest end: with 10 items, 15 becomes 9 and -2 becomes
        // 0. Listeners hear only a real change.
        changeCurrentItem(Math.max(0, Math.min(count - 1, index)));
        invalidate();
        if (wasAnimating) {
            finishScrolling();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        mClickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        mClickingListeners.remove(listener);
    }

    // ------------------------------------------------------------------ 内部状态

    private int itemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private void clampCurrentItem() {
        int count = itemsCount();
        // An empty adapter forces 0.
        int target = count == 0 ? 0 : Math.max(0, Math.min(count - 1, mCurrentItem));
        if (target != mCurrentItem) {
            changeCurrentItem(target);
        }
    }

    private void changeCurrentItem(int newItem) {
        // Setting the same item again sends no notification.
        if (newItem == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = newItem;
        for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
            listener.onChanged(this, old, newItem);
        }
    }

    private int itemHeight() {
        if (getHeight() > 0 && mVisibleItems > 0) {
            // Rows share the view height, using whole pixels: 200px over 5 rows gives 40px. Before
            // layout, when the height is 0, the 40dp default is used.
            return Math.max(1, getHeight() / mVisibleItems);
        }
        return defaultItemHeight();
    }

    private int defaultItemHeight() {
        // 40dp in pixels, e.g. 80px at density 2.
        return Math.round(DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    /**
     * 按像素滚动内容 (dy 正值向下), 越过半项即换当前项; 不循环时不能越过两端.
     */
    private void scrollBy(float dy) {
        // Example with 40px rows, offset 0, current 5 and dy +50: the offset becomes 50, which is
        // over 20, so the current item becomes 4 and the offset 10, drawn 10px low. Without cyclic
        // scrolling at item 0 the loop stops and the offset is clamped to 0.
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = itemHeight();
        mScrollOffset += dy;
        int item = mCurrentItem;
        while (mScrollOffset > itemHeight / 2f) {
            if (!mCyclic && item == 0) {
                break;
            }
            // Cyclic scrolling wraps from 0 to count-1, and from count-1 to 0 below.
            item = mCyclic ? (item - 1 + count) % count : item - 1;
            mScrollOffset -= itemHeight;
        }
        while (mScrollOffset < -itemHeight / 2f) {
            if (!mCyclic && item == count - 1) {
                break;
            }
            item = mCyclic ? (item + 1) % count : item + 1;
            mScrollOffset += itemHeight;
        }
        // Without cyclic scrolling the ends cannot be pulled past, so there is no overscroll gap
        // before the first item or after the last.
        if (!mCyclic) {
            if (item == 0 && mScrollOffset > 0) {
                mScrollOffset = 0;
            }
            if (item == count - 1 && mScrollOffset < 0) {
                mScrollOffset = 0;
            }
        }
        changeCurrentItem(item);
        invalidate();
    }

    // ------------------------------------------------------------------ 测量与绘制

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The minimum width is 60dp plus padding. The wanted height is visible rows times 40dp
        // (200dp for 5 rows); resolveSize lets an exact or smaller parent spec override both.
        int minWidth = Math.round(MIN_WIDTH_DP * getResources().getDisplayMetrics().density);
        int width = resolveSize(minWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(defaultItemHeight() * mVisibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shade gradient depends on the height, so it is rebuilt after a resize.
        mShadeHeight = -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        int itemHeight = itemHeight();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Top edge of the middle row: 80 for a 200px view with 40px rows.
        float centerTop = (getHeight() - itemHeight) / 2f;
        if (count > 0 && width > 0) {
            // One extra row on each side keeps partly scrolled-in rows drawn. For 5 visible rows k
            // runs from -3 to 3.
            int half = mVisibleItems / 2 + 1;
            int used = 0;
            for (int k = -half; k <= half; k++) {
                int index = mCurrentItem + k;
                if (mCyclic) {
                    // The double modulo keeps negative indices in range: with 10 items, -1 becomes
                    // 9.
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                // Offers the view that filled this draw position in the last frame; the adapter
                // may return it or a new one.
                View convert = used < mRecycled.size() ? mRecycled.get(used) : null;
                View item = mAdapter.getItem(index, convert, mItemsHost);
                // A null item takes no recycle slot.
                if (item == null) {
                    continue;
                }
                if (used < mRecycled.size()) {
                    mRecycled.set(used, item);
                } else {
                    mRecycled.add(item);
                }
                used++;
                // The views are not attached to any parent, so they are measured and laid out by
                // hand at exactly one row before being drawn.
                item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
                item.layout(0, 0, width, itemHeight);
                int save = canvas.save();
                // Row k sits k row heights from the middle row, moved by the current scroll
                // offset.
                canvas.translate(getPaddingLeft(), centerTop + k * itemHeight + mScrollOffset);
                item.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
        // Shades go over the items and the divider lines go over the shades, so the order of these
        // calls matters.
        drawShades(canvas, itemHeight);
        // 当前项上下的两条线
        canvas.drawLine(0, centerTop, getWidth(), centerTop, mLinePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, mLinePaint);
    }

    /** 上下两端渐隐 (白色渐变盖在条目上) */
    private void drawShades(Canvas canvas, int itemHeight) {
        // The space above the middle row, e.g. (200 - 40) / 2 = 80.
        int shadeHeight = Math.max(0, (getHeight() - itemHeight) / 2);
        if (shadeHeight == 0) {
            return;
        }
        // The gradient is rebuilt only when that height changes.
        if (mShadeHeight != shadeHeight) {
            mShadeHeight = shadeHeight;
            mShadePaint.setShader(new LinearGradient(0, 0, 0, shadeHeight,
                    0xEEFFFFFF, 0x33FFFFFF, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(0, 0, getWidth(), shadeHeight, mShadePaint);
        int save = canvas.save();
        // Mirrors the canvas about the vertical centre, so the same rectangle and gradient shade
        // the bottom edge, fading toward the middle.
        canvas.scale(1, -1, 0, getHeight() / 2f);
        canvas.drawRect(0, 0, getWidth(), shadeHeight, mShadePaint);
        canvas.restoreToCount(save);
    }

    // ------------------------------------------------------------------ 触摸

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event to other views when the wheel is disabled or empty.
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        // Obtained lazily and recycled on up or cancel, so each gesture has its own tracker.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                boolean wasAnimating = mAnimating;
                stopAnimation();
                mDownY = mLastY = event.getY();
                // Catching a running animation keeps mScrolling true. The drag then continues that
                // scroll without a second start notice, and lifting the finger is not treated as a
                // tap.
                mScrolling = wasAnimating;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!mScrolling && Math.abs(y - mDownY) > mTouchSlop) {
                    mScrolling = true;
                    notifyScrollingStarted();
                }
                if (mScrolling) {
                    // The delta since the last event; it is positive when the finger moves down,
                    // which brings earlier items into the middle.
                    scrollBy(y - mLastY);
                }
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (mScrolling) {
                    // Velocity in pixels per second, capped at the platform's maximum.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    float velocity = mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        fling((int) velocity);
                    } else {
                        justify();
                    }
                } else {
                    // Without a drag the gesture is a tap.
                    performClick();
                    onTapped(event.getY());
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mScrolling) {
                    // A cancelled drag still snaps to the nearest item and reports its end.
                    justify();
                }
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /** 点中第几行: 当前行通知点击, 其它行滚到该项 */
    private void onTapped(float y) {
        int itemHeight = itemHeight();
        // Row of the tap relative to the middle: with height 200 and 40px rows, y = 150 gives
        // round(1.25) = 1, the row below; y = 100 gives 0.
        int rows = Math.round((y - getHeight() / 2f) / itemHeight);
        int count = itemsCount();
        int index = mCurrentItem + rows;
        if (mCyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            // Without cyclic scrolling a tap on an empty row beyond the ends does nothing.
            return;
        }
        // A tap on the middle row reports a click and does not scroll.
        if (rows == 0) {
            for (OnWheelClickedListener listener : new ArrayList<>(mClickingListeners)) {
                listener.onItemClicked(this, index);
            }
        }
        if (rows != 0) {
            notifyScrollingStarted();
            mScrolling = true;
            // Moves the tapped row into the middle and also removes the current offset: rows = 1
            // with offset 0 scrolls -40. Because this is not a snap, justify runs when it ends.
            startScroll(-rows * itemHeight - Math.round(mScrollOffset), false);
        }
    }

    // ------------------------------------------------------------------ 动画

    private void fling(int velocity) {
        // Flings start at 0 with very wide limits, so the Scroller never stops them at a boundary;
        // only non-cyclic ends stop them early in stepAnimation.
        mLastScrollerY = 0;
        mJustifying = false;
        mScroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
        mAnimating = true;
        postOnAnimation(mAnimationFrame);
    }

    /** 停到最近的一项 */
    private void justify() {
        // An offset under 1px counts as aligned, and the scroll finishes at once without
        // animating.
        if (Math.abs(mScrollOffset) < 1) {
            mScrollOffset = 0;
            invalidate();
            finishScrolling();
            return;
        }
        // Scrolls by the offset's opposite: an offset of 12 animates -12.
        startScroll(-Math.round(mScrollOffset), true);
    }

    private void startScroll(int distance, boolean justifying) {
        mLastScrollerY = 0;
        mJustifying = justifying;
        mScroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
        mAnimating = true;
        postOnAnimation(mAnimationFrame);
    }

    private void stepAnimation() {
        if (!mAnimating) {
            return;
        }
        // Returns false once the Scroller has reached its end, after it has set the final
        // position.
        boolean running = mScroller.computeScrollOffset();
        int y = mScroller.getCurrY();
        int delta = y - mLastScrollerY;
        mLastScrollerY = y;
        if (delta != 0) {
            scrollBy(delta);
        }
        // 不循环时滚到两端就停
        boolean atEnd = !mCyclic && mScrollOffset == 0
                && (mCurrentItem == 0 && delta > 0 || mCurrentItem == itemsCount() - 1 && delta < 0);
        if (running && !atEnd) {
            postOnAnimation(mAnimationFrame);
            return;
        }
        mScroller.forceFinished(true);
        mAnimating = false;
        // A fling or tap scroll ends by snapping, which may start a second, snapping animation.
        // The snap ends by zeroing any rounding left and finishing the scroll.
        if (!mJustifying) {
            justify();
        } else {
            mScrollOffset = 0;
            invalidate();
            finishScrolling();
        }
    }

    private void stopAnimation() {
        // Also removes the pending frame, so stepAnimation does not run again after this.
        if (mAnimating) {
            mAnimating = false;
            mScroller.forceFinished(true);
            removeCallbacks(mAnimationFrame);
        }
    }

    private void finishScrolling() {
        // Without an active scroll nothing is reported, which avoids an end notice that has no
        // matching start.
        if (mScrolling) {
            mScrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    private void notifyScrollingStarted() {
        for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // No frame should be posted or run after the view leaves its window.
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
