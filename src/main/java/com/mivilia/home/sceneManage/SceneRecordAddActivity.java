/*
 * Lets a user create or edit one of three kinds of scene record (work log, illegal-building
 * registration or event report), chosen by the "type" extra, with a description, a category or
 * room number and up to four images. The "model" extra switches between a first save and a modify
 * of the record passed in "data". Images live in compressPathList, mixing stored keys (no "/") and
 * local paths (with "/"). Confirm either saves straight away or first uploads local images through
 * Qiniu. complete() counts finished uploads and calls setSave() once the count reaches the list
 * size.
 */
package com.mivilia.home.sceneManage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.UserApi;
import com.mivilia.common.api.VendorApi;
import com.mivilia.common.widget.UploadImage;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.bean.SceneRecordAddTo;
import com.mivilia.home.common.ShowImageActivity;
import com.mivilia.home.common.adapter.ImageAdapter;
import com.mivilia.home.imageSelector.MultiImageSelector;
import com.mivilia.home.post.LocationPosition;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.home.verifyOwner.SelectHouseNoActivity;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.event.EventLogParam;
import com.mivilia.ihome.module.event.EventLogTo;
import com.mivilia.ihome.module.illegal.IllegalBuildLogParam;
import com.mivilia.ihome.module.illegal.IllegalBuildLogTo;
import com.mivilia.ihome.module.work.DailyWorkLogParam;
import com.mivilia.ihome.module.work.DailyWorkLogTo;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;
import com.mivilia.home.constant.Constant;

public class SceneRecordAddActivity extends BaseActivity implements View.OnClickListener,
        ImageAdapter.IReport, UpCompletionHandler {
    /**
     * Built in initIntent, before the type-list requests it serves are fired.
     */
    private UserApi api;//api请求类
    private SceneRecordAddTo mSceneRecordAddTo;//数据获取的自定义类
    /**
     * Read from the intent; the switch statements in initIntent, setSave and checking act only on
     * "0", "1" or "2".
     */
    private String type = "";//页面类型(0工作日志,1违建登记,2事件报备)
    /**
     * "save" or "modify"; only "modify" sends the record's sid and prefills the form.
     */
    private String model = "";
    private String apartmentSid = "";//小区ID
    /**
     * Noun spliced into titles and toast texts, set per type in initIntent.
     */
    private String copywriting = "";
    @InjectView(R.id.layout_choice)
    protected RelativeLayout mLayoutChoice;
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.text_choice_content)
    protected TextView mTextChoiceContent;
    @InjectView(R.id.text_choice)
    protected TextView mTextChoice;
    @InjectView(R.id.text_desc)
    protected TextView mTextDesc;
    @InjectView(R.id.edit_desc)
    protected EditText mEditDesc;
    @InjectView(R.id.gridView)
    protected GridView mGridView;
    @InjectView(R.id.text_label2)
    protected TextView mTextLabel2;
    @InjectView(R.id.confirm)
    protected Button mConfirm;
    /**
     * Filled once per type-list response by SplicingTypeData; only entries whose sign is not -1
     * are kept, in response order.
     */
    private List<TypeClass> mChoiceData = new ArrayList<>();//存储类型类
    /**
     * Holds the names of mChoiceData in the same order, so a picker index maps to the same entry
     * in both lists.
     */
    private List<String> mChoiceDataString = new ArrayList<>();//类型的data存储类
    private OptionsPickerView mcOptions;//滚动选择器
    /**
     * Name of the chosen category; the save methods turn it back into a sign by matching against
     * mChoiceData names.
     */
    private String mChoiceType = "";//记录类型是什么
    private ImageAdapter mAdapter = null;//网格的适配类
    /**
     * Local paths last picked in the album, handed back to the selector so they show as
     * preselected; removeImage keeps it aligned by index with compressPathList.
     */
    private ArrayList<String> originPathList = new ArrayList<>();//存储原始路径的存储类
    /**
     * Entries without "/" are treated as stored keys and are never uploaded again; entries with
     * "/" are local files that pictureSubmit uploads.
     */
    private ArrayList<String> compressPathList = new ArrayList<>();//七牛上传需要压缩图片的列表
    /**
     * Path of the photo the camera is writing, kept between launching the camera and its result
     * (request 1011).
     */
    private String mPhotoPath = "";
    private LocationPosition mLocationPosition = null;//获取定位类数据的实例化

    /**
     * Starts at the number of stored images. It limits the album pick to maxNum - mCount, and
     * complete() raises it once per upload. Example: editing a record with 2 stored keys plus 1
     * new local photo, mCount is 2; one upload brings it to 3, which equals the list size of 3, so
     * setSave runs.
     */
    private int mCount = 0;
    /**
     * Upper bound on album picks; the camera path uses its own literal 4 on the list size.
     */
    private int maxNum = 4;

    /**
     * Created by the first save or upload attempt and reused, so one progress dialog covers both
     * the upload and the save that follows it.
     */
    private CustomDialogFragment mDialogFragment = null;
    /**
     * Collects image keys, each followed by ";", for example "k1;k2;". The save methods strip the
     * last ";" before sending "k1;k2".
     */
    private StringBuilder mStringBuilder = new StringBuilder();//用于拼接七牛图片文件名称后的url

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_record);
        ButterKnife.inject(this);
        /**
         * 设置界面初始化
         */
        initIntent();   //各类初始化固定操作
        setToolBar();  //设置工具条
        initView();    //界面的初始化
        initContent(); //获取填写的数据
        initData();
        checkUserPermission();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // The visible title is drawn by mTextTitle, so the toolbar's own title is cleared.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        mLayoutChoice.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    /**
     * Sets the labels and the choice noun per type. For types "0" and "2" it starts the async
     * request that fills the category picker. For type "1" it shows the record's classify as the
     * room number, since that type has no picker.
     */
    private void initIntent() {
        api = ApiClient.create(UserApi.class);
        mTextLabel2.setText("上传图片");
        type = getIntent().getStringExtra("type");
        model = getIntent().getStringExtra("model");
        apartmentSid = getIntent().getStringExtra("apartmentSid");

        mSceneRecordAddTo = (SceneRecordAddTo) getIntent().getSerializableExtra("data");
        switch (type) {
            case "0":
                copywriting = "工作";
                mTextTitle.setText("工作日志");
                mTextChoice.setText("日志类型");
                mTextDesc.setText("工作描述");
                setWorkLogsType();
                break;
            case "1":
                copywriting = "违建";
                mTextTitle.setText("违建登记");
                mTextChoice.setText("登记房号");
                mTextDesc.setText("违建描述");
                if (mSceneRecordAddTo != null) {
                    // For illegal-building records the classify field holds the room number, which
                    // setIllegaAdd later sends as roomNo.
                    mTextChoiceContent.setText(mSceneRecordAddTo.getClassify());
                }
                break;
            case "2":
                copywriting = "事件";
                mTextTitle.setText("事件报备");
                mTextChoice.setText("事件类型");
                mTextDesc.setText("事件描述");
                setEventLogsType();
                break;
        }

        // The button label only; the actual branch is taken again on model in each save method.
        if (model.equals("save")) {
            mConfirm.setText("保存");
        } else if (model.equals("modify")) {
            mConfirm.setText("修改");
        }

    }

    /**
     * 判断如果是全部修改界面出现的内容
     */
    private void initContent() {
        // Prefills only in modify mode. mChoiceType may be overwritten again once SplicingTypeData
        // matches the classify against the loaded list.
        if (model.equals("modify")) {
            if (mSceneRecordAddTo != null) {
                mEditDesc.setText(mSceneRecordAddTo.getContent());
                mChoiceType = mSceneRecordAddTo.getClassify();
            }
        }
    }

    /**
     * 初始加载数据
     * 包括获取七牛上的全路径名称(修改界面获取到的)
     * 网格数据的初始化
     */
    private void initData() {

        // Copies the stored image keys into the grid list and counts them in mCount, so the album
        // limit and the upload count start from the existing images.
        if (mSceneRecordAddTo != null && mSceneRecordAddTo.getImg() != null) {
            Collections.addAll(compressPathList, mSceneRecordAddTo.getImg());
            mCount = compressPathList.size();
        }

        mAdapter = new ImageAdapter(this);
        mAdapter.setiReport(this);
        // The adapter gets the same list instance, so later changes to compressPathList show after
        // notifyDataSetChanged with no new setList call.
        mAdapter.setList(compressPathList);
        mGridView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //判断最后一项显示的是添加还是图片显示
                if (position == compressPathList.size()) {//点击添加图片
                    if (Build.VERSION.SDK_INT >= 23) {
                        // On API 23+ the add dialog opens only when storage read/write and camera
                        // are all granted. Otherwise it either shows a toast or asks for the three
                        // permissions with request code 2.
                        if (ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            addDialogShow();
                        } else if (SceneRecordAddActivity.this.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                                && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                                && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            AndTools.showToast(getThisContext(), "无权限");
                        } else {
                            SceneRecordAddActivity.this.requestPermissions(new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA,}, 2);
                        }
                    } else {
                        addDialogShow();
                    }
                } else {
                    Intent intent = new Intent(getThisContext(), ShowImageActivity.class);
                    intent.putExtra("path", compressPathList.get(position));
                    // Opens the full-size view of the tapped entry, which may be a local path or a
                    // stored key.
                    startActivityForResult(intent, 2);
                }
            }
            private void addDialogShow() {
                DialogUtils.uploadImageShowDialog(getThisContext(), new DialogUtils.DialogCallback() {
                    @Override
                    public void onOpenAlbum() {
                        DialogUtils.openAlbum(getThisContext(), new DialogUtils.IAlbumCallback() {
                            @Override
                            public void openAlbum(Intent intent) {
                                // Limits the album pick to the free slots (maxNum - mCount) and
                                // passes the earlier picks so they show as selected; the result
                                // comes back under 1010.
                                MultiImageSelector.create(getThisContext())
                                        .count(maxNum - mCount)
                                        .origin(originPathList)
                                        .multi()
                                        .showCamera(false)
                                        .start(SceneRecordAddActivity.this, Constant.RESULT_SDCARD);
                            }
                        });
                    }

                    @Override
                    public void onOpenCamera() {
                        DialogUtils.openCamera(getThisContext(), new DialogUtils.ICameraCallback() {
                            @Override
                            public void openCamera(String imagePath, Intent intent) {
                                // The path is stored before the camera starts, because
                                // onActivityResult (1011) needs it and the result intent is not
                                // read for it.
                                mPhotoPath = imagePath;
                                startActivityForResult(intent, Constant.RESULT_CAMERA);
                            }
                        });
                    }
                });
            }

        });
    }

    //工作日志类型获取数据
    private void setWorkLogsType() {
        // Async. The picker exists only after a non-empty response, so until then tapping the
        // choice row shows nothing, or a toast while mChoiceData is empty.
        api.workLogsType(new HttpCallback<MessageTo<List<Map<String, String>>>>(this) {
            @Override
            public void success(MessageTo<List<Map<String, String>>> msg, Response response) {
                // An empty list leaves mChoiceData empty, which onClick and checking report as an
                // unconfigured category type.
                if (msg.getData().size() > 0) {
                    SplicingTypeData(msg);
                    initOptionPicker(mChoiceDataString);//实例化选择器的实体类，同时在点击确定之后，将点击的数据传入mChoiceType
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    //事件报备类型获取
    private void setEventLogsType() {
        // Same flow as setWorkLogsType, for the event category list.
        api.eventLogsType(new HttpCallback<MessageTo<List<Map<String, String>>>>(this) {
            @Override
            public void success(MessageTo<List<Map<String, String>>> msg, Response response) {
                if (msg.getData().size() > 0) {
                    SplicingTypeData(msg);
                    initOptionPicker(mChoiceDataString);//实例化选择器的实体类，同时在点击确定之后，将点击的数据传入mChoiceType
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    /**
     * 拼接数据
     *
     * @param msg
     */
    private void SplicingTypeData(MessageTo<List<Map<String, String>>> msg) {
        // Each map must hold exactly one entry whose key is integer text. For {"3":"Patrol"},
        // values() prints "[Patrol]" and keySet() prints "[3]", and dropping the brackets gives
        // name "Patrol" and sign 3. Any other key text makes parseInt throw NumberFormatException.
        if (msg.getData().size() > 0) {
            //设置数据的具体类型的
            for (int i = 0; i < msg.getData().size(); i++) {
                TypeClass mTypeClass = new TypeClass();
                String name = msg.getData().get(i).values().toString().substring(1, msg.getData().get(i).values().toString().length() - 1);//类型名称
                int sign = Integer.parseInt(msg.getData().get(i).keySet().toString().substring(1, msg.getData().get(i).keySet().toString().length() - 1));
                mTypeClass.setName(name);
                mTypeClass.setSign(sign);
                // Entries with sign -1 are left out of both lists, so they can never be picked.
                if (sign != -1) {
                    mChoiceData.add(mTypeClass);//添加进需要显示在显示器里的数据
                    mChoiceDataString.add(name);//添加进需要显示的数据
                }
            }
        }

        //在全部修改下数据设置
        if (model.equals("modify")) {
            for (int i = 0; i < mChoiceDataString.size(); i++) {
                if (mChoiceDataString.get(i).equals(mSceneRecordAddTo.getClassify())) {
                    mTextChoiceContent.setText(mChoiceDataString.get(i));
                    mChoiceType = mSceneRecordAddTo.getClassify();
                    mPickerDefault = i;//存储修改数据下的数据
                    // Returning at the first match stops the next loop step from clearing the text
                    // again.
                    return;
                }
                mTextChoiceContent.setText("");
            }
        }
    }

    /**
     * 根据不同界面的储存来跳转判断
     */
    private void setSave() {
        // Runs either straight from onClick, when no local image needs uploading, or from
        // complete() after the last upload.
        switch (type) {
            case "0":
                setWorkAdd();
                break;
            case "1":
                setIllegaAdd();
                break;
            case "2":
                setEvenAdd();
                break;
        }
    }

    //工作日志储存
    private void setWorkAdd() {
        // Builds the work-log request from the form. Its image keys come from mStringBuilder,
        // already filled by onClick or pictureSubmit.
        DailyWorkLogParam param = new DailyWorkLogParam();
        param.setApartmentSid(apartmentSid);//小区ID
        // Stays -1 when mChoiceType matches no loaded name. The loop does not break, so with
        // duplicate names the last match wins.
        param.setLogType(-1L);
        //类型的判断
        for (int i = 0; i < mChoiceData.size(); i++) {
            if (mChoiceType.equals(mChoiceData.get(i).getName())) {//哪个类型就是谁
                param.setLogType(mChoiceData.get(i).getSign());
            }
        }
        //描述信息
        param.setLogDesc(mEditDesc.getText().toString());//设置具体的描述
        //图片信息
        if (mStringBuilder.toString().endsWith(";")) {
            param.setImages(mStringBuilder.substring(0, mStringBuilder.length() - 1));
        }
        //设置操作人
        param.setUserSid(mUserHelper.getSid());
        //进度显示
        if (mDialogFragment == null) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }

        //保存的判断
        if (model.equals("modify")) {
            param.setLogSid(mSceneRecordAddTo.getOnlySid());
            api.workModify(param, new HttpCallback<MessageTo<DailyWorkLogTo>>() {
                @Override
                public void success(MessageTo<DailyWorkLogTo> msg, Response response) {
                    mDialogFragment.dismissAllowingStateLoss();
                    // Modify counts a non-null data payload as success, while save counts
                    // getSuccess() == 0 as success.
                    if (msg != null && msg.getData() != null) {
                        AgainLoading(msg.getData(), "0", msg.getData().getApartmentSid());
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
        } else {
            api.workSave(param, new HttpCallback<MessageTo<DailyWorkLogTo>>() {
                @Override
                public void success(MessageTo<DailyWorkLogTo> msg, Response response) {
                    mDialogFragment.dismissAllowingStateLoss();
                    if (msg != null && msg.getSuccess() == 0) {
                        finish();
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

    }

    //违建登记的上传
    private void setIllegaAdd() {
        IllegalBuildLogParam param = new IllegalBuildLogParam();
        param.setApartmentSid(apartmentSid);//小区ID
        //房号的判断
        if (mTextChoiceContent.getText().toString().equals("")) {
            param.setRoomNo("0");
        } else {
            param.setRoomNo(mTextChoiceContent.getText().toString());
        }

        //描述信息
        param.setLogDesc(mEditDesc.getText().toString());//设置具体的描述

        //图片信息
        if (mStringBuilder.toString().endsWith(";")) {
            param.setImages(mStringBuilder.substring(0, mStringBuilder.length() - 1));
        }
        //设置操作人
        param.setUserSid(mUserHelper.getSid());
        //进度显示
        if (mDialogFragment == null) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }

        //保存的判断
        if (model.equals("modify")) {
            param.setLogSid(mSceneRecordAddTo.getOnlySid());
            api.illegalModify(param, new HttpCallback<MessageTo<IllegalBuildLogTo>>() {
                @Override
                public void success(MessageTo<IllegalBuildLogTo> msg, Response response) {
                    mDialogFragment.dismissAllowingStateLoss();
                    if (msg != null && msg.getData() != null) {
                        AgainLoading(msg.getData(), "1", msg.getData().getApartmentSid());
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
        } else {
            api.illegalSave(param, new HttpCallback<MessageTo<IllegalBuildLogTo>>() {
                @Override
                public void success(MessageTo<IllegalBuildLogTo> msg, Response response) {
                    mDialogFragment.dismissAllowingStateLoss();
                    if (msg != null && msg.getSuccess() == 0) {
                        finish();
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

    }

    //事件报备添加
    private void setEvenAdd() {
        EventLogParam param = new EventLogParam();
        param.setApartmentSid(apartmentSid);//小区ID
        // Same default and matching rule as setWorkAdd's log type: -1 when no name matches, last
        // match wins.
        param.setEventType(-1L);
        //事件类型
        for (int i = 0; i < mChoiceData.size(); i++) {
            if (mChoiceType.equals(mChoiceData.get(i).getName())) {//哪个类型就是谁
                param.setEventType(mChoiceData.get(i).getSign());
            }
        }
        //描述信息
        param.setLogDesc(mEditDesc.getText().toString());//设置具体的描述

        //图片信息
        if (mStringBuilder.toString().endsWith(";")) {
            param.setImages(mStringBuilder.substring(0, mStringBuilder.length() - 1));
        }

        //设置操作人
        param.setUserSid(mUserHelper.getSid());
        //进度显示
        if (mDialogFragment == null) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }

        //保存的判断
        if (model.equals("modify")) {
            param.setLogSid(mSceneRecordAddTo.getOnlySid());
            api.evenModify(param, new HttpCallback<MessageTo<EventLogTo>>() {
                @Override
                public void success(MessageTo<EventLogTo> msg, Response response) {
                    mDialogFragment.dismissAllowingStateLoss();
                    if (msg != null && msg.getData() != null) {
                        AgainLoading(msg.getData(), "2", msg.getData().getApartmentSid());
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
        } else {
            api.evenSave(param, new HttpCallback<MessageTo<EventLogTo>>() {
                @Override
                public void success(MessageTo<EventLogTo> msg, Response response) {
                    mDialogFragment.dismissAllowingStateLoss();
                    if (msg != null && msg.getSuccess() == 0) {
                        finish();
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
    }

    @Override
    public void onClick(View view) {
        // checking() returns true when a field is invalid, so only a false result goes on to save.
        switch (view.getId()) {
            case R.id.confirm:
                if (!checking()) {
                    mStringBuilder.setLength(0);
                    boolean sign = false;
                    // Any entry containing "/" is a local file, which sends the whole list through
                    // pictureSubmit. When every entry is a stored key, the keys go straight into
                    // mStringBuilder and the record is saved without a token request.
                    if (compressPathList.size() > 0) {
                        for (String s : compressPathList) {
                            if (s.indexOf("/") != -1) {
                                sign = true;
                                break;
                            }
                        }
                        if (sign) {
                            pictureSubmit();
                        } else {
                            for (String item : compressPathList) {
                                mStringBuilder.append(item).append(";");
                            }
                            setSave();
                        }
                    } else {
                        setSave();
                    }
                }
                break;
            case R.id.layout_choice:
                // Illegal-building records pick a room on another screen (result code 1, extra
                // "selectRoom"). The other types use the wheel picker built from the loaded
                // categories.
                if (type.equals("1")) {
                    if (apartmentSid == null) {
                        AndTools.showToastOnce(this, "请选择小区");
                    }
                    startActivityForResult(new Intent(this, SelectHouseNoActivity.class)
                            .putExtra("apartmentSid", apartmentSid), 1);
                } else {
                    if (mChoiceData.size() == 0) {
                        AndTools.showToastOnce(this, "后台未配置" + copywriting + "类型");
                        return;
                    }
                    // mcOptions stays null until a category response arrives, so the picker is
                    // shown only after that.
                    AndTools.popupoutMethodWindow(this);
                    if (mcOptions != null) {
                        mcOptions.show();
                    }
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Toolbar back arrow behaves like the system back button.
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Picker index to preselect, set by SplicingTypeData in modify mode; stays 0 otherwise.
     */
    private int mPickerDefault = 0;

    /**
     * 滚动选择器实例化
     */
    private void initOptionPicker(final List<String> data) {
        // The select listener runs only when returnData() is called, that is from the custom
        // confirm button. It maps the wheel index back to a name through the same list shown in
        // the picker.
        mcOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            mChoiceType = data.get(options1);
            mTextChoiceContent.setText(mChoiceType);
        }).setLayoutRes(R.layout.wheel_view_comment_new, layoutView -> {
            TextView tvSubmit = (TextView) layoutView.findViewById(R.id.btn_confirm);
            TextView ivCancel = (TextView) layoutView.findViewById(R.id.btn_cancel);
            tvSubmit.setOnClickListener(submitView -> {
                mcOptions.returnData();
                mcOptions.dismiss();
            });
            ivCancel.setOnClickListener(cancelView -> mcOptions.dismiss());
        }).isDialog(false).build();
        mcOptions.setPicker(data);
        // Must come after setPicker, since the preselected index refers to the data just set.
        mcOptions.setSelectOptions(mPickerDefault);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 carries the chosen room; 1010 is the album result and 1011 the camera result.
        // Cancelled results change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String roomNoStr = data.getStringExtra("selectRoom");
                    mTextChoiceContent.setText(roomNoStr);
                    break;
                case Constant.RESULT_SDCARD:
                    // Stored keys (no "/") are kept and all earlier local picks are dropped,
                    // because the selector returns the full new selection. Example: [k1, /a, /b]
                    // with a new pick of /a and /c becomes [k1, path(/a), path(/c)].
                    originPathList.clear();

                    ArrayList<String> temporaryList = new ArrayList<>();
                    //先遍历完成没有合成的图
                    for (String str : compressPathList) {
                        if (str.indexOf("/") == -1) {
                            temporaryList.add(str);
                        }
                    }
                    compressPathList.clear();
                    List<String> result = data.getStringArrayListExtra("select_result");
                    compressPathList.addAll(temporaryList);
                    for (String str : result) {
                        originPathList.add(str);
                        // The grid and later upload use the path returned by
                        // UploadImage.getImageUri, while originPathList keeps the raw pick for the
                        // selector.
                        String pathStr = UploadImage.getImageUri(str);
                        compressPathList.add(pathStr);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case Constant.RESULT_CAMERA:

                    // Adds the photo only while fewer than 4 entries exist. The lat and lng from
                    // mLocationPosition are passed to getImageUri along with the path.
                    if (!TextUtils.isEmpty(mPhotoPath) && compressPathList.size() < 4) {
                        originPathList.add(mPhotoPath);
                        String pathStr = UploadImage.getImageUri(mPhotoPath, true, mLocationPosition.getLat(), mLocationPosition.getLng());
                        compressPathList.add(pathStr);
                    }
                    mAdapter.notifyDataSetChanged();
                    // Cleared so a later camera result without a new path adds nothing.
                    mPhotoPath = "";
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void removeImage(String deletePath) {
        // Finds the removed entry's position among the local entries with the iterator, removing
        // only its first match, and uses that position to drop the matching raw path from
        // originPathList.
        int index = -1;
        Iterator<String> iterator = compressPathList.iterator();
        while (iterator.hasNext()) {
            String str = iterator.next();
            if (str.indexOf("/") != -1) {
                index += 1;
            }
            if (TextUtils.equals(str, deletePath)) {
                iterator.remove();
                break;
            }
        }
        if (originPathList.size() > 0 && deletePath.indexOf("/") != -1) {
            originPathList.remove(index);
        }
        // Lowered for a stored key so the album limit maxNum - mCount frees a slot.
        if (deletePath.indexOf("/") == -1) {
            mCount--;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 上传照片的处理
     *
     * @param key
     * @param info
     * @param response
     */
    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (!info.isOK()) {
            mDialogFragment.dismissAllowingStateLoss();
            AndTools.showToastOnce(getThisContext(), "图片上传失败");
            return;
        }
        mCount++;
        if (mCount == compressPathList.size()) {
            setSave();
        }
    }

    /**
     * 提交内容的判断
     *
     * @return
     */
    private boolean checking() {
        //类型的判断
        if (type.equals("1")) {
            // For type "1" the choice text is the room number, filled from SelectHouseNoActivity
            // or the record's classify.
            if (mTextChoiceContent.getText().equals("")) {
                AndTools.showToastOnce(this, "请选择房号");
                return true;
            }
        } else {
            if (mChoiceData.size() == 0) {
                AndTools.showToastOnce(this, "后台未配置" + copywriting + "类型");
                return true;
            }
        }


        // One check covers both the category name and the room number, since both are shown in
        // mTextChoiceContent.
        if (TextUtils.isEmpty(mTextChoiceContent.getText())) {
            AndTools.showToastOnce(getThisContext(), "请选择" + copywriting + "类型");
            return true;
        }

        if (mEditDesc.getText().length() <= 0) {
            AndTools.showToastOnce(getThisContext(), "请填写" + copywriting + "描述");
            return true;
        }

        // Images are optional only for work logs ("0"); the other two types need at least one.
        if (!type.equals("0") && compressPathList.size() < 1) {
            AndTools.showToastOnce(getThisContext(), "请上传" + copywriting + "文件图片");
            return true;
        }

        return false;
    }


    /**
     * 获取七牛token并上传本地图片
     */
    private void pictureSubmit() {
        // Opens or reuses the progress dialog, then gets an upload token. Local files are uploaded
        // under new UUID keys, and the keys are written into mStringBuilder in list order. The
        // save itself runs later from complete().
        VendorApi api = ApiClient.create(VendorApi.class);
        if (mDialogFragment == null) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }

        api.getQnToken(new HttpCallback<MessageTo<String>>() {
            @Override
            public void success(MessageTo<String> msg, Response response) {
                if (msg != null && msg.getSuccess() == 0) {
                    String token = msg.getData();
                    UploadManager uploadManager = new UploadManager(UploadImage.getConfiguration());
                    mStringBuilder.setLength(0);
                    mCount = 0;
                    for (String item : compressPathList) {
                        // Stored keys are copied as they are, so the final key string keeps the
                        // grid order of stored and newly uploaded images.
                        if (item.indexOf("/") != -1) {
                            String mStr = UUID.randomUUID().toString();
                            mStringBuilder.append(mStr).append(";");
                            uploadManager.put(item, mStr, token, SceneRecordAddActivity.this, null);
                        } else {
                            mCount++;
                            mStringBuilder.append(item).append(";");
                        }
                    }
                } else {
                    // A token failure closes the dialog and nothing is uploaded or saved.
                    mDialogFragment.dismissAllowingStateLoss();
                    AndTools.showToastOnce(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mDialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    private void checkUserPermission() {
        // With both locations granted, LocationPosition is set up at once; otherwise on API 23+
        // both location permissions are asked for with request code 1.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLocationPosition = LocationPosition.getInstance(getApplicationContext());
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]
                        {
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        }, 1);
            }
        }
    }

    /**
     * 回调-处理授权
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 is the location request; its result sets up LocationPosition whatever
        // grantResults holds.
        if (requestCode == 1) {
            mLocationPosition = LocationPosition.getInstance(getApplicationContext());
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Finishes this screen and opens SceneItemActivity with CLEAR_TOP. The updated record is
     * wrapped in a SerializableObject under "data", next to the type and the apartmentSid returned
     * by the server.
     */
    private void AgainLoading(Object object, String type, String apartmentSid) {
        finish();
        Intent intent = new Intent(getThisContext(), SceneItemActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type);
        SerializableObject data = new SerializableObject();
        data.setData(object);
        intent.putExtra("data", data);
        intent.putExtra("apartmentSid", apartmentSid);
        startActivity(intent);
    }
}
