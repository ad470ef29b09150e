/*
 * Prepares local images for upload and display with static helpers only. getImageUri decodes a
 * file at a power-of-two sample size and rotates it upright from its EXIF tag. It can stamp text
 * at the bottom, then writes a new JPEG into a cache folder and returns that path, or the input
 * path whenever any step fails. decodeBitmapFromUrl uses the same two-pass decode to make
 * thumbnails. getConfiguration builds, once, the Qiniu upload configuration pointing at the
 * upload_host resource.
 */
package com.mivilia.common.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 图片上传的准备工作:
 * <ul>
 * <li>{@link #getImageUri} 把选中/拍摄的图片压缩成一个新的本地 JPEG (可加拍摄时间和经纬度水印), 返回其路径,
 * 调用方显示并上传这份压缩件;</li>
 * <li>{@link #decodeBitmapFromUrl} 按需要的尺寸采样解码本地图片, 用作缩略图;</li>
 * <li>{@link #getConfiguration} 七牛上传的共用配置: 上传地址为 settings.xml 里的 upload_host
 * (调用方 {@code new UploadManager(UploadImage.getConfiguration())})。</li>
 * </ul>
 */
public class UploadImage {

    private static final String TAG = "UploadImage";

    /** 压缩后长边不超过的像素数 (按 2 的幂采样) */
    private static final int MAX_SIDE = 1280;
    /** JPEG 压缩质量 */
    private static final int QUALITY = 80;

    /**
     * Built on the first getConfiguration call; the method is synchronized, so concurrent first
     * calls build it only once.
     */
    private static Configuration sConfiguration;

    private UploadImage() {
    }

    /**
     * 七牛上传的共用配置: 表单上传发往 upload_host (如 http://127.0.0.1:18080 → 该主机根路径)。
     */
    public static synchronized Configuration getConfiguration() {
        if (sConfiguration == null) {
            String host = MainApplication.getContext().getString(R.string.upload_host).trim();
            boolean https = host.startsWith("https://");
            // FixedZone 只要 "主机[:端口]", 协议由 useHttps 决定
            host = host.replaceFirst("^[a-zA-Z]+://", "");
            while (host.endsWith("/")) {
                host = host.substring(0, host.length() - 1);
            }
            sConfiguration = new Configuration.Builder()
                    .zone(new FixedZone(new String[]{host}))
                    .useHttps(https)
                    .build();
        }
        return sConfiguration;
    }

    /**
     * 压缩图片, 返回压缩件的本地路径; 读不出图片时原样返回 path。
     */
    public static String getImageUri(String path) {
        return compress(path, null);
    }

    /**
     * 压缩图片; watermark 为 true 时在图片底部写上当前时间和经纬度 (拍照留证)。
     */
    public static String getImageUri(String path, boolean watermark, double lat, double lng) {
        if (!watermark) {
            return compress(path, null);
        }
        // The stamp is the device time when this runs, not the photo's capture time; longitude is
        // printed before latitude, with six decimals each.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        String location = String.format(Locale.CHINA, "经度:%.6f  纬度:%.6f", lng, lat);
        // The time line is drawn above the location line, because drawWatermark lays lines out top
        // to bottom in array order.
        return compress(path, new String[]{time, location});
    }

    /**
     * 按 reqWidth × reqHeight (像素) 采样解码本地图片, 失败返回 null。
     */
    public static Bitmap decodeBitmapFromUrl(String path, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        // If the bounds pass read nothing, outWidth and outHeight are not positive and sampleSize
        // returns 1; the second decode then yields null for an unreadable file.
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return decode(path, options);
    }

    /** 从文件流解码, 文件不存在或读不出时返回 null */
    private static Bitmap decode(String path, BitmapFactory.Options options) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            // With inJustDecodeBounds set, this returns null and only fills outWidth and
            // outHeight; a missing file throws FileNotFoundException, which the catch turns into
            // null.
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Accepts null, and swallows a failure to close so that it cannot hide the result already
     * chosen.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String compress(String path, String[] watermarkLines) {
        // An empty path or a non-regular file comes back unchanged, so callers must accept
        // receiving their input path.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        // Dimensions that are not positive mean the bounds pass could not read an image, so the
        // original path is returned.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }
        int sample = 1;
        // Example: 4000×3000 gives 4000 > 1280, so sample becomes 2; then 2000 > 1280, so 4; then
        // 1000 stops the loop, for about 1000×750. A 2600-pixel side ends at 650, because 1300
        // still exceeds 1280.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) {
            return path;
        }
        // The rotation comes before the watermark, so the text lands upright on the final image
        // instead of being turned with it.
        bitmap = rotate(bitmap, readDegree(path));
        if (watermarkLines != null) {
            bitmap = drawWatermark(bitmap, watermarkLines);
        }
        File out = new File(outputDir(), UUID.randomUUID().toString() + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            return out.getAbsolutePath();
        } catch (IOException e) {
            // When the write fails, the caller gets the uncompressed original path back.
            Log.w(TAG, "compress " + path, e);
            return path;
        } finally {
            closeQuietly(os);
        }
    }

    /**
     * 压缩件的目录。调用方以路径中是否含 "storage" 区分本地文件 (需上传) 与服务器上的图片名
     * (设备上外部存储在 /storage 下); 缓存目录不在其下时 (如内部缓存) 放到名为 storage 的子目录。
     */
    private static File outputDir() {
        File dir = new File(MainApplication.getCacheImagePath(), "compress");
        // This is a plain substring test, so "storage" anywhere in the cache path counts. If
        // mkdirs fails, the FileOutputStream in compress throws and compress falls back to the
        // original path.
        if (!dir.getAbsolutePath().contains("storage")) {
            dir = new File(dir, "storage");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Returns the largest power of two that keeps both decoded sides at least the requested size.
     * Example: 4000×3000 with a 500×500 request gives 2, then 4, and stops because 3000/8 = 375 <
     * 500, yielding 1000×750. Any non-positive argument gives 1.
     */
    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        if (width <= 0 || height <= 0 || reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    private static int readDegree(String path) {
        InputStream in = null;
        try {
            ExifInterface exif;
            // The InputStream constructor of ExifInterface exists only from API 24 (N); older
            // devices use the path constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                in = new FileInputStream(path);
                exif = new ExifInterface(in);
            } else {
                exif = new ExifInterface(path);
            }
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure-rotation tags map to degrees. Every other value, including
            // mirrored orientations, yields 0, as do read errors.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        } finally {
            closeQuietly(in);
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degree) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return its input unchanged, so the source is recycled only when a new
        // bitmap was made; callers must use only the returned bitmap.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    private static Bitmap drawWatermark(Bitmap source, String[] lines) {
        // Canvas needs a mutable bitmap, and BitmapFactory decodes immutable ones unless told
        // otherwise, so a copy is made. A null copy returns the source without a watermark.
        Bitmap bitmap = source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        if (bitmap == null) {
            return source;
        }
        if (bitmap != source) {
            source.recycle();
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        // The text size is the shorter side divided by 24, with a floor of 12 px. Example:
        // 1000×750 gives 31.25 px; a 200-pixel short side gives 12.
        float textSize = Math.max(12f, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 24f);
        paint.setTextSize(textSize);
        float x = textSize / 2;
        float y = bitmap.getHeight() - textSize / 2 - (lines.length - 1) * textSize * 1.3f;
        for (String line : lines) {
            canvas.drawText(line, x, y, paint);
            y += textSize * 1.3f;
        }
        return bitmap;
    }
}
