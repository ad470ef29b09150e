/*
 * Shows one lost-property record passed in through the intent. The screen has a title from its
 * category, a swipeable image pager with one position dot per image, apartment, description and
 * publish time, plus a receive time when the record is FOUND. onCreate inflates the layout, binds
 * the views, sets up the toolbar and reads the record before filling the views, since initData
 * needs both the bound fields and mLostPropertyTo. Images of a LOST record are blurred on a
 * background thread and applied on the UI thread; other images load through ImageLoader. Page
 * changes recolour the dots.
 */
package com.mivilia.home.lostProperty;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.common.adapter.PictureShowAdapter;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.FastBlurUtil;
import com.mivilia.ihome.module.lost.LostPropertyStatus;
import com.mivilia.ihome.module.lost.LostPropertyTo;
import com.mivilia.library.utils.DateUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

public class LostPropertyDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.viewpager)
    protected ViewPager mViewPager;
    @InjectView(R.id.text_project_name)
    protected TextView mTextProjectName;
    @InjectView(R.id.text_publish_date)
    protected TextView mTextPublishDate;
    @InjectView(R.id.text_desc)
    protected TextView mTextDesc;
    @InjectView(R.id.layout_receive_date)
    protected RelativeLayout mLayoutReceiveDate;
    @InjectView(R.id.text_receive_date)
    protected TextView mTextReceiveDate;
    @InjectView(R.id.layout_group_tip)
    protected LinearLayout mLinearLayoutPoints;
    /**
     * Shared ImageLoader instance, used for images of records that are not LOST.
     */
    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    private LostPropertyTo mLostPropertyTo;
    /**
     * Position dots, one per image path, indexed like the pager pages.
     */
    private ImageView[] tips;
    /**
     * Pager pages in image-path order, handed to PictureShowAdapter.
     */
    private List<ImageView> mArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lost_property_detail);
        // Binding has to follow setContentView so the ids can be found; every later step uses
        // these fields.
        ButterKnife.inject(this);
        setToolBar();
        initIntent();
        initData();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // An empty toolbar title leaves the text to mTextTitle; the up arrow is handled in
        // onOptionsItemSelected.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initIntent() {
        // The record placed by LostPropertyActivity under the same key; initData reads it without
        // a null check.
        mLostPropertyTo = (LostPropertyTo) getIntent().getSerializableExtra(Constant.LOST_PROPERTY_TO);
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        mTextTitle.setText(mLostPropertyTo.getCategory() + "遗失");

        mLinearLayoutPoints.removeAllViews();
        // Image paths arrive as one ';'-separated string: "a.jpg;b.jpg" gives two pages and two
        // dots.
        String[] path = mLostPropertyTo.getImages().split(";");
        tips = new ImageView[path.length];
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(AndTools.dp2px(getThisContext(), 5), AndTools.dp2px(getThisContext(), 5));
        p.leftMargin = AndTools.dp2px(this, 6);

        for (int i = 0; i < tips.length; i++) {
            tips[i] = new ImageView(this);
            tips[i].setLayoutParams(p);
            // The first dot starts highlighted to match the pager, which starts at item 0.
            if (i == 0) {
                tips[i].setImageResource(R.drawable.shape_select_blue_point);
            } else {
                tips[i].setImageResource(R.drawable.shape_gray_point);
            }
            mLinearLayoutPoints.addView(tips[i]);
        }
        // With a single image the dot row is hidden; with two or more it is shown.
        if (tips.length > 1) {
            mLinearLayoutPoints.setVisibility(View.VISIBLE);
        } else {
            mLinearLayoutPoints.setVisibility(View.GONE);
        }
        for (final String imagePath : path) {
            final ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // LOST records get a blurred image. The download and blur run off the main thread, and
            // the result is applied in a runOnUIThread task because views may only be changed on
            // the UI thread.
            if (TextUtils.equals(mLostPropertyTo.getStatus().name(), LostPropertyStatus.LOST.name())) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap blurBitmap = FastBlurUtil.geturlbitmap(MainApplication.getImagePath(imagePath),10);
                        MainApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                if (blurBitmap != null) {
                                    imageView.setImageBitmap(blurBitmap);
                                } else {
                                    // If no bitmap came back, the default picture is set as the
                                    // background instead.
                                    imageView.setBackgroundResource(R.drawable.default_pic);
                                }
                            }
                        });

                    }
                }).start();
            } else {
                // Other statuses load the full image asynchronously, with the default-picture
                // display options.
                mImageLoader.displayImage(MainApplication.getImagePath(imagePath), new ImageViewAware(imageView, false), MainApplication.mPictureDefault2);
            }
            mArrayList.add(imageView);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
        int width = AndTools.getScreenWidthPixels(this);
        // The pager height keeps a 16:9 ratio using integer division: a 1080-pixel-wide screen
        // gives 1080*9/16 = 607.
        params.height = width * 9 / 16;
        mViewPager.setLayoutParams(params);
        // Page selections call onPageSelected, which recolours the dots.
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(0);
        mViewPager.setAdapter(new PictureShowAdapter(mArrayList));

        mTextProjectName.setText(mLostPropertyTo.getApartmentName());
        mTextDesc.setText(mLostPropertyTo.getDesc());
        mTextPublishDate.setText(DateUtil.getDateString(mLostPropertyTo.getCreatedOn(), "yyyy-MM-dd HH:mm"));
        // Only FOUND records show the receive-time row; a missing receive time leaves its text
        // empty.
        if (TextUtils.equals(mLostPropertyTo.getStatus().name(), LostPropertyStatus.FOUND.name())) {
            mLayoutReceiveDate.setVisibility(View.VISIBLE);
            if (mLostPropertyTo.getReceiveTime() != null) {
                mTextReceiveDate.setText(DateUtil.getDateString(mLostPropertyTo.getReceiveTime(), "yyyy-MM-dd HH:mm"));
            } else {
                mTextReceiveDate.setText("");
            }
        } else {
            mLayoutReceiveDate.setVisibility(View.GONE);
        }
    }

    @Override
    protected String toPageName() {
        return "失物招领详情页";
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the dot at the selected position is blue. Dot and page indices match because both
        // come from the same path array in the same order.
        for (int i = 0; i < tips.length; i++) {
            if (position == i) {
                tips[i].setImageResource(R.drawable.shape_select_blue_point);
            } else {
                tips[i].setImageResource(R.drawable.shape_gray_point);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow acts like back; the call still falls through to the
                // superclass afterwards.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
