/*
 * Blurs bitmaps cheaply. geturlbitmap downloads and decodes an image, then passes it to toBlur.
 * toBlur shrinks the image by scaleRatio and runs boxBlur on its pixel array twice horizontally
 * and twice vertically. Any failure in the download path gives null instead of an exception.
 */
package com.mivilia.home.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片模糊 (如未认领的失物照片). 先按比例缩小再做盒式模糊, 快且足够模糊. 下载需在后台线程.
 */
public class FastBlurUtil {

    private static final int BLUR_RADIUS = 8;

    /** 下载网络图片并模糊; 下载或解码失败返回 null */
    public static Bitmap geturlbitmap(String url, int scaleRatio) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            connection.connect();
            // A non-200 response returns null without reading the body; the finally block still
            // disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            Bitmap bitmap;
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            return bitmap == null ? null : toBlur(bitmap, scaleRatio);
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** 缩小为原图的 1/scaleRatio 后模糊, 返回新图 (显示时由 ImageView 放大) */
    public static Bitmap toBlur(Bitmap source, int scaleRatio) {
        if (source == null) {
            return null;
        }
        // A ratio below 1 counts as 1, and each side keeps at least 1px. For example, a 100x40
        // image with ratio 8 becomes 12x5.
        int ratio = Math.max(1, scaleRatio);
        int w = Math.max(1, source.getWidth() / ratio);
        int h = Math.max(1, source.getHeight() / ratio);
        // The copy yields a mutable ARGB_8888 bitmap, so setPixels can write the blurred result
        // back into it.
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // The radius is capped by the larger side of the shrunk image.
        int radius = Math.min(BLUR_RADIUS, Math.max(w, h));
        // 横竖各做两遍盒式模糊, 近似高斯模糊
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, w, h, radius, true);
            boxBlur(pixels, w, h, radius, false);
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return small;
    }

    private static void boxBlur(int[] pixels, int w, int h, int radius, boolean horizontal) {
        // Each call blurs every row (horizontal) or every column. The line is copied out first, so
        // the averages use this pass's unblurred neighbours and not values already written back.
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * w + i : i * w + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the line ends, so n shrinks near the edges; for
                // example, radius 8 at i = 0 averages 9 pixels. The alpha, red, green and blue
                // channels are averaged separately and then repacked.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                pixels[horizontal ? l * w + i : i * w + l] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
