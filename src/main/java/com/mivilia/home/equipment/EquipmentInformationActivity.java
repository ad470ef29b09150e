/*
 * Shows one equipment record and lets the user log an inspection, open the maintenance, repair and
 * record screens, and replace the equipment photo. The sid arrives as the "EqpSid" extra. onCreate
 * binds the views, then reads that extra, then loads the record with findBySid, so initIntent must
 * run before initData. A new photo goes from the picker or camera result through onActivityResult
 * to a local preview, then an upload token request, the Qiniu upload, the complete callback, and
 * finally updateEqp. Inspections go to saveLog as log entries of type 0.
 */
package com.mivilia.home.equipment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.EquipmentApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.VendorApi;
import com.mivilia.common.widget.UploadImage;
import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.imageSelector.MultiImageSelector;
import com.mivilia.home.task.AssignTaskActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.CustomDialog;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.equipment.EqpLogParam;
import com.mivilia.ihome.module.equipment.EqpLogTo;
import com.mivilia.ihome.module.equipment.EqpParam;
import com.mivilia.ihome.module.equipment.EqpTo;
import com.mivilia.ihome.module.task.TaskTo;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements UpCompletionHandler itself, so every upload started here reports back to complete on
 * this instance.
 */
public class EquipmentInformationActivity extends BaseActivity implements View.OnClickListener, UpCompletionHandler {

    // 标题栏控件
    private TextView mBtnRight;// 记录
    private TextView mTitle;// 标题
    /**
     * Stays null until findBySid succeeds; setData and the report-problem path both read it.
     */
    private EqpTo eqpTo;
    private TextView mEqStatus;
    private TextView mMaintStatus;
    private TextView mEqNo;
    private TextView mEqName;
    private TextView mEqModel;
    private TextView mEqpSupplier;
    private TextView mReleaseDate;
    private TextView mEqpStartDate;
    private TextView mEqpLocation;
    private TextView mEqpRemark;
    private ImageView mEqpImage;
    /**
     * Loading dialog for saveLog. It is created on the first inspection and reused afterwards;
     * initData shows a separate local dialog of the same type, which hides this field inside that
     * method.
     */
    private CustomDialogFragment dialogFragment;
    /**
     * Replaced from the intent in initIntent. getStringExtra returns null when the extra is
     * absent, and that value then goes into every request and child intent.
     */
    private String mEqpSid = "";
    /**
     * Set when the camera is launched. The camera branch of onActivityResult reads this field and
     * does not use the returned intent.
     */
    private String mPhotoPath = "";// 拍照的照片路径
    private ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_information);
        initView();
        initIntent();
        initData();
    }

    private void initIntent() {
        mEqpSid = getIntent().getStringExtra("EqpSid");
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btn_inspection).setOnClickListener(this);
        findViewById(R.id.btn_maintenance).setOnClickListener(this);
        findViewById(R.id.btn_repair).setOnClickListener(this);
        mBtnRight = (TextView) findViewById(R.id.btn_right);
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.title);
        mEqStatus = (TextView) findViewById(R.id.equipment_status);
        mMaintStatus = (TextView) findViewById(R.id.equipment_maintenance_status);
        mEqNo = (TextView) findViewById(R.id.equipment_serial_number);
        mEqName = (TextView) findViewById(R.id.equipment_name);
        mEqModel = (TextView) findViewById(R.id.equipment_model);
        mEqpSupplier = (TextView) findViewById(R.id.equipment_supplier);
        mReleaseDate = (TextView) findViewById(R.id.equipment_release_date);
        mEqpStartDate = (TextView) findViewById(R.id.available_date);
        mEqpLocation = (TextView) findViewById(R.id.equipment_location);
        mEqpRemark = (TextView) findViewById(R.id.text_remark);
        mEqpImage = (ImageView) findViewById(R.id.equipment_icon);
        mEqpImage.setOnClickListener(this);
    }

    private void initData() {
        mBtnRight.setText("记录");
        mTitle.setText("设备详情");
        EquipmentApi api = ApiClient.create(EquipmentApi.class);
        // Local loading dialog for the lookup, dismissed by whichever callback runs.
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.findBySid(mEqpSid, new HttpCallback<MessageTo<EqpTo>>(getThisContext()) {
            @Override
            public void success(MessageTo<EqpTo> msg, Response response) {
                // dismissAllowingStateLoss lets the dialog close even if the reply arrives after
                // the activity has saved its state, where a plain dismiss would throw.
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    eqpTo = msg.getData();
                    // setData touches views, so it is posted to the UI thread. eqpTo is assigned
                    // first so the Runnable sees the new record.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setData();
                        }
                    });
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

    /**
     * Status fields are always set. Text fields and the remark are written only when non-empty, so
     * an empty or null value leaves whatever text the layout already shows.
     */
    private void setData() {
        mEqStatus.setText(getStatus(eqpTo.getEqpStatus()));
        mMaintStatus.setText(getMainStatus(eqpTo.getMaintainStatus()));
        if (!TextUtils.isEmpty(eqpTo.getEqpNo()))
            mEqNo.setText(eqpTo.getEqpNo());
        if (!TextUtils.isEmpty(eqpTo.getEqpName()))
            mEqName.setText(eqpTo.getEqpName());
        if (!TextUtils.isEmpty(eqpTo.getEqpModel()))
            mEqModel.setText(eqpTo.getEqpModel());
        if (!TextUtils.isEmpty(eqpTo.getEqpSupplier()))
            mEqpSupplier.setText(eqpTo.getEqpSupplier());
        if (!TextUtils.isEmpty(eqpTo.getReleaseDate()))
            mReleaseDate.setText(eqpTo.getReleaseDate());
        if (!TextUtils.isEmpty(eqpTo.getStartDate()))
            mEqpStartDate.setText(eqpTo.getStartDate());
        if (!TextUtils.isEmpty(eqpTo.getEqpLocation()))
            mEqpLocation.setText(eqpTo.getEqpLocation());
        // With an image name, the full URL comes from MainApplication.getImagePath. Without one,
        // the add selector becomes the view's background.
        if (!TextUtils.isEmpty(eqpTo.getEqpImage())) {
            imageLoader.displayImage(MainApplication.getImagePath(eqpTo.getEqpImage()), mEqpImage, MainApplication.mEquipmentImage);
        } else
            mEqpImage.setBackgroundResource(R.drawable.selector_post_add);
        if (!TextUtils.isEmpty(eqpTo.getRemark()))
            mEqpRemark.setText(eqpTo.getRemark());
    }


    /**
     * Maps the maintenance code to a label: 0 normal, 1 overdue, 2 due soon. Any other code yields
     * an empty string.
     */
    private String getMainStatus(int status) {
        String sMaintainStatus = "";
        switch (status) {
            case 0:
                sMaintainStatus = "保养正常";
                break;
            case 1:
                sMaintainStatus = "保养过期";
                break;
            case 2:
                sMaintainStatus = "临近保养";
                break;
        }

        return sMaintainStatus;
    }

    /**
     * Maps the equipment code to a label: 0 normal, 1 abnormal, 9 scrapped. Other values, such as
     * 2, yield an empty string.
     */
    private String getStatus(int status) {
        String eqpStatus = "";
        switch (status) {
            case 0:
                eqpStatus = "正常";
                break;
            case 1:
                eqpStatus = "异常";
                break;
            case 9:
                eqpStatus = "报废";
                break;
        }
        return eqpStatus;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.equipment_icon:
                // On API 23 and above, the image dialog opens only when read storage, write
                // storage and camera are all granted. If any one is missing, all three are
                // requested and nothing else happens on this tap. Below 23 the dialog opens
                // directly.
                if (Build.VERSION.SDK_INT >= 23 && (ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {

                    if (Build.VERSION.SDK_INT >= 23)
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, Constant.REQUEST_CODE_PERMISSION_STORAGE);

                } else
                    showImageDialogDialog();
                break;
            case R.id.btn_inspection:
                showDialog();
                break;
            case R.id.btn_maintenance: // 保养记录
                Intent intent = new Intent(this, EquipmentMaintenanceActivity.class);
                intent.putExtra("EqpSid", mEqpSid);
                startActivity(intent);
                break;
            case R.id.btn_repair:
                Intent in = new Intent(this, EquipmentRepairActivity.class);
                in.putExtra("EqpSid", mEqpSid);
                startActivity(in);
                break;
            case R.id.btn_right: // 记录
                Intent eventIntent = new Intent(this, MaintenanceRecordListActivity.class);
                eventIntent.putExtra("EqpSid", mEqpSid);
                startActivity(eventIntent);
                break;
        }
    }

    /**
     * Offers album or camera through DialogUtils. The album choice starts MultiImageSelector with
     * no camera tile and returns under RESULT_SDCARD. The camera choice stores the output path and
     * starts the given intent under RESULT_CAMERA.
     */
    private void showImageDialogDialog() {
        DialogUtils.uploadImageShowDialog(EquipmentInformationActivity.this, new DialogUtils.DialogCallback() {
            @Override
            public void onOpenAlbum() {
                DialogUtils.openAlbum(EquipmentInformationActivity.this, new DialogUtils.IAlbumCallback() {
                    @Override
                    public void openAlbum(Intent albumIntent) {
                        // Single mode with a count of 1 returns one path in select_result, which
                        // onActivityResult reads at index 0.
                        MultiImageSelector.create(EquipmentInformationActivity.this)
                                .count(1)
                                .single()
                                .showCamera(false)
                                .start(EquipmentInformationActivity.this, Constant.RESULT_SDCARD);
                    }
                });

            }

            @Override
            public void onOpenCamera() {
                DialogUtils.openCamera(EquipmentInformationActivity.this, new DialogUtils.ICameraCallback() {
                    @Override
                    public void openCamera(String photoPath, Intent cameraIntent) {
                        mPhotoPath = photoPath;
                        startActivityForResult(cameraIntent, Constant.RESULT_CAMERA);
                    }
                });
            }
        });
    }

    /**
     * Builds the inspection dialog. "Normal" saves a log. "Error" saves a log and also asks
     * whether to report the problem. The dialog closes on cancel, on a successful save, or when a
     * report is started.
     */
    private void showDialog() {
        final CustomDialog dialog = new CustomDialog(this, R.layout.dialog_inspection, R.style.myDialogTheme);
        TextView mTextNormal = (TextView) dialog.findViewById(R.id.text_normal);
        TextView mTextError = (TextView) dialog.findViewById(R.id.text_error);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        mTextNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update("设备正常", dialog);
            }
        });
        mTextError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report question is shown at once, without waiting for saveLog, so it appears
                // whatever the save result.
                update("设备异常", dialog);
                DialogUtils.showDialog(getThisContext(), "立即上报设备异常问题？", new DialogUtils.Callback() {
                    @Override
                    public void call() {
                        // If the record never loaded, confirming does nothing and the inspection
                        // dialog stays open.
                        if (eqpTo != null) {
                            Intent intent = new Intent(getThisContext(), AssignTaskActivity.class);
                            TaskTo taskTo = new TaskTo(); // AssignTaskActivity takes the project from TASK_TO
                            taskTo.setApartmentSid(eqpTo.getApartmentSid());
                            intent.putExtra(Constant.TASK_TO, taskTo);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Back presses and taps outside cannot close it; only the handlers above can.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.isShowing())
            dialog.dismiss();
        dialog.show();
    }

    /**
     * Sends the given text with the equipment and user sids. The inspection dialog closes only
     * when the server reports success, so a failed save leaves it open for another try.
     */
    private void update(String status, final CustomDialog dialog) {
        EquipmentApi api = ApiClient.create(EquipmentApi.class);
        EqpLogParam logParam = new EqpLogParam();
        logParam.setEqpSid(mEqpSid);
        logParam.setUserSid(mUserHelper.getSid());
        logParam.setLogDesc(status);
        logParam.setLogType(0);
        if (dialogFragment == null)
            dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.saveLog(logParam, new HttpCallback<MessageTo<EqpLogTo>>(this) {
            @Override
            public void success(MessageTo<EqpLogTo> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    AndTools.showToast(getThisContext(), "巡检成功");
                    dialog.dismiss();
                } else
                    AndTools.showTips(getThisContext(), msg != null ? msg.getMessage() : null);
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled picker or camera leaves the image
     * unchanged. The album path is first converted through UploadImage.getImageUri before the
     * preview and upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case Constant.RESULT_SDCARD:
                    ArrayList<String> path = data.getStringArrayListExtra("select_result");
                    String pathStr = UploadImage.getImageUri(path.get(0));
                    imageDisplay(pathStr);
                    break;
                case Constant.RESULT_CAMERA:
                    imageDisplay(mPhotoPath);
                    break;
                // A child screen returning this code with RESULT_OK closes this screen as well.
                case Constant.RESULT_SERVICE_TYPE_CANCEL:
                    finish();
                    break;
            }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The local preview is shown before the upload starts, so the picture changes even if the
     * upload or the server update later fails.
     */
    private void imageDisplay(String s) {
        Bitmap bitmap = UploadImage.decodeBitmapFromUrl(s, 100, 100);
        mEqpImage.setImageBitmap(bitmap);
        imageUpload(s);
    }

    /**
     * Fetches an upload token from the server and then uploads the file. The upload outcome
     * reaches complete, not this callback.
     */
    private void imageUpload(final String path) {
        VendorApi api = ApiClient.create(VendorApi.class);
        api.getQnToken(new HttpCallback<MessageTo<String>>(getThisContext()) {
            @Override
            public void success(MessageTo<String> msg, Response response) {
                if (msg != null && msg.getSuccess() == 0) {
                    String token = msg.getData();// 获取token
                    UploadManager uploadManager = new UploadManager(UploadImage.getConfiguration());// 初始化
                    // 设置图片名字
                    String imageStr = UUID.randomUUID().toString();
                    // 上传
                    uploadManager.put(path, imageStr, token, EquipmentInformationActivity.this, null);
                } else
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed through onBackPressed. Returning true keeps the
        // default handling from running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // Only an OK upload leads to updateEqp with the stored key; other outcomes end here with
        // no message.
        if (info != null && info.isOK())
            updateImage(key);
    }

    /**
     * 更新设备图片
     */
    private void updateImage(String key) {
        // Records the uploaded key as the equipment image. On success, the photo is reloaded from
        // the name the server returns, so the view shows the stored image in place of the local
        // preview.
        EquipmentApi api = ApiClient.create(EquipmentApi.class);
        EqpParam eqpParam = new EqpParam();
        eqpParam.setEqpSid(mEqpSid);
        eqpParam.setUserSid(mUserHelper.getSid());
        eqpParam.setImageName(key);
        api.updateEqp(eqpParam, new HttpCallback<MessageTo<EqpTo>>(getThisContext()) {
            @Override
            public void success(MessageTo<EqpTo> msg, Response response) {
                if (msg != null && msg.getSuccess() == 0) {
                    imageLoader.displayImage(MainApplication.getImagePath(msg.getData().getEqpImage()), mEqpImage, MainApplication.mEquipmentImage);
                } else
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

}
