/*
 * Collects an owner interview for one room and saves it to the server. The room arrives as a
 * serialized intent extra. The interview mode defaults to the first entry of a dictionary lookup
 * and can be changed in a picker. The interviewee is chosen from the room's family members. Up to
 * four images are held in two index-aligned path lists. On submit with images, the activity
 * fetches an upload token, uploads each image under a random key, and counts completions in
 * complete() before calling submit(), which joins the keys into the request; a successful save
 * returns RESULT_OK and finishes.
 */
package com.mivilia.home.steward;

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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.CommonApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.RoomApi;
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
import com.mivilia.ihome.module.room.RoomInterviewParam;
import com.mivilia.ihome.module.room.RoomInterviewTo;
import com.mivilia.ihome.module.room.RoomMemberTo;
import com.mivilia.ihome.module.room.StewardRoomInfoTo;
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
 * Acts as its own click listener, as the adapter's removal callback and as the completion handler
 * for every image upload, so all three paths come back into this instance's shared fields.
 */
public class InterviewActivity extends BaseActivity implements View.OnClickListener, ImageAdapter.IReport, UpCompletionHandler {

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.layout_interview)
    protected RelativeLayout mLayoutInterview;
    @InjectView(R.id.text_interview_way)
    protected TextView mTextInterviewWay;
    @InjectView(R.id.text_content)
    protected EditText mEditTextDesc;
    @InjectView(R.id.text_label2)
    protected TextView mTextLabel2;
    @InjectView(R.id.gridView)
    protected GridView mGridView;
    @InjectView(R.id.text_submit)
    protected TextView mTextSubmit;
    @InjectView(R.id.layout_interview_person)
    protected RelativeLayout mLayoutInterViewPerson;
    @InjectView(R.id.text_interview_name)
    protected TextView mTextInterviewName;
    @InjectView(R.id.edit_interview_advice)
    EditText mEditInterViewAdVice;
    @InjectView(R.id.edit_host_advice)
    EditText mEditHostAdvice;
    /**
     * Holds the same compressPathList instance, so editing that list and calling
     * notifyDataSetChanged is enough to refresh the grid.
     */
    private ImageAdapter mAdapter = null;
    /**
     * Camera output path, kept between starting the camera and the result for request 1011, then
     * reset to empty.
     */
    private String mPhotoPath = "";
    /**
     * Number of upload completions seen by complete(); submit() fires when it equals the number of
     * images.
     */
    private int mCount = 0;
    private StewardRoomInfoTo mStewardRoomInfoTo;
    /**
     * The chosen interviewee; stays null until picked, and checking() blocks submission while it
     * is null.
     */
    private RoomMemberTo mRoomMemberTo = null;
    /**
     * Progress dialog shared by the upload-then-save chain; it is only created when none is shown,
     * so submit() reuses the dialog uploadImage() already showed instead of stacking a second one.
     */
    private CustomDialogFragment mDialogFragment = null;
    /**
     * Upload keys, each followed by ";", in the order the uploads were started.
     */
    private StringBuilder mStringBuilder = new StringBuilder();
    /**
     * Source paths, index-aligned with compressPathList; also passed to the album selector as its
     * preselection.
     */
    private ArrayList<String> originPathList = new ArrayList<>();
    /**
     * Paths shown in the grid and uploaded; one entry per image, at the same index as its source
     * path.
     */
    private ArrayList<String> compressPathList = new ArrayList<>();
    private OptionsPickerView fsOptions;
    private OptionsPickerView sfOptions;
    /**
     * Options for the mode picker, filled from the dictionary lookup.
     */
    private ArrayList<String> categoryDialog_fs = new ArrayList<>();
    /**
     * Options for the interviewee picker, rebuilt from the family member names on every tap.
     */
    private ArrayList<String> categoryDialog_sf = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview);
        ButterKnife.inject(this);
        setToolBar();
        initView();
        initIntent();
        interviewWay();
        initData();
    }

    /**
     * Shows a progress dialog, fetches the interview-mode dictionary and puts its first entry into
     * the mode field as the default; a success code of 0 means the call succeeded.
     */
    private void interviewWay() {
        final CommonApi api = ApiClient.create(CommonApi.class);
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.findByDictKey("PROPERTY_ROOM_INTERVIEW_MODE", new HttpCallback<MessageTo<List<String>>>(this) {
            @Override
            public void success(MessageTo<List<String>> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    if (msg.getData() != null) {
                        // For data ["a", "b"] the field shows "a" until the user picks another
                        // mode.
                        mTextInterviewWay.setText(msg.getData().get(0));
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

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // The toolbar's own title is blanked because the title is shown in mTextTitle; the back
        // arrow is handled in onOptionsItemSelected.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("业主访谈");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        mLayoutInterview.setOnClickListener(this);
        mTextSubmit.setOnClickListener(this);
        mLayoutInterViewPerson.setOnClickListener(this);
    }

    private void initIntent() {
        // May be null; onClick checks it before opening the member picker.
        mStewardRoomInfoTo = (StewardRoomInfoTo) getIntent().getSerializableExtra("StewardRoomInfoTo");
    }

    private void initData() {
        mTextLabel2.setText("上传图片");
        mAdapter = new ImageAdapter(getThisContext());
        mAdapter.setList(compressPathList);
        mAdapter.setiReport(this);
        mGridView.setAdapter(mAdapter);
        // The cell after the last image starts adding images, and any other cell opens that image
        // full screen.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, with two images, positions 0 and 1 open the viewer and position 2
                // starts adding.
                if (position == compressPathList.size()) {
                    // From API 23 on, storage and camera permissions are checked at runtime; if
                    // any is missing all three are requested and this tap opens nothing, so the
                    // user must tap again after granting.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                            AndTools.showToast(getThisContext(), "无权限");
                        } else {
                            showUploadImageDialog();
                        }
                    } else {
                        showUploadImageDialog();
                    }
                } else {
                    Intent intent = new Intent(getThisContext(), ShowImageActivity.class);
                    intent.putExtra("path", compressPathList.get(position));
                    startActivity(intent);
                }
            }
        });
    }

    private void showUploadImageDialog() {
        DialogUtils.uploadImageShowDialog(this, new DialogUtils.DialogCallback() {
            @Override
            public void onOpenAlbum() {
                DialogUtils.openAlbum(getThisContext(), new DialogUtils.IAlbumCallback() {
                    @Override
                    public void openAlbum(Intent intent) {
                        // Lets the user pick up to four images with the current selection
                        // preselected; the result for 1010 replaces both path lists.
                        MultiImageSelector.create(InterviewActivity.this)
                                .count(4)
                                .origin(originPathList)
                                .multi()
                                .showCamera(false)
                                .start(InterviewActivity.this, Constant.RESULT_SDCARD);
                    }
                });
            }

            @Override
            public void onOpenCamera() {
                DialogUtils.openCamera(getThisContext(), new DialogUtils.ICameraCallback() {
                    @Override
                    public void openCamera(String path, Intent intent) {
                        // Saved so the result for 1011 knows which file the camera wrote.
                        mPhotoPath = path;
                        startActivityForResult(intent, Constant.RESULT_CAMERA);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_submit:
                // checking() returns true when a required field is missing, so the submit path
                // runs only on false.
                if (!checking()) {
                    // With images, submit() is not called here; it runs from complete() once every
                    // upload has reported back.
                    if (compressPathList.size() > 0) {
                        uploadImage();
                    } else {
                        submit();
                    }
                }
                break;
            case R.id.layout_interview:
                // Cleared before refetching so the addAll in getInterviewWay does not append
                // duplicates.
                categoryDialog_fs.clear();
                getInterviewWay();
                break;
            case R.id.layout_interview_person:
                if (mStewardRoomInfoTo != null) {
                    if (mStewardRoomInfoTo.getFamilies() != null && mStewardRoomInfoTo.getFamilies().size() != 0) {
                        categoryDialog_sf.clear();
                        for (RoomMemberTo memberTo : mStewardRoomInfoTo.getFamilies()) {
                            categoryDialog_sf.add(memberTo.getMemberName());
                        }
                        // The picker is built and shown through the handler with message code 2.
                        Message msgHandler = Message.obtain();
                        msgHandler.what = 2;
                        handler.sendMessage(msgHandler);
                    } else {
                        AndTools.showToast(getThisContext(), "请添加家庭成员");
                    }
                } else {
                    AndTools.showToast(getThisContext(), "请检查网络");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same dictionary request as interviewWay, but it fills the mode option list and posts message
     * 1 to show the picker.
     */
    private void getInterviewWay() {
        final CommonApi api = ApiClient.create(CommonApi.class);
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.findByDictKey("PROPERTY_ROOM_INTERVIEW_MODE", new HttpCallback<MessageTo<List<String>>>(this) {
            @Override
            public void success(MessageTo<List<String>> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    ArrayList<String> categoryDialog = new ArrayList<>();
                    categoryDialog_fs.addAll(msg.getData());
                    Message msgHandler = Message.obtain();
                    msgHandler.what = 1;
                    handler.sendMessage(msgHandler);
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

    /**
     * Built when the activity is created, so it runs on the main looper; code 1 shows the mode
     * picker and code 2 the interviewee picker, and each picker is rebuilt from its current option
     * list every time.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    fs_initOptionPicker(categoryDialog_fs);
                    AndTools.popupoutMethodWindow(InterviewActivity.this);
                    if (fsOptions != null)
                        fsOptions.show();
                    break;
                case 2:
                    sf_initOptionPicker(categoryDialog_sf);
                    AndTools.popupoutMethodWindow(InterviewActivity.this);
                    if (sfOptions != null) {
                        sfOptions.show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fetches an upload token, then starts one upload for each compressed path containing
     * "storage", each under a fresh UUID key recorded in mStringBuilder; the uploads report to
     * complete() on this activity.
     */
    private void uploadImage() {
        final VendorApi api = ApiClient.create(VendorApi.class);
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
                    mCount = 0;
                    mStringBuilder.setLength(0);
                    for (String item : compressPathList) {
                        if (item.contains("storage")) {
                            String mStr = UUID.randomUUID().toString();
                            mStringBuilder.append(mStr).append(";");
                            // Uploads run independently, so their completions may arrive in any
                            // order; the keys still keep list order because they are appended
                            // before each upload starts.
                            uploadManager.put(item, mStr, token, InterviewActivity.this, null);
                        } else {
                            // not uploaded, so no callback will count it
                            mCount++;
                        }
                    }
                    if (mCount == compressPathList.size()) {
                        submit();
                    }
                } else {
                    // On a token error the shared dialog is closed here, because no upload will
                    // reach complete().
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
     * Builds the interview request from the form, the chosen member, the mode text and the joined
     * image keys. It needs mStewardRoomInfoTo and mRoomMemberTo to be set; checking() ensures the
     * member before any submit path.
     */
    private void submit() {
        RoomApi api = ApiClient.create(RoomApi.class);
        RoomInterviewParam param = new RoomInterviewParam();
        param.setUserSid(mUserHelper.getSid());
        param.setRoomSid(mStewardRoomInfoTo.getRoomSid());
        param.setContent(mEditTextDesc.getText().toString());
        param.setOwnerAdvice(mEditHostAdvice.getText().toString());
        param.setAdvice(mEditInterViewAdVice.getText().toString());
        // Drops the trailing separator: "k1;k2;" becomes "k1;k2"; with no uploads the builder is
        // empty and images stay unset.
        if (mStringBuilder.toString().endsWith(";")) {
            param.setImages(mStringBuilder.substring(0, mStringBuilder.length() - 1));
        }
        param.setMemberSid(mRoomMemberTo.getMemberSid());
        param.setMode(mTextInterviewWay.getText().toString());
        if (mDialogFragment == null || !mDialogFragment.isAdded()) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }
        api.save(param, new HttpCallback<MessageTo<RoomInterviewTo>>(this) {
            @Override
            public void success(MessageTo<RoomInterviewTo> msg, Response response) {
                mDialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    // RESULT_OK lets the calling screen know an interview was saved.
                    setResult(RESULT_OK);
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
     * Returns true when submission must stop; only the first missing item is reported, and
     * whitespace-only content counts as empty.
     */
    private boolean checking() {
        boolean inputMissing = false;
        if (mRoomMemberTo == null) {
            AndTools.showToast(getThisContext(), "请选择受访人");
            inputMissing = true;
        } else if (TextUtils.isEmpty(mEditTextDesc.getText().toString().trim())) {
            AndTools.showToast(getThisContext(), "请输入访谈内容");
            inputMissing = true;
        }
        return inputMissing;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results leave both path lists unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constant.RESULT_SDCARD:
                    // The selector was given the current selection, so its result is the full new
                    // set and both lists are rebuilt from it.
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
                    // Caps the images at four: with four already held, a new photo is discarded.
                    if (!TextUtils.isEmpty(mPhotoPath) && compressPathList.size() < 4) {
                        originPathList.add(mPhotoPath);
                        String pathStr = UploadImage.getImageUri(mPhotoPath);
                        compressPathList.add(pathStr);
                    }
                    mAdapter.notifyDataSetChanged();
                    // Reset so a later camera result cannot reuse an old path.
                    mPhotoPath = "";
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Routes the toolbar arrow through onBackPressed so the keyboard is hidden there
                // too.
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (getCurrentFocus() != null) {
            AndTools.hideKeyboard(getThisContext(), getCurrentFocus());
        }
        super.onBackPressed();
    }

    /**
     * Removes the first compressed path equal to deletePath and the source path at the same index,
     * keeping the two lists aligned; for [p0, p1, p2], deleting p1 gives index 1 and removes
     * originPathList[1].
     */
    @Override
    public void removeImage(String deletePath) {
        int index = -1;
        Iterator<String> iterator = compressPathList.iterator();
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

    /**
     * Called once per upload; only a successful upload counts toward mCount, and a failed one
     * closes the dialog so nothing is saved.
     */
    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info == null || !info.isOK()) {
            mDialogFragment.dismissAllowingStateLoss();
            AndTools.showToast(getThisContext(), "图片上传失败");
            return;
        }
        // submit once every image is counted: uploads here, the others in uploadImage()
        mCount++;
        if (mCount == compressPathList.size()) {
            submit();
        }

    }

    /**
     * Builds the mode picker with a custom layout; confirm calls returnData, which delivers the
     * current wheel position to onOptionsSelect, then dismisses, while cancel only dismisses.
     */
    private void fs_initOptionPicker(final ArrayList<String> data) {
        //条件选择器
        fsOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = data.get(options1);
                // When the pick differs from the shown mode, the option list is cleared; it is
                // refetched on the next tap of the mode row anyway.
                if (!mTextInterviewWay.getText().equals(tx)) {
                    categoryDialog_fs.clear();
                }
                mTextInterviewWay.setText(tx);
            }
        }).setLayoutRes(R.layout.wheel_view_comment_new, view -> {
            TextView tvSubmit = (TextView) view.findViewById(R.id.btn_confirm);
            TextView ivCancel = (TextView) view.findViewById(R.id.btn_cancel);

            tvSubmit.setOnClickListener(confirmView -> {
                fsOptions.returnData();
                fsOptions.dismiss();
            });
            ivCancel.setOnClickListener(cancelView -> fsOptions.dismiss());
        })
                .isDialog(false)
                .build();
        fsOptions.setPicker(data);//一级选择器
    }

    /**
     * Builds the interviewee picker; the chosen name is mapped back to a member by the first
     * member with an equal name, so with duplicate names the first such member is used.
     */
    private void sf_initOptionPicker(final ArrayList<String> data) {
        //条件选择器
        sfOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = data.get(options1);
                // For example, with members "A" and "B" and the second wheel row chosen, tx is "B"
                // and that member becomes mRoomMemberTo.
                for (RoomMemberTo memberTo : mStewardRoomInfoTo.getFamilies()) {
                    if (TextUtils.equals(memberTo.getMemberName(), tx)) {
                        mRoomMemberTo = memberTo;
                        break;
                    }
                }
                mTextInterviewName.setText(tx);
            }
        }).setLayoutRes(R.layout.wheel_view_comment_new, view -> {
            TextView tvSubmit = (TextView) view.findViewById(R.id.btn_confirm);
            TextView ivCancel = (TextView) view.findViewById(R.id.btn_cancel);

            tvSubmit.setOnClickListener(confirmView -> {
                sfOptions.returnData();
                sfOptions.dismiss();
            });
            ivCancel.setOnClickListener(cancelView -> sfOptions.dismiss());
        })
                .isDialog(false)
                .build();
        sfOptions.setPicker(data);//一级选择器
    }


}
