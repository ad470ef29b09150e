/*
 * Collects a "not satisfied" return for a service: a required text description plus up to four
 * photos, picked from the album or taken with the camera, which is then posted with HomeApi. Each
 * photo is held twice, the original in originPathList and a compressed copy in
 * imageCompressedList, at the same index; the grid shows the compressed list. Submitting with
 * photos first fetches an upload token, puts each compressed file under a random UUID key, and
 * counts the completions in complete(). Once every upload has reported, submit() sends the joined
 * keys with the description. With no photos, submit() runs at once. On success the order details
 * screen is brought back with the same pass object.
 */
package com.mivilia.home.task;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.VendorApi;
import com.mivilia.common.widget.UploadImage;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.common.ShowImageActivity;
import com.mivilia.home.common.adapter.ImageAdapter;
import com.mivilia.home.imageSelector.MultiImageSelector;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.home.utils.NoScrollGridView;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;
import com.mivilia.ihome.module.home.ServiceMainTo;
import com.mivilia.ihome.module.home.ServiceReturnParam;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;
import com.mivilia.home.constant.Constant;

/**
 * Serves as the grid adapter's remove callback, the submit button's click listener and the
 * completion handler for every file put during an upload round.
 */
public class NotSatisfiedActivity extends BaseActivity implements ImageAdapter.IReport, View.OnClickListener, UpCompletionHandler {
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.no_scroll_grid_view)
    protected NoScrollGridView mNoScrollGridView;
    @InjectView(R.id.submit)
    protected Button mSubmit;
    @InjectView(R.id.layout_charge)
    protected RelativeLayout mLayoutCharge;
    @InjectView(R.id.text_content)
    protected EditText mContent;

    /**
     * Read from the "pass" extra and only handed on, unchanged, to WorkOrderDetailsActivity after
     * a successful submit.
     */
    private WorkOrderDetailsPassTo passTo;

    private ImageAdapter mAdapter;
    /**
     * Upload completions seen in the current round; set to zero when a token arrives and compared
     * with the size of imageCompressedList in complete().
     */
    private int count = 0;
    /**
     * Set when any upload of the current round reports an error; reset when a token arrives.
     */
    private boolean mUploadFailed = false;
    /**
     * Upload keys of the current round, each followed by ";", for example "a;b;"; submit() drops
     * the final separator and sends "a;b".
     */
    private StringBuilder mStringBuilder = new StringBuilder();
    /**
     * Progress dialog, created and shown only while this field is still null, and dismissed from
     * the network callbacks.
     */
    private CustomDialogFragment mDialogFragment;
    /**
     * Source of the service sid sent with the return, read from the "mainExpand" extra.
     */
    private ServiceMainExpandTo mainExpandTo;

    /**
     * Set just before the camera intent starts, so that the 1011 result knows which file was
     * written.
     */
    private String mPhotoPath = ""; //照相上传图片地址
    private ArrayList<String> originPathList = new ArrayList<>();  //原图路径地址
    /**
     * Kept the same length and order as originPathList, because removeImage uses a position found
     * in this list to remove from the other.
     */
    private ArrayList<String> imageCompressedList = new ArrayList<>();  //压缩图路径地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_task);
        ButterKnife.inject(this);
        // Views must be injected before the toolbar, the submit listener and the adapter use them.
        setToolBar();
        initView();
        initIntent();
        initData();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        //设置导航栏
        mToolbar.setTitle("");
        mTextTitle.setText("我不满意");
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        // The charge section of the shared layout is hidden on this screen.
        mLayoutCharge.setVisibility(View.GONE);
        mSubmit.setOnClickListener(this);
    }

    private void initIntent() {
        mainExpandTo = (ServiceMainExpandTo) getIntent().getSerializableExtra("mainExpand");
        mContent.setHint("请描述具体的报修位置或投诉内容");
        passTo = (WorkOrderDetailsPassTo) getIntent().getSerializableExtra("pass");
    }

    private void initData() {
        // Binds the compressed list to the grid; every later change to that list is followed by
        // notifyDataSetChanged.
        mAdapter = new ImageAdapter(getThisContext());
        mAdapter.setiReport(this);
        mAdapter.setList(imageCompressedList);
        mNoScrollGridView.setAdapter(mAdapter);
        mNoScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A position equal to the list size is treated as the add slot. For example, with
                // two images position 2 opens the picker, while positions 0 and 1 open a preview.
                if (position == imageCompressedList.size()) {
                    // 动态权限的申请，获取读写权限的申请
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // If storage write, storage read or camera is not granted, a toast is
                        // shown when every rationale, coarse location included, is true; otherwise
                        // all three are requested with request code 1.
                        if (ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                                ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                                ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                ) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) &&
                                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                                    shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                AndTools.showToast(getThisContext(), "无权限");
                            } else {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                            }
                        } else {
                            addDialogShow();
                        }
                    } else {
                        addDialogShow();
                    }
                } else {
                    // Any other position previews that compressed image; request code 1 falls to
                    // the default branch of onActivityResult.
                    Intent intent = new Intent(getThisContext(), ShowImageActivity.class);
                    intent.putExtra("path", imageCompressedList.get(position));
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's back arrow behaves like the back key.
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same permission gate as the grid's add slot, but here a missing permission only
            // leads to a request, without the rationale check.
            case R.id.add:
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                    }
                } else {
                    addDialogShow();
                }
                break;
            case R.id.submit:
                // checking() returns true when the description is blank, and then nothing is sent.
                // With photos, the upload runs first, and submit() is called later from
                // complete().
                if (!checking()) {
                    if (imageCompressedList.size() > 0) {
                        uploaderImage();
                    } else {
                        submit();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when validation fails, that is when the description is empty after trimming;
     * the toast tells the user why.
     */
    private boolean checking() {
        boolean inputMissing = false;
        if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
            AndTools.showToast(this, "内容描述不能为空");
            inputMissing = true;
        }
        return inputMissing;
    }

    private void submit() {
        HomeApi api = ApiClient.create(HomeApi.class);
        ServiceReturnParam param = new ServiceReturnParam();
        param.setServiceSid(mainExpandTo.getServiceSid());
        param.setOwnerSid(mUserHelper.getSid());
        param.setServiceSid(mainExpandTo.getServiceSid());
        param.setReturnDesc(mContent.getText().toString());
        // Images are attached only when keys were collected, with the trailing ";" cut: "k1;k2;"
        // becomes "k1;k2". With no photos the builder is empty, so no images are set.
        if (mStringBuilder.toString().endsWith(";")) {
            param.setReturnImages(mStringBuilder.toString().substring(0, mStringBuilder.length() - 1));
        }
        // The dialog may already exist from uploaderImage, so only the first call creates and
        // shows it.
        if (mDialogFragment == null) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }
        api.addServiceReturn(param, new HttpCallback<MessageTo<ServiceMainTo>>(this) {
            @Override
            public void success(MessageTo<ServiceMainTo> msg, Response response) {
                mDialogFragment.dismissAllowingStateLoss();
                mDialogFragment = null;
                // A success code of 0 means the return was accepted. Both image lists are then
                // cleared, and CLEAR_TOP brings an existing details screen forward, removing the
                // activities above it.
                if(msg!=null && msg.getSuccess()==0){
                    originPathList.clear();
                    imageCompressedList.clear();
                    Intent intent = new Intent(getThisContext(),WorkOrderDetailsActivity.class);
                    intent.putExtra("pass",passTo);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }else {
                    // Shows the server's message, or null when no message object came back.
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }
            @Override
            public void failure(RetrofitError error) {
                mDialogFragment.dismissAllowingStateLoss();
                mDialogFragment = null;
                super.failure(error);
            }
        });
    }

    private void uploaderImage() {
        VendorApi api = ApiClient.create(VendorApi.class);
        if (mDialogFragment == null) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }
        // Photos are only put once this token request succeeds.
        api.getQnToken(new HttpCallback<MessageTo<String>>(this) {
            @Override
            public void success(MessageTo<String> msg, Response response) {
                if (msg != null && msg.getSuccess() == 0) {
                    String token = msg.getData();
                    UploadManager uploadManager = new UploadManager(UploadImage.getConfiguration());
                    // start a fresh upload round so a retry doesn't reuse old keys or counts
                    count = 0;
                    mUploadFailed = false;
                    mStringBuilder.setLength(0);
                    String path;
                    // Each compressed file gets a fresh UUID key, recorded in the builder in the
                    // same order as the uploads start; the completions arrive later through
                    // complete().
                    for (String str : imageCompressedList) {
                        path = UUID.randomUUID().toString();
                        mStringBuilder.append(path).append(";");
                        // Passing this activity makes complete() the handler for every file in the
                        // round.
                        uploadManager.put(str, path, token, NotSatisfiedActivity.this, null);
                    }
                } else {
                    mDialogFragment.dismissAllowingStateLoss();
                    mDialogFragment = null;
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mDialogFragment.dismissAllowingStateLoss();
                mDialogFragment = null;
                super.failure(error);
            }
        });
    }

    /**
     * 打开相机与相册的对话框
     */
    private void addDialogShow() {
        DialogUtils.uploadImageShowDialog(this, new DialogUtils.DialogCallback() {
            @Override
            public void onOpenAlbum() {
                DialogUtils.openAlbum(NotSatisfiedActivity.this, new DialogUtils.IAlbumCallback() {
                    @Override
                    public void openAlbum(Intent intent) {
                        // The album picker allows at most four images, shows no camera tile and is
                        // preselected with the current originals; its result comes back with
                        // request code 1010.
                        MultiImageSelector.create(NotSatisfiedActivity.this)
                                .count(4)
                                .showCamera(false)
                                .multi()
                                .origin(originPathList)
                                .start(NotSatisfiedActivity.this, Constant.RESULT_SDCARD);
                    }
                });
            }

            @Override
            public void onOpenCamera() {
                DialogUtils.openCamera(NotSatisfiedActivity.this, new DialogUtils.ICameraCallback() {
                    @Override
                    public void openCamera(String photoPath, Intent intent) {
                        // The target path is stored so that the 1011 result can add that file once
                        // the camera returns.
                        mPhotoPath = photoPath;
                        startActivityForResult(intent, Constant.RESULT_CAMERA);
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, which also leaves mPhotoPath as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constant.RESULT_SDCARD:
                    // An album result replaces the whole selection, since the picker was seeded
                    // with the previous originals. Each chosen path is mapped through
                    // UploadImage.getImageUri to its compressed counterpart.
                    originPathList.clear();
                    imageCompressedList.clear();
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    originPathList.addAll(result);

                    String path;
                    for (String str : result) {
                        path = UploadImage.getImageUri(str);
                        imageCompressedList.add(path);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case Constant.RESULT_CAMERA:
                    // A camera photo is only appended while fewer than four images are held, which
                    // matches the album limit; the stored path is cleared in either case.
                    if(imageCompressedList.size() < 4){
                        originPathList.add(mPhotoPath);
                        String path2 = UploadImage.getImageUri(mPhotoPath);
                        imageCompressedList.add(path2);
                    }

                    mPhotoPath = "";
                    mAdapter.notifyDataSetChanged();
                    break;
                case 1012:
                    // Request code 1012 closes this screen.
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
        // Counts each reported upload. When the count reaches the number of images, for example on
        // the third callback for three photos, the return is submitted with the collected keys,
        // unless any upload of the round failed.
        count++;
        if (responseInfo == null || !responseInfo.isOK()) {
            mUploadFailed = true;
        }
        if (count == imageCompressedList.size()) {
            if (mUploadFailed) {
                mDialogFragment.dismissAllowingStateLoss();
                mDialogFragment = null;
                AndTools.showToast(getThisContext(), "图片上传失败");
            } else {
                submit();
            }
        }
    }

    @Override
    protected Context getThisContext() {
        return this;
    }

    @Override
    protected String toPageName() {
        return "不满意";
    }

    @Override
    public void removeImage(String url) {
        // Finds the position of the given compressed path and removes it, then removes the
        // original at that same position, so that both lists stay aligned.
        int i = -1;
        Iterator<String> iterator = imageCompressedList.iterator();
        while (iterator.hasNext()){
            i++;
            String str = iterator.next();
            if(TextUtils.equals(url,str)){
                iterator.remove();
                break;
            }
        }
        originPathList.remove(i);
        mAdapter.notifyDataSetChanged();
    }
}
