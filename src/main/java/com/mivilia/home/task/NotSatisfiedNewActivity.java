/*
 * Screen where the user files a dissatisfaction report on a work order: a required text
 * description plus up to four photos, picked from the album or taken with the camera. Pressing
 * submit checks the text first. If there are photos, it fetches an upload token, uploads each
 * compressed photo under a random UUID key and collects the keys in mStringBuilder. complete()
 * counts finished uploads and calls submit() once every photo is done. submit() picks one of two
 * endpoints by the ancient flag, sends the text and the semicolon-joined keys, and on success goes
 * back to WorkOrderDetailsActivity. originPathList and imageCompressedList are filled and trimmed
 * together so that the same index refers to the same photo in both.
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
import com.mivilia.common.api.OrdersApi;
import com.mivilia.common.api.VendorApi;
import com.mivilia.common.widget.UploadImage;
import com.mivilia.home.MainActivity;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.common.ShowImageActivity;
import com.mivilia.home.common.adapter.ImageAdapter;
import com.mivilia.home.imageSelector.MultiImageSelector;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.home.utils.NoScrollGridView;
import com.mivilia.home.utils.SubscribeTimeManage;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceMainTo;
import com.mivilia.ihome.module.home.ServiceReturnParam;
import com.mivilia.ihome.module.sendorders.SendOrdersTo;
import com.mivilia.ihome.module.technologicalprocess.TechnologicalFinishParam;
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
 * Serves as the grid adapter's removal callback, the click listener for the submit button and the
 * completion handler for every photo upload.
 */
public class NotSatisfiedNewActivity extends BaseActivity implements ImageAdapter.IReport, View.OnClickListener, UpCompletionHandler {
    @InjectView(R.id.text_content)
    protected EditText mContent;
    @InjectView(R.id.submit)
    protected Button mSubmit;
    @InjectView(R.id.no_scroll_grid_view)
    protected NoScrollGridView mNoScrollGridView; // 九宫格GridView
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.layout_charge)
    protected RelativeLayout mLayoutCharge;
    /**
     * Fed imageCompressedList in initData; every change to that list below is followed by
     * notifyDataSetChanged so the grid redraws.
     */
    private ImageAdapter mAdapter; // 九宫格Adapter
    /**
     * Created and shown by a request that starts while no mask is showing; callbacks dismiss it.
     */
    private CustomDialogFragment mDialogFragment; // 遮罩Dialog
    /**
     * Number of upload completions seen by complete(); submit() fires when it equals the photo
     * count and no upload failed.
     */
    private int count = 0;
    /**
     * Set by complete() when an upload of the current round fails.
     */
    private boolean uploadFailed = false;
    /**
     * Collects upload keys as key plus semicolon, so submit() cuts off the last character: keys a
     * and b build a;b; and are sent as a;b.
     */
    private StringBuilder mStringBuilder = new StringBuilder();
    /**
     * Holds the camera output path between launching the camera and handling result 1011.
     */
    private String mPhotoPath = "";
    /**
     * Taken from the mainExpand extra; supplies the service sid on the HomeApi path and the
     * send-order sid on the OrdersApi path.
     */
    private SendOrdersTo mainExpandTo;
    /**
     * Passed back unchanged as the pass extra when returning to WorkOrderDetailsActivity.
     */
    private WorkOrderDetailsPassTo passTo;
    /**
     * Original photo paths, handed to the album selector so it can preselect the current choices.
     */
    private ArrayList<String> originPathList = new ArrayList<>(); // 原图数组
    /**
     * Compressed paths; these drive the grid and are what gets uploaded.
     */
    private ArrayList<String> imageCompressedList = new ArrayList<>(); // 压缩图数组
    /**
     * Chooses the endpoint in submit(); a missing ancient extra reads as true and selects HomeApi.
     */
    private boolean ancient = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_task);
        // Views must be bound before setToolBar and initView touch them, or those fields are still
        // null.
        ButterKnife.inject(this);
        setToolBar();
        initView();
        initIntent();
        initData();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // Clears the toolbar's own title so that only the centred mTextTitle text shows; enabling
        // home-as-up sends back taps to onOptionsItemSelected as android.R.id.home.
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
        // The shared layout has a charge section that this screen does not use.
        mLayoutCharge.setVisibility(View.GONE);
        mSubmit.setOnClickListener(this);
    }

    private void initIntent() {
        mainExpandTo = (SendOrdersTo) getIntent().getSerializableExtra("mainExpand");
        mContent.setHint("请描述具体的报修位置或投诉内容");
        passTo = (WorkOrderDetailsPassTo) getIntent().getSerializableExtra("pass");
        // Defaults to true, so without the extra the report goes through HomeApi.
        ancient = getIntent().getBooleanExtra("ancient", true);
    }

    private void initData() {
        mAdapter = new ImageAdapter(getThisContext());
        mAdapter.setiReport(this);
        mAdapter.setList(imageCompressedList);
        mNoScrollGridView.setAdapter(mAdapter);
        mNoScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // A position equal to the photo count is taken as the add cell. With two photos,
                // tapping position 2 adds a photo and positions 0 or 1 open a preview.
                if (pos == imageCompressedList.size()) { // 追加照片
                    // Runtime permission checks apply only from Android M; older versions grant at
                    // install, so the dialog opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED
                                || ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED
                                || ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Shows the no-permission toast only when a rationale would be shown
                            // for all four listed permissions; otherwise it requests the three
                            // storage and camera permissions. The photo dialog is not opened in
                            // this branch.
                            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                                    && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                                    ) {
                                AndTools.showToast(getThisContext(), "无权限");
                            } else {
                                requestPermissions(new String[]{
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.CAMERA},
                                        1);
                            }
                        } else {
                            addDialogShow();
                        }
                    } else {
                        addDialogShow();
                    }
                } else {
                    // The preview uses request code 1, which onActivityResult's switch does not
                    // handle, so returning from it changes nothing here.
                    Intent intent2 = new Intent(getThisContext(), ShowImageActivity.class);
                    intent2.putExtra("path", imageCompressedList.get(pos));
                    startActivityForResult(intent2, 1);
                }
            }
        });
    }

    /**
     * 设置Item事件
     *
     * @param item menu item.
     * @return item
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Back is handled here, yet the superclass is still consulted and its result
                // returned.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:  // 选择照片
                // Opens the dialog only when all three permissions are granted. Otherwise it
                // requests them, and only on M or newer.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    addDialogShow();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(
                                new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA},
                                1);
                    }
                }
                break;
            case R.id.submit: // 提交
                // checking() returns true on an error, so the negation means the description is
                // filled in.
                if (!checking()) {
                    count = 0;
                    uploadFailed = false;
                    mStringBuilder.setLength(0);
                    // With photos, submission is deferred until complete() has counted every
                    // upload; without photos the report is sent at once with no image keys.
                    if (imageCompressedList.size() > 0) {
                        uploaderImage();
                    } else {
                        submit();
                    }
                }
                break;
        }
    }

    /**
     * Returns true and shows a toast when the description is empty or only whitespace.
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
        if (ancient) {
            HomeApi api = ApiClient.create(HomeApi.class);
            ServiceReturnParam param = new ServiceReturnParam();
            // The service sid is set only when both objects exist; otherwise it is left unset.
            if (mainExpandTo != null && mainExpandTo.getServiceMainExpandTo() != null) {
                param.setServiceSid(mainExpandTo.getServiceMainExpandTo().getServiceSid());
            }
            param.setOwnerSid(mUserHelper.getSid());
            param.setReturnDesc(mContent.getText().toString());
            // Images are set only when at least one key has been appended. With no photos the
            // builder is empty and the field stays unset.
            if (mStringBuilder.toString().endsWith(";")) {
                param.setReturnImages(mStringBuilder.toString().substring(0, mStringBuilder.length() - 1));
            }

            if (mDialogFragment == null || !mDialogFragment.isAdded()) {
                mDialogFragment = new CustomDialogFragment();
                mDialogFragment.show(getSupportFragmentManager(), "");
            }

            api.addServiceReturn(param, new HttpCallback<MessageTo<ServiceMainTo>>(this) {
                @Override
                public void success(MessageTo<ServiceMainTo> to, Response response) {
                    // Dismisses the mask before looking at the result, so it closes on every
                    // reply.
                    mDialogFragment.dismissAllowingStateLoss();
                    // A success code of 0 means the return was accepted. The photo lists are
                    // cleared, and CLEAR_TOP brings an existing details screen forward and closes
                    // the screens above it, this one included.
                    if (to != null && to.getSuccess() == 0) {
                        originPathList.clear();
                        imageCompressedList.clear();
                        // 返回工单详情页面
                        Intent intent2 = new Intent(getThisContext(), WorkOrderDetailsActivity.class);
                        intent2.putExtra("pass", passTo);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent2);
                    } else {
                        // Shows the server's message when there is a reply, otherwise passes null
                        // to the toast.
                        AndTools.showToast(getThisContext(), null != to ? to.getMessage() : null);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    mDialogFragment.dismissAllowingStateLoss();
                    // Closes the mask, then leaves error reporting to HttpCallback's own failure
                    // handling.
                    super.failure(error);
                }
            });
        } else {
            // Depends on mainExpandTo from the intent; its send-order sid identifies the order
            // being rated.
            OrdersApi api = ApiClient.create(OrdersApi.class);
            TechnologicalFinishParam param = new TechnologicalFinishParam();
            param.setCreatedBy(mUserHelper.getSid());
            param.setSendOrdersId(mainExpandTo.getSendOrderSid());
            param.setContentDesc(mContent.getText().toString());
            if (mStringBuilder.toString().endsWith(";")) {
                param.setImage(mStringBuilder.toString().substring(0, mStringBuilder.length() - 1));
            }
            if (mDialogFragment == null || !mDialogFragment.isAdded()) {
                mDialogFragment = new CustomDialogFragment();
                mDialogFragment.show(getSupportFragmentManager(), "");
            }
            api.dissatisfied(param, new HttpCallback<MessageTo<String>>(this) {
                @Override
                public void success(MessageTo<String> to, Response response) {
                    mDialogFragment.dismissAllowingStateLoss();
                    // A success code of 0 means the report was accepted.
                    if (to != null && to.getSuccess() == 0) {
                        // Resets the shared timer in MainActivity: the use time goes to zero and
                        // the listener is unregistered before its static reference is cleared,
                        // since clearing it first would leave nothing to unregister.
                        MainActivity.onUseTime = 0;
                        SubscribeTimeManage.getInstance().unregister(MainActivity.onTimeListener);
                        MainActivity.onTimeListener = null;
                        originPathList.clear();
                        imageCompressedList.clear();
                        // 返回工单详情页面
                        Intent intent2 = new Intent(getThisContext(), WorkOrderDetailsActivity.class);
                        intent2.putExtra("pass", passTo);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent2);
                    } else {
                        AndTools.showToast(getThisContext(), null != to ? to.getMessage() : null);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    mDialogFragment.dismissAllowingStateLoss();
                    super.failure(error);
                }
            });
        }
    }

    private void uploaderImage() {
        {
            VendorApi api = ApiClient.create(VendorApi.class);

            // The mask is shown here when photos exist; submit() shows it again if it has been
            // dismissed by then.
            if (mDialogFragment == null || !mDialogFragment.isAdded()) {
                mDialogFragment = new CustomDialogFragment();
                mDialogFragment.show(getSupportFragmentManager(), "");
            }

            api.getQnToken(new HttpCallback<MessageTo<String>>(this) {
                @Override
                public void success(MessageTo<String> to, Response response) {
                    // The mask closes as soon as the token arrives; the uploads below then run
                    // without it.
                    mDialogFragment.dismissAllowingStateLoss();
                    if (to != null && to.getSuccess() == 0) {
                        String token = to.getData();
                        UploadManager uploadManager = new UploadManager(UploadImage.getConfiguration());
                        // Every compressed photo is uploaded with the same token and manager.
                        for (String str : imageCompressedList) {
                            // Each photo gets a fresh random key. The key is appended before the
                            // upload starts, so the builder lists the keys in photo order whatever
                            // order the uploads finish in.
                            String keyname = UUID.randomUUID().toString();
                            mStringBuilder.append(keyname).append(";");
                            // This activity's complete() receives each finished upload; no upload
                            // options are passed.
                            uploadManager.put(str, keyname, token, NotSatisfiedNewActivity.this, null);
                        }
                    } else {
                        mDialogFragment.dismissAllowingStateLoss();
                        AndTools.showToast(getThisContext(), null != to ? to.getMessage() : null);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    mDialogFragment.dismissAllowingStateLoss();
                    super.failure(error);
                }
            });
        }
    }

    /**
     * 选择相册，拍照对话框
     */
    private void addDialogShow() {
        // Offers album or camera. Both routes come back through onActivityResult, as 1010 and
        // 1011.
        DialogUtils.uploadImageShowDialog(this, new DialogUtils.DialogCallback() {
            // 点击打开相册
            @Override
            public void onOpenAlbum() {
                // 打开相册
                DialogUtils.openAlbum(NotSatisfiedNewActivity.this, new DialogUtils.IAlbumCallback() {
                    @Override
                    public void openAlbum(Intent intent) {
                        // Allows up to four photos in multi-select without a camera tile. Seeding
                        // it with originPathList keeps the current picks selected, and its result
                        // replaces both lists.
                        MultiImageSelector.create(NotSatisfiedNewActivity.this)
                                .count(4)
                                .showCamera(false)
                                .multi()
                                .origin(originPathList)
                                .start(NotSatisfiedNewActivity.this, Constant.RESULT_SDCARD);
                    }
                });
            }

            // 点击打开照相机
            @Override
            public void onOpenCamera() {
                DialogUtils.openCamera(NotSatisfiedNewActivity.this, new DialogUtils.ICameraCallback() {
                    @Override
                    public void openCamera(String path, Intent intentCamera) {
                        // 原图
                        mPhotoPath = path;
                        // The photo is written to mPhotoPath, which is read back when 1011
                        // returns.
                        startActivityForResult(intentCamera, Constant.RESULT_CAMERA);
                    }
                });
            }
        });
    }

    /**
     * 返回
     *
     * @param requestCode requestCode.
     * @param resultCode  resultCode.
     * @param data        data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are acted on; a cancelled pick or shot leaves both lists as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constant.RESULT_SDCARD:  // 选择图片
                    // Both lists are rebuilt from the selector's full result, which already holds
                    // the earlier picks.
                    originPathList.clear();
                    imageCompressedList.clear();
                    ArrayList<String> path = data.getStringArrayListExtra("select_result");
                    originPathList.addAll(path);
                    // 压缩
                    for (String str : path) {
                        // Each original is turned into a compressed path by
                        // UploadImage.getImageUri, added at the same index as its original.
                        String pathStr = UploadImage.getImageUri(str);
                        imageCompressedList.add(pathStr);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case Constant.RESULT_CAMERA:  // 拍摄图片
                    // Keeps the total at four. A fifth shot is dropped, but the path is still
                    // reset and the grid refreshed.
                    if (imageCompressedList.size() < 4) {
                        originPathList.add(mPhotoPath);
                        String pathStr = UploadImage.getImageUri(mPhotoPath);
                        imageCompressedList.add(pathStr);
                    }
                    mPhotoPath = "";
                    mAdapter.notifyDataSetChanged();
                    break;
                case 1012:
                    // A successful result for request 1012 closes this screen.
                    finish();
                    break;
            }
        }
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject res) {
        // Every finished upload raises the count; a failed one is remembered so no report is sent.
        // With three photos, the third call reaches 3 and triggers submit() with all three keys.
        count++;
        if (info == null || !info.isOK()) {
            uploadFailed = true;
        }
        if (count == imageCompressedList.size()) {
            if (uploadFailed) {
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
    public void removeImage(String path) {
        Iterator<String> iterator = imageCompressedList.iterator();
        int pos = -1;
        while (iterator.hasNext()) {
            pos++;
            String next = iterator.next();
            if (TextUtils.equals(path, next)) {
                iterator.remove();
                break;
            }
        }
        originPathList.remove(pos);
        mAdapter.notifyDataSetChanged();
    }
}
