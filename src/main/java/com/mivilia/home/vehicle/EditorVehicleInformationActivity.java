/*
 * Lets the user edit one car's record. It loads the car named by the "carNo" intent extra and
 * fills the form with it. The user can pick a brand and a color from lists fetched from the
 * server, and can pick or shoot a photo before saving through updateCar. Saving takes one of two
 * paths: with a newly chosen photo, it first fetches an upload token, uploads the file under a
 * random key, and calls saveInformation from the upload callback; without one, it saves at once.
 * mImagePath, mStringBuilder and mPath decide which image reference is sent, and mDialogFragment
 * is the one progress dialog shared across the upload and save steps.
 */
package com.mivilia.home.vehicle;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.CarApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.VendorApi;
import com.mivilia.common.widget.UploadImage;
import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.imageSelector.MultiImageSelector;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.car.CarFindParam;
import com.mivilia.ihome.module.car.CarParam;
import com.mivilia.ihome.module.car.CarTo;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;
import com.mivilia.home.constant.Constant;

/**
 * @Description:车辆信息编辑页面
 */
public class EditorVehicleInformationActivity extends BaseActivity implements View.OnClickListener,
        UpCompletionHandler {

    private TextView                mPlateLicenseNo;
    private EditText                mVehicleOwnerName;
    private EditText                mVehicleOwnerPhone;
    private TextView                mVehicleBrandName;
    private TextView                mVehicleColor;
    private EditText                mVehicleModel;
    private ImageView               mVehicleImage;
    /**
     * Car number read from the launching intent. It is used only for the first lookup; the number
     * that gets saved is read back from the plate text view.
     */
    private String                  mCarNo;
    /**
     * Target file path handed back by the camera helper before the camera starts, read again when
     * the camera result returns.
     */
    private String                  mPhotoPath          = "";
    /**
     * Local path of a newly picked or shot photo. A non-empty value makes the save button upload
     * it first, and it is reset to empty after a successful upload.
     */
    private String                  mImagePath          = "";
    /**
     * Image reference loaded from the server, sent back unchanged when no new photo has been
     * uploaded.
     */
    private String                  mPath               = "";
    /**
     * Holds the uploaded key followed by ";". saveInformation strips the trailing ";" and sends
     * the key instead of mPath; a failed upload clears it.
     */
    private StringBuilder           mStringBuilder      = new StringBuilder();
    /**
     * Progress dialog shared by uploadImage and saveInformation. It is recreated only when it is
     * null or no longer added.
     */
    private CustomDialogFragment    mDialogFragment;
    private ImageLoader             mImageLoader        = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_vehicle_information);
        // Views must be bound before initialData, whose callback writes into them, and mCarNo must
        // be read before the lookup uses it.
        findById();
        getIntentData();
        initialData();
    }

    private void findById() {
        findViewById(R.id.back).setOnClickListener(this);
        mPlateLicenseNo = (TextView) findViewById(R.id.license);
        mVehicleOwnerName = (EditText) findViewById(R.id.vehicle_owner);
        mVehicleOwnerPhone = (EditText) findViewById(R.id.owner_phone);
        mVehicleBrandName = (TextView) findViewById(R.id.vehicle_brand_name);
        mVehicleColor = (TextView) findViewById(R.id.vehicle_color);
        Button mSaveInformation = (Button) findViewById(R.id.save_information);
        mSaveInformation.setOnClickListener(this);
        RelativeLayout mItemBrand = (RelativeLayout) findViewById(R.id.item04);
        mItemBrand.setOnClickListener(this);
        RelativeLayout mItemColor = (RelativeLayout) findViewById(R.id.item06);
        mItemColor.setOnClickListener(this);
        mVehicleModel = (EditText) findViewById(R.id.vehicle_model);
        mVehicleImage = (ImageView) findViewById(R.id.image);
        mVehicleImage.setOnClickListener(this);
    }

    private void getIntentData() {
        mCarNo = getIntent().getStringExtra("carNo");
    }

    /**
     * Shows its own progress dialog and fetches the car by mCarNo and the user sid. It copies each
     * non-empty field into the form, so empty server values leave the layout defaults in place.
     */
    private void initialData() {
        CarApi api = ApiClient.create(CarApi.class);
        CarFindParam findParam = new CarFindParam();
        findParam.setCarNo(mCarNo);
        findParam.setUserSid(mUserHelper.getSid());
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.findCar(findParam, new HttpCallback<MessageTo<CarTo>>(this) {
            @Override
            public void success(MessageTo<CarTo> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                // A success code of 0 means the request worked; any other code, or a null message,
                // shows the server message as a toast.
                if (msg != null && msg.getSuccess() == 0) {
                    CarTo mCar = msg.getData();
                    if (!TextUtils.isEmpty(mCar.getCarNo())) {
                        mPlateLicenseNo.setText(mCar.getCarNo());
                    }
                    if (!TextUtils.isEmpty(mCar.getCarOwner())) {
                        mVehicleOwnerName.setText(mCar.getCarOwner());
                    }
                    if (!TextUtils.isEmpty(mCar.getCarPhone())) {
                        mVehicleOwnerPhone.setText(mCar.getCarPhone());
                    }
                    if (!TextUtils.isEmpty(mCar.getCarModel())) {
                        mVehicleModel.setText(mCar.getCarModel());
                    }
                    if (!TextUtils.isEmpty(mCar.getCarBrand())) {
                        mVehicleBrandName.setText(mCar.getCarBrand());
                    }
                    if (!TextUtils.isEmpty(mCar.getCarColor())) {
                        mVehicleColor.setText(mCar.getCarColor());
                    }
                    // The image is requested even when getCarImages is empty; what appears then
                    // depends on MainApplication.getImagePath and the mCarViolationImage options.
                    mVehicleImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mImageLoader.displayImage(MainApplication.getImagePath(mCar.getCarImages())
                            , new ImageViewAware(mVehicleImage), MainApplication.mCarViolationImage);
                    // Keeping the existing reference lets a save without a new photo send it back
                    // unchanged.
                    if (!TextUtils.isEmpty(mCar.getCarImages())) {
                        mPath = mCar.getCarImages();
                    }
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                // Dismissing first keeps the spinner from staying up while the base callback
                // handles the error.
                super.failure(error);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:                                         // 返回
                onBackPressed();
                break;
            case R.id.item04:                                       // 车辆品牌(下拉列表)
                vehicleBrandDialogShow();
                break;
            case R.id.item06:                                       // 车辆颜色(下拉列表)
                vehicleColorDialogShow();
                break;
            case R.id.image:                                        // 车辆图片
                // From Android 6.0 both storage permissions are checked at runtime. If either is
                // missing, this tap only requests both with code 1 and does not open the picker
                // dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && (ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission
                        .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission
                        .READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission
                                .WRITE_EXTERNAL_STORAGE}, 1);
                    }
                } else {
                    uploadImageDialogShow();
                }
                break;
            case R.id.save_information:                             // 保存信息
                // A pending local photo must be uploaded first; saveInformation then runs from the
                // upload callback in complete instead of here.
                if (!TextUtils.isEmpty(mImagePath)) {
                    uploadImage();
                } else {
                    saveInformation();
                }
                break;
        }
    }

    /**
     * @Description:上传图片的对话框
     */
    private void uploadImageDialogShow() {
        // Offers album or camera. The album opens a single-choice selector limited to one image
        // with no camera tile, and its result returns under RESULT_SDCARD.
        DialogUtils.uploadImageShowDialog(this, new DialogUtils.DialogCallback() {
            @Override
            public void onOpenAlbum() {
                DialogUtils.openAlbum(EditorVehicleInformationActivity.this, new DialogUtils.IAlbumCallback() {
                    @Override
                    public void openAlbum(Intent intent) {
                        MultiImageSelector.create(EditorVehicleInformationActivity.this)
                                .count(1)
                                .showCamera(false)
                                .single()
                                .start(EditorVehicleInformationActivity.this, Constant.RESULT_SDCARD);
                    }
                });
            }

            @Override
            public void onOpenCamera() {
                DialogUtils.openCamera(EditorVehicleInformationActivity.this, new DialogUtils.ICameraCallback() {
                    @Override
                    public void openCamera(String path, Intent intent) {
                        // The path is stored now because onActivityResult reads this field to
                        // locate the photo once the camera returns.
                        mPhotoPath = path;
                        startActivityForResult(intent, Constant.RESULT_CAMERA);
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so mImagePath keeps its previous value and the next save
        // behaves as before.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:                         // 选择图片后裁剪成功返回的值
                    // Takes the path from the "outputPath" extra and previews it. It becomes the
                    // file uploaded on the next save.
                    mImagePath = data.getStringExtra("outputPath");
                    getDisplayImage(mImagePath);
                    break;
                case Constant.RESULT_SDCARD:                      // 从相册中选取一张图片成功
                    List<String> selectPath = data.getStringArrayListExtra("select_result");
                    // Only the first entry is used, which matches the single selection requested
                    // in uploadImageDialogShow.
                    mImagePath = UploadImage.getImageUri(selectPath.get(0));
                    getDisplayImage(mImagePath);
                    break;
                case Constant.RESULT_CAMERA:                      // 照相机拍照返回
                    mImagePath = UploadImage.getImageUri(mPhotoPath);
                    getDisplayImage(mImagePath);
                    break;
                case 1012:
                    // Closes this screen when request 1012 returns OK.
                    finish();
                    break;
            }
        }
    }

    /**
     * @Description:获取将要显示的图片
     */
    private void getDisplayImage(String mImagePath) {
        // Decodes a bitmap sized for about 100 by 100 for the preview only; the upload later reads
        // the file at mImagePath itself.
        Bitmap bitmap = UploadImage.decodeBitmapFromUrl(mImagePath, 100, 100);
        mVehicleImage.setImageBitmap(bitmap);
    }

    /**
     * @Description:从服务端获取车辆品牌
     */
    private void vehicleBrandDialogShow() {
        // The config is fetched again on every tap. Row 1 of the returned table holds the brand
        // names, while vehicleColorDialogShow uses row 0 of the same response.
        CarApi api = ApiClient.create(CarApi.class);
        api.loadConfig(new HttpCallback<MessageTo<String[][]>>(this) {
            @Override
            public void success(MessageTo<String[][]> msg, Response response) {
                if (msg != null && msg.getSuccess() == 0) {
                    String[] list = msg.getData()[1];
                    showBrand(list);
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    private void showBrand(String[] brand) {
        ArrayList<String> list = new ArrayList<>();
        Collections.addAll(list, brand);
        // The choice only changes the label; saveInformation later sends whatever text the label
        // holds.
        DialogUtils.showSelectDegreeEmergencyDialog(this, list, new DialogUtils.ISelectDegreeEmergency() {
            @Override
            public void callback(String info) {
                mVehicleBrandName.setText(info);
            }
        });
    }

    /**
     * @Description:车辆颜色
     */
    private void vehicleColorDialogShow() {
        CarApi api = ApiClient.create(CarApi.class);
        api.loadConfig(new HttpCallback<MessageTo<String[][]>>(this) {
            @Override
            public void success(MessageTo<String[][]> msg, Response response) {
                if (msg != null && msg.getSuccess() == 0) {
                    // Row 0 of the config table holds the colors.
                    String[] list = msg.getData()[0];
                    showColor(list);
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    private void showColor(String[] color) {

        ArrayList<String> list = new ArrayList<>();
        Collections.addAll(list, color);
        DialogUtils.showSelectDegreeEmergencyDialog(this, list, new DialogUtils.ISelectDegreeEmergency() {
            @Override
            public void callback(String info) {
                mVehicleColor.setText(info);
            }
        });
    }

    /**
     * @Description:上传图片到七牛
     */
    private void uploadImage() {
        final VendorApi api = ApiClient.create(VendorApi.class);
        // An already showing dialog is reused, so the upload and the following save share one
        // spinner.
        if (mDialogFragment == null || !mDialogFragment.isAdded()) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }
        api.getQnToken(new HttpCallback<MessageTo<String>>(this) {
            @Override
            public void success(MessageTo<String> msg, Response response) {
                if (msg != null && msg.getSuccess() == 0) {
                    String token = msg.getData();
                    UploadManager uploadManager = new UploadManager(UploadImage.getConfiguration());
                    // A random UUID is used as the storage key. The builder is cleared first so an
                    // older key is replaced; for example, key "k" gives "k;", which
                    // saveInformation sends as "k".
                    String key = UUID.randomUUID().toString();
                    mStringBuilder.setLength(0);
                    mStringBuilder.append(key).append(";");
                    // This activity is passed as the completion handler, so complete runs when the
                    // upload ends. The dialog stays up until the save that follows finishes.
                    uploadManager.put(mImagePath, key, token, EditorVehicleInformationActivity.this, null);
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
     * Upload callback. On success, mImagePath is cleared before saving, so a later tap on save
     * does not upload the same file again, while the key in mStringBuilder is still sent.
     */
    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info != null && info.isOK()) {
            mImagePath = "";
            saveInformation();
        } else {
            // Clearing the key makes a later save fall back to mPath, the previously stored image.
            mStringBuilder.setLength(0);
            mDialogFragment.dismissAllowingStateLoss();
            AndTools.showToast(this, info != null ? info.error : null);
        }
    }

    /**
     * @Description:保存车辆信息
     */
    private void saveInformation() {
        // The phone is checked only when it is non-empty after trimming. The raw text must then be
        // exactly 11 characters and pass regexPhone, so "1380000000" (10 characters) is rejected.
        // An empty field passes and saves an empty phone.
        if (!TextUtils.isEmpty(mVehicleOwnerPhone.getText().toString().trim())
                && (mVehicleOwnerPhone.getText().length() != 11
                || !AndTools.regexPhone(mVehicleOwnerPhone.getText().toString()))) {
            AndTools.showToast(this, "请填写真实有效的手机号码");
        } else {
            CarApi api = ApiClient.create(CarApi.class);
            CarParam param = new CarParam();
            param.setUserSid(mUserHelper.getSid());
            // A trailing ";" means a new upload succeeded, so the key without the ";" is sent;
            // otherwise the loaded reference mPath is sent.
            if (mStringBuilder.toString().endsWith(";")) {
                param.setCarImages(mStringBuilder.substring(0, mStringBuilder.length() - 1));
            } else {
                param.setCarImages(mPath);
            }
            param.setCarModel(mVehicleModel.getText().toString());
            param.setCarBrand(mVehicleBrandName.getText().toString());
            param.setCarColor(mVehicleColor.getText().toString());
            param.setCarNo(mPlateLicenseNo.getText().toString());
            param.setCarOwner(mVehicleOwnerName.getText().toString().trim());
            param.setCarPhone(mVehicleOwnerPhone.getText().toString().trim());
            // After an upload the dialog is usually still showing, so this check avoids stacking a
            // second one.
            if (mDialogFragment == null || !mDialogFragment.isAdded()) {
                mDialogFragment = new CustomDialogFragment();
                mDialogFragment.show(getSupportFragmentManager(), "");
            }
            api.updateCar(param, new HttpCallback<MessageTo<CarTo>>(this) {
                @Override
                public void success(MessageTo<CarTo> msg, Response response) {
                    mDialogFragment.dismissAllowingStateLoss();
                    if (msg != null && msg.getSuccess() == 0) {
                        Intent intent = new Intent(getThisContext(), VehicleInformationActivity.class);
                        intent.putExtra("carInfo", msg.getData());
                        // With CLEAR_TOP, if VehicleInformationActivity is already in the task,
                        // the activities above it, including this one, are removed, and it
                        // receives the updated car under "carInfo".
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
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden while the focused view still exists, before the activity is left.
        if (getCurrentFocus() != null) {
            AndTools.hideKeyboard(getThisContext(), getCurrentFocus());
        }
        super.onBackPressed();
    }

    @Override
    protected String toPageName() {
        // Page name reported to BaseActivity.
        return "车辆信息编辑页";
    }
}
