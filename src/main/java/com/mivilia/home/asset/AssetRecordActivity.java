/*
 * Lets the user register a new asset, or edit one passed in through the intent. The form collects
 * name, category, project, purchase date, price, location, manager, remark and up to four images.
 * Category and project choices come from a server dictionary lookup and a cached project list, and
 * they reach wheel pickers through a Handler that builds and shows them. On save, the fields are
 * validated and every image still held as a local path is uploaded to Qiniu under a random UUID
 * key. Once every upload callback has arrived, the asset is posted with a semicolon-joined key
 * list. The originPath and compressPath lists stay index-aligned throughout, and mStringBuilder,
 * mCount and total carry upload progress between the click handler, the token callback and the
 * completion callback.
 */
package com.mivilia.home.asset;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.mivilia.common.api.AssetApi;
import com.mivilia.common.api.DictionariesApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.VendorApi;
import com.mivilia.common.widget.UploadImage;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.common.ShowImageActivity;
import com.mivilia.home.common.adapter.ImageAdapter;
import com.mivilia.home.imageSelector.MultiImageSelector;
import com.mivilia.home.task.LoadProjectApartment;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentDeptTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;
import com.mivilia.ihome.module.assets.AssetsParam;
import com.mivilia.ihome.module.assets.AssetsTo;
import com.mivilia.library.fragment.CustomDialogFragment;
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
import com.mivilia.home.constant.Constant;

/**
 * Serves as the image adapter's removal listener, as the click listener for the selectable rows
 * and the save button, and as the completion handler for every Qiniu upload it starts.
 */
public class AssetRecordActivity extends BaseActivity implements ImageAdapter.IReport, View.OnClickListener, UpCompletionHandler {


    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.text_label2)
    TextView mTextLabel;
    @InjectView(R.id.edit_asset_used_unit)
    AppCompatEditText mEditAssetUsedUnit;
    @InjectView(R.id.gridView)
    GridView mGridView;
    @InjectView(R.id.btn_save)
    AppCompatButton mBtnSave;
    @InjectView(R.id.layout_asset_category_select)
    RelativeLayout mLayoutAssetCategorySelect;
    @InjectView(R.id.layout_project_name)
    RelativeLayout mLayoutProjectName;
    @InjectView(R.id.text_asset_no)
    AppCompatTextView mTextAssetNo;
    @InjectView(R.id.text_asset_name)
    AppCompatEditText mTextAssetName;
    @InjectView(R.id.text_asset_category)
    AppCompatTextView mTextAssetCategory;
    @InjectView(R.id.text_asset_model)
    AppCompatEditText mTextAssetModel;
    @InjectView(R.id.text_asset_manger)
    AppCompatEditText mTextAssetManger;
    @InjectView(R.id.layout_purchase_date)
    RelativeLayout mLayoutPurchaseDate;
    @InjectView(R.id.text_purchase_date)
    AppCompatTextView mTextPurchaseDate;
    @InjectView(R.id.text_purchase_price)
    AppCompatEditText mTextPurchasePrice;
    @InjectView(R.id.text_remark)
    AppCompatEditText mTextAssetRemark;
    @InjectView(R.id.text_project_name)
    AppCompatTextView mTextProjectName;
    @InjectView(R.id.layout_asset_no)
    RelativeLayout mLayoutAssetNo;
    @InjectView(R.id.layout_asset_use_unit)
    RelativeLayout mLayoutAssetUseUnit;
    private ImageAdapter mImageAdapter;
    /**
     * Image paths as chosen, index-aligned with compressPath. Its size decides which grid position
     * is the add slot and whether any image has been picked.
     */
    private ArrayList<String> originPath = new ArrayList<>();
    /**
     * Paths the adapter displays and the save step reads. An entry containing "storage" is a local
     * file still to upload; any other entry is treated as an already stored key.
     */
    private ArrayList<String> compressPath = new ArrayList<>();
    /**
     * Output file path handed back by the camera helper. It is kept until the 1011 result arrives
     * and cleared afterwards.
     */
    private String mPhotoPath = "";
    /**
     * Number of upload completions received in the current save attempt.
     */
    private int mCount = 0;
    /**
     * Count of images that needed no upload. It is set in the token callback so complete() knows
     * how many uploads to wait for.
     */
    private int total = 0;
    /**
     * Accumulates image keys, each followed by ";". save() strips the final separator.
     */
    private StringBuilder mStringBuilder = new StringBuilder();
    /**
     * Category names from the dictionary lookup, read by index when the category picker reports a
     * selection.
     */
    private ArrayList<String> categoryDialog_lb = new ArrayList<>();
    /**
     * Project names shown by the project picker, in the same order as list_To.
     */
    private ArrayList<String> categoryDialog_mc = new ArrayList<>();
    private LoadProjectApartment mLoadProjectApartment;
    private ApartmentDeptTo mApartmentDeptTo;
    private ApartmentInfoTo mApartmentInfoTo;
    private CustomDialogFragment mDialogFragment;
    private AssetsTo mAssetsTo;
    /**
     * Project list that the last opened project picker was built from, searched by name when a
     * project is selected.
     */
    private List<ApartmentInfoTo> list_To = new ArrayList<>();

    /**
     * Order matters: views are injected before the toolbar and listeners are set, and initIntent
     * runs before initData so edit mode can be detected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_record);
        ButterKnife.inject(this);
        setToolBar();
        initIntent();
        initView();
        initData();
        initDatePicker();
    }


    private void initIntent() {
        // A null extra means a new registration; a non-null one switches initData into edit mode.
        mAssetsTo = (AssetsTo) getIntent().getSerializableExtra("AssetsTo");
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Created with the activity on the main thread, so the pickers are built and shown there even
     * when the request that filled their data started on a worker thread. Message 1 opens the
     * category picker over categoryDialog_lb, and message 2 opens the project picker over
     * categoryDialog_mc.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A fresh picker is built on every message, so it always reflects the list
                    // just loaded.
                    lb_initOptionPicker(categoryDialog_lb);
                    AndTools.popupoutMethodWindow(AssetRecordActivity.this);
                    if (lbOptions != null) {
                        lbOptions.show();
                    }
                    break;
                case 2:
                    mc_initOptionPicker(categoryDialog_mc);
                    AndTools.popupoutMethodWindow(AssetRecordActivity.this);
                    if (mcOptions != null) {
                        mcOptions.show();
                    }
                    break;
            }
        }
    };

    private void initView() {
        mTextLabel.setText("上传图片");
        mTextLabel.setTextColor(0xFF333333);
        mLoadProjectApartment = LoadProjectApartment.getInstance(getApplicationContext());
        mLayoutAssetCategorySelect.setOnClickListener(this);
        mLayoutProjectName.setOnClickListener(this);
        mLayoutPurchaseDate.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);

    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // Edit mode fills every form field and the selected project and department objects from
        // the passed asset. Saving without touching the pickers therefore still has a project sid.
        if (mAssetsTo != null) {
            mTextTitle.setText("资产清单");
            mLayoutAssetNo.setVisibility(View.VISIBLE);
            mTextAssetName.setText(mAssetsTo.getName());
            mTextAssetCategory.setText(mAssetsTo.getCategory());
            if (mApartmentInfoTo == null) {
                mApartmentInfoTo = new ApartmentInfoTo();
            }
            mApartmentInfoTo.setApartmentSid(mAssetsTo.getApartmentSid());
            mApartmentInfoTo.setApartmentName(mAssetsTo.getApartmentName());
            mTextAssetNo.setText(mAssetsTo.getNo());
            mTextProjectName.setText(mAssetsTo.getApartmentName());
            mTextAssetModel.setText(mAssetsTo.getModel());
            if (!TextUtils.isEmpty(mAssetsTo.getPurchasePrice())) {
                // The price is shown with a 元 suffix, which save() removes again. For example,
                // "1200" is shown as "1200元" and sent back as "1200".
                mTextPurchasePrice.setText(mAssetsTo.getPurchasePrice() + "元");
            } else {
                mTextPurchasePrice.setText("");
            }
            if (mAssetsTo.getPurchaseDate() != null) {
                mTextPurchaseDate.setText(DateUtil.getDateString(mAssetsTo.getPurchaseDate(), "yyyy-MM-dd"));
            } else {
                mTextPurchaseDate.setText("");
            }
            if (mApartmentDeptTo == null) {
                mApartmentDeptTo = new ApartmentDeptTo();
            }
            mApartmentDeptTo.setDeptSid(mAssetsTo.getDeptSid());
            mApartmentDeptTo.setDeptName(mAssetsTo.getDeptName());
            mEditAssetUsedUnit.setText(mAssetsTo.getLocation());
            mTextAssetManger.setText(mAssetsTo.getManager());
            if (!TextUtils.isEmpty(mAssetsTo.getImages())) {
                // Stored images arrive as one ";"-joined key string. Each key goes into both lists
                // unchanged; a key without "storage" in it is later treated as already uploaded.
                String[] images = mAssetsTo.getImages().split(";");

                for (String img : images) {
                    originPath.add(img);
                    compressPath.add(img);
                }
            }

            mTextAssetRemark.setText(mAssetsTo.getRemark());
        } else {
            mLayoutAssetNo.setVisibility(View.GONE);
            mTextTitle.setText("资产登记");
        }
        // The adapter displays compressPath directly, so every change to that list must be
        // followed by notifyDataSetChanged.
        mImageAdapter = new ImageAdapter(this);
        mImageAdapter.setiReport(this);
        mImageAdapter.setList(compressPath);
        mGridView.setAdapter(mImageAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A position equal to the number of chosen images is the add tile after the last
                // image. For example, with two images, position 2 opens the picker dialog while
                // positions 0 and 1 open a preview.
                if (position == originPath.size()) {
                    // From Android M on, storage and camera access must be granted at runtime
                    // before the picker dialog opens.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED) {
                            addDialogShow();
                        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) &&
                                shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                                shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            // Reached only when the system reports a rationale for each of the
                            // four checked permissions; the user then just sees a no-permission
                            // toast.
                            AndTools.showToast(getThisContext(), "无权限");
                        } else {
                            // Otherwise the three permissions are requested with request code
                            // 0x01. The picker dialog does not open from this branch.
                            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA

                            };
                            requestPermissions(perms, 0x01);
                        }
                    } else {
                        addDialogShow();
                    }
                } else {
                    // Tapping an existing image opens a preview of its displayed path.
                    Intent intent = new Intent(getThisContext(), ShowImageActivity.class);
                    intent.putExtra("path", compressPath.get(position));
                    startActivityForResult(intent, 1012);
                }
            }

            // Offers album or camera. The album route replaces the whole selection, while the
            // camera route adds one photo.
            private void addDialogShow() {
                DialogUtils.uploadImageShowDialog(getThisContext(), new DialogUtils.DialogCallback() {
                    @Override
                    public void onOpenAlbum() {
                        DialogUtils.openAlbum(getThisContext(), new DialogUtils.IAlbumCallback() {
                            @Override
                            public void openAlbum(Intent intent) {
                                // The album picker allows up to four images and preselects
                                // originPath, so its result is the complete new selection rather
                                // than an addition.
                                MultiImageSelector.create(getThisContext())
                                        .count(4)
                                        .origin(originPath)
                                        .multi()
                                        .showCamera(false)
                                        .start(AssetRecordActivity.this, Constant.RESULT_SDCARD);
                            }
                        });
                    }

                    @Override
                    public void onOpenCamera() {
                        DialogUtils.openCamera(getThisContext(), new DialogUtils.ICameraCallback() {
                            @Override
                            public void openCamera(String path, Intent intent) {
                                // The path is stored before launching so onActivityResult knows
                                // which file the camera wrote.
                                mPhotoPath = path;
                                startActivityForResult(intent, Constant.RESULT_CAMERA);//调用相机
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results change the image lists; a cancelled picker or camera leaves them
        // as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constant.RESULT_SDCARD:
                    // Both lists are cleared because the selector returns the full selection,
                    // which is then rebuilt index by index.
                    originPath.clear();
                    compressPath.clear();
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    for (String str : result) {
                        originPath.add(str);
                        // Local files are converted by UploadImage.getImageUri for the displayed
                        // and uploaded copy. Entries without "storage", such as stored keys kept
                        // in the selection, pass through unchanged.
                        if (str.contains("storage")) {
                            String pathStr = UploadImage.getImageUri(str);
                            compressPath.add(pathStr);
                        } else {
                            compressPath.add(str);
                        }
                    }
                    mImageAdapter.notifyDataSetChanged();
                    break;
                case Constant.RESULT_CAMERA:
                    // The four-image cap is enforced here for camera photos. A fifth shot is not
                    // added, but the path is still cleared.
                    if (compressPath.size() < 4) {
                        originPath.add(mPhotoPath);
                        String pathStr = UploadImage.getImageUri(mPhotoPath);
                        compressPath.add(pathStr);
                    }
                    mImageAdapter.notifyDataSetChanged();
                    mPhotoPath = "";
                    break;
                case 1012:
                    // The preview deleted the image it showed.
                    removeImage(data.getStringExtra("path"));
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes through onBackPressed, so the keyboard is hidden just as with
                // the back key.
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // checking() returns true when a field is missing, so this body runs only for a
                // complete form.
                if (!checking()) {
                    // Progress state is reset so a repeated save starts from an empty key list and
                    // zero completions.
                    mStringBuilder.setLength(0);
                    mCount = 0;
                    int count = 0;
                    // Already stored keys are written into the key list first. For example, with
                    // images [key1, /storage/a.jpg, /storage/b.jpg], count ends at 1 and the
                    // builder holds "key1;".
                    for (String str : compressPath) {
                        if (!str.contains("storage")) {
                            count++;
                            mStringBuilder.append(str).append(";");
                        }
                    }
                    // Any local path left means an upload round is needed before posting. With no
                    // local paths, the request is sent straight away.
                    if (count < compressPath.size()) {
                        uploadPicture();
                    } else {
                        save();
                    }

                }
                break;
            case R.id.layout_asset_category_select:

                // The dictionary lookup is started on a worker thread, and its result reaches the
                // picker through the handler.
                new Thread() {
                    @Override
                    public void run() {
                        loadAssetCategory();
                    }
                }.start();

                break;
            case R.id.layout_project_name:
                // Project names come from the LoadProjectApartment singleton without a request.
                // list_To keeps the same list so a picked name can be mapped back to its object.
                List<ApartmentInfoTo> list = mLoadProjectApartment.getApartmentInfoList();
                list_To = list;
                categoryDialog_mc.clear();
                for (ApartmentInfoTo to : list) {
                    categoryDialog_mc.add(to.getApartmentName());
                }
                Message msgHandler = Message.obtain();
                msgHandler.what = 2;
                handler.sendMessage(msgHandler);


                break;
            case R.id.layout_purchase_date:

                AndTools.popupoutMethodWindow(AssetRecordActivity.this);
                if (rqDatePicker != null) {
                    rqDatePicker.show();
                }
                break;
        }
    }

    /**
     * Fetches the asset category values under the dictionary key PROPERTY_ASSETS_CATEGORY, with a
     * loading dialog shown meanwhile.
     */
    private void loadAssetCategory() {
        DictionariesApi api = ApiClient.create(DictionariesApi.class);

        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.findByDictKey("PROPERTY_ASSETS_CATEGORY", new HttpCallback<List<String>>(this) {
            @Override
            public void success(List<String> data, Response response) {

                dialogFragment.dismissAllowingStateLoss();
                // A 200 with a null or empty list ends in a not-configured toast; any other status
                // is reported through showResponse.
                if (response.getStatus() == 200) {
                    if (data != null && data.size() > 0)
                        showAssetCategoryDialog(data);
                    else AndTools.showToast(getThisContext(), "后台未配置");
                } else {
                    AndTools.showResponse(getThisContext(),response);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // The loading dialog is dismissed before the base callback handles the error.
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });

    }

    /**
     * Copies the categories into the list the picker reads, then lets the handler build and show
     * the picker.
     */
    private void showAssetCategoryDialog(final List<String> data) {
        categoryDialog_lb.clear();
        categoryDialog_lb.addAll(data);
        Message msgHandler = Message.obtain();
        msgHandler.what = 1;
        handler.sendMessage(msgHandler);

    }

    /**
     * The department lookup depends on a project; with none selected, it only shows a toast asking
     * for one.
     */
    private void loadDepartment() {
        if (mApartmentInfoTo == null) {
            AndTools.showToast(AssetRecordActivity.this, "请选择项目");
        } else {
            ApartmentApi api = ApiClient.create(ApartmentApi.class);
            final CustomDialogFragment dialogFragment = new CustomDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "");
            // Departments are requested by the selected project's sid. A non-200 status shows the
            // response reason as a toast.
            api.findByApartment(mApartmentInfoTo.getApartmentSid(), new HttpCallback<List<ApartmentDeptTo>>(this) {
                @Override
                public void success(List<ApartmentDeptTo> data, Response response) {

                    dialogFragment.dismissAllowingStateLoss();
                    if (response.getStatus() == 200) {
                        if (data != null && data.size() > 0)
                            showDepartmentDialog(data);
                        else AndTools.showToast(getThisContext(), "后台未配置");
                    } else {
                        AndTools.showToast(getThisContext(), response.getReason());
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
     * Picking a department writes its name into the location field and stores the first department
     * whose name matches, so duplicate names resolve to the earliest one.
     */
    private void showDepartmentDialog(final List<ApartmentDeptTo> data) {
        final ArrayList<String> dataList = new ArrayList<>();
        for (ApartmentDeptTo to : data) {
            dataList.add(to.getDeptName());
        }
        DialogUtils.showSelectDegreeEmergencyDialog(this, dataList, new DialogUtils.ISelectDegreeEmergency() {
            @Override
            public void callback(String item) {
                mEditAssetUsedUnit.setText(item);

                for (ApartmentDeptTo to : data) {
                    if (TextUtils.equals(to.getDeptName(), item)) {
                        mApartmentDeptTo = to;
                        break;
                    }
                }
            }
        });

    }

    /**
     * First step of saving with local images: fetch an upload token, then start one upload per
     * local path. The loading dialog is created unless one is showing, and stays open through
     * save().
     */
    private void uploadPicture() {
        VendorApi api = ApiClient.create(VendorApi.class);

        if (mDialogFragment == null || !mDialogFragment.isAdded()) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }

        api.getQnToken(new HttpCallback<MessageTo<String>>() {
            @Override
            public void success(MessageTo<String> msg, Response response) {
                // A success code of 0 means a usable token. Anything else closes the dialog and
                // shows the server message.
                if (msg != null && msg.getSuccess() == 0) {
                    // total is recounted here from compressPath rather than taken from onClick.
                    total = 0;
                    String token = msg.getData();
                    UploadManager uploadManager = new UploadManager(UploadImage.getConfiguration());
                    for (String path : compressPath) {
                        if (path.contains("storage")) {
                            // Each local image gets a random UUID key, appended after the existing
                            // keys. Continuing the example, the builder becomes
                            // "key1;uuidA;uuidB;" and total is 1, so the key list holds stored
                            // keys first and new uploads after them.
                            String name = UUID.randomUUID().toString();
                            mStringBuilder.append(name).append(";");
                            // Each put reports to complete(), with this activity as the handler.
                            uploadManager.put(path, name, token, AssetRecordActivity.this, null);
                        } else {
                            total++;
                        }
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

    //校验
    private boolean checking() {
        // Checks run in form order and stop at the first gap, showing one toast per attempt, and
        // the method returns true on failure. Price, model and remark are optional.
        if (TextUtils.isEmpty(mTextAssetName.getText().toString().trim())) {
            AndTools.showToast(AssetRecordActivity.this, "请输入资产名称");
            return true;
        } else if (TextUtils.isEmpty(mTextAssetCategory.getText())) {
            AndTools.showToast(AssetRecordActivity.this, "请选择资产类别");
            return true;
        } else if (TextUtils.isEmpty(mTextProjectName.getText())) {
            AndTools.showToast(AssetRecordActivity.this, "请选择项目名称");
            return true;
        } else if (TextUtils.isEmpty(mTextPurchaseDate.getText())) {
            AndTools.showToast(AssetRecordActivity.this, "请选择购入日期");
            return true;
        } else if (TextUtils.isEmpty(mEditAssetUsedUnit.getText().toString().trim())) {
            AndTools.showToast(AssetRecordActivity.this, "请选择放置位置");
            return true;
        } else if (TextUtils.isEmpty(mTextAssetManger.getText())) {
            AndTools.showToast(AssetRecordActivity.this, "请输入管理人员");
            return true;
        } else if (originPath.size() == 0) {
            AndTools.showToast(AssetRecordActivity.this, "请上传设备图片");
            return true;
        }
        return false;
    }


    /**
     * Called by the adapter (and the preview) with the displayed path to delete. It removes the
     * first equal entry from compressPath and the entry at the same index from originPath, relying
     * on the two lists being aligned. For example, deleting the second of three images removes
     * index 1 from both lists.
     */
    @Override
    public void removeImage(String deletePath) {
        int index = -1;
        Iterator<String> iterator = compressPath.iterator();
        while (iterator.hasNext()) {
            index++;
            String s = iterator.next();
            if (deletePath.equals(s)) {
                iterator.remove();
                break;
            }
        }
        originPath.remove(index);
        mImageAdapter.notifyDataSetChanged();
    }

    /**
     * Runs once per finished upload. When the completion count equals the number of images minus
     * the already stored ones, every upload has reported and save() posts the form. With three
     * images and one stored key, save runs on the second completion.
     */
    @Override
    public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
        if (responseInfo == null || !responseInfo.isOK()) {
            mDialogFragment.dismissAllowingStateLoss();
            AndTools.showToast(getThisContext(), "图片上传失败");
            return;
        }
        mCount++;
        if (mCount == originPath.size() - total) {
            save();
        }
    }

    /**
     * Builds the request from the current field values and the selected project, then posts it. On
     * a 200, the returned asset goes back to the caller as the AssetsTo extra with RESULT_OK, and
     * the screen closes.
     */
    private void save() {
        AssetsParam param = new AssetsParam();
        // The project sid comes from mApartmentInfoTo, which is filled either in edit mode or by
        // the project picker.
        param.setApartmentSid(mApartmentInfoTo.getApartmentSid());
        param.setCategory(mTextAssetCategory.getText().toString());
        param.setManager(mTextAssetManger.getText().toString());
        param.setUserSid(mUserHelper.getSid());
        param.setLocation(mEditAssetUsedUnit.getText().toString());

        if (!TextUtils.isEmpty(mTextPurchasePrice.getText())) {
            // Drops the last character when the text contains 元, undoing the suffix added in edit
            // mode.
            if (mTextPurchasePrice.getText().toString().contains("元")) {
                param.setPurchasePrice(mTextPurchasePrice.getText().toString().substring(0, mTextPurchasePrice.getText().length() - 1));
            } else {
                param.setPurchasePrice(mTextPurchasePrice.getText().toString());
            }
        }

        param.setName(mTextAssetName.getText().toString());
        // Removes the trailing separator; for example, "key1;uuidA;uuidB;" becomes
        // "key1;uuidA;uuidB".
        param.setImages(mStringBuilder.substring(0, mStringBuilder.length() - 1));
        String purchaseDateStr = mTextPurchaseDate.getText().toString();
        // The date text comes from the picker or from edit mode in yyyy-MM-dd form and is parsed
        // back into a Date here.
        Date purchaseDate = DateUtil.getFormatDateLongTime2(purchaseDateStr);

        param.setPurchaseDate(purchaseDate);
        param.setModel(mTextAssetModel.getText().toString());
        // The existing sid is sent along only in edit mode.
        if (mAssetsTo != null) {
            param.setSid(mAssetsTo.getSid());
        }
        param.setRemark(mTextAssetRemark.getText().toString());
        AssetApi api = ApiClient.create(AssetApi.class);
        // When an upload round ran first, its dialog is still showing and is reused here, so the
        // callbacks below dismiss that same dialog.
        if (mDialogFragment == null || !mDialogFragment.isAdded()) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }

        api.post(param, new HttpCallback<AssetsTo>(this) {
            @Override
            public void success(AssetsTo msg, Response response) {
                mDialogFragment.dismissAllowingStateLoss();
                if (response.getStatus() == 200) {
                    Intent intent = new Intent();
                    intent.putExtra("AssetsTo", msg);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    AndTools.showResponse(getThisContext(),response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mDialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard for the focused view before the default back handling runs.
        if (getCurrentFocus() != null) {
            AndTools.hideKeyboard(this, getCurrentFocus());
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through onBackPressed so the keyboard is hidden, and the event is
        // consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The date picker is built once in onCreate. The category and project pickers are rebuilt each
     * time the handler receives their data.
     */
    private TimePickerView rqDatePicker;
    private OptionsPickerView lbOptions, mcOptions;

    /**
     * Purchase-date picker that opens on today and shows only year, month and day wheels. Its
     * select listener writes the chosen date into the purchase date field as yyyy-MM-dd.
     */
    private void initDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, 0);
        rqDatePicker = new TimePickerBuilder(this, (date, v) -> mTextPurchaseDate.setText(DateUtil.getDateTimeFormat("yyyy-MM-dd", date)))
                .setDate(selectedDate)
                .setLayoutRes(R.layout.wheel_date_picker_new, v -> {
                    final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_add);
                    final TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);

                    // Confirm calls returnData, which fires the select listener above, then closes
                    // the picker. Cancel closes it without changing the field.
                    tvSubmit.setOnClickListener(v1 -> {
                        rqDatePicker.returnData();
                        rqDatePicker.dismiss();
                    });

                    ivCancel.setOnClickListener(v12 -> rqDatePicker.dismiss());
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(1.2F)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    /**
     * Builds the single-level category picker over data. The selected index is looked up in that
     * same list, so the list must stay unchanged while the picker is open.
     */
    private void lb_initOptionPicker(ArrayList<String> data) {//条件选择器
        lbOptions = new OptionsPickerBuilder(AssetRecordActivity.this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = data.get(options1);

            mTextAssetCategory.setText(tx);

        })

                .setLayoutRes(R.layout.wheel_view_comment_new, v -> {
                    final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
                    final TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);

                    // Confirm delivers the selection through returnData before dismissing, as in
                    // the date picker.
                    tvSubmit.setOnClickListener(v1 -> {
                        lbOptions.returnData();
                        lbOptions.dismiss();
                    });

                    ivCancel.setOnClickListener(v12 -> lbOptions.dismiss());
                })
                .isDialog(false)
                .build();
        lbOptions.setPicker(data);//一级选择器
    }

    /**
     * Builds the project picker. On selection, the department choice is cleared and
     * mApartmentInfoTo is set to the first project in list_To with the chosen name; then that name
     * is displayed.
     */
    private void mc_initOptionPicker(ArrayList<String> data) {//条件选择器
        mcOptions = new OptionsPickerBuilder(AssetRecordActivity.this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = data.get(options1);
            mApartmentDeptTo = null;
            for (ApartmentInfoTo to : list_To) {
                if (TextUtils.equals(to.getApartmentName(), tx)) {
                    // If no project matches the name, the previously selected mApartmentInfoTo
                    // stays in place.
                    mApartmentInfoTo = to;
                    break;
                }
            }
            mTextProjectName.setText(tx);
        })

                .setLayoutRes(R.layout.wheel_view_comment_new, v -> {
                    final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
                    final TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);

                    tvSubmit.setOnClickListener(v1 -> {
                        mcOptions.returnData();
                        mcOptions.dismiss();
                    });

                    ivCancel.setOnClickListener(v12 -> mcOptions.dismiss());
                })
                .isDialog(false)
                .build();
        mcOptions.setPicker(data);//一级选择器
    }
}
