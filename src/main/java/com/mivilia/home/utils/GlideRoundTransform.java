/*
 * A Glide bitmap transformation that centre-crops to the target size and then rounds the corners,
 * converting radiusDp to pixels at transform time. equals, hashCode and updateDiskCacheKey all
 * depend on radiusDp, so Glide keeps transforms with different radii as separate cache entries.
 */
package com.mivilia.home.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 变换: 居中裁剪后加圆角, 半径以 dp 给出 (new GlideRoundTransform(4) 即 4dp)
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.mivilia.home.utils.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radiusDp;

    public GlideRoundTransform(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Uses the system display density; for example, 4dp at density 3 becomes 12px.
        int radiusPx = Math.round(radiusDp * Resources.getSystem().getDisplayMetrics().density);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusDp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is appended after the ID as four big-endian bytes, so changing it changes the
        // disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusDp).array());
    }
}
