/*
 * Maps time to x with the centre line at mPlayTime. millisPerPixel is the one scale that both
 * drawing and dragging use. The player pushes times through setPlayCalendar, and a drag rewrites
 * mPlayTime directly. mTouching and mFollowPlayer decide which of the two wins. Recorded spans,
 * ticks and hour labels are all redrawn from these fields on every onDraw.
 */
package com.mivilia.home.video.timeshaftbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 回放时间轴: 中线是当前播放时间, 左右各显示一小时; 有录像的时段画成色块. 手指按下报告
 * onTimerShaftBarDown, 左右拖动移动时间, 松手报告拖到的时间 (onTimerShaftBarPosChanged).
 * 拖动之后不再跟随播放器的时间, 直到 setRefereshPlayTimeWithPlayer.
 */
public class TimerShaftBar extends View {

    public interface TimerShaftBarListener {
        void onTimerShaftBarPosChanged(Calendar calendar);

        void onTimerShaftBarDown();
    }

    /** 屏幕宽度代表的时长 */
    private static final long SPAN_MILLIS = 2 * 60 * 60 * 1000L;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TimerShaftBarListener mListener;
    private ArrayList<TimerShaftRegionItem> mItems = new ArrayList<>();
    /**
     * Epoch milliseconds under the centre line. It starts at the current time until the player or
     * a drag sets it.
     */
    private long mPlayTime = System.currentTimeMillis();
    /**
     * Cleared by each touch-down and set again only by setRefereshPlayTimeWithPlayer.
     */
    private boolean mFollowPlayer = true;
    private float mLastX;
    /**
     * True from touch-down until release or cancel, so player updates cannot move the line under
     * the finger.
     */
    private boolean mTouching;

    public TimerShaftBar(Context context) {
        super(context);
    }

    public TimerShaftBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimerShaftLayoutListener(TimerShaftBarListener listener) {
        mListener = listener;
    }

    /** 录像时段; null 清空. */
    public void setTimeShaftItems(ArrayList<TimerShaftRegionItem> items) {
        // Copies the list, so later changes to the caller's list are not drawn.
        mItems = items == null ? new ArrayList<TimerShaftRegionItem>() : new ArrayList<>(items);
        invalidate();
    }

    /** 播放器报告的时间; 用户拖动过且还未重新跟随时不动. */
    public void setPlayCalendar(Calendar calendar) {
        if (calendar == null || mTouching || !mFollowPlayer)
            return;
        mPlayTime = calendar.getTimeInMillis();
        invalidate();
    }

    /** 重新跟随播放器的时间 */
    public void setRefereshPlayTimeWithPlayer() {
        mFollowPlayer = true;
    }

    /** 中线所指的时间 */
    public Calendar getPlayCalendar() {
        // A new Calendar on every call, so callers cannot change mPlayTime through it.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mPlayTime);
        return calendar;
    }

    private float millisPerPixel() {
        // Width 1080 gives 7,200,000 / 1080 ≈ 6667 ms per pixel. Before layout it returns 0, so
        // drags move nothing and onDraw draws nothing.
        return getWidth() == 0 ? 0 : SPAN_MILLIS / (float) getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                mFollowPlayer = false;
                mLastX = event.getX();
                if (mListener != null)
                    mListener.onTimerShaftBarDown();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger, so dragging right shows earlier time: 108px
                // right at width 1080 moves the centre 12 minutes back.
                mPlayTime -= (long) ((event.getX() - mLastX) * millisPerPixel());
                mLastX = event.getX();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Adds the last movement since the final MOVE before the time is reported.
                mPlayTime -= (long) ((event.getX() - mLastX) * millisPerPixel());
                mTouching = false;
                invalidate();
                if (mListener != null)
                    mListener.onTimerShaftBarPosChanged(getPlayCalendar());
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        float mpp = millisPerPixel();
        if (mpp == 0)
            return;
        // The left edge is one hour before the centre.
        long left = mPlayTime - SPAN_MILLIS / 2;
        mPaint.setColor(0xffeeeeee);
        canvas.drawRect(0, 0, w, h, mPaint);
        mPaint.setColor(0xff8fc1ff);
        for (TimerShaftRegionItem item : mItems) {
            // Spans are converted to x and skipped only when they lie wholly outside the view. The
            // visible part is clipped to [0, w] and filled in the lower two thirds.
            float x1 = (item.getStartTime() - left) / mpp, x2 = (item.getEndTime() - left) / mpp;
            if (x2 >= 0 && x1 <= w)
                canvas.drawRect(Math.max(0, x1), h / 3f, Math.min(w, x2), h, mPaint);
        }
        // 每 10 分钟一格, 整点标时间
        mPaint.setColor(0xff666666);
        mPaint.setTextSize(h / 5f);
        long tick = 10 * 60 * 1000L;
        Calendar c = Calendar.getInstance();
        // The first tick is the local ten-minute mark at or before the left edge. If the left edge
        // is 09:23:30 local, the remainder is 3m30s and ticks start at 09:20, just off screen.
        for (long t = left - Math.floorMod(left + c.getTimeZone().getOffset(left), tick); t <= left + SPAN_MILLIS; t += tick) {
            float x = (t - left) / mpp;
            c.setTimeInMillis(t);
            // Hour ticks reach a third of the height and carry an HH:00 label; other ticks reach a
            // fifth.
            boolean hour = c.get(Calendar.MINUTE) == 0;
            canvas.drawLine(x, 0, x, hour ? h / 3f : h / 5f, mPaint);
            if (hour)
                canvas.drawText(String.format(Locale.CHINA, "%02d:00", c.get(Calendar.HOUR_OF_DAY)), x + 4, h / 3f, mPaint);
        }
        mPaint.setColor(0xffe05050);
        // A 2px line at the centre marks the time that getPlayCalendar returns.
        canvas.drawRect(w / 2f - 1, 0, w / 2f + 1, h, mPaint);
    }
}
