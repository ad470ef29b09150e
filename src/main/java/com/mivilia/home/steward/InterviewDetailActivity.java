/*
 * Shows one owner interview. It reads the interview id from the launching Intent, fetches the
 * record through RoomApi.findBySid while a progress dialog is up, and fills the text fields and a
 * row of thumbnails from the result. onCreate fixes the order of these steps: ButterKnife binds
 * the views, the toolbar is set, the id is read, and only then is the request sent, because the
 * request needs that id. A reply with code 0 goes to updateData, any other reply shows its message
 * as a toast, and a failure goes to HttpCallback once the dialog is closed. Tapping a thumbnail
 * opens PictureShowActivity with every image path of the record.
 */
package com.mivilia.home.steward;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.RoomApi;
import com.mivilia.home.GlideApp;
import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.common.PictureShowActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.ShapedImageView;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.room.RoomInterviewTo;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.mivilia.library.utils.DateUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 业主访谈详情
 */
public class InterviewDetailActivity extends BaseActivity {
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.text_interview_way)
    protected TextView mTextInterviewWay;//走访方式
    @InjectView(R.id.text_content)
    protected TextView mEditTextDesc;//走访内容

    @InjectView(R.id.flowLayout)
    protected LinearLayout mFlowLayout;//图片区域
    @InjectView(R.id.text_interview_name)
    protected TextView mTextInterviewName;//走访人
    @InjectView(R.id.text_interview_date)
    protected TextView mTextInterviewDate;//走访时间
    @InjectView(R.id.layout_image)
    protected RelativeLayout mLayoutImage;

    @InjectView(R.id.text_host_advice)
    TextView mTextHostAdvice;
    @InjectView(R.id.text_interview_advice)
    TextView mTextInterViewAdvice;

    private com.nostra13.universalimageloader.core.ImageLoader mImageLoader = ImageLoader.getInstance();

    /**
     * Set once from the "interviewSid" extra in initIntent. It is null if the extra is missing,
     * and it is passed to findBySid unchanged.
     */
    private String mInterviewSid;//走访单号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_detail);
        // Must run after setContentView and before any use of the @InjectView fields, which stay
        // null until this call.
        ButterKnife.inject(this);
        setToolBar();
        initView();
        initIntent();
        initData();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {

        // The empty toolbar title keeps the default title off, so mTextTitle alone carries the
        // title.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);

        mTextTitle.setText("业主访谈");//设置标题
        setSupportActionBar(mToolbar);

        // Guards against no action bar being available before the up arrow is enabled.
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);//构建返回按钮
        }

    }

    private void initView() {

    }

    //获取外界数据
    private void initIntent() {
        mInterviewSid = getIntent().getStringExtra("interviewSid");
    }

    //拉取数据
    private void initData() {
        RoomApi request = ApiClient.create(RoomApi.class);
        // The dialog is shown before the request and dismissed in both callbacks.
        // dismissAllowingStateLoss is used because the reply may arrive after the activity has
        // saved its state, and a plain dismiss would throw at that point.
        final CustomDialogFragment progressDialog = new CustomDialogFragment();

        progressDialog.show(getSupportFragmentManager(), "");
        request.findBySid(mInterviewSid, new HttpCallback<MessageTo<RoomInterviewTo>>(this) {
            @Override
            public void success(MessageTo<RoomInterviewTo> msg, Response response) {
                progressDialog.dismissAllowingStateLoss();

                // A reply counts as good only when getSuccess is 0. A null body or any other code
                // goes to the toast, and the toast gets a null message when the body is null.
                if (msg != null && msg.getSuccess() == 0) {
                    updateData(msg.getData());
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                progressDialog.dismissAllowingStateLoss();
                // HttpCallback handles the error in its own way once the dialog is already closed.
                super.failure(error);
            }
        });
    }


    //更新界面数据
    private void updateData(RoomInterviewTo mRoomInterviewTo) {
        // A null record leaves every field as the layout set it.
        if (mRoomInterviewTo != null) {


            mTextInterviewWay.setText(mRoomInterviewTo.getMode());//走访方式

            //走访人
            if (mRoomInterviewTo.getMember() != null) {
                mTextInterviewName.setText(mRoomInterviewTo.getMember().getMemberName());
            } else {
                mTextInterviewName.setText("");
            }

            // Formats the creation time with the pattern yyyy-MM-dd HH:mm, so seconds are not
            // shown.
            mTextInterviewDate.setText(DateUtil.getDateString(mRoomInterviewTo.getCreatedOn(),
                    "yyyy-MM-dd HH:mm"));//走访时间

            mEditTextDesc.setText(mRoomInterviewTo.getContent());//走访内容

            //业主意见
            if (!TextUtils.isEmpty(mRoomInterviewTo.getOwnerAdvice())) {
                mTextHostAdvice.setText(mRoomInterviewTo.getOwnerAdvice());
            } else {
                // Empty or null advice shows 无 (none) instead of a blank field.
                mTextHostAdvice.setText("无");
            }

            //走访建议
            if (!TextUtils.isEmpty(mRoomInterviewTo.getAdvice())) {
                mTextInterViewAdvice.setText(mRoomInterviewTo.getAdvice());
            } else {
                mTextInterViewAdvice.setText("无");
            }

            // Cleared first so that a second call does not stack thumbnails on top of an earlier
            // record's.
            mFlowLayout.removeAllViews();

            if (!TextUtils.isEmpty(mRoomInterviewTo.getImages())) {
                mLayoutImage.setVisibility(View.VISIBLE);
                // Paths arrive joined by ';' and each piece becomes one thumbnail. A trailing ';'
                // adds no piece, because split drops trailing empty strings.
                String[] path = mRoomInterviewTo.getImages().split(";");
                //获取控件宽度
                int index = -1;
                // The usable width is the screen width less 54dp, and each thumbnail is a square a
                // quarter of that. On a 1080px screen at 3x density, 54dp is 162px, so width is
                // 918 and each side is 918 / 4 = 229px.
                int width = AndTools.getScreenWidthPixels(getThisContext()) - AndTools.dp2px(getThisContext(), 54.0F);
                int height = width / 4;

                for (String s : path) {
                    // index is 0 for the first path, which gets a 12dp left margin; every later
                    // thumbnail gets 10dp.
                    index++;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 4, height);
                    if (index == 0) {
                        layoutParams.leftMargin = AndTools.dp2px(getThisContext(), 12.0F);
                    } else {

                        layoutParams.leftMargin = AndTools.dp2px(getThisContext(), 10.0F);
                    }



                    ShapedImageView shapedImageView = new ShapedImageView(getThisContext());
                    shapedImageView.setLayoutParams(layoutParams);
                    shapedImageView.setmRadius(AndTools.dp2px(getThisContext(), 4.0F));
                    shapedImageView.setmShapeMode(ShapedImageView.SHAPE_MODE_ROUND_RECT);



                    // Glide loads the full path from MainApplication.getImagePath, crops it to
                    // fill the square, caches both the source and the result on disk, and shows
                    // pic_default_icon while loading, on error and for a null model. The
                    // application context keeps the load from being tied to this activity's
                    // lifecycle.
                    GlideApp.with(getApplicationContext()).load(MainApplication.getImagePath(s)).centerCrop().
                            diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.pic_default_icon).
                            error(R.drawable.pic_default_icon).fallback(R.drawable.pic_default_icon).into(shapedImageView);

                    mFlowLayout.addView(shapedImageView);
                    // Every thumbnail carries the whole ';'-joined string under the key
                    // R.string.app_name, not its own path. PictureShowActivity therefore receives
                    // all images of the record, whichever thumbnail was tapped.
                    shapedImageView.setTag(R.string.app_name, mRoomInterviewTo.getImages());//路径
                    shapedImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getThisContext(), PictureShowActivity.class);
                            intent.putExtra("path", (String) view.getTag(R.string.app_name));
                            startActivity(intent);
                        }
                    });
                }

            } else {
                // With no images, the whole image area is hidden.
                mLayoutImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow arrives as android.R.id.home and acts like the back key.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
