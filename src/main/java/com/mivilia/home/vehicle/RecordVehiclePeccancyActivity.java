/*
 * Lets a user record a parking violation for the car passed in the launching intent: pick a
 * community, enter a place and a description, attach up to four photos, then submit. Submitting
 * validates the form first. If photos are attached, it fetches an upload token, uploads each local
 * image to Qiniu storage under a random UUID key, and collects the keys in mStringBuilder.
 * complete() counts finished uploads and calls submitData() once the count reaches the number of
 * uploads sent, if all of them succeeded. submitData() posts the violation through CarApi and finishes on success. originPathList
 * and compressPathList are kept index-aligned: the first holds the selected source paths, the
 * second the paths shown in the grid and uploaded.
 */
package com.mivilia.home.vehicle;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mivilia.common.api.ApartmentApi;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.CarApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.VendorApi;
import com.mivilia.common.widget.UploadImage;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.common.ShowImageActivity;
import com.mivilia.home.common.adapter.ImageAdapter;
import com.mivilia.home.imageSelector.MultiImageSelector;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.home.utils.NoScrollGridView;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;
import com.mivilia.ihome.module.car.CarTo;
import com.mivilia.ihome.module.car.CarViolationParam;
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
 * Acts as the adapter's IReport, so removeImage is called when a photo is deleted from the grid.
 * It is also the Qiniu UpCompletionHandler, so complete() is called once for every put issued in
 * uploadImage.
 */
public class RecordVehiclePeccancyActivity extends BaseActivity implements View.OnClickListener, ImageAdapter.IReport, UpCompletionHandler {

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.layout_village)
    RelativeLayout mLayoutVillage;
    @InjectView(R.id.text_village)
    AppCompatTextView mTextVillage;
    @InjectView(R.id.edit_place)
    AppCompatEditText mEditPlace;
    @InjectView(R.id.edit_describe)
    AppCompatEditText mEditDescribe;
    @InjectView(R.id.no_scroll_grid_view)
    NoScrollGridView noScrollGridView;
    @InjectView(R.id.btn_submit)
    AppCompatButton mBtnSubmit;
    /**
     * Read from the "CarTo" intent extra. submitData reads its car number, and a submit without
     * photos only proceeds when it is non-null.
     */
    private CarTo mCarTo;
    /**
     * Selected community; null blocks submission. Set to the first item the server returns, then
     * replaced by whatever the user picks.
     */
    private ApartmentInfoTo mApartmentInfoTo;
    /**
     * Full community list that the option picker searches to map a chosen name back to its object.
     */
    private List<ApartmentInfoTo> wtTextTo = new ArrayList<>();
    /**
     * Grid contents and upload source. The adapter receives this same list instance, so every
     * mutation here followed by notifyDataSetChanged is reflected in the grid.
     */
    private ArrayList<String> compressPathList = new ArrayList<>();
    /**
     * Source paths passed back to the album selector as its preselection.
     */
    private ArrayList<String> originPathList = new ArrayList<>();
    private ImageAdapter mImageAdapter = null;
    private OptionsPickerView wtOptions;
    private CustomDialogFragment mDialogFragment;
    /**
     * Accumulates "key;" for each started upload, e.g. "k1;k2;", which submitData trims to
     * "k1;k2".
     */
    private StringBuilder mStringBuilder = new StringBuilder();
    /**
     * Number of upload callbacks received so far; compared against uploadTotal in complete().
     */
    private int count = 0;
    /** Number of uploads sent. */
    private int uploadTotal = 0;
    /** Set when any upload in the current batch did not succeed. */
    private boolean uploadFailed = false;
    private ArrayList<String> categoryDialog_wt = new ArrayList<>();
    /**
     * Camera output path, held between launching the camera and receiving result 1011.
     */
    private String mPhotoPath = "";

    /**
     * Message what 1 rebuilds the option picker from categoryDialog_wt and shows it; every other
     * value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    wt_initOptionPicker(categoryDialog_wt);
                    if (wtOptions != null) {
                        wtOptions.show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_vehicle_peccancy_activity);
        // Injection must run before setToolBar, which reads the injected mToolbar and mTextTitle.
        ButterKnife.inject(this);
        setToolBar();

        initIntentDatas();

        setData();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // Toolbar title is blanked so that only mTextTitle shows the heading.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("记录违停");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initIntentDatas() {
        mCarTo = (CarTo) getIntent().getSerializableExtra("CarTo");
    }

    private void setData() {

        mLayoutVillage.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);

        mImageAdapter = new ImageAdapter(this);
        mImageAdapter.setiReport(this);
        // Four matches the album selector's count(4) and the size check for camera results.
        mImageAdapter.setMaxNum(4);
        mImageAdapter.setList(compressPathList);
        noScrollGridView.setAdapter(mImageAdapter);
        noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Tapping the position just past the last image means "add a photo"; any lower
                // position is an existing image.
                if (position == compressPathList.size()) {
                    // On API 23 and above both storage permissions must already be granted.
                    // Otherwise this tap only requests them, with request code 1, and does not
                    // open the upload dialog.
                    if ((Build.VERSION.SDK_INT >= 23) && (ActivityCompat.checkSelfPermission(getThisContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != android.content.pm.PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getThisContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != android.content.pm.PackageManager.PERMISSION_GRANTED)) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }
                    } else {
                        uploadImageDialogShow();
                    }
                } else {
                    // Opens a preview of the tapped image. Request code 1 has no case in
                    // onActivityResult.
                    Intent intent = new Intent(getThisContext(), ShowImageActivity.class);
                    intent.putExtra("path", compressPathList.get(position));
                    startActivityForResult(intent, 1);
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home arrow behaves the same as the back key.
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
            case R.id.layout_village:
                // Type 1 asks for the selection dialog as well as the default preselection.
                selectApartmentDialog(mTextVillage, 1);
                break;
            case R.id.btn_submit:
                uploadData();
                break;
            default:
                break;
        }
    }

    private void selectApartmentDialog(AppCompatTextView apartmentName, int type) {
        ApartmentApi api = ApiClient.create(ApartmentApi.class);
        // Fetches the user's communities on every tap, so the list always reflects the server.
        api.findByUserSid(mUserHelper.getSid(), new HttpCallback<MessageTo<List<ApartmentInfoTo>>>(RecordVehiclePeccancyActivity.this) {

            @Override
            public void success(MessageTo<List<ApartmentInfoTo>> msg, Response response) {
                if (msg != null && msg.getSuccess() == 0) {
                    if (msg.getData() != null && !msg.getData().isEmpty()) {
                        // The first community is selected and shown before the dialog opens, so
                        // dismissing the dialog still leaves a valid selection.
                        mApartmentInfoTo = msg.getData().get(0);

                        apartmentName.setText(msg.getData().get(0).getApartmentName());

                        // Any other type only applies the default preselection, without showing a
                        // dialog.
                        if (type == 1) {
                            wtTextTo = msg.getData();
                            showApartmentDialog(apartmentName, msg.getData());
                        }

                    } else {
                        AndTools.showToast(getThisContext(), "后台未配置");
                    }
                } else {
                    // Shows the server message, or passes null when no message object came back.
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {

                super.failure(error);
            }
        });
    }

    private void uploadData() {
        // Checks run in order, and the first failing check shows a toast and stops. With photos
        // attached, submission continues through uploadImage and then complete(). Without photos
        // it submits directly, and only when a car was passed in.
        if (mApartmentInfoTo == null) {
            AndTools.showToast(this, "请选择小区");
        } else if (TextUtils.isEmpty(mEditPlace.getText().toString().trim())) {
            AndTools.showToast(this, "请输入违停地点");
        } else if (TextUtils.isEmpty(mEditDescribe.getText().toString().trim())) {
            AndTools.showToast(this, "请输入违章违停描述");
        } else if (compressPathList.size() > 0) {
            uploadImage();
        } else if (mCarTo != null) {
            submitData();
        }
    }

    /**
     * 提交数据
     */
    private void submitData() {
        CarApi api = ApiClient.create(CarApi.class);
        CarViolationParam param = new CarViolationParam();
        param.setCarNo(mCarTo.getCarNo());
        param.setUserSid(mUserHelper.getSid());
        // Images are set only when at least one key was collected; the slice drops the trailing
        // separator.
        if (mStringBuilder.toString().endsWith(";")) {
            param.setImages(mStringBuilder.substring(0, mStringBuilder.length() - 1));
        }
        // Coordinates are sent only when the whole place/location chain is present.
        if (mApartmentInfoTo != null && mApartmentInfoTo.getPlace() != null && mApartmentInfoTo.getPlace().getLocation() != null) {
            param.setLat(mApartmentInfoTo.getPlace().getLocation().getLat());
            param.setLng(mApartmentInfoTo.getPlace().getLocation().getLng());
        }
        if (mApartmentInfoTo != null) {
            param.setApartmentSid(mApartmentInfoTo.getApartmentSid());
        }
        param.setLocation(mEditPlace.getText().toString());
        param.setRemark(mEditDescribe.getText().toString());
        // The progress dialog is created and shown only if none is showing.
        if (mDialogFragment == null || !mDialogFragment.isAdded()) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }
        api.violation(param, new HttpCallback<MessageTo<CarTo>>(this) {
            @Override
            public void success(MessageTo<CarTo> msg, Response response) {
                mDialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    // Photo state and collected keys are cleared before the activity closes.
                    originPathList.clear();
                    compressPathList.clear();
                    mStringBuilder.delete(0, mStringBuilder.length());
                    AndTools.hideKeyboard(getThisContext(), mEditPlace);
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

    /**
     * 上传图片
     */
    private void uploadImage() {
        VendorApi api = ApiClient.create(VendorApi.class);
        if (mDialogFragment == null || !mDialogFragment.isAdded()) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }
        api.getQnToken(new HttpCallback<MessageTo<String>>(this) {
            @Override
            public void success(MessageTo<String> msg, Response response) {
                // The progress dialog is dismissed as soon as the token arrives, before any upload
                // has finished.
                mDialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    String token = msg.getData();
                    UploadManager uploadManager = new UploadManager(UploadImage.getConfiguration());
                    mStringBuilder.setLength(0);
                    count = 0;
                    uploadTotal = 0;
                    uploadFailed = false;
                    for (String path : compressPathList) {
                        // Only paths containing "storage" are uploaded and given a key. Each put
                        // reports back to complete() on this activity, with no extra options.
                        if (path.contains("storage")) {
                            // A random UUID gives every uploaded file its own storage key.
                            String name = UUID.randomUUID().toString();
                            mStringBuilder.append(name).append(";");
                            uploadManager.put(path, name, token, RecordVehiclePeccancyActivity.this, null);
                            uploadTotal++;
                        }
                    }
                    if (uploadTotal == 0) {
                        submitData();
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
     * Builds a single-level option picker over data. Its selection callback turns the chosen index
     * into a name, then selects the first ApartmentInfoTo in wtTextTo with that name, so with
     * duplicate names the earliest wins. The custom layout's confirm button calls returnData,
     * which fires that callback, and then dismisses; cancel only dismisses.
     */
    private void wt_initOptionPicker(final ArrayList<String> data) {//条件选择器初始化
        //选项选择器生成
        wtOptions = new OptionsPickerBuilder(RecordVehiclePeccancyActivity.this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = data.get(options1);
            for (ApartmentInfoTo to : wtTextTo) {
                if (TextUtils.equals(to.getApartmentName(), tx)) {
                    mApartmentInfoTo = to;
                    break;
                }
            }
            mTextVillage.setText(tx);
        }).setLayoutRes(R.layout.wheel_view_comment_new, pickerView -> {
            TextView tvSubmit = (TextView) pickerView.findViewById(R.id.btn_confirm);
            TextView ivCancel = (TextView) pickerView.findViewById(R.id.btn_cancel);
            tvSubmit.setOnClickListener(v -> {
                wtOptions.returnData();
                wtOptions.dismiss();
            });
            ivCancel.setOnClickListener(v -> {
                wtOptions.dismiss();
            });
        })
                .isDialog(false)
                //不使用弹窗模式
                .build();
        wtOptions.setPicker(data);
    }

    /**
     * Shows community names in a selection dialog and maps the chosen name back to the first
     * matching object in data, which then becomes the selection and updates the label.
     */
    private void showApartmentDialog(AppCompatTextView apartmentName, List<ApartmentInfoTo> data) {
        ArrayList<String> dataList = new ArrayList<>();
        for (ApartmentInfoTo to : data) {
            dataList.add(to.getApartmentName());
        }
        DialogUtils.showSelectDegreeEmergencyDialog(RecordVehiclePeccancyActivity.this, dataList, item -> {
            for (ApartmentInfoTo to : data) {
                if (TextUtils.equals(to.getApartmentName(), item)) {
                    mApartmentInfoTo = to;
                    apartmentName.setText(to.getApartmentName());
                    break;
                }
            }
        });
    }

    /**
     * Finds the index of the first entry in compressPathList equal to deletePath and removes that
     * same index from both lists to keep them aligned. For example, with [a,b,c] and deletePath b,
     * index 1 is removed from each list.
     */
    @Override
    public void removeImage(String deletePath) {
        Iterator<String> iterator = compressPathList.iterator();
        int index = -1;
        while (iterator.hasNext()) {
            index++;
            String s = iterator.next();
            if (deletePath.equals(s)) {
                iterator.remove();
                break;
            }
        }
        originPathList.remove(index);
        mImageAdapter.notifyDataSetChanged();
    }

    /**
     * Offers two sources. The album option starts a multi-select of up to four images,
     * preselecting originPathList and hiding the camera tile, with request code 1010. The camera
     * option receives an output path and intent from DialogUtils and starts it with request code
     * 1011.
     */
    private void uploadImageDialogShow() {
        DialogUtils.uploadImageShowDialog(this, new DialogUtils.DialogCallback() {
            @Override
            public void onOpenAlbum() {
                MultiImageSelector.create(RecordVehiclePeccancyActivity.this)
                        .count(4)
                        .multi()
                        .origin(originPathList)
                        .showCamera(false)
                        .start(RecordVehiclePeccancyActivity.this, Constant.RESULT_SDCARD);

            }

            @Override
            public void onOpenCamera() {
                DialogUtils.openCamera(RecordVehiclePeccancyActivity.this, new DialogUtils.ICameraCallback() {
                    @Override
                    public void openCamera(String path, Intent intent) {
                        mPhotoPath = path;
                        startActivityForResult(intent, Constant.RESULT_CAMERA);
                    }
                });
            }
        });
    }

    /**
     * Called once per put, whatever the ResponseInfo says. Submission is triggered when the
     * callback count equals the number of uploads sent and every upload succeeded.
     */
    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        count++;
        if (info == null || !info.isOK()) {
            uploadFailed = true;
        }
        if (count == uploadTotal) {
            if (uploadFailed) {
                AndTools.showToast(getThisContext(), "图片上传失败");
            } else {
                submitData();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; every result still reaches super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1012:
                    finish();
                    break;

                // An album result replaces both lists entirely. Paths containing "storage" are
                // converted with UploadImage.getImageUri for display and upload, while other paths
                // are kept unchanged.
                case Constant.RESULT_SDCARD:
                    originPathList.clear();
                    compressPathList.clear();
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    for (String str : result) {
                        originPathList.add(str);
                        if (str.contains("storage")) {
                            String pathStr = UploadImage.getImageUri(str);
                            compressPathList.add(pathStr);
                        } else {
                            compressPathList.add(str);
                        }
                    }
                    mImageAdapter.notifyDataSetChanged();
                    break;

                case Constant.RESULT_CAMERA:
                    // A camera photo is added only while fewer than four are attached; mPhotoPath
                    // is cleared either way.
                    if (compressPathList.size() < 4) {
                        originPathList.add(mPhotoPath);
                        String pathStr = UploadImage.getImageUri(mPhotoPath);
                        compressPathList.add(pathStr);
                    }

                    mPhotoPath = "";
                    mImageAdapter.notifyDataSetChanged();
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
