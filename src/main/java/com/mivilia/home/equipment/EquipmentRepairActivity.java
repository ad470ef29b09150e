/*
 * Collects a repair description and up to four photos for one piece of equipment, then saves them
 * as a repair log. Photos come from a multi-image picker or the camera. Each picked path goes into
 * originPathList, the path converted by UploadImage.getImageUri goes into imageCompressedList, and
 * a thumbnail is placed in mViewGroup ahead of the add button. On submit the input is checked and
 * an upload token is fetched. Every photo is then put to Qiniu storage under a random UUID key,
 * and complete counts the callbacks; once all have answered without failure, submitData saves the
 * description with the joined keys.
 */
package com.mivilia.home.equipment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.EquipmentApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.VendorApi;
import com.mivilia.common.widget.UploadImage;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.common.ShowImageActivity;
import com.mivilia.home.imageSelector.MultiImageSelector;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.equipment.EqpLogParam;
import com.mivilia.ihome.module.equipment.EqpLogTo;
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
 * Describe: 设备维修记录
 */
public class EquipmentRepairActivity extends BaseActivity implements View.OnClickListener, UpCompletionHandler {
    private TextView mTitle;
    private EditText mRepairLog;
    private ArrayList<String> imageCompressedList = new ArrayList<>();  //添加图片的路径
    /**
     * Paths as the picker returned them, kept index-aligned with imageCompressedList and handed
     * back to the picker as the pre-selected set.
     */
    private ArrayList<String> originPathList = new ArrayList<>();
    private ImageView mAddImage;
    private LinearLayout mViewGroup;
    /**
     * Upload keys collected as "key;key;" during an upload round; submitData strips the trailing
     * semicolon before sending.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    private String sEqpSid = "";
    /**
     * Number of upload callbacks received in the current round, compared in complete against the
     * number of thumbnails.
     */
    private int mCount = 0;
    /**
     * Set by any failed upload in the round so the save is skipped once the last callback arrives.
     */
    private boolean mUploadFailed = false;
    /**
     * Progress dialog shared by the upload and save steps, kept in a field so every callback can
     * dismiss it.
     */
    private CustomDialogFragment dialogFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_repair);
        // Views are bound first because initData writes into mTitle.
        initView();
        initIntent();
        initData();
    }

    private void initIntent() {
        sEqpSid = getIntent().getStringExtra("EqpSid");

    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        mAddImage = ((ImageView) findViewById(R.id.image_add));
        mAddImage.setLayoutParams(getLayoutParams());
        mAddImage.setOnClickListener(this);
        mViewGroup = ((LinearLayout) findViewById(R.id.view_group));
        mTitle = ((TextView) findViewById(R.id.title));
        findViewById(R.id.btn_submit).setOnClickListener(this);
        mRepairLog = ((EditText) findViewById(R.id.repair_log));
    }

    private void initData() {
        mTitle.setText("设备维修");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_submit:
                // checking returns true when input is missing. With photos, the upload runs first
                // and submitData is reached later from complete.
                if (!checking()) {
                    if (imageCompressedList.size() > 0) {
                        uploadImage();
                    } else {
                        submitData();
                    }
                }
                break;
            case R.id.image_add:
                // On API 23 and above, if any of the three permissions is missing, all three are
                // requested under code 1 and the click ends; onRequestPermissionsResult opens the
                // dialog once they are all granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                    }
                    return;
                }
                showImageDialogDialog();
                break;
        }
    }

    private void submitData() {
        EquipmentApi equipmentApi = ApiClient.create(EquipmentApi.class);
        EqpLogParam eqpLogParam = new EqpLogParam();
        eqpLogParam.setEqpSid(sEqpSid);
        eqpLogParam.setLogDesc(mRepairLog.getText().toString());
        eqpLogParam.setUserSid(super.mUserHelper.getSid());
        eqpLogParam.setLogType(2);
        // The images field is set only when keys were appended, e.g. "a;b;" becomes "a;b"; with an
        // empty builder logImages stays unset.
        if (stringBuilder.toString().endsWith(";")) {
            eqpLogParam.setLogImages(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
        }
        // Reuses the dialog already shown by uploadImage so only one progress dialog is on screen.
        if (dialogFragment == null) {
            dialogFragment = new CustomDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "");
        }
        equipmentApi.saveLog(eqpLogParam, new HttpCallback<MessageTo<EqpLogTo>>(getThisContext()) {
            @Override
            public void success(MessageTo<EqpLogTo> eqpLogToMessageTo, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                // A success code of 0 means the log was saved, so the selection is dropped and the
                // screen closes; otherwise the server message is shown and the input stays for
                // another try.
                if (eqpLogToMessageTo != null && eqpLogToMessageTo.getSuccess() == 0) {
                    originPathList.clear();
                    imageCompressedList.clear();
                    finish();
                } else {
                    AndTools.showTips(getThisContext(), eqpLogToMessageTo != null ? eqpLogToMessageTo.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    private void uploadImage() {
        VendorApi vendorApi = ApiClient.create(VendorApi.class);
        // A fresh dialog is made when none exists or the old one is no longer attached, e.g. after
        // a failed round dismissed it.
        if (dialogFragment == null || !dialogFragment.isAdded()) {
            dialogFragment = new CustomDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "");
        }
        vendorApi.getQnToken(new HttpCallback<MessageTo<String>>(getThisContext()) {
            @Override
            public void success(MessageTo<String> stringMessageTo, Response response) {
                String strToken = null;
                if (stringMessageTo != null && stringMessageTo.getSuccess() == 0) {
                    strToken = stringMessageTo.getData();

                    UploadManager uploadManager = new UploadManager(UploadImage.getConfiguration());
                    // Builder, count and failure flag are reset before every round so a retry does
                    // not carry keys or counts from the last attempt.
                    stringBuilder.setLength(0);
                    mCount = 0;
                    mUploadFailed = false;
                    // Each put reports back through complete on this activity, and keys are
                    // appended in the same order the uploads start.
                    for (String image : imageCompressedList) {
                        String key = UUID.randomUUID().toString();
                        stringBuilder.append(key);
                        stringBuilder.append(";");
                        uploadManager.put(image, key, strToken, EquipmentRepairActivity.this, null);
                    }
                } else {
                    // Without a token nothing is uploaded, so the dialog is closed and the server
                    // message shown.
                    dialogFragment.dismissAllowingStateLoss();
                    AndTools.showToast(getThisContext(), stringMessageTo != null ? stringMessageTo.getMessage() : strToken);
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
     * Returns true when something is missing and toasts only the first gap found: the text is
     * checked before the photos.
     */
    private boolean checking() {
        boolean inputMissing = true;
        if (TextUtils.isEmpty(mRepairLog.getText())) {
            AndTools.showToast(this, "请输入维修内容");
        } else if (imageCompressedList.size() == 0) {
            AndTools.showToast(this, "请添加维修照片");
        } else {
            inputMissing = false;
        }
        return inputMissing;
    }

    /**
     * 相册or拍照
     */
    private void showImageDialogDialog() {
        DialogUtils.uploadImageShowDialog(this, new DialogUtils.DialogCallback() {
            @Override
            public void onOpenAlbum() {
                DialogUtils.openAlbum(getApplicationContext(), new DialogUtils.IAlbumCallback() {
                    @Override
                    public void openAlbum(Intent intent) {
                        // Opens the picker for up to four images, multi-select, without a camera
                        // tile, pre-selecting the current originPathList; the full new selection
                        // returns under Constant.RESULT_SDCARD.
                        MultiImageSelector.create(EquipmentRepairActivity.this)
                                .count(4)
                                .multi()
                                .showCamera(false)
                                .origin(originPathList)
                                .start(EquipmentRepairActivity.this, Constant.RESULT_SDCARD);
                    }
                });
            }

            @Override
            public void onOpenCamera() {
                DialogUtils.openCamera(getApplicationContext(), new DialogUtils.ICameraCallback() {
                    @Override
                    public void openCamera(String imagePath, Intent intent) {
                        // Remembers where the camera will write the photo so onActivityResult can
                        // read it back.
                        mPhotoPath = imagePath;
                        startActivityForResult(intent, Constant.RESULT_CAMERA);
                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty result array, as from a cancelled request, counts as denied; otherwise
                // every entry must be granted.
                boolean granted = grantResults.length > 0;
                for (int result : grantResults) {
                    granted &= result == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    showImageDialogDialog();
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected Context getThisContext() {
        return this;
    }

    /**
     * Camera target path held between launching the camera and its result, then reset to empty.
     */
    private String mPhotoPath = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled here; every result still reaches super.
        if (resultCode == RESULT_OK) {
            ArrayList<String> pathList;
            switch (requestCode) {
                // Request 1 comes from ShowImageActivity, opened by tapping a thumbnail, and its
                // "path" extra names the photo to drop.
                case 1:
                    if (data == null) {
                        return;
                    }
                    String mDeletePath = data.getStringExtra("path");
                    // index tracks the position in imageCompressedList so the same position is
                    // removed from originPathList; deleting the second of three photos gives index
                    // 1 and both lists lose element 1.
                    int index = -1;
                    for (Iterator<String> iterator = imageCompressedList.iterator(); iterator.hasNext(); ) {
                        String str = iterator.next();
                        index = index + 1;
                        if (TextUtils.equals(str, mDeletePath)) {
                            iterator.remove();
                            break;
                        }
                    }
                    originPathList.remove(index);
                    // Thumbnails are rebuilt from scratch: clear the row, put back the add button,
                    // then add one view per remaining photo.
                    mViewGroup.removeAllViews();
                    mViewGroup.addView(mAddImage);
                    mAddImage.setVisibility(View.VISIBLE);
                    if (imageCompressedList.size() > 0) {
                        for (String imagePath : imageCompressedList) {
                            getDisplayImage(imagePath);
                        }
                    }
                    break;
                case Constant.RESULT_SDCARD:
                    // The picker result is the whole new selection, because it was started with
                    // the current one, so both lists and the row are replaced rather than appended
                    // to.
                    originPathList.clear();
                    imageCompressedList.clear();
                    mViewGroup.removeAllViews();
                    mViewGroup.addView(mAddImage);
                    mAddImage.setVisibility(View.VISIBLE);
                    pathList = data.getStringArrayListExtra("select_result");
                    for (String path : pathList) {
                        originPathList.add(path);
                        String pathStr = UploadImage.getImageUri(path);
                        imageCompressedList.add(pathStr);
                        getDisplayImage(pathStr);
                    }
                    break;
                case Constant.RESULT_CAMERA:
                    // A camera photo is added only while fewer than four are held; otherwise it is
                    // dropped.
                    if (imageCompressedList.size() < 4) {
                        originPathList.add(mPhotoPath);
                        String pathStr = UploadImage.getImageUri(mPhotoPath);
                        imageCompressedList.add(pathStr);
                        getDisplayImage(pathStr);
                    }
                    mPhotoPath = "";
                    break;
                case 1012:
                    finish();
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 根据地址加载图片
     *
     * @param photoPath 图片地址
     */
    private void getDisplayImage(String photoPath) {

        // Decodes a small bitmap with 100 by 100 as the requested size; the tag keeps the path so
        // the click handler can send it to ShowImageActivity, whose result returns under request
        // 1.
        Bitmap pBitmap = UploadImage.decodeBitmapFromUrl(photoPath, 100, 100);
        ImageView pImageView = new ImageView(getThisContext());
        pImageView.setLayoutParams(getLayoutParams());
        pImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        pImageView.setImageBitmap(pBitmap);
        pImageView.setTag(photoPath);
        pImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getThisContext(), ShowImageActivity.class);
                intent.putExtra("path", v.getTag().toString());
                startActivityForResult(intent, 1);
            }
        });
        // Inserted just before the last child, the add button, so the button stays at the end of
        // the row.
        mViewGroup.addView(pImageView, mViewGroup.getChildCount() - 1);
        // More than four children means four thumbnails plus the button, so the button is hidden
        // at the limit.
        if (mViewGroup.getChildCount() > 4) {
            mAddImage.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through onBackPressed and reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取图片的宽度
     */
    public LinearLayout.LayoutParams getLayoutParams() {
        // Screen width less 130 px, split four ways for square tiles; a 1080 px screen gives 950 /
        // 4 = 237 px tiles, and four tiles with 20 px left margins take 1028 px.
        int width = AndTools.getScreenWidthPixels(getThisContext()) - 130;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width / 4, width / 4);// 创建一个LinearLayout.LayoutParams
        linearParams.leftMargin = 20;
        return linearParams;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // Called once per put. The round ends when mCount equals the child count minus the add
        // button, i.e. the number of photos. Any failure leaves the lists intact, closes the
        // dialog and asks for a retry; otherwise the log is saved.
        mCount++;
        if (info == null || !info.isOK()) {
            mUploadFailed = true;
        }
        if (mCount == mViewGroup.getChildCount() - 1) {
            if (mUploadFailed) {
                dialogFragment.dismissAllowingStateLoss();
                AndTools.showToast(getThisContext(), "图片上传失败，请重试");
            } else {
                submitData();
            }
        }

    }
}
