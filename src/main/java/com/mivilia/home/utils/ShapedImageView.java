/*
 * An ImageView that clips its content to a path, either a circle (the default) or a rounded
 * rectangle. updateClip rebuilds the path from the current size, mode and radius, and it runs on
 * size changes and in both setters. onDraw clips only around ImageView's own drawing, so the
 * view's background is not clipped.
 */
package com.mivilia.home.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mivilia.home.R;

/**
 * 带形状的 ImageView: 图片裁成圆形 (缺省, 如头像) 或圆角矩形.
 * 布局里用 app:shape_mode="circle|round_rect" 与 app:round_radius, 代码里用 setmShapeMode / setmRadius.
 */
public class ShapedImageView extends ImageView {

    /** 圆角矩形 */
    public static final int SHAPE_MODE_ROUND_RECT = 1;
    /** 圆形 */
    public static final int SHAPE_MODE_CIRCLE = 2;

    /**
     * Any mode value other than SHAPE_MODE_ROUND_RECT produces a circle.
     */
    private int mShapeMode = SHAPE_MODE_CIRCLE;
    private float mRadius;
    private final Path mClip = new Path();

    public ShapedImageView(Context context) {
        this(context, null);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapedImageView);
            mShapeMode = a.getInt(R.styleable.ShapedImageView_shape_mode, SHAPE_MODE_CIRCLE);
            // getDimension converts the XML value to pixels. The default of 0 gives square
            // corners.
            mRadius = a.getDimension(R.styleable.ShapedImageView_round_radius, 0);
            a.recycle();
        }
    }

    /** 形状: 1 圆角矩形, 2 圆形 */
    public void setmShapeMode(int shapeMode) {
        mShapeMode = shapeMode;
        // Before the first layout the size is 0 and the path is empty; onSizeChanged rebuilds it
        // once the real size is known.
        updateClip();
        invalidate();
    }

    /** 圆角矩形的圆角半径, 像素 */
    public void setmRadius(float radius) {
        mRadius = radius;
        updateClip();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClip();
    }

    private void updateClip() {
        int w = getWidth();
        int h = getHeight();
        mClip.reset();
        if (mShapeMode == SHAPE_MODE_ROUND_RECT) {
            mClip.addRoundRect(new RectF(0, 0, w, h), mRadius, mRadius, Path.Direction.CW);
        } else {
            // The circle's diameter is the shorter side and it is centred. For example, 200x100
            // gives radius 50 centred at (100, 50).
            mClip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // The save and restoreToCount pair keeps the clip from affecting later drawing on the same
        // canvas.
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
