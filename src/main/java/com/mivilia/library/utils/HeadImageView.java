/*
 * ImageView that draws through a circular clip; the circle is rebuilt on every size change and
 * applied around the normal image draw in onDraw.
 */
package com.mivilia.library.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 头像: 图片裁成圆形 (以较短边为直径, 居中)
 */
public class HeadImageView extends ImageView {

    private final Path mClip = new Path();

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClip.reset();
        // For a 200×100 view the circle sits at (100, 50) with radius 50, so the longer side is
        // cropped.
        mClip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip, so later drawing on the canvas is not
        // clipped.
        canvas.restoreToCount(save);
    }
}
