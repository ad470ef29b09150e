/*
 * Drives the screen where a worker writes a completion note for an order, can mark it as
 * chargeable with an amount, attaches up to four photos and submits. onCreate binds the views,
 * reads the order objects from the intent, and hooks the photo grid to imageCompressedList. On
 * submit with photos, uploaderImage fetches a token and uploads each photo under a random key, and
 * complete() counts the callbacks before calling submit(). submit() sends to one of two endpoints
 * depending on the ancient flag. On success it returns to the order details screen. originPathList
 * and imageCompressedList are kept index-aligned, with one entry per attached photo in each.
 */
package com.mivilia.home.task;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.OrdersApi;
import com.mivilia.common.api.VendorApi;
import com.mivilia.common.widget.UploadImage;
import com.mivilia.home.MainActivity;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.common.ShowImageActivity;
import com.mivilia.home.common.adapter.ImageAdapter;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.imageSelector.MultiImageSelector;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.home.utils.NoScrollGridView;
import com.mivilia.home.utils.SubscribeTimeManage;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceHandleParam;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;
import com.mivilia.ihome.module.home.ServicePhraseTo;
import com.mivilia.ihome.module.sendorders.SendOrdersTo;
import com.mivilia.ihome.module.technologicalprocess.TechnologicalFinishParam;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.kyleduo.switchbutton.SwitchButton;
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

public class FinishTaskNewActivity extends BaseActivity implements ImageAdapter.IReport, View.OnClickListener, UpCompletionHandler {

    @InjectView(R.id.text_content)
    protected EditText mContent;
    @InjectView(R.id.submit)
    protected Button mSubmit;
    @InjectView(R.id.no_scroll_grid_view)
    protected NoScrollGridView mNoScrollGridView;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.btn_phrase)
    protected Button mBtnPhrase;
    @InjectView(R.id.switchButton)
    protected SwitchButton mSwitchButton;
    @InjectView(R.id.line_cost)
    protected View mLineCost;
    @InjectView(R.id.layout_cost)
    protected LinearLayout mLayoutCost;
    @InjectView(R.id.edit_cost)
    protected EditText mEditCost;
    /**
     * Number of upload callbacks received so far; complete() compares it with the photo count to
     * know when every upload has reported back.
     */
    private int count = 0;
    /**
     * Accumulates the random upload keys, each followed by ';', so submit() can send them as one
     * joined image string.
     */
    private StringBuilder mStringBuilder = new StringBuilder();

    private ImageAdapter mAdapter;
    /**
     * One shared loading dialog for the upload and submit calls; submit() only creates and shows
     * it when it is null or no longer added, so a dialog from uploaderImage still showing is reused.
     */
    private CustomDialogFragment mDialogFragment;

    private SendOrdersTo mainExpandTo; // 传递订单业务主表扩展
    private WorkOrderDetailsPassTo passTo;// 传递工单传到明细中

    /**
     * Camera output path kept between launching the camera and handling its result under request
     * code 1011.
     */
    private String mPhotoPath = "";
    /**
     * Paths as picked or shot; passed back to the album picker so the current selection is
     * pre-marked.
     */
    private ArrayList<String> originPathList = new ArrayList<>();
    /**
     * Converted paths shown in the grid and uploaded, at the same indexes as originPathList.
     */
    private ArrayList<String> imageCompressedList = new ArrayList<>();

    private boolean CostTab = false; // 是否收费类型
    private boolean ancient = false; // 是否传统业务


    /**
     * ButterKnife.inject must run before setToolBar and initView, because both touch the injected
     * view fields, which are null until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_task);
        ButterKnife.inject(this);
        this.setToolBar();
        this.initIntent();
        this.initView();
        this.initData();

    }

    /**
     * toolbar设置
     */
    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        mToolbar.setTitle("");
        mTextTitle.setText("完成描述");
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 页面初始化
     */
    private void initView() {
        // CostTab starts false, so the switch starts off and the fee row keeps whatever visibility
        // the layout gives it until the switch is first toggled.
        mSwitchButton.setChecked(CostTab); // 初始化开关选择

        mSubmit.setOnClickListener(this);
        mBtnPhrase.setOnClickListener(this);

        // 开关事件监听
        mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Reads the state from the switch itself; CostTab later decides whether a fee must
                // be entered before submitting.
                CostTab = mSwitchButton.isChecked();
                if (CostTab) {
                    mLayoutCost.setVisibility(View.VISIBLE);
                    mLineCost.setVisibility(View.VISIBLE);
                } else {
                    mLayoutCost.setVisibility(View.GONE);
                    mLineCost.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 拿intent传递过来的数据
     */
    private void initIntent() {
        mainExpandTo = (SendOrdersTo) getIntent().getSerializableExtra("mainExpand");
        passTo = (WorkOrderDetailsPassTo) getIntent().getSerializableExtra("pass");
        // When the extra is absent this defaults to true, which sends submit() down the HomeApi
        // branch.
        ancient = getIntent().getBooleanExtra("ancient", true);
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // The adapter shares imageCompressedList by reference, so later changes to that list only
        // need notifyDataSetChanged to show.
        this.mAdapter = new ImageAdapter(this.getThisContext());
        this.mAdapter.setiReport(this);
        mAdapter.setList(imageCompressedList);
        mNoScrollGridView.setAdapter(mAdapter);

        /** GridView点击事件 */
        mNoScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A position equal to the image count is taken as the add tile after the last
                // photo; any smaller position opens that photo.
                if (i == imageCompressedList.size()) {
                    // 动态加载权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && (ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                                ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                                ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                        // If the system asks for a rationale on all four permissions the user only
                        // sees a toast; otherwise the three storage and camera permissions are
                        // requested with code 1.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                                && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                                && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            AndTools.showToast(getThisContext(), "无权限");
                        } else {//申请权限
                            requestPermissions(new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA}, 1);
                        }
                    } else {
                        addDialogShow();
                    }
                } else {
                    // 调用展示单个图片
                    Intent intent = new Intent(getThisContext(), ShowImageActivity.class);
                    intent.putExtra("path", imageCompressedList.get(i));
                    // Request code 1 is handled in onActivityResult: on RESULT_OK this screen
                    // returns the send-order sid to its caller and finishes.
                    startActivityForResult(intent, 1);
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Without all three storage and camera grants this branch returns early; on versions
            // below M it returns without asking for anything.
            case R.id.add:
                // 如果没授权
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //申请授权
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA}, 1);
                    }
                    return;
                }
                addDialogShow();
                break;
            case R.id.submit:
                // checking() returns true when the note is empty, so the block runs only with a
                // non-blank note. With photos, the fee check is deferred to complete() after all
                // uploads finish.
                if (!this.checking()) {
                    if (imageCompressedList.size() > 0) {
                        this.uploaderImage();
                    } else {
                        if (CostTab) {
                            if (mEditCost.getText().toString().length() > 0) {
                                this.submit();
                            } else {
                                AndTools.showToast(FinishTaskNewActivity.this, "请输入收费金额");
                            }
                        } else {
                            this.submit();
                        }
                    }
                }
                break;
            case R.id.btn_phrase:
                this.loadPhrase();
                break;
        }
    }

    /**
     * 获取个人常用语
     */
    private void loadPhrase() {
        HomeApi api = ApiClient.create(HomeApi.class);
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        // Phrase type "4" matches the type handed to UserPhraseListActivity, so both show the same
        // phrase set; getSuccess() == 0 is treated as success.
        api.findPhrase(mUserHelper.getSid(), "4", new HttpCallback<MessageTo<List<ServicePhraseTo>>>() {
            @Override
            public void success(MessageTo<List<ServicePhraseTo>> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    dialogPhrase(msg.getData());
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
     * 常用语dialog
     */
    private void dialogPhrase(List<ServicePhraseTo> toList) {
        DialogUtils.findUserPhase(FinishTaskNewActivity.this, toList, new DialogUtils.ICallback<ServicePhraseTo>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void callback(ServicePhraseTo item) {
                // A null item means the dialog asked to manage phrases rather than pick one, so
                // the phrase list screen opens instead.
                if (item != null) {
                    mContent.setText(item.getContent());
                } else {
                    Intent intent = new Intent(getThisContext(), UserPhraseListActivity.class);
                    intent.putExtra("type", "4");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 验证输入是否为空
     */
    private boolean checking() {
        // The return value is inverted: true means validation failed and a toast was already
        // shown.
        boolean issue = false;
        if (TextUtils.isEmpty(this.mContent.getText().toString().trim())) {
            AndTools.showToast(this, "反馈内容不能为空哦，请输入");
            return true;
        }
        return issue;
    }

    /**
     * 提交
     */
    private void submit() {
        // ancient selects the HomeApi handleService call keyed by the service sid; otherwise the
        // OrdersApi processingCompleted call keyed by the send-order sid and work-order type is
        // used.
        if (ancient) {
            HomeApi api = ApiClient.create(HomeApi.class);
            ServiceHandleParam param = new ServiceHandleParam();
            param.setServiceSid(mainExpandTo.getServiceMainExpandTo().getServiceSid());
            param.setGroupUserSid(mUserHelper.getSid());
            param.setProcessDesc(this.mContent.getText().toString());
            // The fee field is read whenever it has text, even if the switch is off;
            // text that is not a number is rejected with a toast.
            if (mEditCost.getText().toString().length() > 0) {
                Double doubleCost;
                try {
                    doubleCost = Double.parseDouble(mEditCost.getText().toString());
                } catch (NumberFormatException e) {
                    AndTools.showToast(FinishTaskNewActivity.this, "请输入收费金额");
                    return;
                }
                Long longCost = new Double(doubleCost * 100).longValue();
                param.setServicePrice(longCost / 100);
            } else {
                param.setServicePrice(0L);
            }

            // Drops the trailing separator, so keys "a;b;" become "a;b". The builder only ends
            // with ';' after uploads, so with no photos the image field is never set.
            if (mStringBuilder.toString().endsWith(";")) {
                param.setProcessImage(mStringBuilder.toString().substring(0, mStringBuilder.length() - 1));
            }
            if (mDialogFragment == null || !mDialogFragment.isAdded()) {
                mDialogFragment = new CustomDialogFragment();
                mDialogFragment.show(getSupportFragmentManager(), "");
            }

            // On success both photo lists are cleared, the in-progress order state is refreshed
            // through LoadUnderwayOrder with "set", and the details screen is started with
            // FLAG_ACTIVITY_CLEAR_TOP. If it is already in the task, the screens above it, this
            // one included, are removed.
            api.handleService(param, new HttpCallback<MessageTo<ServiceMainExpandTo>>(FinishTaskNewActivity.this) {
                @Override
                public void success(MessageTo<ServiceMainExpandTo> msg, Response response) {
                    mDialogFragment.dismissAllowingStateLoss();
                    if (msg != null && msg.getSuccess() == 0) {
                        originPathList.clear();
                        imageCompressedList.clear();
                        LoadUnderwayOrder.getInstance(FinishTaskNewActivity.this.getThisContext(), "set", FinishTaskNewActivity.this.mUserHelper.getSid(), "");
                        Intent intent = new Intent(getThisContext(), WorkOrderDetailsActivity.class);
                        intent.putExtra("pass", passTo);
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
        } else {
            OrdersApi api = ApiClient.create(OrdersApi.class);
            TechnologicalFinishParam param = new TechnologicalFinishParam();
            param.setUserSid(mUserHelper.getSid());
            param.setSendOrdersId(mainExpandTo.getSendOrderSid());
            // The charge flag follows whether the fee field has text, not the switch state: "25"
            // gives 1 and empty gives 0.
            param.setIsCharges(mEditCost.getText().toString().length() > 0 ? 1 : 0);
            if (mEditCost.getText().toString() == null || mEditCost.getText().toString().equals("")) {
                param.setChargesAmount(0D);
            } else {
                try {
                    param.setChargesAmount(Double.parseDouble(mEditCost.getText().toString()));
                } catch (NumberFormatException e) {
                    AndTools.showToast(FinishTaskNewActivity.this, "请输入收费金额");
                    return;
                }
            }
            param.setContentDesc(this.mContent.getText().toString());

            if (mStringBuilder.toString().endsWith(";")) {
                param.setImage(mStringBuilder.toString().substring(0, mStringBuilder.length() - 1));
            }
            param.setWorkOrderTypeId(mainExpandTo.getWorkOrderTypeId());

            if (mDialogFragment == null || !mDialogFragment.isAdded()) {
                mDialogFragment = new CustomDialogFragment();
                mDialogFragment.show(getSupportFragmentManager(), "");
            }
            api.processingCompleted(param, new HttpCallback<MessageTo<String>>(FinishTaskNewActivity.this.getThisContext()) {
                @Override
                public void success(MessageTo<String> msg, Response response) {
                    if (msg != null) {
                        mDialogFragment.dismissAllowingStateLoss();
                        if (msg.getSuccess() == 0) {
                            originPathList.clear();
                            imageCompressedList.clear();
                            LoadUnderwayOrder.getInstance(FinishTaskNewActivity.this.getThisContext(), "set", FinishTaskNewActivity.this.mUserHelper.getSid(), "");
                            // Only this branch stops the shared running timer before going back to
                            // the details screen.
                            endTime();
                            Intent intent = new Intent(getThisContext(), WorkOrderDetailsActivity.class);
                            intent.putExtra("pass", passTo);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                        }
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
     * 上传七牛的接口
     */
    private void uploaderImage() {
        VendorApi api = ApiClient.create(VendorApi.class);
        if (mDialogFragment == null || !mDialogFragment.isAdded()) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }
        // The token is fetched once and used for every photo in this round; the dialog is
        // dismissed here, before the uploads start.
        api.getQnToken(new HttpCallback<MessageTo<String>>(FinishTaskNewActivity.this) {
            @Override
            public void success(MessageTo<String> msg, Response response) {
                mDialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    String token = msg.getData();
                    mStringBuilder.setLength(0);
                    count = 0;
                    UploadManager uploadManager = new UploadManager(UploadImage.getConfiguration());
                    for (String imagePath : imageCompressedList) {
                        // A UUID key per photo keeps names from colliding. Keys are appended in
                        // list order, so the joined string matches imageCompressedList order.
                        String path = UUID.randomUUID().toString(); // 将图片的名称  获取一个UUUID  保证图片名称不会重复
                        mStringBuilder.append(path).append(";"); // 添加到拼串   用; 分割
                        // This activity is the completion handler, so each finished upload calls
                        // complete() once.
                        uploadManager.put(imagePath, path, token, FinishTaskNewActivity.this, null); // 上传图片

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

    /**
     * 添加图片
     */
    private void addDialogShow() {
        DialogUtils.uploadImageShowDialog(FinishTaskNewActivity.this, new DialogUtils.DialogCallback() {
            @Override
            public void onOpenAlbum() {
                DialogUtils.openAlbum(FinishTaskNewActivity.this, new DialogUtils.IAlbumCallback() {
                    @Override
                    public void openAlbum(Intent intent) {
                        // Caps the selection at four. Passing originPathList pre-selects current
                        // photos, and the result replaces both lists rather than adding to them.
                        MultiImageSelector.create(FinishTaskNewActivity.this)
                                .count(4)
                                .showCamera(false)
                                .multi()
                                .origin(originPathList)
                                .start(FinishTaskNewActivity.this, Constant.RESULT_SDCARD);
                    }
                });
            }

            @Override
            public void onOpenCamera() {
                DialogUtils.openCamera(FinishTaskNewActivity.this, new DialogUtils.ICameraCallback() {
                    @Override
                    public void openCamera(String photoPath, Intent intentCamera) {
                        // The path is stored before the camera starts so the 1011 result knows
                        // which file to add.
                        mPhotoPath = photoPath;
                        startActivityForResult(intentCamera, Constant.RESULT_CAMERA);
                    }
                });
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constant.RESULT_SDCARD:
                    originPathList.clear();
                    imageCompressedList.clear();
                    // Both lists were cleared above, so the new selection fully replaces the old
                    // one and the two lists stay index-aligned.
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    originPathList.addAll(result);
                    for (String selectedPath : result) {
                        String pathStr = UploadImage.getImageUri(selectedPath);
                        imageCompressedList.add(pathStr);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case Constant.RESULT_CAMERA:
                    // A camera shot is only kept while fewer than four photos are attached; a
                    // fifth shot is dropped, but mPhotoPath is still reset.
                    if (imageCompressedList.size() < 4) {
                        originPathList.add(mPhotoPath);
                        String pathStr = UploadImage.getImageUri(mPhotoPath);
                        imageCompressedList.add(pathStr);
                    }
                    mPhotoPath = "";
                    mAdapter.notifyDataSetChanged();
                    break;
                // Result of the ShowImageActivity opened from the grid with request code 1.
                case 1:
                    Intent intent = new Intent();
                    intent.putExtra(Constant.SERVICE_SID, mainExpandTo.getSendOrderSid());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
                // Request code 1012 simply closes this screen.
                case 1012:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // Counts each successful upload; a failed upload shows a toast and is not counted. With
        // three photos, the third success reaches the size and triggers submit, after the fee
        // check when CostTab is on.
        if (!info.isOK()) {
            AndTools.showToast(FinishTaskNewActivity.this, "图片上传失败");
            return;
        }
        count++;
        if (count == imageCompressedList.size()) {
            if (CostTab) {
                if (mEditCost.getText().toString().length() > 0) {
                    this.submit();
                } else {
                    AndTools.showToast(FinishTaskNewActivity.this, "请输入收费金额");
                }
            } else {
                this.submit();
            }
        }
    }

    @Override
    protected Context getThisContext() {
        return this;
    }

    @Override
    protected String toPageName() {
        return "任务反馈";
    }

    @Override
    public void removeImage(String path) {
        // Tracks the index of the matching converted path so the entry at the same index in
        // originPathList can be removed; removing the second of three photos gives index 1.
        int image = -1;
        Iterator is = imageCompressedList.iterator();
        while (is.hasNext()) {
            image++;
            String photo = (String) is.next();
            if (TextUtils.equals(path, photo)) {
                is.remove();
                break;
            }
        }
        originPathList.remove(image);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 结束计时
     */
    private void endTime() {
        // Resets the static usage time on MainActivity and unregisters its listener from
        // SubscribeTimeManage, nulling it so a second call does nothing more.
        MainActivity.onUseTime = 0;
        if (MainActivity.onTimeListener != null) {
            SubscribeTimeManage.getInstance().unregister(MainActivity.onTimeListener);
            MainActivity.onTimeListener = null;
        }
    }
}
