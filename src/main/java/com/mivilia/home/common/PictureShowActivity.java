/*
 * Shows one or more pictures full screen in a ViewPager, one pre-built ImageView per page, with a
 * "current/total" counter. onCreate splits the path extra, builds a page for each non-blank path,
 * clamps the start index and selects that page. Each ImageView is filled at creation through
 * showPicture, which chooses how to load it from the form of the path. ShowImageActivity uses
 * showPicture too.
 */
package com.mivilia.home.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivilia.common.widget.UploadImage;
import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.common.adapter.PictureShowAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 全屏翻看图片。
 * extra "path": 一张或多张图片, 以 ";" 连接 (服务器上的图片名、完整地址或本地文件路径);
 * extra "index": 先显示第几张 (从 0 起, 默认 0)。点图片或返回键关闭。
 */
public class PictureShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_INDEX = "index";

    private ViewPager mViewPager;
    private TextView mTextIndex;
    /**
     * Filled once in onCreate and given to PictureShowAdapter, which shows these same views as its
     * pages.
     */
    private final List<ImageView> mImageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_show);
        mViewPager = findViewById(R.id.view_pager);
        mTextIndex = findViewById(R.id.text_index);

        Intent intent = getIntent();
        String paths = intent.getStringExtra(EXTRA_PATH);
        if (paths != null) {
            // Blank pieces are skipped and the rest are trimmed, so "a.jpg;;b.jpg " gives two
            // pages.
            for (String path : paths.split(";")) {
                if (!TextUtils.isEmpty(path.trim())) {
                    mImageList.add(createImageView(path.trim()));
                }
            }
        }
        // With no usable path the screen closes at once, and the return stops the code below from
        // running with an empty list.
        if (mImageList.isEmpty()) {
            finish();
            return;
        }
        int index = intent.getIntExtra(EXTRA_INDEX, 0);
        // Clamps the index into range: with 3 images, an index of 5 becomes 2 and -1 becomes 0.
        index = Math.max(0, Math.min(index, mImageList.size() - 1));

        mViewPager.setAdapter(new PictureShowAdapter(mImageList));
        // false skips the scroll animation. The listener is added after this call, so showIndex is
        // called by hand for the first page.
        mViewPager.setCurrentItem(index, false);
        mViewPager.addOnPageChangeListener(this);
        showIndex(index);
    }

    private ImageView createImageView(String path) {
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The view's tag keeps its path.
        imageView.setTag(path);
        showPicture(imageView, path);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return imageView;
    }

    private void showIndex(int position) {
        // Position 1 of 3 shows "2/3". The counter is hidden when there is only one image.
        mTextIndex.setText((position + 1) + "/" + mImageList.size());
        mTextIndex.setVisibility(mImageList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        showIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 在 imageView 里显示一张图片: 本地文件按屏幕大小解码; 完整地址直接加载;
     * 其余当作服务器上的图片名 ({@link MainApplication#getImagePath})。
     */
    static void showPicture(ImageView imageView, String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            ImageLoader.getInstance().displayImage(path, imageView, MainApplication.mPictureDefault);
        } else if (path.startsWith("/") || new File(path).isFile()) {
            DisplayMetrics metrics = imageView.getResources().getDisplayMetrics();
            Bitmap bitmap = UploadImage.decodeBitmapFromUrl(path, metrics.widthPixels, metrics.heightPixels);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageResource(R.drawable.pic_default);
            }
        } else {
            ImageLoader.getInstance().displayImage(MainApplication.getImagePath(path), imageView,
                    MainApplication.mPictureDefault);
        }
    }
}
