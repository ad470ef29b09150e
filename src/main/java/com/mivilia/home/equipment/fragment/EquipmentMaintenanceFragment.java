/*
 * Records one equipment maintenance job. It shows the plan's spec, next maintenance date and
 * numbered checklist, and lets the user attach up to four photos from the album or camera. On
 * submit it checks the input, fetches an upload token, uploads every photo to Qiniu under a random
 * key and waits for all completions in complete(). It then saves a maintenance log and finishes
 * the host activity. imageCompressedList, originPathList and the thumbnails in mViewGroup are kept
 * index-aligned, and stringBuilder carries the upload keys from uploadImage to submitData.
 */
package com.mivilia.home.equipment.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.EquipmentApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.VendorApi;
import com.mivilia.common.widget.UploadImage;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseFragment;
import com.mivilia.home.common.ShowImageActivity;
import com.mivilia.home.imageSelector.MultiImageSelector;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.AnimateCheckBox;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.equipment.EqpLogParam;
import com.mivilia.ihome.module.equipment.EqpLogTo;
import com.mivilia.ihome.module.equipment.EqpMaintainItemTo;
import com.mivilia.ihome.module.equipment.EqpMaintainPlanTo;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;
import com.mivilia.home.constant.Constant;

/**
 * Implements UpCompletionHandler so that each Qiniu put started in uploadImage reports back to
 * complete() on this fragment.
 */
public class EquipmentMaintenanceFragment extends BaseFragment implements View.OnClickListener, UpCompletionHandler {

    private LinearLayout mItemGroup;
    private LinearLayout mViewGroup;
    private ImageView mAddImage;
    private TextView mTextMaintainSpec;
    /**
     * Upload keys of the current round, each followed by ";". It is emptied at the start of every
     * upload round, so keys from a failed attempt never reach the log.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    /**
     * Paths from UploadImage.getImageUri. These are the files uploaded and shown as thumbnails, in
     * the same order as originPathList.
     */
    private ArrayList<String> imageCompressedList = new ArrayList<>();
    /**
     * Source paths of the chosen images, passed to the album selector as its starting selection.
     * It must stay index-aligned with imageCompressedList.
     */
    private ArrayList<String> originPathList = new ArrayList<>();
    /**
     * Output file of the pending camera capture, set before the camera starts and cleared once its
     * result is handled.
     */
    private String mPhotoPath = "";
    private TextView nextMainStanDate;
    /**
     * Progress dialog shown while uploading and saving. It is dismissed on every failure path and
     * when the save answers.
     */
    private CustomDialogFragment dialogFragment = null;
    /**
     * Must be set through setData before the view is created and before submit, because initData,
     * checking and submitData read it.
     */
    private EqpMaintainPlanTo eqpMaintainPlanTo;
    /**
     * Number of upload callbacks received in the current round. It is compared against the
     * thumbnail count in complete().
     */
    private int mCount = 0;
    /**
     * Set by any failed upload in the round, so a single bad image blocks the whole submission.
     */
    private boolean mUploadFailed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View mRootView = inflater.inflate(R.layout.fragment_equipment_maintenance, container, false);
        // initView has to run first, because initData writes into the views it looks up.
        initView(mRootView);
        initData();
        return mRootView;
    }

    private void initView(View view) {
        mViewGroup = (LinearLayout) view.findViewById(R.id.image_group);
        mAddImage = (ImageView) view.findViewById(R.id.image_add);
        // The add button gets the same square size as the photo thumbnails, so it lines up with
        // them.
        mAddImage.setLayoutParams(getLayoutParams());
        mAddImage.setOnClickListener(this);
        mTextMaintainSpec = (TextView) view.findViewById(R.id.maintain_spec);
        mItemGroup = (LinearLayout) view.findViewById(R.id.item_group);
        view.findViewById(R.id.btn_submit).setOnClickListener(this);
        view.findViewById(R.id.select_date).setOnClickListener(this);
        nextMainStanDate = (TextView) view.findViewById(R.id.next_main_date);

    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // With no plan set, the screen stays empty apart from its static layout.
        if (eqpMaintainPlanTo != null) {
            if (!TextUtils.isEmpty(eqpMaintainPlanTo.getMaintainSpec())) {
                mTextMaintainSpec.setText(eqpMaintainPlanTo.getMaintainSpec());
            }
            nextMainStanDate.setText(eqpMaintainPlanTo.getNextMaintainDate());
            if (eqpMaintainPlanTo.getItemList() != null && eqpMaintainPlanTo.getItemList().size() > 0) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                // The counter starts at 0 and is raised before use, so rows read "1、", "2、" and so
                // on.
                int i = 0;
                for (EqpMaintainItemTo itemTo : eqpMaintainPlanTo.getItemList()) {
                    i++;
                    View view = inflater.inflate(R.layout.layout_item, null);
                    TextView mTextSerial = (TextView) view.findViewById(R.id.text_number);
                    TextView mTextContent = (TextView) view.findViewById(R.id.text_content);
                    final AnimateCheckBox mCheckBox = (AnimateCheckBox) view.findViewById(R.id.checkbox);
                    mTextSerial.setText(i + "、");
                    mTextContent.setText(itemTo.getMaintainItem());
                    mItemGroup.addView(view);

                    // The checkbox writes the selected flag into the item object itself. That lets
                    // noItemSelected and the JSON in submitData see the user's choices without any
                    // separate state.
                    mCheckBox.setOnCheckedChangeListener(new AnimateCheckBox.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(View buttonView, boolean isChecked) {
                            if (isChecked) {
                                itemTo.setSelected(1);
                            } else {
                                itemTo.setSelected(0);
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * Four tiles share the screen width minus 130 px. For a 1080 px screen, w = 950 and each side
     * is 950 / 4 = 237 px after integer division, plus an 18 px left margin.
     */
    public LinearLayout.LayoutParams getLayoutParams() {
        int w = getScreenWidthPixels(getThisContext()) - 130;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w / 4, w / 4);
        params.leftMargin = 18;
        return params;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // checking returns true when input is missing. When photos exist, submission
                // continues asynchronously from complete() once every upload has reported.
                if (!checking()) {
                    if (imageCompressedList.size() > 0) {
                        uploadImage();
                        return;
                    }
                    submitData();
                }
                break;
            case R.id.image_add:
                // On API 23 and up, if any of the three permissions is missing, all three are
                // requested with code 1 and the dialog is opened later from
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.READ_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.CAMERA) !=
                            PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                        }
                        return;
                    }
                }
                showImageDialogDialog();
                break;
            case R.id.select_date:
                selectDateShow();
                break;
            default:
                break;
        }
    }


    private void selectDateShow() {
        Calendar calendar = Calendar.getInstance();
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(getActivity(), new DatePickerPopWin.OnDatePickedListener() {

            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // Parts are joined without zero padding: year 2030, month 3, day 5 gives
                // "2030-3-5". This text is sent as the next maintenance date.
                String strNextMainDate = year+"-"+month+"-"+day;
                nextMainStanDate.setText(strNextMainDate);
            }
        }).textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(17) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#5c9ef8")) //color of cancel button
                .colorConfirm(Color.parseColor("#5c9ef8"))//color of confirm button
                .minYear(calendar.get(Calendar.YEAR)) //min year in loop
                .maxYear(2550) // max year in loop
                .dateChose(nextMainStanDate.getText().toString()) // date chose when init popwindow
                .build();
        // Button margins are adjusted on the built picker's own views before it is shown.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pickerPopWin.cancelBtn.getLayoutParams();
        layoutParams.leftMargin = 20;
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) pickerPopWin.confirmBtn.getLayoutParams();
        layoutParams2.rightMargin = 20;
        if (pickerPopWin.isShowing()) {
            pickerPopWin.dismiss();
        }
        pickerPopWin.showPopWin(getActivity());
    }

    /**
     * Returns true and shows a toast for the first problem found: no checked item first, then no
     * photo. Returns false only when both are present.
     */
    private boolean checking() {
        boolean flag = true;
        // Dereferences the plan and its item list, so both must be non-null here.
        if (noItemSelected(eqpMaintainPlanTo.getItemList())) {//设备保养
            AndTools.showToast(getActivity(), "请至少选择一项保养内容");
        } else if (imageCompressedList.size() == 0) {
            AndTools.showToast(getActivity(), "请添加保养照片");
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * 判断设备保养总数
     *
     * @return true if no item is selected
     */
    private boolean noItemSelected(List<EqpMaintainItemTo> itemList) {
        // Flags are 0 or 1 as written by the checkboxes, so a total of 0 means nothing is checked.
        // An empty list also yields true.
        int i = 0;
        for (EqpMaintainItemTo itemTo : itemList) {
            i += itemTo.getSelected();
        }
        return i == 0;
    }

    private void uploadImage() {
        VendorApi api = ApiClient.create(VendorApi.class);
        // Counters and keys are reset so that a retry after a failed round starts clean.
        mCount = 0;
        mUploadFailed = false;
        stringBuilder.setLength(0);
        // An already attached dialog is reused rather than stacking a second one.
        if (dialogFragment == null || !dialogFragment.isAdded()) {
            dialogFragment = new CustomDialogFragment();
            dialogFragment.show(getFragmentManager(), "");
        }
        api.getQnToken(new HttpCallback<MessageTo<String>>(getThisContext()) {
            @Override
            public void success(MessageTo<String> msg, Response response) {
                // A success code of 0 is treated as a valid token. Anything else, or a null
                // message, closes the dialog and shows the server's message.
                if (msg != null && msg.getSuccess() == 0) {
                    String token = msg.getData();
                    UploadManager uploadManager = new UploadManager(UploadImage.getConfiguration());
                    for (String s : imageCompressedList) {
                        // Each image gets a random UUID key. Keys are appended in list order
                        // before each put, and all puts start at once, with results arriving in
                        // complete().
                        String sStr = UUID.randomUUID().toString();
                        stringBuilder.append(sStr);
                        stringBuilder.append(";");
                        uploadManager.put(s, sStr, token, EquipmentMaintenanceFragment.this, null);
                    }
                } else {
                    dialogFragment.dismissAllowingStateLoss();
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : (String) null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    private void showImageDialogDialog() {
        assert (getActivity() != null);
        DialogUtils.uploadImageShowDialog(getThisContext(), new DialogUtils.DialogCallback() {
            @Override
            public void onOpenAlbum() {
                // The album selector allows up to four images, multi-select, without its own
                // camera tile, and answers with RESULT_SDCARD.
                DialogUtils.openAlbum(getActivity().getApplicationContext(), new DialogUtils.IAlbumCallback() {
                    @Override
                    public void openAlbum(Intent intent) {
                        MultiImageSelector.create(getActivity())
                                .count(4)
                                .multi()
                                .showCamera(false)
                                .origin(originPathList)
                                .start(EquipmentMaintenanceFragment.this, Constant.RESULT_SDCARD);
                    }
                });
            }

            @Override
            public void onOpenCamera() {
                // DialogUtils supplies the output path along with the intent. The path is kept so
                // onActivityResult knows which file the camera wrote.
                DialogUtils.openCamera(getActivity().getApplicationContext(), new DialogUtils.ICameraCallback() {
                    @Override
                    public void openCamera(String url, Intent intent) {
                        mPhotoPath = url;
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
                // Starts true only when there is at least one result, so an empty array, as from a
                // cancelled request, counts as denied. Any single denial also keeps the dialog
                // closed.
                boolean granted = grantResults.length > 0;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                    }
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
        return getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled here. All others go straight to super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constant.RESULT_CAMERA:
                    // A camera photo is added only while fewer than four are held. The pending
                    // path is cleared either way.
                    if (!TextUtils.isEmpty(mPhotoPath) && imageCompressedList.size() < 4) {
                        originPathList.add(mPhotoPath);
                        String pathStr = UploadImage.getImageUri(mPhotoPath);
                        imageCompressedList.add(pathStr);
                        getDisplayImage(pathStr);
                    }
                    mPhotoPath = "";
                    break;
                // Request code 1012 closes the host activity.
                case 1012:
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    break;
                case Constant.RESULT_SDCARD://相册回调
                    // The album returns the full selection, so the old lists and thumbnails are
                    // dropped. The group is rebuilt with only the add button before the new
                    // thumbnails are inserted ahead of it.
                    originPathList.clear();
                    imageCompressedList.clear();
                    mViewGroup.removeAllViews();
                    mViewGroup.addView(mAddImage);
                    mAddImage.setVisibility(View.VISIBLE);
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    for (String str : result) {
                        originPathList.add(str);
                        String pathStr = UploadImage.getImageUri(str);
                        imageCompressedList.add(pathStr);
                        getDisplayImage(pathStr);
                    }
                    break;
                // Code 1 comes from ShowImageActivity, opened by a thumbnail tap, and carries the
                // path of the image to remove.
                case 1:
                    if (data != null) {
                        String mDeletePath = data.getStringExtra("path");
                        // The position found in imageCompressedList is used to remove the matching
                        // entry from originPathList, keeping the two lists aligned. All thumbnails
                        // are then redrawn.
                        int index = -1;
                        Iterator<String> iterator = imageCompressedList.iterator();
                        while (iterator.hasNext()) {
                            index++;
                            String s = iterator.next();
                            if (TextUtils.equals(s, mDeletePath)) {
                                iterator.remove();
                                break;
                            }
                        }
                        originPathList.remove(index);
                        mViewGroup.removeAllViews();
                        mViewGroup.addView(mAddImage);
                        mAddImage.setVisibility(View.VISIBLE);
                        if (imageCompressedList.size() > 0) {
                            for (String s : imageCompressedList) {
                                getDisplayImage(s);
                            }
                        }
                        break;
                    }
                    // With no data, the result is consumed here without reaching super.
                    return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getDisplayImage(String photoPath) {
        // Decodes a reduced bitmap for display only. The full file at photoPath is what gets
        // uploaded.
        Bitmap bitmap = UploadImage.decodeBitmapFromUrl(photoPath, 50, 50);
        ImageView image = new ImageView(getThisContext());
        image.setLayoutParams(getLayoutParams());
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageBitmap(bitmap);
        // The tag holds the path so the click handler can send it to ShowImageActivity, which
        // returns it with code 1 for deletion.
        image.setTag(photoPath);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getThisContext(), ShowImageActivity.class);
                intent.putExtra("path", v.getTag().toString());
                startActivityForResult(intent, 1);
            }
        });
        // Inserting at childCount - 1 places the thumbnail before the add button, which therefore
        // always stays last.
        mViewGroup.addView(image, mViewGroup.getChildCount() - 1);
        // More than four children means four thumbnails plus the add button, so adding is hidden.
        // For example, 4 photos and the button make 5.
        if (mViewGroup.getChildCount() > 4) {
            mAddImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // Runs once per put. Success and failure both count, so the round always reaches its end.
        mCount++;
        if (info == null || !info.isOK()) {
            mUploadFailed = true;
        }
        // The expected total is the thumbnail count, excluding the add button. With 3 photos the
        // group has 4 children, so the decision is made when mCount reaches 3, and only then.
        if (mCount == mViewGroup.getChildCount() - 1) {
            if (mUploadFailed) {
                dialogFragment.dismissAllowingStateLoss();
                AndTools.showToast(getThisContext(), "图片上传失败，请重试");
            } else {
                submitData();
            }
        }
    }

    private void submitData() {
        EquipmentApi api = ApiClient.create(EquipmentApi.class);
        EqpLogParam logParam = new EqpLogParam();
        logParam.setUserSid(mUserHelper.getSid());
        logParam.setEqpSid(eqpMaintainPlanTo.getEqpSid());
        logParam.setMaintainType(eqpMaintainPlanTo.getMaintainType());
        // Serializes the full item list with fastjson, including each item's selected flag from
        // the checkboxes.
        logParam.setMaintainItems(JSON.toJSONString(eqpMaintainPlanTo.getItemList()));
        // Drops the trailing separator: "a;b;" becomes "a;b". With no keys, no images are set on
        // the log.
        if (stringBuilder.toString().endsWith(";")) {
            logParam.setLogImages(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
        }
        logParam.setNextMaintainDate(nextMainStanDate.getText().toString());
        logParam.setLogType(1);//类型(1:处理保养)
        // When reached from complete(), the dialog from uploadImage already exists and stays in
        // use.
        if (dialogFragment == null) {
            dialogFragment = new CustomDialogFragment();
            dialogFragment.show(getFragmentManager(), "");
        }
        api.saveLog(logParam, new HttpCallback<MessageTo<EqpLogTo>>(getThisContext()) {
            @Override
            public void success(MessageTo<EqpLogTo> msg, Response response) {
                // On success the photo lists are cleared and the activity finishes. On error the
                // lists are kept, so the user can submit again and re-upload.
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    originPathList.clear();
                    imageCompressedList.clear();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    AndTools.showTips(getThisContext(), msg != null ? msg.getMessage() : null);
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
     * Must be called before onCreateView so that initData can build the checklist from the plan.
     */
    public void setData(EqpMaintainPlanTo data) {
        this.eqpMaintainPlanTo = data;
    }

    public EqpMaintainPlanTo getEqpMaintainPlanTo() {
        return eqpMaintainPlanTo;
    }

    public void setEqpMaintainPlanTo(EqpMaintainPlanTo eqpMaintainPlanTo) {
        this.eqpMaintainPlanTo = eqpMaintainPlanTo;
    }

}
