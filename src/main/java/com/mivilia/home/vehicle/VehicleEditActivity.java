/*
 * Edits one car record. It reads the car number from the incoming `CarTo`, loads the stored
 * record, and fills the form. It lets the user pick brand, model and colour from server-supplied
 * lists and attach up to four photos. On save, it uploads any local photos to Qiniu under random
 * keys, then sends all fields back through `updateCar`. `compressPathList` and `originPathList`
 * are kept index-aligned and shared by the grid, the selector, removal and upload.
 * `mStringBuilder`, `count` and `total` carry the upload progress into `saveData`.
 */
package com.mivilia.home.vehicle;

import android.annotation.SuppressLint;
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
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.car.CarFindParam;
import com.mivilia.ihome.module.car.CarParam;
import com.mivilia.ihome.module.car.CarTo;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;
import com.mivilia.home.constant.Constant;

public class VehicleEditActivity extends BaseActivity implements View.OnClickListener,
        ImageAdapter.IReport, UpCompletionHandler {
    private static String TAG = VehicleEditActivity.class.getSimpleName();

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.text_car_brand)
    AppCompatTextView mTextCarBrand;
    @InjectView(R.id.layout_car_brand)
    LinearLayoutCompat mLayoutCarBrand;
    @InjectView(R.id.text_car_model)
    AppCompatTextView mTextCarModel;
    @InjectView(R.id.layout_car_model)
    LinearLayoutCompat mLayoutCarModel;
    @InjectView(R.id.text_car_color)
    AppCompatTextView mTextCarColor;
    @InjectView(R.id.layout_car_color)
    LinearLayoutCompat mLayoutCarColor;
    @InjectView(R.id.text_car_no)
    AppCompatTextView mTextCarNo;
    @InjectView(R.id.edit_car_owner)
    AppCompatEditText mEditCarOwner;
    @InjectView(R.id.edit_car_owner_phone)
    AppCompatEditText mEditCarOwnerPhone;
    @InjectView(R.id.text_label2)
    TextView mTextLabel;
    @InjectView(R.id.gridView)
    GridView mGridView;
    @InjectView(R.id.btn_save)
    AppCompatButton mBtnSave;
    @InjectView(R.id.btn_save)
    AppCompatButton mButtonSave;

    /**
     * Picker dialogs for model (cx), brand (pp) and colour (ys). Each is rebuilt by its
     * `*_initOptionPicker` method every time the config lists arrive, then shown from
     * `handler`.
     */
    private OptionsPickerView cxOptions, ppOptions, ysOptions;
    private ImageAdapter mImageAdapter = null;
    /**
     * Paths as returned by the image selector or the camera, at the same index as their entry in
     * `compressPathList`. The list is passed back to the selector as its preselection.
     */
    private ArrayList<String> originPathList = new ArrayList<>();
    /**
     * Paths the grid shows and the save step uses. Local entries, those containing "storage", hold
     * the result of `UploadImage.getImageUri`. Entries loaded from the server are kept as stored.
     */
    private ArrayList<String> compressPathList = new ArrayList<>();
    /**
     * Camera output path, set before the camera starts and read once in `onActivityResult` for
     * request code 1011.
     */
    private String mPhotoPath = "";
    /**
     * Number of Qiniu completion callbacks received. It is compared in `complete()` against how
     * many local images were sent.
     */
    private int count = 0;
    private CustomDialogFragment mDialogFragment = null;
    private CarTo mCarTo = null;
    /**
     * Semicolon-terminated list of image keys for `carImages`. Server keys are appended in
     * `onClick`, then new upload keys in `uploadImage()`, e.g. "k1;" then "k1;uuidA;".
     */
    private StringBuilder mStringBuilder = new StringBuilder();
    /**
     * Count of non-local entries seen during the upload pass. It is subtracted from the list size
     * to get the number of uploads to wait for.
     */
    private int total = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be injected before the toolbar and listeners use them, and
        // `mCarTo` must be read from the intent before `initData` calls `findCarData`.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_edit);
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
        mTextTitle.setText("车辆查询");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        mTextLabel.setText("上传图片");

        mLayoutCarBrand.setOnClickListener(this);
        mLayoutCarColor.setOnClickListener(this);
        mLayoutCarModel.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
    }

    /**
     * May leave `mCarTo` null when the extra is absent. `findCarData` then returns without loading
     * anything.
     */
    private void initIntent() {
        mCarTo = (CarTo) getIntent().getSerializableExtra("CarTo");
    }

    private void initData() {
        // The adapter is bound to the same `compressPathList` instance, so later in-place changes
        // only need `notifyDataSetChanged`, not a new `setList`.
        mImageAdapter = new ImageAdapter(this);
        mImageAdapter.setiReport(this);
        mImageAdapter.setList(compressPathList);
        mGridView.setAdapter(mImageAdapter);
        mImageAdapter.notifyDataSetChanged();
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A position equal to the list size, one past the last image, is treated as the
                // add cell. With two images, position 2 opens the chooser and positions 0–1 open a
                // preview.
                if (position == compressPathList.size()) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        // On API 23 and above, the chooser opens only when both storage
                        // permissions are already granted. Otherwise the permissions are requested
                        // with code 1 and nothing else happens on this tap.
                        if (ActivityCompat.checkSelfPermission(getThisContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||

                                ActivityCompat.checkSelfPermission(getThisContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            }
                        } else {
                            uploadImageDialogShow();
                        }
                    } else {
                        uploadImageDialogShow();
                    }
                } else {
                    // Opens a preview of the tapped image using its shown path. Request code 1 has
                    // no case in `onActivityResult`, so its result changes nothing here.
                    Intent intent = new Intent(getThisContext(), ShowImageActivity.class);
                    intent.putExtra("path", compressPathList.get(position));
                    startActivityForResult(intent, 1);
                }
            }
        });
        findCarData();
    }

    private void findCarData() {
        // Without a car number there is nothing to look up, so the form stays empty.
        if (mCarTo == null || TextUtils.isEmpty(mCarTo.getCarNo())) return;
        CarApi api = ApiClient.create(CarApi.class);
        CarFindParam findParam = new CarFindParam();
        findParam.setCarNo(mCarTo.getCarNo());
        findParam.setUserSid(mUserHelper.getSid());
        // A local progress dialog, not `mDialogFragment`, covers the lookup. It is dismissed in
        // both callbacks.
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.findCar(findParam, new HttpCallback<MessageTo<CarTo>>(this) {
            @Override
            public void success(MessageTo<CarTo> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                // A success code of 0 means the call worked. Any other code, or a null message,
                // shows the server's message as a toast.
                if (msg != null && msg.getSuccess() == 0) {
                    // Replaces the intent's `CarTo` with the server copy, which supplies every
                    // field shown in the form.
                    mCarTo = msg.getData();
                    if (mCarTo != null) {
                        mTextCarNo.setText(mCarTo.getCarNo());
                        mEditCarOwner.setText(mCarTo.getCarOwner());
                        mEditCarOwnerPhone.setText(mCarTo.getCarPhone());
                        mTextCarBrand.setText(mCarTo.getCarBrand());
                        mTextCarModel.setText(mCarTo.getCarModel());
                        mTextCarColor.setText(mCarTo.getCarColor());
                        if (!TextUtils.isEmpty(mCarTo.getCarImages())) {
                            // Stored images are one semicolon-joined string. "a;b" becomes
                            // ["a","b"] and is added to both path lists, so indexes stay aligned
                            // and these entries are later kept as existing keys, since they lack
                            // "storage".
                            String[] path = mCarTo.getCarImages().split(";");
                            Collections.addAll(compressPathList, path);
                            Collections.addAll(originPathList, path);
                            mImageAdapter.notifyDataSetChanged();
                        }
                    }
                } else
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }


    private void uploadImageDialogShow() {
        DialogUtils.uploadImageShowDialog(this, new DialogUtils.DialogCallback() {

            @Override
            public void onOpenAlbum() {
                MultiImageSelector.create(VehicleEditActivity.this)
                        .count(4)
                        .multi() // 单选 or 多选
                        .origin(originPathList) // 原始图片
                        .showCamera(false)
                        .start(VehicleEditActivity.this, Constant.RESULT_SDCARD); // 请求码
            }

            @Override
            public void onOpenCamera() {
                DialogUtils.openCamera(VehicleEditActivity.this, new DialogUtils.ICameraCallback() {
                    @Override
                    public void openCamera(String path, Intent intent) {

                        // Stored before the camera starts, because the result intent is not read
                        // for the photo path; case 1011 uses this field instead.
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
            case android.R.id.home:
                // Up-navigation behaves like Back. The item is still passed to the superclass
                // afterwards.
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
            case R.id.btn_save:
                if (!checking()) {
                    // Cleared on each save attempt, so a second tap does not repeat keys from the
                    // first.
                    mStringBuilder.setLength(0);

                    // This local count only decides whether any upload is needed; it is separate
                    // from the field that counts finished uploads. Server keys go straight into
                    // the builder, e.g. ["k1", "/storage/x.jpg"] gives "k1;" and one pending
                    // upload.
                    int count = 0;
                    for (String path : compressPathList) {
                        if (path.contains("storage")) {
                            count++;
                        } else {
                            mStringBuilder.append(path).append(";");
                        }
                    }
                    // With no local images, the builder already holds every key and the form can
                    // be saved at once. Otherwise `saveData` runs from `complete()` after the
                    // uploads.
                    if (count > 0) {
                        uploadImage();
                    } else {
                        saveData();

                    }
                }
                break;
            case R.id.layout_car_brand:
                // The type codes select which config array to use: 1 is brand (data[1]), 2 is
                // model (data[2]), 0 is colour (data[0]).
                loadBrandAndColorDialogShow(1);
                break;
            case R.id.layout_car_model:
                loadBrandAndColorDialogShow(2);
                break;
            case R.id.layout_car_color:
                loadBrandAndColorDialogShow(0);
                break;
        }
    }

    private void showModel(String[] array) {
        // Fills the model list in place, because the picker keeps a reference to this list. The
        // picker is then built and shown through `handler` with `what` = 2.
        categoryDialog_cx.clear();
        Collections.addAll(categoryDialog_cx, array);
        Message msgHandler = Message.obtain();
        msgHandler.what = 2;
        handler.sendMessage(msgHandler);
    }

    private void loadBrandAndColorDialogShow(int type) {
        CarApi api = ApiClient.create(CarApi.class);
        // The full config is fetched on every tap, and only the array for the tapped field is
        // used. Tapping colour takes data[0], passes it to `showColor`, and the handler shows the
        // colour picker.
        api.loadConfig(new HttpCallback<MessageTo<String[][]>>(this) {
            @Override
            public void success(MessageTo<String[][]> msg, Response response) {
                if (msg != null && msg.getSuccess() == 0) {
                    String[][] data = msg.getData();
                    String[] array;
                    if (type == 0) {
                        array = data[0];
                        showColor(array);
                    } else if (type == 1) {
                        array = data[1];
                        showBrand(array);
                    } else if (type == 2) {
                        array = data[2];
                        showModel(array);
                    }
                } else
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    private void showBrand(String[] array) {
        // Refills the brand list and posts `what` = 1 so the handler builds and shows the brand
        // picker.
        categoryDialog_pp.clear();
        Collections.addAll(categoryDialog_pp, array);
        Message msgHandler = Message.obtain();
        msgHandler.what = 1;
        handler.sendMessage(msgHandler);
    }

    private void showColor(String[] array) {
        // Refills the colour list and posts `what` = 3 so the handler builds and shows the colour
        // picker.
        categoryDialog_ys.clear();
        Collections.addAll(categoryDialog_ys, array);
        Message msgHandler = Message.obtain();
        msgHandler.what = 3;
        handler.sendMessage(msgHandler);
    }

    private boolean checking() {
        return false;
    }

    private void uploadImage() {
        VendorApi api = ApiClient.create(VendorApi.class);
        // The field dialog is created whenever none is showing; `saveData` checks the same field
        // the same way.
        if (mDialogFragment == null || !mDialogFragment.isAdded()) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }
        api.getQnToken(new HttpCallback<MessageTo<String>>(this) {
            @Override
            public void success(MessageTo<String> msg, Response response) {
                mDialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    // The token from `getQnToken` authorises every `put` in this pass.
                    String token = msg.getData();
                    UploadManager uploadManager = new UploadManager(UploadImage.getConfiguration());
                    // Each pass counts its own uploads, so a save after a refused one still ends in `saveData`.
                    count = 0;
                    total = 0;
                    // Each local path gets a random UUID key. The key is appended to
                    // `mStringBuilder` before the upload finishes, so the saved order is server
                    // keys, then new keys in list order. Each finished `put` calls back
                    // `complete()` on this activity.
                    for (String path : compressPathList) {
                        if (path.contains("storage")) {
                            String name = UUID.randomUUID().toString();
                            mStringBuilder.append(name).append(";");
                            uploadManager.put(path, name, token, VehicleEditActivity.this, null);
                        } else {
                            // Counting the non-local entries lets `complete()` work out how many
                            // uploads to wait for: size minus `total`.
                            total++;
                        }
                    }
                } else
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
            }

            @Override
            public void failure(RetrofitError error) {
                mDialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1012:
                    finish();
                    break;
                case Constant.RESULT_SDCARD:
                    // A selector result replaces the whole selection. Both lists are cleared and
                    // rebuilt together so they stay index-aligned.
                    originPathList.clear();
                    compressPathList.clear();
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    for (String str : result) {
                        originPathList.add(str);
                        // Only paths containing "storage" go through `getImageUri`. Other entries
                        // are kept as they are in both lists.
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
                    // A camera shot is added only while fewer than four images are held. Either
                    // way the stored path is cleared so it is not reused.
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

    @Override
    public void removeImage(String deletePath) {
        // Finds the position of the removed path in the shown list, then removes the same position
        // from `originPathList`, relying on the two lists being aligned.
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

    @Override
    public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
        // Only a successful Qiniu completion counts; a failed one shows a toast and nothing is
        // saved until the next attempt. With 3 images of which 1 was already stored, `total` is 1,
        // and the second successful callback makes `count` 2 == 3 − 1, which triggers `saveData`.
        if (responseInfo == null || !responseInfo.isOK()) {
            AndTools.showToast(this, "图片上传失败");
            return;
        }
        count++;
        if (count == (compressPathList.size() - total)) {
            saveData();
        }
    }

    private void saveData() {
        // An empty phone is allowed. A non-empty phone must be exactly 11 characters after
        // trimming and pass `regexPhone`; for example, a 10-digit entry shows the toast and
        // nothing is sent.
        if (!TextUtils.isEmpty(mEditCarOwnerPhone.getText().toString().trim()) && (mEditCarOwnerPhone.getText().toString().trim().length() != 11 ||
                !AndTools.regexPhone(mEditCarOwnerPhone.getText().toString().trim()))) {
            AndTools.showToast(this, "请填写真实有效的手机号码");
        } else {
            CarApi api = ApiClient.create(CarApi.class);
            CarParam param = new CarParam();
            param.setUserSid(mUserHelper.getSid());
            // Drops the trailing separator, so "k1;uuidA;" becomes "k1;uuidA". When the builder is
            // empty, `carImages` is left unset on the parameter.
            if(mStringBuilder.toString().endsWith(";"))
            param.setCarImages(mStringBuilder.substring(0, mStringBuilder.length() - 1));
            param.setCarModel(mTextCarModel.getText().toString());
            param.setCarBrand(mTextCarBrand.getText().toString());
            param.setCarColor(mTextCarColor.getText().toString());
            param.setCarNo(mTextCarNo.getText().toString());
            param.setCarOwner(mEditCarOwner.getText().toString().trim());
            param.setCarPhone(mEditCarOwnerPhone.getText().toString().trim());
            if (mDialogFragment == null || !mDialogFragment.isAdded()) {
                mDialogFragment = new CustomDialogFragment();
                mDialogFragment.show(getSupportFragmentManager(), "");
            }
            api.updateCar(param, new HttpCallback<MessageTo<CarTo>>(this) {
                @Override
                public void success(MessageTo<CarTo> msg, Response response) {
                    mDialogFragment.dismissAllowingStateLoss();
                    if (msg != null && msg.getSuccess() == 0) {
                        Intent intent = new Intent();
                        // The updated car number is returned to the caller with `RESULT_OK`, and
                        // the screen closes.
                        intent.putExtra("carNo", msg.getData().getCarNo());
                        setResult(RESULT_OK, intent);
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

    /**
     * Receives the messages posted by `showBrand`/`showModel`/`showColor` (`what` 1/2/3). It
     * builds the matching picker from its freshly filled list and calls `popupoutMethodWindow`
     * before showing it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    pp_initOptionPicker(categoryDialog_pp);
                    AndTools.popupoutMethodWindow(VehicleEditActivity.this);
                    if (ppOptions != null) {
                        ppOptions.show();
                    }
                    break;
                case 2:
                    cx_initOptionPicker(categoryDialog_cx);
                    AndTools.popupoutMethodWindow(VehicleEditActivity.this);
                    if (cxOptions != null) {
                        cxOptions.show();
                    }

                    break;
                case 3:
                    ys_initOptionPicker(categoryDialog_ys);
                    AndTools.popupoutMethodWindow(VehicleEditActivity.this);
                    if (ysOptions != null) {
                        ysOptions.show();
                    }
                    break;
            }
        }

    };


    /**
     * @desc 品牌
     */
    private ArrayList<String> categoryDialog_pp = new ArrayList<>();

    private void pp_initOptionPicker(final ArrayList<String> data) {
        // The selection listener writes the chosen brand into `mTextCarBrand`. `options1` indexes
        // the single-level list passed to `setPicker`.
        ppOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            String tx = data.get(options1);
            mTextCarBrand.setText(tx);
        }).setLayoutRes(R.layout.wheel_view_comment_new, v -> {
            final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
            final TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
            // Confirm runs `returnData`, which fires the selection listener above, then closes.
            // Cancel only closes, leaving the field unchanged.
            tvSubmit.setOnClickListener(v1 -> {
                ppOptions.returnData();
                ppOptions.dismiss();
            });
            ivCancel.setOnClickListener(v12 -> ppOptions.dismiss());

        }).isDialog(false).build();

        ppOptions.setPicker(data);
    }

    /**
     * @desc 车型
     */
    private ArrayList<String> categoryDialog_cx = new ArrayList<>();
    private void cx_initOptionPicker(final ArrayList<String> data) {
        // Same pattern as the brand picker, but the chosen entry goes into `mTextCarModel`.
        cxOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            String tx = data.get(options1);
            mTextCarModel.setText(tx);
        }).setLayoutRes(R.layout.wheel_view_comment_new, v -> {
            final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
            final TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
            tvSubmit.setOnClickListener(v1 -> {
                cxOptions.returnData();
                cxOptions.dismiss();
            });
            ivCancel.setOnClickListener(v12 -> cxOptions.dismiss());

        }).isDialog(false).build();

        cxOptions.setPicker(data);

    }

    /**
     * @desc 颜色
     */
    private ArrayList<String> categoryDialog_ys = new ArrayList<>();
    private void ys_initOptionPicker(final ArrayList<String> data) {
        // Same pattern again: the chosen entry from the colour list goes into `mTextCarColor`.
        ysOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            String tx = data.get(options1);
            mTextCarColor.setText(tx);
        }).setLayoutRes(R.layout.wheel_view_comment_new, v -> {
            final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
            final TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
            tvSubmit.setOnClickListener(v1 -> {
                ysOptions.returnData();
                ysOptions.dismiss();
            });
            ivCancel.setOnClickListener(v12 -> ysOptions.dismiss());

        }).isDialog(false).build();

        ysOptions.setPicker(data);

    }

}
