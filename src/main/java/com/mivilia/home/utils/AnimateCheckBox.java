/*
 * A round toggle view. Each click flips mChecked through setChecked, which animates mProgress
 * between 0 and 1 over DURATION ms and notifies the listener at once. onDraw repaints from
 * mProgress on each animation frame. The ring takes the checked colour as soon as mProgress is
 * above zero. The filled disc grows from the centre with radius r * mProgress, and the tick fades
 * in with alpha 255 * mProgress. The view asks for 22dp of content plus padding.
 */
package com.mivilia.home.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.mivilia.home.R;

/**
 * 圆形复选框: 点一下切换选中; 选中时圆填色并画出对勾 (带一小段动画).
 * 布局属性: android:checked, app:checked_color, app:unchecked_color.
 */
public class AnimateCheckBox extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View buttonView, boolean isChecked);
    }

    /**
     * Animation length in milliseconds, handed to ValueAnimator.setDuration for every state
     * change.
     */
    private static final long DURATION = 200;

    private boolean mChecked;
    private float mProgress;          // 0 = 未选中的样子, 1 = 选中的样子
    private int mCheckedColor;
    private int mUncheckedColor;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    private ValueAnimator mAnimator;
    private OnCheckedChangeListener mListener;

    public AnimateCheckBox(Context context) {
        this(context, null);
    }

    public AnimateCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimateCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnimateCheckBox);
        mChecked = a.getBoolean(R.styleable.AnimateCheckBox_android_checked, false);
        mCheckedColor = a.getColor(R.styleable.AnimateCheckBox_checked_color, Color.parseColor("#5C9CF8"));
        mUncheckedColor = a.getColor(R.styleable.AnimateCheckBox_unchecked_color, Color.parseColor("#BBBBBB"));
        a.recycle();
        // Starting at the end state means a view inflated as checked draws fully filled, with no
        // animation on first display.
        mProgress = mChecked ? 1f : 0f;
        setClickable(true);
        // Clicks go through setChecked, so a user tap and a programmatic change share the same
        // animation and listener path.
        setOnClickListener(v -> setChecked(!mChecked));
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        // Setting the state it already has does nothing: no animation runs and the listener is not
        // called.
        if (checked == mChecked) {
            return;
        }
        mChecked = checked;
        if (mAnimator != null) {
            // Cancelling the running animator stops two animators writing mProgress at once. The
            // new one starts from wherever mProgress stopped, so a quick second tap reverses
            // smoothly, for example from 0.4 back to 0.
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mProgress, checked ? 1f : 0f);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
        // The listener fires straight away with the new state, before the animation has finished.
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Desired content size is 22dp in pixels, for example 66px at density 3. resolveSize then
        // lets an EXACTLY or AT_MOST spec override it.
        int size = Math.round(22 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // The stroke is 1.5dp but never below 2px, for example 4.5px at density 3.
        float stroke = Math.max(2f, getResources().getDisplayMetrics().density * 1.5f);
        // The radius leaves room for the stroke inside the smaller content side. For example,
        // 66x66 content with a 4.5px stroke gives r = 28.5.
        float r = Math.min(w, h) / 2f - stroke;

        // 外圈
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(mProgress > 0 ? mCheckedColor : mUncheckedColor);
        canvas.drawCircle(cx, cy, r, mPaint);
        // At progress 0 only the outline ring is drawn.
        if (mProgress <= 0) {
            return;
        }
        // 由中心长满的实心圆
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, r * mProgress, mPaint);
        // 对勾
        mTick.reset();
        mTick.moveTo(cx - r * 0.45f, cy);
        mTick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
        mTick.lineTo(cx + r * 0.5f, cy - r * 0.3f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke * 1.2f);
        mPaint.setColor(Color.WHITE);
        // Tick opacity follows progress, for example 128 at 0.5. Alpha is set back to 255
        // afterwards because mPaint is reused by every draw.
        mPaint.setAlpha(Math.round(255 * mProgress));
        canvas.drawPath(mTick, mPaint);
        mPaint.setAlpha(255);
    }
}
