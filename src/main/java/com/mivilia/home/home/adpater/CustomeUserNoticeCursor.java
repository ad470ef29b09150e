/*
 * Draws a horizontal scroll indicator: a rounded light track with a darker rounded thumb over it.
 * setPosition stores two clamped fractions and invalidates. onDraw turns those fractions into
 * pixel positions inside a track at most 40dp wide, centred in the view. The view asks for 40dp by
 * 3dp when measured.
 */
package com.mivilia.home.home.adpater;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向滚动游标: 一条浅色短轨道上的深色滑块, 滑块长度为可见比例, 位置为滚动进度;
 * 由 {@link CustomeUserNoticeScrollView} 更新.
 */
public class CustomeUserNoticeCursor extends View {

    /**
     * Track width and bar height in dp. Both measuring and drawing turn them into pixels with the
     * display density.
     */
    private static final float TRACK_DP = 40;
    private static final float HEIGHT_DP = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mVisibleFraction = 1f;
    private float mScrollFraction;

    public CustomeUserNoticeCursor(Context context) {
        super(context);
    }

    public CustomeUserNoticeCursor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomeUserNoticeCursor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** visibleFraction: 可见宽 / 内容宽 (0..1); scrollFraction: 滚动进度 (0 最左 .. 1 最右) */
    void setPosition(float visibleFraction, float scrollFraction) {
        // The thumb never shrinks below a tenth of the track, so very long content still leaves a
        // visible thumb. Values outside 0..1 are pulled back into range.
        mVisibleFraction = Math.max(0.1f, Math.min(1f, visibleFraction));
        mScrollFraction = Math.max(0f, Math.min(1f, scrollFraction));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the wished 40dp by 3dp unless the parent's spec fixes or caps another
        // size. At density 3 the wish is 120 by 9 px.
        setMeasuredDimension(resolveSize(Math.round(TRACK_DP * density), widthMeasureSpec),
                resolveSize(Math.round(HEIGHT_DP * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // In a view wider than the track, the track is centred. In a narrower view, the track
        // shrinks to the view's width.
        float trackWidth = Math.min(getWidth(), TRACK_DP * density);
        float left = (getWidth() - trackWidth) / 2f;
        float h = getHeight();
        // A radius of half the height gives both bars fully round ends.
        float radius = h / 2f;
        mPaint.setColor(Color.parseColor("#E5E5E5"));
        mRect.set(left, 0, left + trackWidth, h);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float thumb = trackWidth * mVisibleFraction;
        // The thumb slides over the part of the track it does not cover. Example: a 120 px track
        // with visible 0.25 gives a 30 px thumb, and scroll 0.5 puts it at left + 90 * 0.5 = left
        // + 45.
        float thumbLeft = left + (trackWidth - thumb) * mScrollFraction;
        mPaint.setColor(Color.parseColor("#5C9CF8"));
        mRect.set(thumbLeft, 0, thumbLeft + thumb, h);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
