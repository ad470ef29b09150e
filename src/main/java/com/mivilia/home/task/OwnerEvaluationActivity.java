/*
 * Collects an owner's evaluation of a finished work order (star ratings, a text description, up to
 * four photos and, for plan orders, a chosen check item) and posts it to one of two server
 * endpoints. onCreate injects the views, reads the intent extras, sets which sections are visible,
 * builds the adapters, then restores any draft saved under keys prefixed with the service sid.
 * Tapping the toolbar's submit text first validates the input. With photos attached, it fetches a
 * Qiniu token, uploads each compressed image under a random UUID key, and counts upload callbacks
 * in complete() so that submit() runs once they have all returned. Backing out after partial input
 * offers to save or clear the draft.
 */
package com.mivilia.home.task;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.OrdersApi;
import com.mivilia.common.api.VendorApi;
import com.mivilia.common.widget.UploadImage;
import com.mivilia.home.MainActivity;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.bean.PlanOrderStoreTo;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.common.ShowImageActivity;
import com.mivilia.home.common.adapter.ImageAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.imageSelector.MultiImageSelector;
import com.mivilia.home.task.adapter.ScheduleTaskDetailAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.home.utils.NoScrollGridView;
import com.mivilia.home.utils.PlanJson;
import com.mivilia.home.utils.SubscribeTimeManage;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceEvaluationParam;
import com.mivilia.ihome.module.home.ServiceMainTo;
import com.mivilia.ihome.module.propertyevaluate.PropertyEvaluateParam;
import com.mivilia.ihome.module.sendorders.SendOrdersTo;
import com.mivilia.ihome.module.task.TaskCheckItemTo;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.mivilia.library.utils.ConfigUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 描述：业主评价
 */
public class OwnerEvaluationActivity extends BaseActivity implements OnItemClickListener<TaskCheckItemTo>, ImageAdapter.IReport, UpCompletionHandler {

    @InjectView(R.id.text_cost)
    protected TextView mTextCost;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.text_right)
    protected TextView mTextRight;
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.rb_rate01)
    protected RatingBar mRatingBar01;
    @InjectView(R.id.rb_rate02)
    protected RatingBar mRatingBar02;
    @InjectView(R.id.rb_rate03)
    protected RatingBar mRatingBar03;
    @InjectView(R.id.layout_check)
    protected LinearLayout mLayoutCheck;
    @InjectView(R.id.layout_content)
    protected LinearLayout mLayoutContent;
    @InjectView(R.id.app_compat_edit)
    protected AppCompatEditText mAppCompatEditText;
    @InjectView(R.id.noScrollGridView)
    protected NoScrollGridView mNoScrollGridView;
    @InjectView(R.id.layout_cost)
    protected LinearLayout mLayoutCost;
    @InjectView(R.id.text_label_01)
    protected TextView mTextLabel01;
    @InjectView(R.id.text_label_02)
    protected TextView mTextLabel02;
    @InjectView(R.id.text_label_03)
    protected TextView mTextLabel03;
    @InjectView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    /**
     * The order being evaluated, read from the "mainExpand" extra; it supplies the price, the sids
     * and the check items, and is used without a null check, so the extra must be present.
     */
    private SendOrdersTo mainExpandTo;
    /**
     * Passed back to the details screen after a successful post; when it is null, planTab is
     * false.
     */
    private WorkOrderDetailsPassTo passTo;
    private PlanOrderStoreTo planStoreTo;
    /**
     * Chooses the HomeApi path (true) or the OrdersApi path (false) in submit(); defaults to true
     * when the extra is absent, and when true it also shows the second and third rating rows and
     * hides the cost row.
     */
    private boolean ancient;
    /**
     * True only when passTo's work order type is "3"; it makes the check-item section visible.
     */
    private boolean planTab;
    /**
     * Progress dialog, created and shown whenever it is needed and none is showing; the callbacks
     * dismiss it.
     */
    private CustomDialogFragment mDialogFragment;
    private ImageAdapter mAdapterImg;
    /**
     * Camera output path handed over by the camera callback; it is held until request 1011 returns
     * and is then reset to "".
     */
    private String photoPath = "";
    /**
     * Selection limit passed to the album picker; the camera branch compares against a literal 4
     * instead.
     */
    private int maxNum = 4;
    /**
     * Collects "uuid;" for each uploaded image; submit() sends it without the trailing semicolon,
     * e.g. "a;b;" becomes "a;b".
     */
    private StringBuilder mStringBuilder = new StringBuilder();
    /**
     * Parallel to compressPathList: index i holds the original file for compressed path i, and it
     * seeds the album picker's preselection.
     */
    private ArrayList<String> originPathList = new ArrayList<>();
    /**
     * Compressed image paths shown in the grid and uploaded by pictureSubmit(); the upload count
     * is compared against its size.
     */
    private List<String> compressPathList = new ArrayList<>();
    /**
     * Check items shown in the recycler view; onItemClick keeps a single item selected.
     */
    private List<TaskCheckItemTo> mCheckItemList = new ArrayList<>();
    private ScheduleTaskDetailAdapter mAdapter = null;
    /**
     * Prefix for every draft key in shared preferences, so each order keeps its own draft.
     */
    private String mServiceSid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_problem);
        // Views must be injected before initIntent, which already hides mLayoutContent.
        ButterKnife.inject(this);
        setToolBar();
        initIntent();
        initView();
        // initData creates mAdapterImg, which setCache notifies, so initData must run first;
        // initView also runs before setCache, so restoring rating 1 fires its listener and
        // recomputes the cost text.
        initData();
        setCache();
    }


    /**
     * Replaces the default title with a centred "发表评价" title and a white "提交" submit text on the
     * right, and enables the back arrow that onOptionsItemSelected handles as android.R.id.home.
     */
    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("发表评价");
        mTextRight.setText("提交");
        mTextRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        mTextRight.setTextColor(Color.WHITE);
        mTextRight.setVisibility(View.VISIBLE);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        // Starts with the full work order price; the rating listener rewrites this text.
        mTextCost.setText(mainExpandTo.getWorkOrderPrice() + "元");
        if (ancient) {
            mLayoutCost.setVisibility(View.GONE);
            mTextLabel02.setVisibility(View.VISIBLE);
            mTextLabel03.setVisibility(View.VISIBLE);
            mRatingBar02.setVisibility(View.VISIBLE);
            mRatingBar03.setVisibility(View.VISIBLE);
        }
        if (planTab) {
            mLayoutCheck.setVisibility(View.VISIBLE);
        }
        // The price drops by one fifth for each missing star, as long as fewer than three stars
        // are missing, and is rounded to one decimal with HALF_EVEN.
        mRatingBar01.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                float score = mRatingBar01.getRating();
                // Worked example with price 100: 4 stars gives 100 - 100 * (1/5) = 80.0元, 3 stars
                // gives 60.0元, and 2 stars makes 5 - 2 = 3, which is not below 3, so it shows 0元
                // (as 0 stars also does).
                if (5 - score < 3) {
                    mTextCost.setText(new BigDecimal(mainExpandTo.getWorkOrderPrice() - mainExpandTo.getWorkOrderPrice() * ((5 - score) / 5)).setScale(1, BigDecimal.ROUND_HALF_EVEN) + "元");
                } else {
                    mTextCost.setText("0元");
                }
            }
        });
        mTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checking() returns true when input is missing; with photos it uploads first and
                // submit() is reached through complete(), otherwise it posts directly.
                if (!checking()) {
                    mCount = 0;
                    mUploadFailed = false;
                    mStringBuilder.setLength(0);
                    if (compressPathList.size() > 0) {
                        pictureSubmit();
                    } else {
                        submit();
                    }
                }
            }
        });
    }

    /**
     * Reads the order, the pass-through details and the ancient flag, then settles mServiceSid and
     * planTab.
     */
    private void initIntent() {
        mainExpandTo = (SendOrdersTo) getIntent().getSerializableExtra("mainExpand");
        passTo = (WorkOrderDetailsPassTo) getIntent().getSerializableExtra("pass");
        ancient = getIntent().getBooleanExtra("ancient", true);
        // The send-order sid is preferred; falling back to the service sid of the main expand
        // object also hides the content section.
        if (mainExpandTo.getSendOrderSid() != null) {
            mServiceSid = mainExpandTo.getSendOrderSid();
        } else if (mainExpandTo.getServiceMainExpandTo().getServiceSid() != null) {
            mServiceSid = mainExpandTo.getServiceMainExpandTo().getServiceSid();
            mLayoutContent.setVisibility(View.GONE);
        }
        if (passTo != null) {
            // Only work order type "3" counts as a plan order; any other type or a null passTo
            // leaves the check-item section hidden.
            if (passTo.getWorkOrderType().equals("3")) {
                planTab = true;
            } else {
                planTab = false;
            }
        } else {
            planTab = false;
        }
    }

    /**
     * Restores a draft written by showSaveDraftDialog(); an empty stored string means no draft,
     * which is also what notSave() writes.
     */
    private void setCache() {
        String mRatingBarJson1 = ConfigUtil.getString(sp, mServiceSid + "rating_bar_1", "");
        String mRatingBarJson2 = ConfigUtil.getString(sp, mServiceSid + "rating_bar_2", "");
        String mRatingBarJson3 = ConfigUtil.getString(sp, mServiceSid + "rating_bar_3", "");
        String contentDescJson = ConfigUtil.getString(sp, mServiceSid + "eva_content_desc", "");
        String compressJson = ConfigUtil.getString(sp, mServiceSid + "eva_compress_image", "");
        String originJson = ConfigUtil.getString(sp, mServiceSid + "eva_origin_image", "");
        if (!TextUtils.isEmpty(mRatingBarJson1)) {
            // Ratings were stored through String.valueOf(float), e.g. "4.0", so parseFloat reads
            // them back exactly.
            mRatingBar01.setRating(Float.parseFloat(mRatingBarJson1));
        }
        if (!TextUtils.isEmpty(mRatingBarJson2)) {
            mRatingBar02.setRating(Float.parseFloat(mRatingBarJson2));
        }
        if (!TextUtils.isEmpty(mRatingBarJson3)) {
            mRatingBar03.setRating(Float.parseFloat(mRatingBarJson3));
        }
        if (!TextUtils.isEmpty(contentDescJson)) {
            mAppCompatEditText.setText(contentDescJson);
        }
        // The two image lists are restored only when the compressed list is stored; save() always
        // writes both together, keeping them the same length.
        if (!TextUtils.isEmpty(compressJson)) {
            JSONArray compressArray = JSONArray.parseArray(compressJson);
            JSONArray originArray = JSONArray.parseArray(originJson);
            for (int i = 0; i < compressArray.size(); i++) {
                compressPathList.add((String) compressArray.get(i));
            }
            for (int i = 0; i < originArray.size(); i++) {
                originPathList.add((String) originArray.get(i));
            }
        }
        // The lists were filled after the grid adapter was attached, so the grid has to be
        // redrawn.
        mAdapterImg.notifyDataSetChanged();
    }

    /**
     * Wires the photo grid and the check-item list to their adapters; later changes go through
     * these same list objects and are followed by notifyDataSetChanged.
     */
    private void initData() {

        mAdapterImg = new ImageAdapter(getThisContext());
        mAdapterImg.setiReport(this);
        mAdapterImg.setList(compressPathList);
        mNoScrollGridView.setAdapter(mAdapterImg);

        mAdapter = new ScheduleTaskDetailAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setList(mCheckItemList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        if (mainExpandTo.getCheckItems() != null) {
            mCheckItemList.clear();
            // PlanJson.restructure turns the order's stored check items into list entries, and the
            // first one is preselected so a plan evaluation always starts with one choice.
            mCheckItemList.addAll(PlanJson.restructure(mainExpandTo.getCheckItems()));
            if (mCheckItemList.size() > 0) {
                mCheckItemList.get(0).setSelected(1);
            }
        }

        mNoScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap at the index equal to the photo count, one past the last photo, opens the
                // picker; any other position opens that photo in ShowImageActivity.
                if (position == compressPathList.size()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On Android M and later, the picker dialog opens when storage and camera
                        // permissions are all granted; if a rationale applies to all three, a
                        // "无权限" toast is shown; otherwise the three are requested.
                        if ((ActivityCompat.checkSelfPermission(getThisContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                                (ActivityCompat.checkSelfPermission(getThisContext(),
                                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                                (ActivityCompat.checkSelfPermission(getThisContext(),
                                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                            showUploadImageDialog();
                        }
                        else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) &&
                                shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                                shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            AndTools.showToast(getThisContext(), "无权限");
                            return;
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                        }
                    } else {
                        // Before M, permissions are granted at install time, so the dialog opens
                        // directly.
                        showUploadImageDialog();
                    }
                } else {
                    Intent intent = new Intent(getThisContext(), ShowImageActivity.class);
                    intent.putExtra("path", compressPathList.get(position));
                    startActivityForResult(intent, 1);
                }
            }
        });

    }

    /**
     * The album choice opens a multi-select picker limited to maxNum, without a camera tile,
     * preselecting originPathList and returning under request 1010; the camera choice stores the
     * target path and returns under 1011.
     */
    private void showUploadImageDialog() {
        DialogUtils.uploadImageShowDialog(this, new DialogUtils.DialogCallback() {
            @Override
            public void onOpenAlbum() {
                DialogUtils.openAlbum(getThisContext(), new DialogUtils.IAlbumCallback() {
                    @Override
                    public void openAlbum(Intent intent) {
                        MultiImageSelector.create(getThisContext())
                                .count(maxNum)
                                .multi()
                                .showCamera(false)
                                .origin(originPathList)
                                .start(OwnerEvaluationActivity.this, Constant.RESULT_SDCARD);
                    }

                });
            }

            @Override
            public void onOpenCamera() {
                DialogUtils.openCamera(getThisContext(), new DialogUtils.ICameraCallback() {
                    @Override
                    public void openCamera(String path, Intent intent) {
                        photoPath = path;
                        startActivityForResult(intent, Constant.RESULT_CAMERA);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results change nothing, and photoPath is then kept as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constant.RESULT_SDCARD:
                    // The picker was seeded with the current selection, so its result replaces
                    // both lists rather than adding to them; each original is mapped to its
                    // compressed path at the same index.
                    originPathList.clear();
                    compressPathList.clear();
                    List<String> result = data.getStringArrayListExtra("select_result");
                    for (String str : result) {
                        originPathList.add(str);
                        String pathStr = UploadImage.getImageUri(str);
                        compressPathList.add(pathStr);
                    }
                    mAdapterImg.notifyDataSetChanged();
                    mAdapter.notifyDataSetChanged();
                    break;
                case Constant.RESULT_CAMERA:
                    // 拍照
                    if (!TextUtils.isEmpty(photoPath) && compressPathList.size() < 4) {
                        originPathList.add(photoPath);
                        String pathStr = UploadImage.getImageUri(photoPath);
                        compressPathList.add(pathStr);
                    }
                    mAdapterImg.notifyDataSetChanged();
                    mAdapter.notifyDataSetChanged();
                    photoPath = "";
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Posts the evaluation. The ancient path sends all three ratings and the service sid; the
     * other path sends only the first rating as satisfaction, the send-order sid and, when
     * present, the check items serialized by PlanJson.analysis.
     */
    private void submit() {
        // 旧物接口
        if (ancient) {
            HomeApi api = ApiClient.create(HomeApi.class);
            ServiceEvaluationParam params = new ServiceEvaluationParam();
            params.setEvaluationDesc(mAppCompatEditText.getText().toString());
            // Ratings are truncated to int, so half stars round down, e.g. 3.5 becomes 3.
            params.setEvaluationItem1((int) mRatingBar01.getRating());
            params.setEvaluationItem2((int) mRatingBar02.getRating());
            params.setEvaluationItem3((int) mRatingBar03.getRating());
            params.setOwnerSid(mUserHelper.getSid());
            params.setServiceSid(mainExpandTo.getServiceMainExpandTo().getServiceSid()); //订单编号
            // The builder ends with ";" only after pictureSubmit() has appended keys, so a post
            // without photos leaves the image field unset.
            if (mStringBuilder.toString().endsWith(";")) {
                params.setEvaluationImages(mStringBuilder.substring(0, mStringBuilder.length() - 1));
            }
            if (mDialogFragment == null || !mDialogFragment.isAdded()) {
                mDialogFragment = new CustomDialogFragment();
                mDialogFragment.show(getSupportFragmentManager(), "");
            }
            api.addServiceEvaluation(params, new HttpCallback<MessageTo<ServiceMainTo>>(this) {
                @Override
                public void success(MessageTo<ServiceMainTo> msg, Response response) {
                    mDialogFragment.dismissAllowingStateLoss();
                    // getSuccess() == 0 is treated as success: it clears the main screen's shared
                    // timer state and returns to the details screen with CLEAR_TOP, dropping the
                    // screens stacked above it.
                    if (msg != null && msg.getSuccess() == 0) {
                        MainActivity.onUseTime = 0;
                        SubscribeTimeManage.getInstance().unregister(MainActivity.onTimeListener);
                        MainActivity.onTimeListener = null;
                        Intent intent = new Intent(getThisContext(), WorkOrderDetailsActivity.class);
                        intent.putExtra("pass", passTo);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        // On a server-reported failure, the toast shows the server's message and
                        // the user stays here.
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
            // 新物业接口
            OrdersApi api = ApiClient.create(OrdersApi.class);
            PropertyEvaluateParam params = new PropertyEvaluateParam();
            params.setCreatedBy(mUserHelper.getSid());
            params.setSendOrdersId(mainExpandTo.getSendOrderSid());
            params.setContentDescription(mAppCompatEditText.getText().toString());
            params.setSatisfaction((int) mRatingBar01.getRating());
            if (mCheckItemList.size() > 0) {
                params.setCheckItems(PlanJson.analysis(mCheckItemList));
            }
            if (mStringBuilder.toString().endsWith(";")) {
                params.setEvaluateImage(mStringBuilder.substring(0, mStringBuilder.length() - 1));
            }
            if (mDialogFragment == null || !mDialogFragment.isAdded()) {
                mDialogFragment = new CustomDialogFragment();
                mDialogFragment.show(getSupportFragmentManager(), "");
            }
            api.evaluate(params, new HttpCallback<MessageTo<String>>(this) {
                @Override
                public void success(MessageTo<String> msg, Response response) {
                    mDialogFragment.dismissAllowingStateLoss();
                    if (msg != null && msg.getSuccess() == 0) {
                        MainActivity.onUseTime = 0;
                        SubscribeTimeManage.getInstance().unregister(MainActivity.onTimeListener);
                        MainActivity.onTimeListener = null;
                        // passTo is read without a null check here; plan orders return to the
                        // schedule task screen keyed by the new sid, and all other orders return
                        // to the work order details.
                        if (passTo.getWorkOrderType().equals("3")) {
                            Intent intent = new Intent(getThisContext(), ScheduleTaskDetailActivity.class);
                            intent.putExtra(Constant.TASK_SID, passTo.getNewSid());
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getThisContext(), WorkOrderDetailsActivity.class);
                            intent.putExtra("pass", passTo);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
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
    }


    /**
     * Fetches an upload token and then uploads every compressed image to a fresh UUID key, with
     * this activity as the completion handler; complete() later triggers submit().
     */
    private void pictureSubmit() {
        if (mDialogFragment == null || !mDialogFragment.isAdded()) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }
        VendorApi api = ApiClient.create(VendorApi.class);
        api.getQnToken(new HttpCallback<MessageTo<String>>(this) {
            @Override
            public void success(MessageTo<String> msg, Response response) {
                mDialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    String token = msg.getData();
                    UploadManager manager = new UploadManager(UploadImage.getConfiguration());
                    for (String item : compressPathList) {
                        String path = UUID.randomUUID().toString();
                        mStringBuilder.append(path).append(";");
                        manager.put(item, path, token, OwnerEvaluationActivity.this, null);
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
     * Returns true and shows a toast for the first missing input, checking the three ratings in
     * order and then the trimmed description; all three bars are checked whether or not they are
     * visible.
     */
    private boolean checking() {
        if (mRatingBar01.getRating() == 0) {
            AndTools.showToast(getThisContext(), "请对满意度评价");
            return true;
        }
        if (mRatingBar02.getRating() == 0) {
            AndTools.showToast(getThisContext(), "请对工作人员态度评价");
            return true;
        }
        if (mRatingBar03.getRating() == 0) {
            AndTools.showToast(getThisContext(), "请对解决速度评价");
            return true;
        }
        String contentDesc = mAppCompatEditText.getText().toString().trim();
        if (TextUtils.isEmpty(contentDesc)) {
            AndTools.showToast(getThisContext(), "请输入内容描述");
            return true;
        }
        return false;
    }


    /**
     * Called by the image adapter; it finds the position of deletePath in compressPathList and
     * removes the same position from originPathList so both lists stay aligned.
     */
    @Override
    public void removeImage(String deletePath) {
        if (!TextUtils.isEmpty(deletePath)) {
            // The index counts the iterations up to the match, e.g. deleting the second of three
            // paths gives index 1.
            int index = -1;
            Iterator<String> iterator = compressPathList.iterator();
            while (iterator.hasNext()) {
                index++;
                String mStr = iterator.next();
                if (TextUtils.equals(mStr, deletePath)) {
                    iterator.remove();
                    break;
                }
            }
            originPathList.remove(index);
            mAdapterImg.notifyDataSetChanged();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Number of upload callbacks received so far for the current submit tap.
     */
    private int mCount = 0;

    /**
     * Set when any upload of the current submit tap does not succeed.
     */
    private boolean mUploadFailed = false;

    /**
     * Qiniu calls this once per put; every callback counts toward the total, and a failed one
     * stops the post.
     */
    @Override
    public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
        mCount++;
        if (responseInfo == null || !responseInfo.isOK()) {
            mUploadFailed = true;
        }
        // For example, with three photos submit() runs on the third callback.
        if (mCount == compressPathList.size()) {
            if (mUploadFailed) {
                AndTools.showToast(getThisContext(), "图片上传失败");
            } else {
                submit();
            }
        }
    }

    /**
     * The back arrow asks whether to save a draft when anything has been entered, and otherwise
     * simply goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                if (getCurrentFocus() != null)
                    AndTools.hideKeyboard(this, getCurrentFocus());
                boolean booleanFlag;
                // A rating counts as input only when it lies strictly between 0 and 5, so bars
                // left at full marks alone do not trigger the save prompt.
                if ((mRatingBar01.getRating() > 0 && mRatingBar01.getRating() < 5)
                        || (mRatingBar02.getRating() > 0 && mRatingBar02.getRating() < 5)
                        || (mRatingBar03.getRating() > 0 && mRatingBar03.getRating() < 5)
                        || !TextUtils.isEmpty(mAppCompatEditText.getText().toString().trim())
                        || compressPathList.size() > 0) {
                    booleanFlag = true;
                } else {
                    booleanFlag = false;
                }
                if (booleanFlag) {
                    showSaveDraftDialog();

                } else {
                    OwnerEvaluationActivity.this.onBackPressed();
                }
                break;
        }
        // super is called for every item, including after home has been handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * save() stores the ratings, the description and both image lists as JSON under sid-prefixed
     * keys for setCache() to restore; notSave() overwrites them with "", which setCache() treats
     * as no draft; both choices close the screen.
     */
    private void showSaveDraftDialog() {
        DialogUtils.isSavePostContentDialog(this, new DialogUtils.ISave() {
            @Override
            public void save() {
                ConfigUtil.saveString(sp, mServiceSid + "rating_bar_1", String.valueOf(mRatingBar01.getRating()));
                ConfigUtil.saveString(sp, mServiceSid + "rating_bar_2", String.valueOf(mRatingBar02.getRating()));
                ConfigUtil.saveString(sp, mServiceSid + "rating_bar_3", String.valueOf(mRatingBar03.getRating()));
                ConfigUtil.saveString(sp, mServiceSid + "eva_content_desc", mAppCompatEditText.getText().toString());
                ConfigUtil.saveString(sp, mServiceSid + "eva_compress_image", JSON.toJSONString(compressPathList));
                ConfigUtil.saveString(sp, mServiceSid + "eva_origin_image", JSON.toJSONString(originPathList));
                OwnerEvaluationActivity.this.finish();
            }

            @Override
            public void notSave() {
                ConfigUtil.saveString(sp, mServiceSid + "rating_bar_1", "");
                ConfigUtil.saveString(sp, mServiceSid + "rating_bar_2", "");
                ConfigUtil.saveString(sp, mServiceSid + "rating_bar_3", "");
                ConfigUtil.saveString(sp, mServiceSid + "eva_content_desc", "");
                ConfigUtil.saveString(sp, mServiceSid + "eva_compress_image", "");
                ConfigUtil.saveString(sp, mServiceSid + "eva_origin_image", "");
                OwnerEvaluationActivity.this.finish();
            }
        });
    }

    /**
     * Keeps a single selection by matching on getItem() text, so entries sharing the same text are
     * all selected together.
     */
    @Override
    public void onItemClick(TaskCheckItemTo item) {
        for (TaskCheckItemTo to : mCheckItemList) {
            if (TextUtils.equals(to.getItem(), item.getItem())) {
                to.setSelected(1);
            } else {
                to.setSelected(0);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
