/*
 * Shows one pet record passed in the launching Intent as a serialized RoomPetTo, with no network
 * call. initData fills the text fields, then splits the image string into pages for the ViewPager
 * and a row of dot indicators, one per image. The activity listens to its own ViewPager, so
 * onPageSelected can move the blue dot to the current page. For that to line up, tips and the page
 * list must hold one entry per image path. The pager's height is set from the screen width at
 * 16:9.
 */
package com.mivilia.home.steward;

import android.annotation.SuppressLint;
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
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.module.room.RoomPetTo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

/**
 * 宠物详情界面
 */
public class PetDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.viewPager)
    protected ViewPager mViewPager;
    @InjectView(R.id.layout_Points)
    protected LinearLayout mLayoutPoints;
    /**
     * One dot per image, rebuilt in initData; index i matches page i.
     */
    private ImageView[] tips;

    @InjectView(R.id.text_room)
    protected TextView mTextRoom;
    @InjectView(R.id.text_pet_name)
    protected TextView mTextPetName;

    @InjectView(R.id.text_pet_category)
    protected TextView mTextPetCategory;
    @InjectView(R.id.text_registration)
    protected TextView mTextRegistration;
    @InjectView(R.id.text_vaccine)
    protected TextView mTextVaccine;


    /**
     * Read from the "RoomPetTo" extra. It must be present, since initData calls its getters with
     * no null check.
     */
    private RoomPetTo mRoomPetTo;

    /**
     * Page views handed to PictureShowAdapter, in the same order as the split image paths.
     */
    private List<ImageView> mArrayList = new ArrayList<>();
    private com.nostra13.universalimageloader.core.ImageLoader mImageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_detail);
        ButterKnife.inject(this);
        setToolBar();
        initView();
        initIntent();
        initData();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {

        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);

        mTextTitle.setText("宠物详情");//设置标题
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);//构建返回按钮
        }
    }

    private void initView() {

    }

    //获取外界数据
    private void initIntent() {
        mRoomPetTo = ((RoomPetTo) getIntent().getSerializableExtra("RoomPetTo"));
    }


    //初始化数据
    private void initData() {
        mTextRoom.setText(mRoomPetTo.getRoomName());//房间号
        mTextPetName.setText(mRoomPetTo.getName());//昵称
        mTextPetCategory.setText(mRoomPetTo.getVariety());//品种

        // Both flags show as 是 (yes) or 否 (no).
        if (mRoomPetTo.isCredential()) {
            mTextRegistration.setText("是");
        } else {
             mTextRegistration.setText("否");
        }

        if (mRoomPetTo.isVaccines()) {
            mTextVaccine.setText("是");
        } else {
            mTextVaccine.setText("否");
        }

        // Old dots are removed first so the row matches the current image count.
        mLayoutPoints.removeAllViews();

        if (!TextUtils.isEmpty(mRoomPetTo.getImage())) {
            // An image string a;b;c gives three paths, three dots and three pages, with the first
            // dot blue.
            String[] path = mRoomPetTo.getImage().split(";");
            tips = new ImageView[path.length];
            // All dots share one LayoutParams: a 5dp square with a 6dp left margin.
            LinearLayout.LayoutParams pForm = new LinearLayout.LayoutParams(AndTools.dp2px(getThisContext(), 5.0F),
                    AndTools.dp2px(getThisContext(), 5.0F));
            pForm.leftMargin = AndTools.dp2px(this, 6.0F);
            for (int i = 0; i < tips.length; i++) {
                tips[i] = new ImageView(this);
                tips[i].setLayoutParams(pForm);
                if (i == 0) {
                    tips[i].setImageResource(R.drawable.shape_select_blue_point);
                } else {
                    tips[i].setImageResource(R.drawable.shape_gray_point);
                }
                mLayoutPoints.addView(tips[i]);
            }

            // A single image needs no indicator, so the dot row shows only when there are two or
            // more images.
            if (path.length > 1) {
                mLayoutPoints.setVisibility(View.VISIBLE);
            } else {
                mLayoutPoints.setVisibility(View.GONE);
            }

            for (String element : path) {

                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Passing false to ImageViewAware tells it not to read the view's actual size,
                // which a view not yet laid out does not have.
                mImageLoader.displayImage(MainApplication.getImagePath(element), new ImageViewAware(imageView, false), MainApplication.mPictureDefault2);
                mArrayList.add(imageView);
            }

        }

        //根据屏幕宽度重新设置ViewPager的大小
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();

        //比例为16:9
        int width = AndTools.getScreenWidthPixels(this);
        // Multiplying before dividing rounds only once. A 1080px wide screen gives 1080 * 9 / 16 =
        // 607px.
        layoutParams.height = width * 9 / 16;

        mViewPager.setLayoutParams(layoutParams);
        // Once registered, page changes reach onPageSelected, which updates the dots.
        mViewPager.addOnPageChangeListener(this);

        mViewPager.setCurrentItem(0);//设置第一个Item
        mViewPager.setAdapter(new PictureShowAdapter(mArrayList));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageSelected(int position) {
        // Turns the dot at position blue and every other dot gray, so one dot is highlighted at a
        // time.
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
}
