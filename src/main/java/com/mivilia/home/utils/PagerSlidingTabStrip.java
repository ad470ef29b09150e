/*
 * A horizontally scrolling tab row bound to a ViewPager. setViewPager registers one PageListener
 * and builds a TextView for each adapter page inside mTabsContainer. Page events update
 * mCurrentPosition and mCurrentOffset, which scrollToTab and dispatchDraw both read to centre the
 * current tab and slide the indicator toward its right neighbour. mSelectedPosition drives only
 * the text colours. onMeasure gives each tab an equal share of the width when a subclass returns a
 * visible count; otherwise tabs are sized to their text and stretched by weight when they fit.
 */
package com.mivilia.home.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivilia.home.R;

/**
 * ViewPager 的标签条: 每页一个标签 (文字取自 adapter 的 getPageTitle), 点标签翻到该页, 当前页的
 * 标签变色并有下划线跟随翻页滑动; 标签多时可横向滚动, 当前标签保持在可见处.
 * 布局属性: app:pstsIndicatorColor, pstsIndicatorHeight, pstsUnderlineColor, pstsTextColor,
 * pstsSelectedTextColor, pstsShouldExpand (标签总宽不足时平分整行, 缺省 true).
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The scroll view's single child. It holds the tab TextViews in page order, so a child index
     * equals a page index.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One instance is kept so it can be removed from the earlier pager when setViewPager is called
     * again.
     */
    private final PageListener mPageListener = new PageListener();
    private ViewPager.OnPageChangeListener mDelegateListener;
    private ViewPager mPager;

    /**
     * The tab the indicator starts from, and the fraction from 0 to 1 of the way toward the next
     * tab during a swipe.
     */
    private int mCurrentPosition;
    private float mCurrentOffset;
    /**
     * The tab drawn in the selected text colour. It can differ from mCurrentPosition while a swipe
     * toward the left page is under way.
     */
    private int mSelectedPosition;

    private int mIndicatorColor;
    private int mIndicatorHeight;
    private int mUnderlineColor;
    private int mUnderlineHeight;
    private int mTextColor;
    private int mSelectedTextColor;
    private boolean mShouldExpand;
    private final int mTabPadding;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.horizontalScrollViewStyle);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // fillViewport stretches the container to at least the strip's width, so weighted tabs can
        // spread across the whole row.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        mIndicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, Color.parseColor("#5C9CF8"));
        mIndicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, Math.round(2 * density));
        mUnderlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, Color.parseColor("#E5E5E5"));
        mTextColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsTextColor, Color.parseColor("#666666"));
        mSelectedTextColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsSelectedTextColor, Color.parseColor("#5C9CF8"));
        mShouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, true);
        a.recycle();
        // The underline is about 1dp but at least 1px, and the tab side padding is 16dp. For
        // example, density 2.75 gives 3px and 44px.
        mUnderlineHeight = Math.max(1, Math.round(density));
        mTabPadding = Math.round(16 * density);

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 绑定 ViewPager (其 adapter 须已设置) 并按页生成标签 */
    public void setViewPager(ViewPager pager) {
        // Detach from the old pager first so its events no longer move this strip.
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        // Both positions start at the pager's current page with no offset, so the first layout
        // centres that tab.
        mCurrentPosition = mSelectedPosition = pager.getCurrentItem();
        mCurrentOffset = 0;
        buildTabs();
    }

    /** 翻页事件也转给这个监听 (标签条自己已占用 ViewPager 的监听) */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegateListener = listener;
    }

    /** 同时显示的标签数; 0 表示标签按文字宽度排 */
    protected int getVisibleTabCount() {
        return 0;
    }

    /** 标签上显示的文字 */
    protected CharSequence getTabText(CharSequence pageTitle) {
        return pageTitle;
    }

    protected ViewPager getViewPager() {
        return mPager;
    }

    /** 选中第 position 个标签并翻到该页 */
    protected void selectTab(int position) {
        // Calls with no bound pager or an out-of-range position are ignored.
        if (mPager == null || position < 0 || position >= mTabsContainer.getChildCount()) {
            return;
        }
        // The fields are set right after the page change, so the strip jumps to the tab at once
        // even if the pager goes on animating and reporting offsets.
        if (mPager.getCurrentItem() != position) {
            mPager.setCurrentItem(position);
        }
        mCurrentPosition = mSelectedPosition = position;
        mCurrentOffset = 0;
        updateTabColors();
        scrollToTab();
        invalidate();
    }

    private void buildTabs() {
        // Rebuilding starts from an empty container, and a missing adapter leaves the strip with
        // no tabs.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            // A null title becomes empty text before getTabText lets subclasses reshape it.
            tab.setText(getTabText(title == null ? "" : title));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            // Multi-line text is allowed, so titles that contain newlines, such as those built by
            // getTabText overrides, keep every line.
            tab.setSingleLine(false);
            final int position = i;
            // A tab click only moves the pager; colours and scrolling then follow from the
            // PageListener callbacks.
            tab.setOnClickListener(v -> {
                if (mPager != null) {
                    mPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabColors();
        // The tab count feeds onMeasure's width split, so a new layout pass is requested.
        requestLayout();
    }

    private void updateTabColors() {
        // Every child is a TextView created by buildTabs, so the cast holds.
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == mSelectedPosition ? mSelectedTextColor : mTextColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int visible = getVisibleTabCount();
        int count = mTabsContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabsContainer.getChildAt(i).getLayoutParams();
            // With a visible count, each tab gets width / visible, for example 270px each for 4
            // tabs in 1080px; otherwise tabs wrap their text. Weights are reset here so a previous
            // stretch pass does not carry over.
            lp.width = visible > 0 && width > 0 ? width / visible : LinearLayout.LayoutParams.WRAP_CONTENT;
            lp.weight = 0;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The stretch pass runs only with no fixed count, expansion on, and tabs that together are
        // narrower than the strip. Width 0 with weight 1 then splits the row evenly; for example,
        // three tabs totalling 600px in 1080px become 360px each.
        if (visible <= 0 && mShouldExpand && count > 0) {
            int sum = 0;
            for (int i = 0; i < count; i++) {
                sum += mTabsContainer.getChildAt(i).getMeasuredWidth();
            }
            if (sum < getMeasuredWidth()) {
                for (int i = 0; i < count; i++) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabsContainer.getChildAt(i).getLayoutParams();
                    lp.width = 0;
                    lp.weight = 1;
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Recentres after every layout, because tab positions are known only once the tabs have
        // been laid out.
        scrollToTab();
    }

    /** 让当前 (含翻页中的偏移) 标签居中, 两端不越界 */
    private void scrollToTab() {
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        // Nothing is done before the first layout or when that tab does not exist.
        if (tab == null || getWidth() == 0) {
            return;
        }
        float center = tab.getLeft() + tab.getWidth() / 2f;
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // During a swipe the target centre moves linearly toward the next tab's centre. For
        // example, centres 100 and 300 with offset 0.25 give 150.
        if (next != null && mCurrentOffset > 0) {
            float nextCenter = next.getLeft() + next.getWidth() / 2f;
            center += (nextCenter - center) * mCurrentOffset;
        }
        // The interpolated centre is placed in the middle of the strip. HorizontalScrollView
        // clamps scrollTo, so the strip never scrolls past either end.
        scrollTo(Math.round(center - getWidth() / 2f), 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int height = getHeight();
        mPaint.setColor(mUnderlineColor);
        // The underline spans the larger of the content width and the visible width, so it reaches
        // the end when the strip is scrolled.
        canvas.drawRect(0, height - mUnderlineHeight, Math.max(mTabsContainer.getWidth(), getWidth()), height, mPaint);
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        if (next != null && mCurrentOffset > 0) {
            // Each edge of the indicator moves toward the matching edge of the next tab, so its
            // width also blends between tabs of different widths.
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        mPaint.setColor(mIndicatorColor);
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left page of the swipe, so the indicator interpolates rightward from
            // it by positionOffset.
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            scrollToTab();
            invalidate();
            if (mDelegateListener != null) {
                mDelegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // mSelectedPosition changes only here and in selectTab, so text colours switch when
            // the pager settles on a page, not while the user is dragging.
            mSelectedPosition = position;
            // 下划线先跳到选中页; 若还在滑动, 随后的 onPageScrolled 会接着更新它
            mCurrentPosition = position;
            mCurrentOffset = 0;
            updateTabColors();
            scrollToTab();
            invalidate();
            if (mDelegateListener != null) {
                mDelegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When the pager goes idle, the position snaps to its current item and any fractional
            // offset left by the last scroll event is cleared.
            if (state == ViewPager.SCROLL_STATE_IDLE && mPager != null) {
                mCurrentPosition = mPager.getCurrentItem();
                mCurrentOffset = 0;
                scrollToTab();
                invalidate();
            }
            // The delegate is called for every state, after the strip has updated itself.
            if (mDelegateListener != null) {
                mDelegateListener.onPageScrollStateChanged(state);
            }
        }
    }
}
