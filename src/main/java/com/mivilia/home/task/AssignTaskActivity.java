/*
 * Collects a dispatch work order (project, work order type, classification, room, start date,
 * price, urgency, description and up to four photos) and sends it to the orders service. On
 * creation it reads an optional task from the intent and pre-fills the project from a saved name
 * or the loaded project list. It then starts two requests, for projects and for work order types,
 * whose callbacks post messages 0 and 1 to the handler; the project, type, classification and date
 * pickers are built only after both have arrived. Submitting checks every field and opens an
 * assignee dialog. On confirm it either uploads the photos first, counting upload completions in
 * complete() until all have finished before dispatching, or dispatches directly. Upload keys
 * collect in a shared builder and are joined into the request, and a successful response closes
 * the screen.
 */
package com.mivilia.home.task;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivilia.common.api.ApartmentApi;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.OrdersApi;
import com.mivilia.common.api.VendorApi;
import com.mivilia.common.bean.ServiceType;
import com.mivilia.common.widget.UploadImage;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.common.ShowImageActivity;
import com.mivilia.home.common.adapter.ImageAdapter;
import com.mivilia.home.constant.ConfigField;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.imageSelector.MultiImageSelector;
import com.mivilia.home.post.LocationPosition;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.CustomDialog;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.home.verifyOwner.SelectHouseNoActivity;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;
import com.mivilia.ihome.module.home.ServiceMainTo;
import com.mivilia.ihome.module.home.ServiceRequestParam;
import com.mivilia.ihome.module.home.ServiceTypeFindParam;
import com.mivilia.ihome.module.owner.GroupUserTo;
import com.mivilia.ihome.module.property.PropertyServiceTypeTo;
import com.mivilia.ihome.module.sendorders.SendOrdersAddParam;
import com.mivilia.ihome.module.sendorders.SendOrdersTo;
import com.mivilia.ihome.module.task.TaskTo;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.mivilia.library.utils.ConfigUtil;
import com.mivilia.library.utils.DateUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AssignTaskActivity extends BaseActivity implements View.OnClickListener, ImageAdapter.IReport, UpCompletionHandler {
    private static String TAG = AssignTaskActivity.class.getSimpleName();

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;

    @InjectView(R.id.text_title)
    protected TextView mTextTitle;

    @InjectView(R.id.layout_name)
    protected RelativeLayout mLayoutName;

    @InjectView(R.id.layout_category)
    protected RelativeLayout mLayoutCategory;

    @InjectView(R.id.gridView)
    protected GridView mGridView;

    @InjectView(R.id.edit_price)
    protected AppCompatEditText mEditPrice;

    @InjectView(R.id.edit_desc)
    protected EditText mEditTextDesc;

    @InjectView(R.id.layout_room)
    protected RelativeLayout mLayoutRoom;

    @InjectView(R.id.layout_time)
    protected RelativeLayout mLayoutTime;

    @InjectView(R.id.layout_classify)
    protected RelativeLayout mLayoutClassify;

    @InjectView(R.id.text_submit)
    protected TextView mTextSubmit;

    @InjectView(R.id.text_name)
    protected TextView mTextName;

    @InjectView(R.id.text_category)
    protected TextView mTextCategory;

    @InjectView(R.id.text_room)
    protected TextView mTextRoom;

    @InjectView(R.id.text_time)
    protected TextView mTextTime;

    @InjectView(R.id.text_classify)
    protected TextView mTextClassify;

    @InjectView(R.id.layout_price)
    protected RelativeLayout mLayoutPrice;

    @InjectView(R.id.text_cost)
    protected TextView mTextCost;

    @InjectView(R.id.layout_emergency)
    RelativeLayout layoutEmergency;

    @InjectView(R.id.text_label2)
    protected TextView mTextLabel2;

    /**
     * Pickers are built at different times: urgency in initData, project and type once both loads
     * finish, and classification each time classifications are fetched. Every click handler checks
     * for null before showing one, so a picker that was never built makes its row do nothing.
     */
    private OptionsPickerView mcOptions;
    private OptionsPickerView jjOptions;
    private OptionsPickerView emergencyOptions;
    private OptionsPickerView flOptions;
    private OptionsPickerView lyOptions;

    @InjectView(R.id.text_emergency)
    TextView textEmergency;

    /**
     * Cap passed to the album selector. The intent and camera paths apply the same limit by
     * checking compressPathList.size() < 4.
     */
    private int maxNum = 4;
    private ImageAdapter mAdapter = null;
    /**
     * Source paths of the selected or captured images, kept index-aligned with compressPathList so
     * removeImage can drop the same position from both lists.
     */
    private ArrayList<String> originPathList = new ArrayList<>();
    /**
     * Processed paths shown by the grid and uploaded. The adapter is given this same list, so it
     * is always changed in place and never reassigned.
     */
    private ArrayList<String> compressPathList = new ArrayList<>();
    /**
     * Work order type names from the server with the first and last entries dropped. The type
     * picker reads it by index, and its first entry is the default type.
     */
    private List<String> workOrderTypeList = new ArrayList<>();
    private ApartmentInfoTo mApartmentInfoTo = null;
    private LoadProjectApartment mLoadProjectApartment;
    /**
     * Output path for the camera intent. It is set before request 1011 is launched and reset to
     * empty once an OK result is handled.
     */
    private String mPhotoPath = "";
    /**
     * Upload completions counted so far; dispatch fires when this equals the number of images.
     */
    private int mCount = 0;
    /**
     * Upload keys, each followed by ';'. The trailing separator is cut when the keys go on the
     * request, so keys k1 and k2 give "k1;k2;", which is sent as "k1;k2".
     */
    private StringBuilder mStringBuilder = new StringBuilder();
    /**
     * Progress dialog for the upload path, created again whenever none is showing.
     */
    private CustomDialogFragment mDialogFragment = null;
    /**
     * Classification chosen for the order; its type sid is sent as the work order classification.
     */
    private ServiceType mServiceType = null;
    /**
     * Classifications from the last fetch, in the same order as categoryDialog. The classification
     * picker searches it by name to set mServiceType.
     */
    private List<ServiceType> mServiceData = null;
    /**
     * Optional task passed in the intent. When present, the project comes from it and the project
     * row is hidden.
     */
    private TaskTo mTaskTo = null;
    private LocationPosition mLocationPosition = null;
    /**
     * Names of mServiceData in the same order, used as the classification picker's single level.
     */
    private ArrayList<String> categoryDialog = new ArrayList<>();
    /**
     * Project names in the loader's list order, so a picker index maps directly to
     * getApartmentInfoList().get(index).
     */
    private ArrayList<String> apartmentNameList = new ArrayList<>();
    private TimePickerView rqDatePicker;
    private List<ApartmentInfoTo> apartmentInfoToList = new ArrayList<>();
    private LoadServiceOrigin mLoadServiceOriginInstance;
    private LoadWorkOrderType mLoadWorkOrderType;

    private Button mDialogButtonConfirm;
    private LinearLayout mDialogLayoutContent;
    private TextView mDialogTextContent;
    /**
     * Assignee returned by the employee directory (request code 2); it decides the assignment flag
     * and owner sid in setDispatch.
     */
    private GroupUserTo mGroupUserTo;
    /**
     * Progress dialog shared by both classification fetches in updateCategoryType.
     */
    CustomDialogFragment dialogFragment = new CustomDialogFragment();
    /**
     * Set by handler message 0 once the project list request has answered; initPickersWhenLoaded
     * also needs type.
     */
    private boolean village;
    /**
     * Set by handler message 1 once the work order type request has answered.
     */
    private boolean type;
    private CustomDialog dialogDistribute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_task);
        // Views must be injected before setToolBar, initView and initData touch them.
        ButterKnife.inject(this);
        // Loaders are fetched before initData, which reads the project list right away to choose
        // the default project.
        mLoadProjectApartment = LoadProjectApartment.getInstance(getApplicationContext());
        mLoadServiceOriginInstance = LoadServiceOrigin.getInstance(getApplicationContext());
        setToolBar();
        initView();
        // initIntent runs before initData because initData checks mTaskTo and binds the grid to
        // compressPathList, which the intent may already have filled.
        initIntent();
        initData();
        checkUserPermission();
        // These two requests run at the same time; their callbacks post messages 0 and 1, and the
        // pickers depend on both.
        initDispatchVillage();
        initDispatchType();

    }

    // Builds the pickers once both the project list and the work order types have loaded
    private void initPickersWhenLoaded() {
        // Whichever of the two messages arrives second calls initDia. A request whose failure
        // callback runs never posts its message, so in that case the pickers are not built.
        if (village && type) {
            initDia();

        }
    }

    private void checkUserPermission() {
        // Gets the location helper when the coarse location check is not -1 (denied). Otherwise,
        // on API 23 and later, it asks for fine and coarse location with request code 1, and
        // onRequestPermissionsResult then gets the helper.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != -1
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != -1) {
            mLocationPosition = LocationPosition.getInstance(getApplicationContext());
        } else if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    1);
        }
    }

    /**
     * Created on the main thread when the activity is built, so network callbacks reach the
     * pickers on the UI thread through it. Message codes: 0
     * means the projects have loaded, 1 means the types have loaded, 2 means the classification
     * names are ready.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    village = true;
                    initPickersWhenLoaded();
                    break;
                case 1:
                    type = true;
                    initPickersWhenLoaded();
                    break;
                case 2:
                    //显示下拉框
                    fl_initOptionPicker(categoryDialog);
                    break;
            }
            // Hides the keyboard and shows the classification picker if one has been built, so a
            // classification fetch ends with the picker on screen.
            AndTools.popupoutMethodWindow(AssignTaskActivity.this);
            if (flOptions != null) {
                flOptions.show();
            }
        }
    };

    private void initDia() {
        //项目名称
        for (int i = 0; i < mLoadProjectApartment.getApartmentInfoList().size(); i++) {
            apartmentNameList.add(mLoadProjectApartment.getApartmentInfoList().get(i).getApartmentName());

        }

        if (apartmentNameList != null) {
            // With no projects loaded, the user is asked to check the network and no project
            // picker is built, so the project row stays inert.
            if (apartmentNameList.size() != 0) {
                //显示下拉
                initOptionPicker(apartmentNameList);
            } else {
                AndTools.showToast(getThisContext(), "请检查网络");
            }
        } else {
            AndTools.showToast(getThisContext(), "请检查网络");
        }


        // The service origin list feeds a second classification picker; each missing level shows
        // the same check-network toast.
        if (mLoadServiceOriginInstance != null) {
            if (mLoadServiceOriginInstance.getServiceOriginList() != null) {
                if (mLoadServiceOriginInstance.getServiceOriginList().size() != 0) {
                    //工单分类
                    ly_initOptionPicker(mLoadServiceOriginInstance.getServiceOriginList());
                } else {
                    AndTools.showToast(getThisContext(), "请检查网络");
                }
            } else {
                AndTools.showToast(getThisContext(), "请检查网络");
            }
        } else {
            AndTools.showToast(getThisContext(), "请检查网络");
        }

        // Safe to build here because message 1 has arrived, so workOrderTypeList holds the server
        // types.
        jj_initOptionPicker();
        //时间下拉
        initDatePicker();
        //默认选择工单
        if (workOrderTypeList.size() > 0) {
            mTextCategory.setText(workOrderTypeList.get(0));
        } else {
            mTextCategory.setText("临时工单");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Request code 1 is used both by the location request and by the storage and camera
        // request from the image grid; either result gets the location helper.
        switch (requestCode) {
            case 1: {
                mLocationPosition = LocationPosition.getInstance(getApplicationContext());
            }
            break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The lint suppression covers setDefaultDisplayHomeAsUpEnabled, which the support library
     * marks as restricted.
     */
    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // The toolbar's own title is blanked so only the custom title view shows the screen title.
        mToolbar.setTitle("");
        mTextTitle.setText("一键派单");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        // Every selectable row and the submit text route to onClick, which switches on the view
        // id.
        mLayoutName.setOnClickListener(this);
        mLayoutCategory.setOnClickListener(this);
        mLayoutPrice.setOnClickListener(this);
        mLayoutRoom.setOnClickListener(this);
        mLayoutTime.setOnClickListener(this);
        mLayoutClassify.setOnClickListener(this);
        layoutEmergency.setOnClickListener(this);
        mTextLabel2.setText("上传图片");

        mTextSubmit.setOnClickListener(this);
    }

    private void initIntent() {
        mTaskTo = (TaskTo) getIntent().getSerializableExtra(Constant.TASK_TO);
        String imagePath = getIntent().getStringExtra("path");
        //上一级拍完照，再次进来后添加的图片集合
        if (!TextUtils.isEmpty(imagePath) && compressPathList.size() < 4) {
            originPathList.add(imagePath);
            String pathStr = UploadImage.getImageUri(imagePath);
            compressPathList.add(pathStr);
        }
    }

    private void initData() {

        // With a task, the project is fixed to the task's name and sid and the project row is
        // hidden, so it cannot be changed.
        if (mTaskTo != null) {
            mLayoutName.setVisibility(View.GONE);
            mApartmentInfoTo = new ApartmentInfoTo();
            mApartmentInfoTo.setApartmentName(mTaskTo.getApartmentName());
            mApartmentInfoTo.setApartmentSid(mTaskTo.getApartmentSid());

        } else {
            mLayoutName.setVisibility(View.VISIBLE);
            apartmentInfoToList = mLoadProjectApartment.getApartmentInfoList();
            // Restores the project chosen last time, saved per user under the user's sid followed
            // by "dispatch_project_name", and matched by project name.
            String projectName = ConfigUtil.getString(sp, mUserHelper.getSid() + "dispatch_project_name", "");
            for (int i = 0; i < mLoadProjectApartment.getApartmentInfoList().size(); i++) {
                if (apartmentInfoToList.get(i).getApartmentName().equals(projectName)) {
                    mApartmentInfoTo = mLoadProjectApartment.getApartmentInfoList().get(i);
                    mTextName.setText(mApartmentInfoTo.getApartmentName());
                }
            }
            //默认第一个项目
            if (projectName.equals("")) {
                for (int i = 0; i < mLoadProjectApartment.getApartmentInfoList().size(); i++) {
                    if (i == 0) {
                        mApartmentInfoTo = mLoadProjectApartment.getApartmentInfoList().get(i);
                        mTextName.setText(mApartmentInfoTo.getApartmentName());
                    }
                }
            }
            //只有一个项目的时候默认选择该项目与工单分类
            if (apartmentInfoToList.size() == 1) {
                mApartmentInfoTo = apartmentInfoToList.get(0);
                LoadServiceType mLoadServiceTypeInstance = LoadServiceType.getInstance(getApplicationContext(), mApartmentInfoTo);
                mTextName.setText(mApartmentInfoTo.getApartmentName());
                //默认工单分类第一项
                if (mLoadServiceTypeInstance.getServiceTypeList().size() == 1) {
                    mServiceType = mLoadServiceTypeInstance.getServiceTypeList().get(0);
                    mTextCategory.setText(mServiceType.getTypeName());
                }
            }
        }

        // The adapter holds compressPathList itself, so later edits to the list only need
        // notifyDataSetChanged.
        mAdapter = new ImageAdapter(this);
        mAdapter.setiReport(this);
        mAdapter.setList(compressPathList);
        mGridView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A tap at a position equal to the image count is treated as the add slot; with
                // three images, position 3 adds and positions 0 to 2 open a preview.
                if (position == compressPathList.size()) {
                    // On API 23 and later, if any of the storage or camera permissions is missing,
                    // all three are requested and a "no permission" toast is shown. The image
                    // chooser then opens only on a later tap.
                    if (Build.VERSION.SDK_INT >= 23 &&
                            (ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                                    ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                                    ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                        requestPermissions(
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA
                                }, 1);
                        AndTools.showToast(getThisContext(), "无权限");
                    } else {
                        showUploadImageDialog();
                    }
                } else {
                    // Opens a full-screen view of the tapped processed image, launched with
                    // request code 1.
                    Intent intent = new Intent(getThisContext(), ShowImageActivity.class);
                    intent.putExtra("path", compressPathList.get(position));
                    startActivityForResult(intent, 1);
                }

            }
        });
        mEditPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cost unit label is visible only while the price box has text.
                if (!s.toString().equals("")) {
                    mTextCost.setVisibility(View.VISIBLE);
                } else {
                    mTextCost.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The urgency options are fixed, so this picker can be built immediately instead of
        // waiting for the loads.
        emergencyOptionPicker();
    }

    private void showUploadImageDialog() {
        DialogUtils.uploadImageShowDialog(this, new DialogUtils.DialogCallback() {
            @Override
            public void onOpenAlbum() {
                DialogUtils.openAlbum(getThisContext(), new DialogUtils.IAlbumCallback() {
                    @Override
                    public void openAlbum(Intent intent) {
                        // The selector gets the current originals as its preselection and a cap of
                        // four, so its result replaces both lists in onActivityResult under code
                        // 1010.
                        MultiImageSelector.create(AssignTaskActivity.this).
                                count(maxNum).
                                origin(originPathList).
                                multi().
                                showCamera(false).
                                start(AssignTaskActivity.this, Constant.RESULT_SDCARD);
                    }
                });
            }

            @Override
            public void onOpenCamera() {
                DialogUtils.openCamera(getThisContext(), new DialogUtils.ICameraCallback() {
                    @Override
                    public void openCamera(String path, Intent intent) {
                        // The path is kept so the 1011 result can find the photo, since the camera
                        // intent returns it at that path.
                        mPhotoPath = path;
                        startActivityForResult(intent, Constant.RESULT_CAMERA);
                    }
                });
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_name:
                // Hides the keyboard first so the bottom picker is not covered.
                AndTools.popupoutMethodWindow(AssignTaskActivity.this);
                if (mcOptions != null) {
                    mcOptions.show();
                }
                break;
            case R.id.layout_category:
                // Choosing a type needs a project first, because the classifications are fetched
                // per project sid.
                if (mApartmentInfoTo == null) {
                    AndTools.showToast(getThisContext(), "请选择项目名称");
                    return;
                }
                AndTools.popupoutMethodWindow(AssignTaskActivity.this);
                if (jjOptions != null) {
                    jjOptions.show();
                }
                break;
            case R.id.layout_classify:
                // Starts the classification fetch under its loading dialog; the result comes back
                // through handler message 2. The classifications are fetched per project sid too.
                if (mApartmentInfoTo == null) {
                    AndTools.showToast(getThisContext(), "请选择项目名称");
                    return;
                }
                updateCategoryType();
                break;
            case R.id.layout_time:
                AndTools.popupoutMethodWindow(AssignTaskActivity.this);
                if (rqDatePicker != null) {
                    rqDatePicker.show();
                }
                break;
            case R.id.layout_room:
                //需要校验项目是否选择
                if (mApartmentInfoTo == null) {
                    AndTools.showToast(getThisContext(), "请选择项目名称");
                    return;
                }
                // Opens room selection for the chosen project with TAG "dispatch"; the chosen room
                // returns under request code 0.
                Intent intent = new Intent(this, SelectHouseNoActivity.class);
                intent.putExtra("TAG", "dispatch");
                intent.putExtra(ConfigField.APARTMENT_SID, mApartmentInfoTo.getApartmentSid());
                startActivityForResult(intent, 0);
                break;
            case R.id.layout_emergency:  //紧急程度
                //关闭软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) AssignTaskActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                if (emergencyOptions != null) {
                    emergencyOptions.show();
                }
                break;
            case R.id.text_submit:
                // checking() returns true when a field is missing, so the assignee dialog opens
                // only when every checked field is filled.
                if (!checking()) {
                    iniDialogDispatch();
                }
                break;
            default:
                break;
        }
    }


    private boolean checking() {
        // Checks fields top to bottom and stops at the first gap with its own toast, so the order
        // decides which message appears. The start date is not among them.
        if (TextUtils.isEmpty(mTextName.getText())) {
            AndTools.showToast(getThisContext(), "请选择项目名称");
            return true;
        }
        if (TextUtils.isEmpty(mTextCategory.getText())) {
            AndTools.showToast(getThisContext(), "请选择工单类型");
            return true;
        }
        if (TextUtils.isEmpty(mTextClassify.getText())) {
            AndTools.showToast(getThisContext(), "请选择工单分类");
            return true;
        }
        if (TextUtils.isEmpty(mTextRoom.getText())) {
            AndTools.showToast(getThisContext(), "请选择房号");
            return true;
        }

        if (TextUtils.isEmpty(mEditPrice.getText().toString().trim())) {
            AndTools.showToast(getThisContext(), "请输入工单价格");
            return true;
        }
        if (TextUtils.isEmpty(textEmergency.getText())) {
            AndTools.showToast(getThisContext(), "请选择紧急程度");
            return true;
        }

        if (TextUtils.isEmpty(mEditTextDesc.getText().toString().trim())) {
            AndTools.showToast(getThisContext(), "请输入内容描述");
            return true;
        }
        return false;
    }

    private void pictureSubmit() {
        // Asks for an upload token, then starts one upload per processed image. Each completion
        // arrives in complete(), which dispatches after the last one.
        VendorApi api = ApiClient.create(VendorApi.class);
        // The progress dialog is shown again once dismissed; it is dismissed on a token error,
        // failure or failed upload, and otherwise stays up until the activity finishes.
        if (mDialogFragment == null || !mDialogFragment.isAdded()) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }
        api.getQnToken(new HttpCallback<MessageTo<String>>() {
            @Override
            public void success(MessageTo<String> msg, Response response) {
                if (msg != null && msg.getSuccess() == 0) {
                    String token = msg.getData();
                    UploadManager uploadManager = new UploadManager(UploadImage.getConfiguration());
                    for (String item : compressPathList) {
                        // Each image gets a random UUID key, appended at upload start, so the
                        // joined key order follows compressPathList even if the uploads finish in
                        // another order.
                        String mStr = UUID.randomUUID().toString();
                        mStringBuilder.append(mStr).append(";");
                        uploadManager.put(item, mStr, token, AssignTaskActivity.this, null);
                    }
                } else {
                    // A response without success code 0 closes the progress dialog and shows the
                    // server message instead of uploading.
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

    private Date getDueDate(String date) {
        // Parses the date row text, written as yyyy-MM-dd by the date picker, with
        // DateUtil.getFormatDateLongTime2.
        return DateUtil.getFormatDateLongTime2(date);
    }

    private void updateCategoryType() {
        // The type text picks the endpoint: temporary orders use findServiceType for the project,
        // to-home orders use getToHomeTypeList, and any other text fetches nothing.
        if (mTextCategory.getText().toString().equals("临时工单")) {
            HomeApi api = ApiClient.create(HomeApi.class);
            ServiceTypeFindParam param = new ServiceTypeFindParam();
            param.setApartmentSid(mApartmentInfoTo.getApartmentSid());
            dialogFragment.show(getSupportFragmentManager(), " ");
            api.findServiceType(param, new HttpCallback<MessageTo<List<ServiceType>>>(getThisContext()) {
                @Override
                public void success(MessageTo<List<ServiceType>> msg, Response response) {
                    dialogFragment.dismissAllowingStateLoss();
                    // The previous classification list is emptied before the new one replaces it.
                    if (mServiceData != null) {
                        mServiceData.clear();
                    }
                    if (msg != null && msg.getSuccess() == 0) {
                        if (msg.getData() != null && msg.getData().size() != 0) {
                            //临时工单分类
                            categoryDialog = categoryDialog_(msg.getData());
                            mServiceData = msg.getData();
                            // Message 2 makes the handler build and show the classification picker
                            // on the main thread.
                            handler.sendEmptyMessage(2);
                        } else {
                            // An empty list means the server has no task types set up; the user is
                            // told so and no picker is shown.
                            AndTools.showToast(getThisContext(), "后台未配置任务类型");
                        }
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
        } else if (mTextCategory.getText().toString().equals("到家工单")) {
            OrdersApi api = ApiClient.create(OrdersApi.class);
            dialogFragment.show(getSupportFragmentManager(), " ");
            api.getToHomeTypeList(mApartmentInfoTo.getApartmentSid(), new HttpCallback<MessageTo<List<PropertyServiceTypeTo>>>(getThisContext()) {
                @Override
                public void success(MessageTo<List<PropertyServiceTypeTo>> msg, Response response) {
                    dialogFragment.dismissAllowingStateLoss();
                    if (msg != null && msg.getSuccess() == 0) {
                        if (mServiceData != null) {
                            mServiceData.clear();
                        }
                        // Each to-home item is converted to a ServiceType with its name, parent
                        // sid and type sid, so the same picker and lookup handle both order kinds.
                        mServiceData = new ArrayList<>();
                        if (msg.getData() != null && msg.getData().size() != 0) {
                            //到家工单分类
                            for (PropertyServiceTypeTo data : msg.getData()) {
                                ServiceType temporary = new ServiceType();
                                temporary.setTypeName(data.getName());
                                temporary.setParentSid(data.getParentSid());
                                temporary.setTypeSid(data.getTypeSid());
                                mServiceData.add(temporary);
                            }
                            categoryDialog = categoryDialog_(mServiceData);

                            handler.sendEmptyMessage(2);
                        } else {
                            AndTools.showToast(getThisContext(), "后台未配置任务类型");
                        }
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

    }

    /**
     * Maps classifications to their names in order; an empty list gives an empty list.
     */
    private ArrayList<String> categoryDialog_(final List<ServiceType> data) {
        ArrayList<String> dataList = new ArrayList<>();
        for (ServiceType type : data) {
            dataList.add(type.getTypeName());
        }
        return dataList;
    }

    /**
     * Dialog-based chooser. The pick sets mServiceType to the first entry with that name and
     * writes the name into the type row.
     */
    private void categoryDialog(final List<ServiceType> data) {
        ArrayList<String> dataList = new ArrayList<>();
        for (ServiceType type : data) {
            dataList.add(type.getTypeName());
        }
        DialogUtils.showSelectDegreeEmergencyDialog(getThisContext(), dataList, new DialogUtils.ISelectDegreeEmergency() {
            @Override
            public void callback(String item) {
                for (ServiceType type : data) {
                    if (TextUtils.equals(type.getTypeName(), item)) {
                        mServiceType = type;
                        break;
                    }
                }
                mTextCategory.setText(item);
            }
        });
    }


    /**
     * Writes the pick into the classification row only; mServiceType is left unchanged.
     */
    private void serviceOriginDialog(ArrayList<String> dataList) {

        DialogUtils.showSelectDegreeEmergencyDialog(getThisContext(), dataList, new DialogUtils.ISelectDegreeEmergency() {
            @Override
            public void callback(String item) {
                //工单分类
                mTextClassify.setText(item);
            }
        });
    }

    /**
     * Choosing a project clears the classification and the type text, since both were tied to the
     * previous project.
     */
    private void updateApartment() {
        DialogUtils.dialogShowSelectApartment(getThisContext(), mLoadProjectApartment.getApartmentInfoList(), new DialogUtils.ICallback<ApartmentInfoTo>() {
            @Override
            public void callback(ApartmentInfoTo item) {
                mApartmentInfoTo = item;
                mTextName.setText(item.getApartmentName());
                mServiceType = null;
                mTextCategory.setText("");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than OK are ignored, including a cancelled camera shot, which leaves
        // mPhotoPath as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The room chosen in SelectHouseNoActivity, returned under the key
                    // "selectRoom".
                    String roomNoStr = data.getStringExtra("selectRoom");
                    mTextRoom.setText(roomNoStr);
                    break;
                case 1:
                    // The preview's delete: the returned photo leaves both lists.
                    int removed = compressPathList.indexOf(data.getStringExtra("path"));
                    if (removed >= 0) {
                        compressPathList.remove(removed);
                        originPathList.remove(removed);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    // The assignee from the employee directory; its name replaces the text in the
                    // assignee dialog opened by iniDialogDispatch.
                    mGroupUserTo = (GroupUserTo) data.getSerializableExtra(Constant.GROUP_USER_TO);
                    mDialogTextContent.setText(mGroupUserTo.getName());
                    break;
                case Constant.RESULT_SDCARD:
                    // The album result is the full new selection, because the selector was seeded
                    // with the current originals, so both lists are rebuilt from it.
                    originPathList.clear();
                    compressPathList.clear();
                    List<String> result = data.getStringArrayListExtra("select_result");
                    for (String str : result) {
                        originPathList.add(str);
                        String pathStr = UploadImage.getImageUri(str);
                        compressPathList.add(pathStr);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case Constant.RESULT_CAMERA:
                    // A camera photo is appended only while fewer than four images are held. It is
                    // processed with the current latitude and longitude from the location helper,
                    // then mPhotoPath is cleared.
                    if (!TextUtils.isEmpty(mPhotoPath) && compressPathList.size() < 4) {
                        originPathList.add(mPhotoPath);
                        String pathStr = UploadImage.getImageUri(mPhotoPath, true, mLocationPosition.getLat(), mLocationPosition.getLng());
                        compressPathList.add(pathStr);
                    }
                    mAdapter.notifyDataSetChanged();
                    mPhotoPath = "";
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void removeImage(String deletePath) {
        // Finds the position of the first matching processed path and removes it, then removes the
        // same index from the originals. With [a, b, c], deleting b gives index 1 in both lists.
        Iterator<String> iterator = compressPathList.iterator();
        int index = -1;
        while (iterator.hasNext()) {
            index++;
            String str = iterator.next();
            if (TextUtils.equals(str, deletePath)) {
                iterator.remove();
                break;
            }
        }
        originPathList.remove(index);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // Called once per upload; a failed upload closes the dialog and stops the dispatch. With
        // three images, the third successful call runs setDispatch.
        if (info == null || !info.isOK()) {
            mDialogFragment.dismissAllowingStateLoss();
            AndTools.showToast(getThisContext(), "图片上传失败");
            return;
        }
        mCount++;
        if (mCount == compressPathList.size()) {
            setDispatch();
        }
    }

    /***
     * 项目名称
     */
    private void initOptionPicker(final ArrayList<String> data) {
        //条件选择器初始化
        mcOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // options1 indexes the loader's list directly, because data was built from that list
            // in the same order.
            mApartmentInfoTo = mLoadProjectApartment.getApartmentInfoList().get(options1);
            if (data.get(options1) != null) {
                String tx = data.get(options1);

                // A new project makes the fetched classifications stale, so both the name list and
                // mServiceData are emptied.
                if (categoryDialog.size() != 0) {
                    categoryDialog.removeAll(categoryDialog);
                    mServiceData.removeAll(mServiceData);
                }

                // Clearing the type text when the project changes is immediately followed by
                // resetting it to the default type below; the old project's classification is
                // emptied, to be picked again.
                if (!mTextName.getText().toString().equals(tx)) {
                    mTextCategory.setText("");
                    mTextClassify.setText("");
                }

                mTextName.setText(tx);

                //工单类型默认显示第一个
                if (workOrderTypeList.size() > 0) {
                    mTextCategory.setText(workOrderTypeList.get(0));
                } else {
                    mTextCategory.setText("临时工单");
                }
                // Remembered per user, so initData preselects this project next time.
                ConfigUtil.saveString(sp, mUserHelper.getSid() + "dispatch_project_name", tx);
            }
        })
                .setLayoutRes(R.layout.wheel_view_comment_new, v -> {
                    // The custom layout's confirm button calls returnData, which fires the
                    // selection callback above, and then dismisses; cancel only dismisses.
                    TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
                    TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
                    tvSubmit.setOnClickListener(v1 -> {
                        mcOptions.returnData();
                        mcOptions.dismiss();
                    });
                    ivCancel.setOnClickListener(v12 -> mcOptions.dismiss());
                })
                .isDialog(false)
                .build();
        // Single level; the other two option indexes are unused.
        mcOptions.setPicker(data);//一级选择器
    }

    /**
     * 查找项目
     */
    private void initDispatchVillage() {
        ApartmentApi api = ApiClient.create(ApartmentApi.class);
        // A local progress dialog, separate from the shared dialogFragment field.
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.findByUserSid(mUserHelper.getSid(), new HttpCallback<MessageTo<List<ApartmentInfoTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<ApartmentInfoTo>> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                // A null response or null data shows the server message.
                if (msg == null || msg.getData() == null) {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                } else {
                    // The list contents are replaced, not the list object.
                    apartmentInfoToList.clear();
                    if (msg.getData() != null) {
                        apartmentInfoToList.addAll(msg.getData());
                    }

                    // With a single project, its classifications are requested early through
                    // LoadServiceType.
                    if (apartmentInfoToList.size() == 1) {
                        LoadServiceType.getInstance(getThisContext(), apartmentInfoToList.get(0));
                    }
                }
                // Posted on every success callback, empty or not, so initPickersWhenLoaded counts the
                // project load as done.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure dismisses the dialog but posts no message, so the pickers wait on
                // message 0.
                super.failure(error);
                dialogFragment.dismissAllowingStateLoss();
            }
        });
    }

    /**
     * 获取工单类型
     */
    private void initDispatchType() {
        OrdersApi api = ApiClient.create(OrdersApi.class);
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.getWorkOrderType(new HttpCallback<MessageTo<List<String>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<String>> msg, Response response) {

                dialogFragment.dismissAllowingStateLoss();
                // Drops the first and last server entries: [A, B, C, D] becomes [B, C], and two or
                // fewer entries give an empty list, which makes the temporary order the default
                // type.
                if (msg != null && msg.getData() != null) {
                    workOrderTypeList.clear();
                    // 去掉首尾两项
                    for (int i = 0; i < msg.getData().size(); i++) {

                        if (i != 0 && i != msg.getData().size() - 1) {
                            workOrderTypeList.add(msg.getData().get(i));
                        }
                    }
                }
                // Posted after any success response, so initPickersWhenLoaded counts the type load as
                // done.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                dialogFragment.dismissAllowingStateLoss();
            }
        });
    }

    /***
     * 紧急程度
     */
    private void emergencyOptionPicker() {
        // Index 0 is ordinary and index 1 is urgent; setDispatch maps these labels to priority 0
        // and 1.
        ArrayList<String> dataList = new ArrayList<>();
        dataList.add("一般");
        dataList.add("紧急");

        emergencyOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            String tx = dataList.get(options1);
            textEmergency.setText(tx);
            // The text colour changes once a real choice is shown.
            textEmergency.setTextColor(getResources().getColor(R.color.text_color24));
        })
                .setLayoutRes(R.layout.wheel_view_comment_new, v -> {
                    TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
                    TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
                    tvSubmit.setOnClickListener(v1 -> {
                        emergencyOptions.returnData();
                        emergencyOptions.dismiss();
                    });
                    ivCancel.setOnClickListener(v12 -> emergencyOptions.dismiss());
                })
                .isDialog(false)
                .build();
        emergencyOptions.setPicker(dataList);//一级选择器
    }


    /**
     * 工单分类
     */
    private void fl_initOptionPicker(final ArrayList<String> data) {
        //条件选择器初始化
        flOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // Shows the chosen classification and sets mServiceType to the first entry in
            // mServiceData with that name. If no name matches, the previous mServiceType stays.
            String tx = data.get(options1);
            mTextClassify.setText(tx);
            mTextClassify.setTextColor(getResources().getColor(R.color.text_color24));
            for (ServiceType type : mServiceData) {
                if (TextUtils.equals(type.getTypeName(), tx)) {
                    mServiceType = type;
                    break;
                }
            }
        })
                .setLayoutRes(R.layout.wheel_view_comment_new, v -> {
                    TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
                    TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
                    tvSubmit.setOnClickListener(v1 -> {
                        flOptions.returnData();
                        flOptions.dismiss();
                    });
                    ivCancel.setOnClickListener(v12 -> flOptions.dismiss());
                })
                .isDialog(false)
                .build();
        flOptions.setPicker(data);//一级选择器
    }

    /***
     * 工单类型
     */
    private void jj_initOptionPicker() {
        //条件选择器初始化
        jjOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = workOrderTypeList.get(options1);
            // Classifications depend on the type, so changing the type empties the classification
            // row, which shows its "please select" hint again and must be picked anew.
            if (!mTextCategory.getText().toString().equals(tx)) {
                mTextClassify.setText("");
                mTextClassify.setTextColor(getResources().getColor(R.color.text_color22));
            }
            mTextCategory.setText(tx);
        })
                .setLayoutRes(R.layout.wheel_view_comment_new, v -> {
                    TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
                    TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
                    tvSubmit.setOnClickListener(v1 -> {
                        jjOptions.returnData();
                        jjOptions.dismiss();
                    });
                    ivCancel.setOnClickListener(v12 -> jjOptions.dismiss());
                })
                .isDialog(false)
                .build();
        // The picker is given workOrderTypeList itself, which the callback above indexes into.
        jjOptions.setPicker(workOrderTypeList);//一级选择器
    }

    /**
     * 工单分类
     */
    private void ly_initOptionPicker(final ArrayList<String> data) {
        //条件选择器初始化
        lyOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = data.get(options1);
            // Sets only the classification text, not mServiceType.
            mTextClassify.setText(tx);
            mTextClassify.setTextColor(getResources().getColor(R.color.text_color22));
        })
                .setLayoutRes(R.layout.wheel_view_comment_new, v -> {
                    TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
                    TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
                    tvSubmit.setOnClickListener(v1 -> {
                        lyOptions.returnData();
                        lyOptions.dismiss();
                    });
                    ivCancel.setOnClickListener(v12 -> lyOptions.dismiss());
                })
                .isDialog(false)
                .build();
        lyOptions.setPicker(data);//一级选择器
    }

    /***
     * 时间控件
     */
    private void initDatePicker() {
        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // The range runs from now to five years ahead, starting on today; the wheels below show
        // year, month and day only.
        endDate.add(Calendar.YEAR, 5);//五年后

        //时间选择器
        rqDatePicker = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // Stored as yyyy-MM-dd, the form getDueDate parses when the order is built.
            mTextTime.setText(DateUtil.getDateTimeFormat("yyyy-MM-dd", date));
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.wheel_date_picker_new, v -> {
                    TextView tvSubmit = (TextView) v.findViewById(R.id.btn_add);
                    TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
                    tvSubmit.setOnClickListener(v1 -> {
                        rqDatePicker.returnData();
                        rqDatePicker.dismiss();
                    });
                    ivCancel.setOnClickListener(v12 -> rqDatePicker.dismiss());
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    /**
     * 执行人框
     */
    private void iniDialogDispatch() {
        // A one-element array lets the inner click listener assign the intent while the captured
        // variable stays effectively final.
        Intent[] intent = new Intent[1];
        // A new dialog is built on every submit; its content views are kept in fields so
        // onActivityResult can write the assignee name.
        dialogDistribute = new CustomDialog(getThisContext(), R.layout.dialog_dispatch, R.style.myDialogTheme);
        mDialogLayoutContent = (LinearLayout) dialogDistribute.findViewById(R.id.layout_content);
        mDialogTextContent = (TextView) dialogDistribute.findViewById(R.id.text_content);
        mDialogButtonConfirm = (Button) dialogDistribute.findViewById(R.id.button_confirm);
        mDialogButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCount = 0;
                mStringBuilder.setLength(0);
                // With images, dispatch waits for the uploads and is started from complete();
                // without images it happens now. The dialog closes either way.
                if (compressPathList.size() > 0) {
                    pictureSubmit();
                } else {
                    setDispatch();
                }

                //派単
                dialogDistribute.dismiss();
            }
        });
        mDialogLayoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing an assignee opens the employee directory for the project under request
                // code 2.
                if (mApartmentInfoTo == null) {
                    AndTools.showToast(getThisContext(), "请选择项目名称");
                } else {
                    intent[0] = new Intent(getThisContext(), EmployeeDirectoryActivity.class);
                    intent[0].putExtra("TAG", "dispatch");
                    intent[0].putExtra(Constant.APARTMENT_SID, mApartmentInfoTo.getApartmentSid());
                    startActivityForResult(intent[0], 2);
                }
            }
        });
        dialogDistribute.show();
    }

    //派单
    private void setDispatch() {
        OrdersApi api = ApiClient.create(OrdersApi.class);
        SendOrdersAddParam param = new SendOrdersAddParam();
        // Builds the order from the current field values; mApartmentInfoTo and mServiceType must
        // both be set by the time this runs.
        param.setApartmentSid(mApartmentInfoTo.getApartmentSid());
        // The type id is "1" for temporary orders and "2" for to-home orders; any other type text
        // leaves it unset.
        if (mTextCategory.getText().toString().equals("临时工单")) {
            param.setWorkOrderTypeId("1");
        } else if (mTextCategory.getText().toString().equals("到家工单")) {
            param.setWorkOrderTypeId("2");
        }
        param.setWorkOrderClassification(mServiceType.getTypeSid());
        param.setWorkOrderClassificationName(mTextClassify.getText().toString());
        param.setStartTime(getDueDate(mTextTime.getText().toString()));
        param.setRoomNo(mTextRoom.getText().toString());
        // checking() has made sure the price text is not empty before it is parsed as a double
        // here.
        param.setWorkOrderPrice(Double.valueOf(mEditPrice.getText().toString()));
        param.setWorkContent(mEditTextDesc.getText().toString());

        String type = textEmergency.getText().toString();
        // The urgency label matches when it is a suffix of the literal, so the exact labels map
        // urgent to 1 and ordinary to 0.
        if ("紧急".endsWith(type)) {
            param.setPriority(1);
        } else if ("一般".endsWith(type)) {
            param.setPriority(0);
        }

        // Without images the builder is empty, so the image field is not set; otherwise the keys
        // are sent without the trailing ';'.
        if (mStringBuilder.toString().endsWith(";")) {
            param.setWorkOrderImage(mStringBuilder.substring(0, mStringBuilder.length() - 1));
        }
        // An assignee whose department sid is not "0" sets the assigned flag to 1, and a null
        // department sid also passes that test and sends an empty owner sid. No assignee, or
        // department "0", gives 0.
        if (mGroupUserTo != null && !"0".equals(mGroupUserTo.getDeptSid())) {
            param.setAssignedTo(1);
            if (mGroupUserTo.getDeptSid() == null) {
                param.setOwnerSid("");
            } else {
                param.setOwnerSid(mGroupUserTo.getSid());
            }
        } else {
            param.setAssignedTo(0);
        }
        param.setCreatedBy(mUserHelper.getSid());
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.addSendOrders(param, new HttpCallback<MessageTo<SendOrdersTo>>(getThisContext()) {
            @Override
            public void success(MessageTo<SendOrdersTo> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                // Success code 0 closes the screen; anything else shows the server message and
                // keeps the form for another try.
                if (msg == null || msg.getSuccess() != 0) {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                } else {
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    private void submit() {
        HomeApi api = ApiClient.create(HomeApi.class);
        // Builds a service request under the category "task-allocation" from the same fields, with
        // images joined as in setDispatch.
        ServiceRequestParam param = new ServiceRequestParam();
        param.setApartmentSid(mApartmentInfoTo.getApartmentSid());
        param.setDueDate(getDueDate(mTextRoom.getText().toString()));
        param.setOrigin(mTextClassify.getText().toString());
        param.setServiceDesc(mEditTextDesc.getText().toString());
        param.setServiceCategory("task-allocation");
        param.setTypeSid(mServiceType.getTypeSid());
        // When opened from a task, the request is linked back to it as source type PLAN_TASK.
        if (mTaskTo != null) {
            param.setSourceSid(mTaskTo.getTaskSid());
            param.setSourceType("PLAN_TASK");
        }
        param.setTypeName(mServiceType.getTypeName());
        param.setOwnerSid(mUserHelper.getSid());
        if (mStringBuilder.toString().endsWith(";")) {
            param.setServiceImages(mStringBuilder.substring(0, mStringBuilder.length() - 1));
        }
        // Reuses the progress dialog if pictureSubmit already created one.
        if (mDialogFragment == null) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }
        api.addServiceRequest(param, new HttpCallback<MessageTo<ServiceMainTo>>() {
            @Override
            public void success(MessageTo<ServiceMainTo> msg, Response response) {
                mDialogFragment.dismissAllowingStateLoss();
                if (msg == null || msg.getSuccess() != 0) {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                } else {
                    finish();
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
