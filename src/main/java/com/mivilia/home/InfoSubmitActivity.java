/*
 * Runs a screen where the user describes a patrol finding, attaches up to four photos, picks a
 * patrol type and submits a patrol record. On create it reads the intent extras, then requests the
 * area name for the title and the list of patrol types. The type list is handed to a wheel picker
 * through the handler. Photos come from a multi-image selector or the camera and are kept in two
 * index-aligned lists, originals and compressed, and the grid adapter displays the compressed
 * list. Submitting with photos first fetches an upload token and uploads each compressed image
 * under a random UUID key; only after every upload callback has fired does submit() send the
 * joined keys together with the description, the user, the patrol type, and the area and apartment
 * sids cut from the url extra.
 */
package com.mivilia.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PatrolApi;
import com.mivilia.common.api.VendorApi;
import com.mivilia.common.widget.UploadImage;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.common.ShowImageActivity;
import com.mivilia.home.common.adapter.ImageAdapter;
import com.mivilia.home.imageSelector.MultiImageSelector;
import com.mivilia.home.task.AssignTaskActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.home.utils.NoScrollGridView;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.housekeeperPatrol.HousekeeperPatrolParam;
import com.mivilia.ihome.module.housekeeperPatrol.HousekeeperPatrolTo;
import com.mivilia.library.fragment.CustomDialogFragment;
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
import com.mivilia.home.constant.Constant;

/**
 * Implements ImageAdapter.IReport so the grid adapter can report deleted images to removeImage,
 * and UpCompletionHandler so each Qiniu upload reports back to complete().
 */
public class InfoSubmitActivity extends BaseActivity implements
        ImageAdapter.IReport, View.OnClickListener ,UpCompletionHandler {
    //拍摄后的照片路径
    private String mPhotoPath = "";
    //原始图片路径
    private ArrayList<String> originPathList = new ArrayList<>();
    //压缩图片路径
    private ArrayList<String> imageCompressedList = new ArrayList<>();
    //GridViewAdapter
    private ImageAdapter mAdapter;
    //七牛图片标识
    private StringBuilder mStringBuilder = new StringBuilder();

    /**
     * 传递过来的值
     */
    private String sUrl, sTitle, sEditHint, sPictureTitle;

    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.layout_text)
    protected LinearLayout mLayoutText;
    @InjectView(R.id.text_content_title)
    protected TextView mTextContentTitle;
    @InjectView(R.id.layout_category)
    protected RelativeLayout mLayoutCategory;
    @InjectView(R.id.text_category)
    protected TextView mTextCategory;
    @InjectView(R.id.edit_content)
    protected EditText mEditContent;
    @InjectView(R.id.text_picture_title)
    protected TextView mTextPictureTitle;
    @InjectView(R.id.no_scroll_grid_view)
    protected NoScrollGridView mGridView;
    @InjectView(R.id.submit)
    protected Button mSubmit;
    @InjectView(R.id.layout_img)
    protected RelativeLayout layout_img;
    @InjectView(R.id.text_right)
    TextView textRight;
    /**
     * Loading dialog shared by iniTitle and iniType. Whichever runs first creates and shows it,
     * and each of their callbacks dismisses it.
     */
    private CustomDialogFragment mDialogFragment;

    /**
     * Stays null until the patrol types load, so tapping the category row does nothing before
     * then.
     */
    private OptionsPickerView mOptions;
    private ArrayList<String> categoryDialog = new ArrayList<>();
    /**
     * The selected patrol type. Submission is refused with a toast while it is null.
     */
    private HousekeeperPatrolTo mType;
    /**
     * Server type list, in the same order as categoryDialog, so a name chosen in the picker can be
     * matched back to its object.
     */
    private List<HousekeeperPatrolTo> mTypeList = null;
    /**
     * Message 0 is posted from iniType's success callback and builds the picker from the latest
     * categoryDialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    initOptionPicker(categoryDialog);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_submit);
        // Must run before any view access below, since it fills every @InjectView field.
        ButterKnife.inject(this);
        setToolBar();
        initView();
        // Must run before iniTitle, because iniTitle splits sUrl read from the extras.
        initIntent();
        initData();
        iniTitle();
        iniType();
    }

    /**
     * Sets up the toolbar with a back arrow and a white right-hand text that opens
     * AssignTaskActivity through onClick.
     */
    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        mToolbar.setTitle("");
        mTextTitle.setText("完成描述");
        textRight.setText("一键派单");
        textRight.setTextSize(16);
        textRight.setTextColor(0xFFFFFFFF);
        textRight.setVisibility(View.VISIBLE);
        mToolbar.setTitleTextColor(0xFFFFFFFF);
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        textRight.setOnClickListener(this);
    }

    private void initView() {
        mSubmit.setOnClickListener(this);
        mLayoutCategory.setOnClickListener(this);
    }

    /**
     * Every extra is optional; a missing one leaves the layout default in place. The title set
     * here may later be replaced by the area name returned in iniTitle.
     */
    private void initIntent() {
        sUrl = getIntent().getStringExtra("url");
        sTitle = getIntent().getStringExtra("title");
        sEditHint = getIntent().getStringExtra("edit_hint");
        sPictureTitle = getIntent().getStringExtra("picture_title");
        if (sTitle != null) {
            mTextTitle.setText(sTitle);
        }
        if (sEditHint != null) {
            mEditContent.setHint(sEditHint);
        }
        if (sPictureTitle != null) {
            mTextPictureTitle.setText(sPictureTitle);
        }
    }

    /**
     * The adapter shows the compressed list. A tap on the position equal to the list size counts
     * as the add cell, and any other position opens that image in ShowImageActivity.
     */
    private void initData() {
        mAdapter = new ImageAdapter(getThisContext());
        mAdapter.setiReport(this);
        mAdapter.setList(imageCompressedList);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //添加图片
                if (i == imageCompressedList.size()) {
                    //判定是否获取了权限
                    if (Build.VERSION.SDK_INT >= 23 &&
                            (ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                                    ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                                    ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                        // A toast is shown only when the rationale check returns true for all four
                        // permissions; otherwise the three storage and camera permissions are
                        // requested with request code 1.
                        if ((shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) &&
                                (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) &&
                                (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) &&
                                (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION))) {
                            AndTools.showToast(getThisContext(), "无权限");
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA}, 1);
                        }
                    } else {
                        addDialogShow();
                    }
                }
                //查看图片
                else {
                    Intent intent = new Intent(getThisContext(), ShowImageActivity.class);
                    intent.putExtra("path", imageCompressedList.get(i));
                    startActivityForResult(intent, 1);
                }
            }
        });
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

    /**
     * Handles the add button, submit, the category row and the right toolbar text.
     */
    @Override
    public void onClick(View thisView) {
        switch (thisView.getId()) {
            case R.id.add:
                //判定是否获取了权限
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA}, 1);
                    }
                } else {
                    addDialogShow();
                }
                break;
            //提交
            case R.id.submit:
                // The submit branch proceeds only when AndTools.isClickAllowed returns true.
                if (AndTools.isClickAllowed()) {
                    if (mType != null) {
                        mStringBuilder.setLength(0);
                        uploadedCount = 0;
                        mUploadFailed = false;
                        //先上传图片到七牛，再进行提交
                        if (imageCompressedList.size() > 0) {
                            uploaderImage();
                        } else {
                            submit();
                        }
                    } else {
                        AndTools.showToast(getThisContext(), "请选择巡查类型");
                    }
                }
                break;
            case R.id.layout_category://巡查类型
                //软件盘收起
                AndTools.popupoutMethodWindow(this);
                if (mOptions != null) {
                    mOptions.show();
                }
                break;
            case R.id.text_right://一键派单
                Intent intent = new Intent(this, AssignTaskActivity.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * Builds and sends the patrol record. The area and apartment sids are taken by position from
     * the url split on "/". For example, "/x/y/z/APT/AREA" splits into ["", "x", "y", "z", "APT",
     * "AREA"], giving index 4 = APT and index 5 = AREA.
     */
    private void submit() {
        String[] areaSid = sUrl.split("/");
        PatrolApi api = ApiClient.create(PatrolApi.class);
        final HousekeeperPatrolParam param = new HousekeeperPatrolParam();
        param.setPatrolDesc(mEditContent.getText().toString());
        //去掉最后一个";"
        if (mStringBuilder.toString().endsWith(";")) {
            param.setPatrolImage(mStringBuilder.toString().substring(0, mStringBuilder.length() - 1));
        }
        param.setCreatedBy(mUserHelper.getSid());
        //在url中切割出areaSid数据
        if (areaSid.length >= 1)
            param.setAreaSid(areaSid[5]);
        if (mType != null) {
            param.setDictionarySid(mType.getPatrolTypeSid());
        }
        param.setApartmentSid(areaSid[4]);
        final CustomDialogFragment mDialogPatrol = new CustomDialogFragment();
        mDialogPatrol.show(getSupportFragmentManager(), "");
        api.addPatrol(param, new HttpCallback<MessageTo<HousekeeperPatrolTo>>(this) {
            @Override
            public void success(MessageTo<HousekeeperPatrolTo> msg, Response response) {
                mDialogPatrol.dismissAllowingStateLoss();
                // A success code of 0 means the record was saved, and the screen then closes
                // through onBackPressed.
                if (msg != null && msg.getSuccess() == 0) {
                    AndTools.showToast(getThisContext(), "巡查成功");
                    onBackPressed();
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mDialogPatrol.dismissAllowingStateLoss();
                mDialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    /**
     * 上传图片到七牛
     */
    private void uploaderImage() {
        VendorApi api = ApiClient.create(VendorApi.class);
        final CustomDialogFragment mDialogFragmentLoder = new CustomDialogFragment();
        mDialogFragmentLoder.show(getSupportFragmentManager(), "");
        api.getQnToken(new HttpCallback<MessageTo<String>>(this) {
            @Override
            public void success(MessageTo<String> msg, Response response) {
                mDialogFragmentLoder.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    //得到七牛上传token
                    String token = msg.getData();
                    //七牛图片上传
                    UploadManager uploadManager = new UploadManager(UploadImage.getConfiguration());
                    for (String str : imageCompressedList) {
                        String path = UUID.randomUUID().toString();
                        mStringBuilder.append(path).append(";");
                        uploadManager.put(str, path, token, InfoSubmitActivity.this, null);
                    }
                } else {
                    mDialogFragmentLoder.dismissAllowingStateLoss();
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mDialogFragmentLoder.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }


    /**
     * 照片弹出框
     */
    private void addDialogShow() {
        DialogUtils.uploadImageShowDialog(InfoSubmitActivity.this, new DialogUtils.DialogCallback() {
            @Override
            public void onOpenAlbum() {
                DialogUtils.openAlbum(InfoSubmitActivity.this, new DialogUtils.IAlbumCallback() {
                    @Override
                    public void openAlbum(Intent intent) {
                        MultiImageSelector.create(InfoSubmitActivity.this)
                                .count(4)
                                .showCamera(false)
                                .multi()
                                .origin(originPathList)
                                .start(InfoSubmitActivity.this, Constant.RESULT_SDCARD);
                    }
                });
            }

            @Override
            public void onOpenCamera() {
                DialogUtils.openCamera(InfoSubmitActivity.this, new DialogUtils.ICameraCallback() {
                    @Override
                    public void openCamera(String path, Intent intentCamera) {
                        mPhotoPath = path;
                        startActivityForResult(intentCamera, Constant.RESULT_CAMERA);
                    }
                });
            }
        });
    }

    /**
     * get title
     */
    private void iniTitle() {

        String[] areaSid = sUrl.split("/");

        PatrolApi api = ApiClient.create(PatrolApi.class);
        if (mDialogFragment == null) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }
        api.patrolAreaName(areaSid[5], areaSid[4], new HttpCallback<MessageTo<String>>(this) {
            @Override
            public void success(MessageTo<String> msg, Response response) {
                mDialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    if (msg.getData() != null && !msg.getData().equals("")) {
                        mTextTitle.setText(msg.getData() );
                    }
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
     * Loads the patrol types. A non-empty list becomes both the picker names and mTypeList, and
     * the picker is then built through the handler. An empty list produces a toast, and the picker
     * stays unbuilt.
     */
    private void iniType() {
        PatrolApi api = ApiClient.create(PatrolApi.class);
        if (mDialogFragment == null) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }
        api.getAllPatrolType(new HttpCallback<MessageTo<List<HousekeeperPatrolTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<HousekeeperPatrolTo>> msg, Response response) {
                mDialogFragment.dismissAllowingStateLoss();
                // Empties the previous type list before any replacement is assigned below.
                if (mTypeList != null) {
                    mTypeList.clear();
                }
                if (msg != null && msg.getSuccess() == 0) {
                    if (msg.getData() != null && msg.getData().size() != 0) {
                        //巡查类型
                        categoryDialog = categoryDialog_(msg.getData());
                        mTypeList = msg.getData();
                        handler.sendEmptyMessage(0);
                    } else {
                        AndTools.showToast(getThisContext(), "后台未配置巡查类型");
                    }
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
     * Only RESULT_OK results are handled. Request code 1 from the image viewer matches no case and
     * is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The selector returns the full selection, so both lists are rebuilt from scratch
                // rather than appended to.
                case Constant.RESULT_SDCARD:
                    originPathList.clear();
                    imageCompressedList.clear();
                    ArrayList<String> originPathTemp = data.getStringArrayListExtra("select_result");
                    originPathList.addAll(originPathTemp);
                    for (String str : originPathTemp) {
                        // Each original path is mapped through UploadImage.getImageUri, and the
                        // result is what is shown and uploaded.
                        String pathStr = UploadImage.getImageUri(str);
                        imageCompressedList.add(pathStr);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case Constant.RESULT_CAMERA:
                    //图片数量大于3不在进行添加
                    if (imageCompressedList.size() < 4) {
                        originPathList.add(mPhotoPath);
                        String pathStr = UploadImage.getImageUri(mPhotoPath);
                        imageCompressedList.add(pathStr);
                    }
                    mPhotoPath = "";
                    mAdapter.notifyDataSetChanged();
                    break;
                case 1012:
                    finish();
                    break;
            }
        }
    }

    /**
     * Builds the type picker on a custom layout. On confirm, the chosen index gives a name, and
     * the first mTypeList entry with an equal name becomes mType, so a duplicated name always
     * resolves to its first match.
     */
    private void initOptionPicker(final ArrayList<String> data) {
        mOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            String tx = data.get(options1);
            mTextCategory.setText(tx);
            mTextCategory.setTextColor(getResources().getColor(R.color.text_color24));
            for (HousekeeperPatrolTo type : mTypeList) {
                if (TextUtils.equals(type.getPatrolTypeName(), tx)) {
                    mType = type;
                    break;
                }
            }
        }).setLayoutRes(R.layout.wheel_view_comment_new, v -> {
            TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
            TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
            tvSubmit.setOnClickListener(v1 -> {
                // returnData fires the select listener above, which sets the text and mType,
                // before the picker is dismissed.
                mOptions.returnData();
                mOptions.dismiss();
            });
            ivCancel.setOnClickListener(v12 -> mOptions.dismiss());
        }).isDialog(false).build();
        mOptions.setPicker(data);
    }

    /**
     * Keeps the server order, so picker index i is the name of data.get(i).
     */
    private ArrayList<String> categoryDialog_(List<HousekeeperPatrolTo> data) {
        ArrayList<String> dataList = new ArrayList<>();
        for (HousekeeperPatrolTo type : data) {
            dataList.add(type.getPatrolTypeName());
        }
        return dataList;
    }


    //已上传完成的图片数
    int uploadedCount = 0;
    //是否有图片上传失败
    boolean mUploadFailed = false;

    /**
     * 七牛上传回调，全部图片上传完成后进行提交
     */
    @Override
    public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
        uploadedCount++;
        if (responseInfo == null || !responseInfo.isOK()) {
            mUploadFailed = true;
        }
        if (uploadedCount == imageCompressedList.size()) {
            if (mUploadFailed) {
                AndTools.showToast(getThisContext(), "图片上传失败");
            } else {
                submit();
            }
        }
    }

    /**
     * Removes the first compressed path equal to deletePath, then removes the original at the same
     * index to keep the lists aligned. For example, deleting c1 from [c0, c1, c2] gives index 1,
     * so o1 is dropped too.
     */
    @Override
    public void removeImage(String deletePath) {
        Iterator<String> iterator = imageCompressedList.iterator();
        int index = -1;
        while (iterator.hasNext()) {
            index++;
            String s = iterator.next();
            if (TextUtils.equals(deletePath, s)) {
                iterator.remove();
                break;
            }
        }
        originPathList.remove(index);
        mAdapter.notifyDataSetChanged();
    }
}
