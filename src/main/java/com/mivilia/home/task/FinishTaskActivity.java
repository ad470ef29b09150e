/*
 * Collects a completion report for a service order (a required text description, an optional
 * charge amount and up to four photos) and posts it with HomeApi.handleService. Photos are picked
 * from the album or taken with the camera and kept in two index-aligned lists, which removeImage
 * also keeps aligned. On submit, if photos exist, a storage token is fetched first and each photo
 * is uploaded under a random key. Each finished upload reports back through complete(), and the
 * last one triggers submit(). submit() sends the joined keys and then returns to
 * WorkOrderDetailsActivity.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.mivilia.home.constant.Constant;
import com.mivilia.home.imageSelector.MultiImageSelector;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.home.utils.NoScrollGridView;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceHandleParam;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;
import com.mivilia.ihome.module.home.ServicePhraseTo;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.kyleduo.switchbutton.SwitchButton;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 完成反馈
 */

public class FinishTaskActivity extends BaseActivity implements ImageAdapter.IReport, View.OnClickListener, UpCompletionHandler {

    /**
     * Bound by ButterKnife.inject in onCreate, so these fields cannot be private and are null
     * until then.
     */
    @InjectView(R.id.no_scroll_grid_view)
    protected NoScrollGridView mNoScrollGridView;
    @InjectView(R.id.submit)
    protected Button mSubmit;
    @InjectView(R.id.text_content)
    protected EditText mContent;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.btn_phrase)
    protected Button mBtnPhrase;
    @InjectView(R.id.switchButton)
    protected SwitchButton mSwitchButton;
    @InjectView(R.id.edit_cost)
    protected EditText mEditCost;
    /**
     * The cost row and its divider are shown or hidden together by the switch listener.
     */
    @InjectView(R.id.layout_cost)
    protected LinearLayout mLayoutCost;
    @InjectView(R.id.line_cost)
    protected View mLineCost;

    /**
     * Read from the "pass" extra and handed back unchanged to WorkOrderDetailsActivity after a
     * successful submit.
     */
    private WorkOrderDetailsPassTo passTo;
    /**
     * Source of the service sid used by submit() and by the result for request code 1.
     */
    private ServiceMainExpandTo mainExpandTo;
    /**
     * Progress dialog shared by uploaderImage() and submit(), created only when the field is still
     * null.
     */
    private CustomDialogFragment mDialogFragment;
    private ImageAdapter mAdapter;

    /**
     * Number of upload callbacks received so far; complete() compares it with
     * imageCompressedList.size().
     */
    private int count = 0;
    /**
     * Set when any upload of the current round does not succeed.
     */
    private boolean mUploadFailed = false;
    /**
     * Upload keys, each followed by ';'; submit() strips the final separator before sending.
     */
    private StringBuilder mStringBuilder = new StringBuilder();

    /**
     * File the camera writes to, kept between launching the camera and handling request 1011, then
     * reset to empty.
     */
    private String mPhotoPath = "";
    /**
     * Paths as returned by the picker or camera, passed back to the selector to preselect them;
     * index i matches index i of imageCompressedList.
     */
    private ArrayList<String> originPathList = new ArrayList<>();
    /**
     * Converted paths that the adapter displays and that get uploaded; the adapter holds this same
     * list, so it is mutated in place and followed by notifyDataSetChanged.
     */
    private ArrayList<String> imageCompressedList = new ArrayList<>();
    /**
     * Mirrors the switch state; when true a cost must be entered before submitting.
     */
    private boolean CostTab = false;

    @Override
    protected Context getThisContext() {
        return this;
    }

    @Override
    protected String toPageName() {
        return "任务反馈";
    }

    /**
     * ButterKnife.inject must run before setToolBar and initView, because both touch the bound
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_task);
        ButterKnife.inject(this);

        setToolBar();

        initView();

        initIntent();

        initData();

    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // The toolbar title is blanked so that only the separate title TextView shows text.
        mToolbar.setTitle("");
        mTextTitle.setText("完成描述");
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }


    private void initView() {
        // Checked before the listener is attached, so no change event fires and the cost row's
        // initial visibility comes from the layout.
        mSwitchButton.setChecked(CostTab);
        mSubmit.setOnClickListener(this);
        mBtnPhrase.setOnClickListener(this);

        mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                CostTab = mSwitchButton.isChecked();
                if (CostTab) {
                    mLayoutCost.setVisibility(View.VISIBLE);
                    mLineCost.setVisibility(View.VISIBLE);
                } else {
                    mLayoutCost.setVisibility(View.GONE);
                    mLineCost.setVisibility(View.GONE);
                }
            }
        });
    }



    private void initIntent() {
        //接收父Activity传递过来对象
        mainExpandTo = (ServiceMainExpandTo) getIntent().getSerializableExtra("mainExpand");

        // 传递回去的数据
        passTo = (WorkOrderDetailsPassTo) getIntent().getSerializableExtra("pass");
    }


    private void initData() {
        // The adapter reports deletions back through removeImage via the IReport callback.
        mAdapter = new ImageAdapter(getThisContext());
        mAdapter.setiReport(this);
        mAdapter.setList(imageCompressedList);
        mNoScrollGridView.setAdapter(mAdapter);

        mNoScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the list size is the cell after the last image, which acts
                // as the add-photo action.
                if (position == imageCompressedList.size()) {
                    // Runtime permissions exist only from API 23; on older devices the dialog
                    // opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if ((ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                                (ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                                (ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                            // The toast shows only when rationale is due for all four permissions;
                            // otherwise the three storage and camera permissions are requested
                            // with code 1.
                            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) &&
                                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                                    shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                AndTools.showToast(getThisContext(), "无权限");
                            } else {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                            }
                        } else {
                            addDialogShow();
                        }
                    } else {
                        addDialogShow();
                    }
                } else {
                    // Tapping an existing image opens the viewer with request code 1; a RESULT_OK
                    // from it ends this screen as well.
                    Intent intent = new Intent(getThisContext(), ShowImageActivity.class);
                    intent.putExtra("path", imageCompressedList.get(position));
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        || (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        || (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                    }
                } else {
                    addDialogShow();
                }
                break;
            case R.id.submit:
                // checking() returns true when the input is invalid, so the block runs only when a
                // description is present.
                if (!checking()) {
                    // With photos, uploading comes first; the cost check and submit() are deferred
                    // to complete() after the last upload.
                    if (imageCompressedList.size() > 0) {
                        uploaderImage();
                    } else {
                        // A cost is required only while the switch is on; with the switch off, any
                        // cost text is still sent by submit().
                        if (CostTab && mEditCost.getText().toString().length() > 0) {
                            submit();
                        } else if (!CostTab) {
                            submit();
                        } else {
                            AndTools.showToast(this, "请输入收费金额");
                        }
                    }
                }
                break;
            case R.id.btn_phrase:
                loadPhrase();
                break;
        }
    }


    /**
     * 请求常用语列表 - 反馈类型 ：4
     */
    private void loadPhrase() {
        HomeApi api = ApiClient.create(HomeApi.class);
        // A separate local dialog, so it does not affect mDialogFragment's lazy creation.
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.findPhrase(mUserHelper.getSid(), "4", new HttpCallback<MessageTo<List<ServicePhraseTo>>>() {
            @Override
            public void success(MessageTo<List<ServicePhraseTo>> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                // A success code of 0 means the request succeeded; otherwise the server message,
                // or null, is shown.
                if (msg != null && msg.getSuccess() == 0) {
                    dialogPhrase(msg.getData());
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }


    /**
     * Dialog - 常用语
     */
    private void dialogPhrase(List<ServicePhraseTo> toList) {
        // A null item means no phrase was chosen, which opens the phrase list screen for the same
        // type "4".
        DialogUtils.findUserPhase(this, toList, new DialogUtils.ICallback<ServicePhraseTo>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void callback(ServicePhraseTo item) {
                if (item != null) {
                    mContent.setText(item.getContent());
                } else {
                    Intent intent = new Intent(getThisContext(), UserPhraseListActivity.class);
                    intent.putExtra("type", "4");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows a toast and returns true when the description is blank or only whitespace.
     */
    private boolean checking() {
        boolean inputMissing = false;
        if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
            inputMissing = true;
            AndTools.showToast(this, "反馈内容不能为空哦，请输入");
        }
        return inputMissing;
    }

    //完成描述提交
    private void submit() {
        HomeApi api = ApiClient.create(HomeApi.class);
        ServiceHandleParam param = new ServiceHandleParam();
        param.setServiceSid(mainExpandTo.getServiceSid());
        param.setGroupUserSid(mUserHelper.getSid());
        param.setProcessDesc(mContent.getText().toString());

        // The cost is scaled by 100, truncated, then divided by 100, so only whole units remain:
        // "12.34" gives 1234 and then 12.
        if(mEditCost.getText().toString().length()>0){
            Double doubleCost;
            try {
                doubleCost = Double.parseDouble(mEditCost.getText().toString());
            } catch (NumberFormatException e) {
                AndTools.showToast(this, "请输入收费金额");
                return;
            }
            Long longCost = new Double(doubleCost * 100).longValue();
            param.setServicePrice(longCost / 100L);
        } else {
            param.setServicePrice(0L);
        }

        // The keys are stripped of the trailing separator: "a;b;" becomes "a;b". With no uploads
        // the builder is empty and no image is set.
        if (mStringBuilder.toString().endsWith(";")) {
            param.setProcessImage(mStringBuilder.toString().substring(0, mStringBuilder.length() - 1));
        }
        if (mDialogFragment == null || !mDialogFragment.isAdded()) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }
        api.handleService(param, new HttpCallback<MessageTo<ServiceMainExpandTo>>(this) {
            @Override
            public void success(MessageTo<ServiceMainExpandTo> msg, Response response) {
                mDialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {

                    //清除缓存的图片数据
                    originPathList.clear();
                    imageCompressedList.clear();

                    Intent intent = new Intent(getThisContext(), WorkOrderDetailsActivity.class);
                    intent.putExtra("pass", passTo);
                    // With CLEAR_TOP, an existing WorkOrderDetailsActivity in the task is brought
                    // to the front and the activities above it, this one included, are closed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mDialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }


    /**
     * A fresh upload token is requested on every submit that has photos.
     */
    private void uploaderImage() {
        VendorApi api = ApiClient.create(VendorApi.class);
        if (mDialogFragment == null || !mDialogFragment.isAdded()) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }
        api.getQnToken(new HttpCallback<MessageTo<String>>(this) {
            @Override
            public void success(MessageTo<String> msg, Response response) {
                mDialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    String token = msg.getData();
                    count = 0;
                    mUploadFailed = false;
                    mStringBuilder.setLength(0);
                    UploadManager uploadManager = new UploadManager(UploadImage.getConfiguration());
                    // Each key is appended before its put, so the key order matches the list order
                    // even though the callbacks arrive asynchronously.
                    for (String str : imageCompressedList) {
                        String uuid = UUID.randomUUID().toString();
                        mStringBuilder.append(uuid).append(";");
                        uploadManager.put(str, uuid, token, FinishTaskActivity.this, null);
                    }
                } else {
                    mDialogFragment.dismissAllowingStateLoss();
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mDialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    /**
     * Lets the user choose between the album picker (request 1010) and the camera (request 1011).
     */
    private void addDialogShow() {
        DialogUtils.uploadImageShowDialog(this, new DialogUtils.DialogCallback() {
            @Override
            public void onOpenAlbum() {
                DialogUtils.openAlbum(FinishTaskActivity.this, new DialogUtils.IAlbumCallback() {
                    @Override
                    public void openAlbum(Intent intent) {
                        // Allows at most four images with the in-picker camera disabled,
                        // preselecting the current originals.
                        MultiImageSelector.create(FinishTaskActivity.this).count(4).showCamera(false)
                                .multi().origin(originPathList).
                                start(FinishTaskActivity.this, Constant.RESULT_SDCARD);
                    }
                });
            }

            @Override
            public void onOpenCamera() {
                DialogUtils.openCamera(FinishTaskActivity.this, new DialogUtils.ICameraCallback() {
                    @Override
                    public void openCamera(String path, Intent intentCamera) {
                        // The path is stored before launch because the camera result carries no
                        // path back.
                        mPhotoPath = path;
                        startActivityForResult(intentCamera, Constant.RESULT_CAMERA);
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick or photo leaves both lists unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //查看图片返回后带回服务单号并关闭页面
                case 1:
                    Intent intent = new Intent();
                    intent.putExtra(Constant.SERVICE_SID, mainExpandTo.getServiceSid());
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case Constant.RESULT_SDCARD:
                    // Both lists are replaced, not appended to, because the picker returns the
                    // whole selection including the preselected items.
                    originPathList.clear();
                    imageCompressedList.clear();
                    //选图
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    originPathList.addAll(result);
                    for (final String str : result) {
                        String pathStr = UploadImage.getImageUri(str);
                        imageCompressedList.add(pathStr);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case Constant.RESULT_CAMERA:
                    //拍照
                    if (imageCompressedList.size() < 4) {
                        originPathList.add(mPhotoPath);
                        String pathStr = UploadImage.getImageUri(mPhotoPath);
                        imageCompressedList.add(pathStr);
                    }
                    mPhotoPath = "";
                    mAdapter.notifyDataSetChanged();
                    break;
                // Request 1012 simply closes this screen on success.
                case 1012:
                    finish();
                    break;
            }
        }
    }

    /**
     * Called once per upload started in uploaderImage. With three photos, the third callback makes
     * count equal 3, which runs the cost check and submit().
     */
    @Override
    public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
        count++;
        if (responseInfo == null || !responseInfo.isOK()) {
            mUploadFailed = true;
        }
        if (count == imageCompressedList.size()) {
            if (mUploadFailed) {
                AndTools.showToast(this, "图片上传失败，请重试");
            } else if (CostTab && mEditCost.getText().toString().length() > 0) {
                submit();
            } else if (!CostTab) {
                submit();
            } else {
                AndTools.showToast(this, "请输入收费金额");
            }
        }
    }

    @Override
    public void removeImage(String deletePath) {
        // Walks the list to find the position of deletePath, removes it, and then removes the same
        // position from originPathList to keep the two lists aligned. For example, deleting the
        // second of three gives index 1.
        Iterator<String> iterator = imageCompressedList.iterator();
        int index = -1;
        while (iterator.hasNext()) {
            index++;
            String next = iterator.next();
            if (TextUtils.equals(deletePath, next)) {
                iterator.remove();
                break;
            }
        }
        originPathList.remove(index);
        mAdapter.notifyDataSetChanged();
    }
}
