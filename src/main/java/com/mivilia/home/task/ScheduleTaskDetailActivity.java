/*
 * Shows and drives one scheduled work order of type "3". onCreate binds the views, reads the task
 * id and flags from the intent, and requests the order details. The network callback stores the
 * reply in `data`, sets the time and status flags, and posts message 0 to `handler`. The handler
 * then runs updateData on the main thread to fill the views and choose the panels for the current
 * user and status. The bottom buttons go through Click to claim, start, pause, resume, finish or
 * evaluate, and each successful change relaunches this activity with "receive" set to 1 so the
 * screen reloads. Finishing uploads local photos to Qiniu, counts callbacks in complete() and then
 * calls submit(); the checklist, photos and note are cached per order by setStore and restored in
 * updateData.
 */
package com.mivilia.home.task;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.OrdersApi;
import com.mivilia.common.api.VendorApi;
import com.mivilia.common.widget.UploadImage;
import com.mivilia.home.MainActivity;
import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.bean.ForwardTo;
import com.mivilia.home.bean.PlanOrderStoreTo;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.bean.WorkOrderDetailsTo;
import com.mivilia.home.common.PictureShowActivity;
import com.mivilia.home.common.ShowImageActivity;
import com.mivilia.home.common.adapter.ImageAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.imageSelector.MultiImageSelector;
import com.mivilia.home.post.LocationPosition;
import com.mivilia.home.task.adapter.ScheduleTaskDetailAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.home.utils.PlanJson;
import com.mivilia.home.utils.ShapedImageView;
import com.mivilia.home.utils.SubscribeTimeManage;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.sendorders.SendOrdersParam;
import com.mivilia.ihome.module.sendorders.SendOrdersTo;
import com.mivilia.ihome.module.task.TaskCheckItemTo;
import com.mivilia.ihome.module.task.TaskFollowParam;
import com.mivilia.ihome.module.technologicalprocess.TechnologicalFinishParam;
import com.mivilia.ihome.module.technologicalprocess.TechnologicalProcessParam;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.mivilia.library.utils.ConfigUtil;
import com.mivilia.library.utils.DateUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as click listener for the toolbar-area and bottom buttons, as checklist item listener for
 * ScheduleTaskDetailAdapter, as ImageAdapter.IReport for picture removal, and as the Qiniu
 * UpCompletionHandler that receives one complete() call per uploaded file.
 */
public class ScheduleTaskDetailActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener<TaskCheckItemTo>, ImageAdapter.IReport,
                                                                        UpCompletionHandler
{
    private static String TAG = ScheduleTaskDetailActivity.class.getSimpleName();
    /**
     * Request code handled in onActivityResult: when an OK result with this code arrives, the task
     * sid from the launching intent is handed back to the caller and this screen finishes.
     */
    public static final int RECEIVE_TAG = 3;
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;


    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.text_state)
    protected TextView mTextState;
    @InjectView(R.id.text_amount)
    protected TextView mTextAmount;
    @InjectView(R.id.text_follow)
    protected TextView mTextFollow;
    @InjectView(R.id.text_time_start)
    protected TextView mTextTimeStart;
    @InjectView(R.id.text_time_end)
    protected TextView mTextTimeEnd;
    @InjectView(R.id.text_name)
    protected TextView mTextName;
    @InjectView(R.id.text_window_time)
    protected TextView mTextWindowTime;
    @InjectView(R.id.text_button1)
    protected TextView mTextButton1;
    @InjectView(R.id.text_button2)
    protected TextView mTextButton2;
    @InjectView(R.id.text_window_content)
    protected TextView mTextWindowContent;
    @InjectView(R.id.layout_follow)
    protected LinearLayout mLayoutFollow;
    @InjectView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;
    @InjectView(R.id.gridView)
    protected GridView mGridView;
    @InjectView(R.id.edit_note)
    protected EditText mEditTextNote;
    @InjectView(R.id.flowLayout)
    protected LinearLayout mFlowLayout;

    @InjectView(R.id.layout_amount)
    protected RelativeLayout mLayoutAmount;
    @InjectView(R.id.layout_bottom)
    protected LinearLayout mLayoutBottom;
    @InjectView(R.id.layout_window)
    protected LinearLayout mLayoutWindow;
    @InjectView(R.id.layout_image)
    protected LinearLayout mLayoutImage;
    @InjectView(R.id.layout_edit)
    protected LinearLayout mLayoutEdit;
    @InjectView(R.id.layout_image_show)
    protected LinearLayout mLayoutImageShow;
    @InjectView(R.id.layouyt_text_show)
    protected LinearLayout mLayouytTextShow;
    @InjectView(R.id.text_note_show)
    protected TextView mTextNoteShow;

    @InjectView(R.id.text_follow2)
    protected TextView mTextFollow2;
    @InjectView(R.id.text_forward)
    protected TextView mTextForward;
    @InjectView(R.id.text_label_show)
    protected TextView mTextLabelShow;




    private PlanOrderStoreTo planStoreTo;
    /**
     * Paired with compressPathList: entry i here and entry i there describe the same picture, and
     * removeImage, the cache restore loop and setStore all depend on both lists staying the same
     * length and order.
     */
    private ArrayList<String> originPathList = new ArrayList<>();//原始地址
    /**
     * The grid's add cell is found by comparing the tapped position with this list's size, and
     * complete() compares the finished-upload count against this size.
     */
    private ArrayList<String> compressPathList = new ArrayList<>();//压缩图片地址

    private ImageAdapter mAdapterImg = null;

    /**
     * Taken from the intent under Constant.TASK_SID, sent as the order id in setDetails, and put
     * into the relaunch intent by callThis and into the result by goBack.
     */
    private String mTaskSid = "";

    /**
     * Holds an empty object until setDetails succeeds, so anything reading order fields must run
     * after message 0 has been handled.
     */
    private SendOrdersTo data = new SendOrdersTo();//获取服务器的详情数据

    private ScheduleTaskDetailAdapter mAdapter = null;

    /**
     * The same list object is handed to mAdapter in initData, so it is refilled in place with
     * clear and addAll and never reassigned, which keeps the adapter pointing at current data.
     */
    private List<TaskCheckItemTo> mCheckItemList = new ArrayList<>();

    private List<String> imgPath = new ArrayList<>();

    /**
     * Set just before the camera is launched and read back in onActivityResult under request 1011,
     * then reset to empty so a later result cannot add the same photo twice.
     */
    private String mPhotoPath = "";//拍照返回的图片path

    private boolean isTaskEnd = false;
    /**
     * When 1, goBack returns an OK result carrying the task sid instead of just finishing;
     * callThis always relaunches with 1.
     */
    private int receive = 0;//任务已领取完毕跳转  0:表示首次进来；1：表示领取

    /**
     * Shared by upLoadImage and submit; it is created and shown whenever it is not on screen, so
     * one dialog spans the token fetch, the uploads and the final submit.
     */
    private CustomDialogFragment mDialogFragment = null;
    /**
     * Collects the random upload keys, each followed by ";", for example "k1;k2;"; submit drops
     * the trailing separator before sending.
     */
    private StringBuilder mStringBuilder = new StringBuilder();
    /**
     * Counts pictures that are done: remote paths skipped in upLoadImage plus each successful
     * Qiniu completion; reaching compressPathList.size() triggers submit.
     */
    private int mCount = 0;

    private LocationPosition mLocationLatLng = null;//定位类

    /**
     * Read from the intent extra "value"; a value of 2 makes both the picture grid and the
     * checklist ignore taps.
     */
    private int mValue = 0;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Carries title, order sid and type "3" to the forward and evaluation screens; filled in the
     * details callback.
     */
    private WorkOrderDetailsPassTo passTo = new WorkOrderDetailsPassTo();
    /**
     * True when the order's owner sid equals the signed-in user's sid; only then does setStore
     * write the local cache.
     */
    private boolean executor = false;// 操作者
    private boolean evaluate = false;//评价者
    /**
     * Set in the details callback when the status is "evlauated", "finish" or "unfinish"; switches
     * the screen to showing stored results instead of editable inputs.
     */
    private boolean evlauateAfterd = false;// 评价完成后
    /**
     * True when the receive time is missing or still in the future, meaning the work window has
     * not opened.
     */
    private boolean startTab = false;
    /**
     * True only when an end time exists and now is past it, meaning the order is overdue.
     */
    private boolean endTab = false;

    private boolean processSelect = false;

    /**
     * When true, gongView hides both the bottom action bar and the follow bar after all other
     * visibility rules have run.
     */
    private boolean readOnly = false;// true表示可读，不可编辑


    /**
     * Process steps from the detail reply, each wrapped with type 3, handed as a Serializable
     * extra to PlanActivityList from the menu.
     */
    private List<WorkOrderDetailsTo> listData = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_task_detail);
        // Views must be injected before setToolBar and initView touch them, and initIntent must
        // run before setDetails because the request uses mTaskSid.
        ButterKnife.inject(this);
        setToolBar();
        initView();
        initIntent();
        initData();
        setDetails();

        // On API 23 and above location access is a runtime permission, so the location helper is
        // created only once it is granted or after the permission reply; older versions grant it
        // at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0以上做权限检查
            checkUserPermission();
        }else{
            mLocationLatLng = LocationPosition.getInstance(getApplicationContext());
        }

    }

    private void checkUserPermission()
    {
        // Both fine and coarse location must already be granted to create the helper straight
        // away; otherwise the user is asked with request code 1.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLocationLatLng = LocationPosition.getInstance(getApplicationContext());
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 如果没有定位权限，这里将询问用户打开权限
                requestPermissions(
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION},
                        1);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Request code 1 is also used by the storage and camera request in the grid click handler,
        // so the location helper is created on any code-1 reply, whatever the grant results hold.
        if (requestCode == 1) {
            mLocationLatLng = LocationPosition.getInstance(getApplicationContext());
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar()
    {
        // The title text is cleared and the up arrow enabled, so tapping the arrow arrives in
        // onOptionsItemSelected as android.R.id.home and goes through goBack.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView()
    {

        // All five views share this activity as listener, and onClick tells them apart by view id.
        mTextForward.setOnClickListener(this);
        mTextFollow.setOnClickListener(this);
        mTextButton1.setOnClickListener(this);
        mTextButton2.setOnClickListener(this);
        mTextFollow2.setOnClickListener(this);

    }

    private void initIntent()
    {
        // Missing extras fall back to defaults: value 0, receive 0 and readOnly false, which
        // leaves the screen editable for its owner.
        mTaskSid = getIntent().getStringExtra(Constant.TASK_SID);
        mValue = getIntent().getIntExtra("value", 0);
        receive = getIntent().getIntExtra("receive", 0);
        readOnly = getIntent().getBooleanExtra("readOnly", false);//状态
    }

    private void initData()
    {
        // Both adapters are given the list objects held in fields, so later in-place edits plus
        // notifyDataSetChanged refresh the screen without re-setting adapters.
        mAdapterImg = new ImageAdapter(getThisContext());
        mAdapterImg.setiReport(this);
        mAdapterImg.setList(originPathList);
        mGridView.setAdapter(mAdapterImg);

        mAdapter = new ScheduleTaskDetailAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setList(mCheckItemList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // With mValue equal to 2 every grid tap is ignored, including the add cell.
                if(mValue != 2) {
                    // A position equal to the number of pictures is treated as the add action;
                    // with two pictures, positions 0 and 1 open a preview while position 2 opens
                    // the upload dialog.
                    if (position == compressPathList.size()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Any one of storage read, storage write or camera missing triggers a
                            // request and a toast; the dialog opens only on a later tap once all
                            // are granted.
                            if (ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                                    ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                                    ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                        1);
                                AndTools.showToast(getThisContext(), "无权限");
                            } else {
                                showUploadImageDialog();
                            }
                        } else {
                            showUploadImageDialog();
                        }
                    } else {
                        // Opens the full-size original path that sits at the same index as the
                        // tapped cell.
                        Intent intent = new Intent(getThisContext(), ShowImageActivity.class);
                        intent.putExtra("path", originPathList.get(position));
                        startActivity(intent);
                    }
                }
            }
        });
        if (TextUtils.isEmpty(mTaskSid)) {
        }
    }

    private void setDetails()
    {
        // Asks for the details of this order with type "3" and the current user as owner; the
        // loading dialog here is a local that shadows the field of the same name.
        OrdersApi api = ApiClient.create(OrdersApi.class);
        SendOrdersParam param = new SendOrdersParam();
        param.setSendOrderId(mTaskSid);
        param.setWorkOrderTypeId("3");
        param.setOwnerSid(mUserHelper.getSid());


        final CustomDialogFragment mDialogFragment = new CustomDialogFragment();
        mDialogFragment.show(getSupportFragmentManager(), "");
        api.getWorkOrderDetails(param, new HttpCallback<MessageTo<SendOrdersTo>>(getThisContext())
        {
            @Override
            public void success(MessageTo<SendOrdersTo> msg, Response response)
            {

                if (msg != null && msg.getData() != null) {
                    data = msg.getData();
                    // Once any finished status is seen the flag stays true for this instance; for
                    // example "finish" sets it and "underway" leaves it false.
                    if(data.getServiceStatus().equals("evlauated") || data.getServiceStatus().equals("finish") || data.getServiceStatus().equals("unfinish")){
                    evlauateAfterd = true;
                }

                    if (data.getEndTime() != null) {
                        // Example: an end time two days ago is smaller than now, so endTab becomes
                        // true and updateDataState later locks editing.
                        if (new Date().getTime() > data.getEndTime().getTime()) {
                            endTab = true;
                        } else {
                            endTab = false;
                        }
                    } else {
                        endTab = false;
                    }


                    if (data.getReceiveTime() != null) {
                        // A receive time equal to now counts as started; one an hour ahead or a
                        // missing value leaves startTab true and keeps the order locked.
                        if (new Date().getTime() >= data.getReceiveTime().getTime()) {
                            startTab = false;
                        } else {
                            startTab = true;
                        }
                    } else {
                        startTab = true;
                    }



                passTo.setTitle(data.getTaskName());
                passTo.setNewSid(data.getSendOrderSid());
                passTo.setWorkOrderType("3");


                // Cleared first so a repeated load cannot append the process steps a second time.
                listData.clear();
                for (int i = 0; i < data.getProcessToList().size(); i++) {
                    WorkOrderDetailsTo to = new WorkOrderDetailsTo();
                    to.setData(data.getProcessToList().get(i));
                    to.setNewType(3);
                    listData.add(to);
                }

                mDialogFragment.dismissAllowingStateLoss();
                // Hands off to the main-thread handler; updateData runs later from the message
                // queue, after the dialog has been dismissed.
                handler.sendEmptyMessage(0);

            } else {
                mDialogFragment.dismissAllowingStateLoss();
            }

        }

            @Override
            public void failure(RetrofitError error)
            {
                // On failure only the dialog is dismissed; no message is posted, so updateData
                // never runs and the views keep their layout defaults.
                super.failure(error);
                mDialogFragment.dismissAllowingStateLoss();
            }
        });
    }

    private void showUploadImageDialog()
    {
        // The album choice opens a multi-select picker of up to four images with request code
        // 1010, and the camera choice stores the target path and starts request 1011.
        DialogUtils.uploadImageShowDialog(this, new DialogUtils.DialogCallback()
        {
            @Override
            public void onOpenAlbum()
            {
                DialogUtils.openAlbum(getThisContext(), new DialogUtils.IAlbumCallback()
                {
                    @Override
                    public void openAlbum(Intent intent)
                    {
                        // The current originals are passed as the preselection, so the picker
                        // returns the whole new selection and onActivityResult replaces both lists
                        // with it.
                        MultiImageSelector.create(ScheduleTaskDetailActivity.this)
                                .count(4)
                                .origin(originPathList)
                                .multi()
                                .showCamera(false)
                                .start(ScheduleTaskDetailActivity.this, Constant.RESULT_SDCARD);
                    }
                });

            }

            @Override
            public void onOpenCamera()
            {
                DialogUtils.openCamera(getThisContext(), new DialogUtils.ICameraCallback()
                {
                    @Override
                    public void openCamera(String path, Intent intent)
                    {
                        mPhotoPath = path;
                        startActivityForResult(intent, Constant.RESULT_CAMERA);
                    }
                });
            }

        });
    }

    /**
     * Message 0 is the only one handled; it comes from the details callback and runs updateData.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    updateData();
                break;
            }
        }
    };

    private void updateData()
    {
        // Role flags are worked out first because the cache restore, the panel choice and setStore
        // all read them.
        if (data.getOwnerSid().equals(mUserHelper.getSid())) {
            executor = true;
        } else {
            executor = false;
        }

        if (data.getEvaluaterId() != null) {
            if (data.getEvaluaterId().equals(mUserHelper.getSid())) {
                evaluate = true;
            } else {
                evaluate = false;
            }
        } else {
            evaluate = false;
        }
        // Dates are shown as yyyy-MM-dd, and a missing date gives an empty label rather than a
        // placeholder.
        if (data.getReceiveTime() != null) {
            mTextTimeStart.setText(DateUtil.getDateTimeFormat("yyyy-MM-dd", data.getReceiveTime()));
        } else {
            mTextTimeStart.setText("");
        }
        if (data.getEndTime() != null) {
            mTextTimeEnd.setText(DateUtil.getDateTimeFormat("yyyy-MM-dd", data.getEndTime()));
        } else {
            mTextTimeEnd.setText("");
        }
        mTextTitle.setText(data.getTaskName());
        mTextAmount.setText(data.getWorkOrderPrice() + "元");
        mTextName.setText(data.getApartmentName());
        // isFollow 1 means followed and 2 means not followed; any other value leaves both follow
        // labels at their layout defaults.
        if (data.getIsFollow() == 2) {
            mTextFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_normal, 0, 0);
            mTextFollow.setText("关注");

            mTextFollow2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_normal, 0, 0);
            mTextFollow2.setText("关注");
        } else if (data.getIsFollow() == 1) {
            mTextFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_press, 0, 0);
            mTextFollow.setText("已关注");
            mTextFollow2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_press, 0, 0);
            mTextFollow2.setText("已关注");
        }

            // Reads the snapshot that setStore saved under this order's sid, if any; it is only
            // used further on when the user is the executor.
            planStoreTo = (PlanOrderStoreTo) ConfigUtil.getObject(sp, data.getSendOrderSid());// 从本地获取缓存
            if (executor && planStoreTo != null) {//如果是获取到缓存且是,执行者；
                mLayoutBottom.setVisibility(View.VISIBLE);
                mLayoutFollow.setVisibility(View.GONE);
                mTextForward.setVisibility(View.VISIBLE);
                 // After evaluation the server's images, checklist and description win over any
                 // cache, and the description goes to the read-only text view.
                 if(evlauateAfterd){
                     if (!TextUtils.isEmpty(data.getWorkOrderImage())) {
                         String[] path = data.getWorkOrderImage().split(";");
                         Collections.addAll(compressPathList, path);
                         Collections.addAll(originPathList, path);
                     }
                     mCheckItemList.clear();
                     mCheckItemList.addAll(PlanJson.restructure(data.getWorkContent()));
                     mTextNoteShow.setText(data.getProcessDesc());
                 }else {
                     // Restores pictures pairwise, compressed entry i with original entry i, so
                     // the cache must hold two lists of the same length.
                     if (planStoreTo.getImgPath().size() > 0) {
                         for (int i = 0; i < planStoreTo.getImgPath().size(); i++) {
                             Collections.addAll(compressPathList, new String[]{planStoreTo.getImgPath().get(i)});
                             Collections.addAll(originPathList, new String[]{planStoreTo.getOriginImgPath().get(i)});
                         }
                     }
                     mCheckItemList.clear();
                     mCheckItemList.addAll(planStoreTo.getList());
                     mEditTextNote.setText(planStoreTo.getContent());
                 }
            } else {
                // Without a usable cache, executor and evaluator get the bottom action bar, while
                // anyone else gets the follow bar with editing disabled.
                if (executor) {
                    mLayoutBottom.setVisibility(View.VISIBLE);
                    mLayoutFollow.setVisibility(View.GONE);
                    mTextForward.setVisibility(View.VISIBLE);

                } else if (evaluate) {
                    mLayoutBottom.setVisibility(View.VISIBLE);
                    mLayoutFollow.setVisibility(View.GONE);
                    mTextForward.setVisibility(View.VISIBLE);
                } else {
                    mLayoutBottom.setVisibility(View.GONE);
                    //设置  完成 关注
                    mLayoutFollow.setVisibility(View.VISIBLE);
                    mTextForward.setVisibility(View.GONE);
                    mAdapterImg.setVisible(false);
                    mEditTextNote.setEnabled(false);
                    mAdapterImg.setVisible(false);
                    mAdapter.setVisible(false);
                }
                if (!TextUtils.isEmpty(data.getWorkOrderImage())) {
                    // The server stores image keys joined by ";", and the same keys go into both
                    // lists because no local compression applies; for example "a.jpg;b.jpg" adds
                    // two entries to each list.
                    String[] path = data.getWorkOrderImage().split(";");
                    Collections.addAll(compressPathList, path);
                    Collections.addAll(originPathList, path);
                }
                mCheckItemList.clear();
                mCheckItemList.addAll(PlanJson.restructure(data.getWorkContent()));
                 if(evlauateAfterd){
                     mTextNoteShow.setText(data.getProcessDesc());
                 }else {
                     mEditTextNote.setText(data.getProcessDesc());
                 }
            }

        // Finished orders swap the editable picture and note panels for display panels; result
        // images are drawn by fillPicture, and the display panel is hidden when there are none.
        if(evlauateAfterd){
            mLayoutImage.setVisibility(View.GONE);
            mLayoutEdit.setVisibility(View.GONE);
            mLayoutImageShow.setVisibility(View.VISIBLE);
            mLayouytTextShow.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getWorkResultImage())) {
                fillPicture(data.getWorkResultImage());
            } else {
                mLayoutImageShow.setVisibility(View.GONE);
            }
        }

        // Order matters: updateDataState overrides the role-based visibility per status, and
        // gongView runs last so readOnly overrides both.
        updateDataState();
        gongView();
        mAdapterImg.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();

    }

    private void updateDataState()
    {
        // The timer label shows the total used time when present, otherwise the current time,
        // otherwise "00:00".
        mTextFollow.setVisibility(View.VISIBLE);
        if (data.getSumUseTime() != null) {
            mTextWindowTime.setText(data.getSumUseTime());
        } else if (data.getCurrentTime() != null) {
            mTextWindowTime.setText(data.getCurrentTime());
        } else {
            mTextWindowTime.setText("00:00");
        }

        if (data.getServiceStatus().equals("unclaimed")) {//待领取//不能输入

            // Unclaimed orders can only be claimed: inputs are disabled, the timer window hidden
            // and the bottom bar shown with the claim button.
            mTextState.setText("待领取");
            mTextButton2.setText("我来领取");
            mAdapterImg.setVisible(false);
            mGridView.setEnabled(false);
            mEditTextNote.setEnabled(false);
            mAdapterImg.setVisible(false);
            mAdapter.setVisible(false);

            mLayoutWindow.setVisibility(View.GONE);
            mLayoutFollow.setVisibility(View.GONE);
            mTextForward.setVisibility(View.VISIBLE);
            mLayoutBottom.setVisibility(View.VISIBLE);

        } else if (data.getServiceStatus().equals("wait")) {//待接单//不能输入


            // A claimed order waiting to start offers only the start button; inputs stay disabled
            // and the timer window is hidden.
            mTextState.setText("待接单");
            mTextButton2.setText("开始服务");
            mAdapterImg.setVisible(false);
            mGridView.setEnabled(false);
            mEditTextNote.setEnabled(false);
            mAdapterImg.setVisible(false);
            mAdapter.setVisible(false);

            mLayoutWindow.setVisibility(View.GONE);

        } else if (data.getServiceStatus().equals("underway")) {//进行中

            // The only status that keeps the inputs editable; it shows pause and finish buttons
            // and starts the per-second timer refresh.
            mTextState.setText("进行中");
            mTextState.setTextColor(getResources().getColor(R.color.text_color27));
            mTextButton1.setVisibility(View.VISIBLE);
            mTextButton1.setText("暂停处理");
            mTextButton2.setText("处理完成");
            mLayoutWindow.setVisibility(View.VISIBLE);
            mLayoutWindow.setBackgroundResource(R.drawable.order_time_round_blue);
            startTime(data.getSendOrderSid());
        } else if (data.getServiceStatus().equals("suspended")) {//已暂停 //不可编辑


            // Paused orders show only the first button, relabelled to resume, and a gray timer
            // window.
            mTextState.setText("已暂停");
            mTextButton1.setVisibility(View.VISIBLE);
            mTextButton2.setVisibility(View.GONE);
            mTextButton1.setText("取消暂停");
            mTextButton2.setBackgroundResource(R.color.button_bg_color);
            mLayoutWindow.setVisibility(View.VISIBLE);
            mLayoutWindow.setBackgroundResource(R.drawable.order_time_round_gray);
        } else if (data.getServiceStatus().equals("evlauated")) {//待评价
            //不能输入

            mTextState.setText("待评价");
            // Editing is disabled for everyone; the evaluator gets the evaluate button with the
            // timer window, while anyone else sees the follow bar instead of the bottom bar.
            mEditTextNote.setEnabled(false);
            mAdapterImg.setVisible(false);
            mAdapter.setVisible(false);
            if (evaluate) {//如果是评价人
                mTextButton2.setText("立即评价");
                mTextForward.setVisibility(View.GONE);
                mLayoutWindow.setVisibility(View.VISIBLE);
            } else {
                mLayoutBottom.setVisibility(View.GONE);
                //设置  完成 关注
                mLayoutFollow.setVisibility(View.VISIBLE);
            }
        } else if (data.getServiceStatus().equals("finish")) {
            mTextState.setText("已完成");//不能编辑

            // Finished orders show the timer window and the follow bar; the bottom bar is hidden
            // whoever the user is.
            mLayoutWindow.setVisibility(View.VISIBLE);
            //不管是任何人都没有底部  关注 已存在
            mLayoutBottom.setVisibility(View.GONE);
            mLayoutFollow.setVisibility(View.VISIBLE);

        } else if (data.getServiceStatus().equals("unfinish")) {//不能编辑
            // An unfinished order whose window has not opened is relabelled as waiting, and an
            // overdue one keeps the unfinished label.
            mTextState.setText("未完成");
            mLayoutBottom.setVisibility(View.GONE);
            mLayoutFollow.setVisibility(View.VISIBLE);
            mEditTextNote.setEnabled(false);
            mAdapterImg.setVisible(false);
            mAdapter.setVisible(false);

            if (startTab) {//  startTab为true  是待接单状态
                mTextState.setText("待接单");
            } else if (endTab) {
                mTextState.setText("未完成");
            }
        }



        //逾期不能编辑  未开始也不要编辑
        if(endTab||startTab){
            // Overdue or not-yet-started orders lock the screen whatever the status above decided;
            // for example an underway order past its end time loses its bottom bar and shows the
            // follow bar.
            mLayoutBottom.setVisibility(View.GONE);
            //设置  完成 关注
            mLayoutFollow.setVisibility(View.VISIBLE);
            mEditTextNote.setEnabled(false);
            mAdapterImg.setVisible(false);
            mAdapter.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            // The up arrow goes through goBack so the current inputs are cached before leaving.
            case android.R.id.home:
                goBack();
                break;
            case R.id.menu_list://流程列表
                Intent intent = new Intent(getThisContext(), PlanActivityList.class);
                intent.putExtra("name",data.getTaskName());
                // listData is declared as a List but always holds an ArrayList, which is what
                // makes this Serializable cast succeed.
                intent.putExtra("data", (Serializable)listData);

                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_hist_list2, menu);
        return super.onCreateOptionsMenu(menu);
    }


    private void goBack()
    {
        // Caches the current checklist, pictures and note first, so edits survive leaving the
        // screen.
        setStore();
        // Instances opened by callThis return an OK result with the task sid so the caller can
        // refresh; others just close.
        if (receive == 1) {//receive  任务已领取完毕
            Intent intent = new Intent();
            intent.putExtra(Constant.TASK_SID, mTaskSid);
            setResult(Activity.RESULT_OK, intent);
            onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.text_forward://转单
                    // Forwarding passes the apartment and order sids plus passTo, and adds
                    // planConduct only while the order is underway.
                    ForwardTo forwardTo = new ForwardTo();
                    forwardTo.setApartmentSid(data.getApartmentSid());
                    forwardTo.setServiceSid(data.getSendOrderSid());
                    Intent intent = new Intent(this, TaskForwardActivity.class);
                    intent.putExtra("data", forwardTo);
                    intent.putExtra("ancientTab", false);
                    intent.putExtra("pass",passTo);
                    if(data.getServiceStatus().equals("underway")){
                        intent.putExtra("planConduct", true);
                    }
                    // Request code 1: an OK result from the forward screen closes this screen
                    // through onActivityResult.
                    startActivityForResult(intent, 1);
                break;


            case R.id.text_follow://关注
                follow();
                break;

            case R.id.text_follow2://关注
                follow();
                break;

            case R.id.text_button1:
                // Button 1 and button 2 share Click, which branches on the current status; the
                // index only matters while the order is underway.
                Click(1);
                break;
            case R.id.text_button2:
                Click(2);
                break;
        }
    }

    /**
     * 按钮处理
     */
    private void Click(int index)
    {
        // Each status maps to one action: claim, start, pause or finish, resume, or evaluate;
        // finished and unfinished orders do nothing.
        if (data != null) {
            if (data.getServiceStatus().equals("unclaimed")) {//待领取 : 点击我来领取 领取任务
                List<String> sendSidList = new ArrayList<>();
                sendSidList.add(data.getSendOrderSid());
                setNewReceiving(sendSidList);
            } else if (data.getServiceStatus().equals("wait")) {//接单

                // Starting is allowed only when TaskSidUtil.compareTaskSid accepts this order's
                // sid; otherwise a toast asks the user to pause their other task first.
                if (TaskSidUtil.compareTaskSid(data.getSendOrderSid())) {
                    receiveTask();
                } else {
                    AndTools.showToast(getThisContext(), "请先暂停手上其他的任务。");
                }
            } else if (data.getServiceStatus().equals("underway")) {//进行中:暂停处理或处理完成
                // Button 1 pauses the order; button 2 tries to finish it.
                if (index == 1) {
                    setUspended(true);
                }else {
                    // Saves and re-reads the cache so the finish check sees the latest inputs;
                    // setStore writes only for the executor, so for anyone else planStoreTo stays
                    // null or stale and the toast is shown.
                    setStore();
                    planStoreTo = (PlanOrderStoreTo) ConfigUtil.getObject(sp, data.getSendOrderSid());
                if (planStoreTo != null) {
                    // Set when a checklist item is still unticked.
                    processSelect = false;
                    for (TaskCheckItemTo item : planStoreTo.getList()) {
                        if (item.getSelected() == 0) {
                            processSelect = true;

                            break;
                        }
                    }

                    if (processSelect) {
                        AndTools.showToast(getThisContext(), "您的" + data.getTaskName() + "任务未完成，请继续处理");

                        return;
                    }

                    // Finishing needs at least one picture; uploads then lead to submit through
                    // complete().
                    if (compressPathList.size() > 0) {
                        upLoadImage();
                    } else {
                        AndTools.showToast(getThisContext(), "您的" + data.getTaskName() + "任务未完成，请继续处理");

                    }
                } else {
                    AndTools.showToast(getThisContext(), "您的" + data.getTaskName() + "任务未完成，请继续处理");
                }

            }
                }
                else if (data.getServiceStatus().equals("suspended")) {//已暂停：点击取消暂停
                // Resuming applies the same single-active-task check as starting.
                if (TaskSidUtil.compareTaskSid(data.getSendOrderSid())) {
                    setUspended(false);
                } else {
                    AndTools.showToast(getThisContext(), "请先暂停手上其他的任务。");
                }
            } else if (data.getServiceStatus().equals("evlauated")) {//等待评价：立即评价，调转服务评价页
                // Evaluation happens on another screen with request code 1, and an OK result there
                // closes this screen.
                Intent intent = new Intent(this, OwnerEvaluationActivity.class);
                intent.putExtra("mainExpand", data);
                intent.putExtra("pass",passTo);
                intent.putExtra("ancient", false);
                startActivityForResult(intent, 1);
            } else if (data.getServiceStatus().equals("finish")) {//已完成 ：点击无反应

            } else if (data.getServiceStatus().equals("unfinish")) {//未完成：点击无反应
            }
        }
    }

    private void upLoadImage()
    {
        // Fetches a Qiniu upload token first; success code 0 with the token in data starts the
        // uploads.
        VendorApi api = ApiClient.create(VendorApi.class);
        // The dialog is created whenever it is not on screen, so a repeated finish attempt shows
        // it again.
        if (mDialogFragment == null || !mDialogFragment.isAdded()) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }
        api.getQnToken(new HttpCallback<MessageTo<String>>()
        {
             @Override
            public void success(MessageTo<String> msg, Response response)
            {
                if (msg != null && msg.getSuccess() == 0) {
                    String token = msg.getData();
                    UploadManager uploadManager = new UploadManager(UploadImage.getConfiguration());
                    mCount = 0;
                    mStringBuilder.setLength(0);
                    for (String item : originPathList) {
                        // Paths containing "storage" are device files and are uploaded under a
                        // fresh UUID key; other paths are counted as already done. With three
                        // pictures where one is remote, mCount is 1 after the loop and two
                        // complete() calls bring it to 3.
                        if (item.contains("storage")) {
                            String mStr = UUID.randomUUID().toString();
                            mStringBuilder.append(mStr).append(";");
                            uploadManager.put(item, mStr, token, ScheduleTaskDetailActivity.this, null);
                        } else {
                            mCount++;
                        }
                    }
                    // Remote pictures alone start no upload, so no complete() will submit.
                    if (mCount == compressPathList.size()) {
                        submit();
                    }
                } else {
                    // A reply with a non-zero success code dismisses the dialog and shows the
                    // server message.
                    mDialogFragment.dismissAllowingStateLoss();
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                mDialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    //我来领取对应网络请求
    private void setNewReceiving(List<String> sendOrdersIds)
    {
        // Claims the listed orders for the current user; any non-zero integer reply counts as
        // success and reloads the screen.
        OrdersApi api = ApiClient.create(OrdersApi.class);
        TechnologicalProcessParam param = new TechnologicalProcessParam();
        param.setUserSid(mUserHelper.getSid());
        param.setSendOrdersIds(sendOrdersIds);
        api.receivingWorkOrder(param, new HttpCallback<Integer>(getThisContext())
        {
            @Override
            public void success(Integer msg, Response response)
            {
                if (msg != null && msg != 0) {
                    callThis();
                }

            }

            @Override
            public void failure(RetrofitError error)
            {
                super.failure(error);
            }
        });
    }

    //接单对应的网络请求
    private void receiveTask()
    {
        // Starts service on this order; on success it records the order as the user's underway
        // order, starts the timer and reloads.
        OrdersApi api = ApiClient.create(OrdersApi.class);
        TechnologicalProcessParam param = new TechnologicalProcessParam();
        param.setUserSid(mUserHelper.getSid());

        if (data != null && data.getSendOrderSid() != null) {
            param.setSendOrdersId(data.getSendOrderSid());
        }
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.startService(param, new HttpCallback<MessageTo<String>>(getThisContext())
        {
            @Override
            public void success(MessageTo<String> msg, Response response)
            {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    LoadUnderwayOrder.getInstance(getThisContext(), "set", mUserHelper.getSid(), data.getSendOrderSid());
                    startTime(data.getSendOrderSid());
                    callThis();
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);

                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    //关注
    private void follow()
    {
        // The server toggles the follow state; a reply of 1 means now followed and 2 means
        // unfollowed, and both follow labels are updated to match.
        OrdersApi api = ApiClient.create(OrdersApi.class);
        TaskFollowParam param = new TaskFollowParam();
        param.setUserSid(mUserHelper.getSid());
        if (data != null && data.getSendOrderSid() != null) {
            param.setSendOrdersId(data.getSendOrderSid());
        }


        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.newFollow(param, new HttpCallback<MessageTo<Integer>>()
        {
            @Override
            public void success(MessageTo<Integer> msg, Response response)
            {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    if (msg.getData() == 1) {
                        mTextFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_press, 0, 0);
                        mTextFollow.setText("已关注");
                        mTextFollow2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_press, 0, 0);
                        mTextFollow2.setText("已关注");
                        AndTools.showToast(getThisContext(), "关注成功 ");
                    } else if (msg.getData() == 2) {
                        mTextFollow.setText("关注");
                        mTextFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_normal, 0, 0);
                        mTextFollow2.setText("关注");
                        mTextFollow2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_normal, 0, 0);
                        AndTools.showToast(getThisContext(), "取消关注成功 ");
                    }
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    //暂停、恢复暂停
    private void setUspended(final boolean suspended)
    {
        // isSuspension 1 pauses and 2 resumes; the server confirms with data "1".
        OrdersApi api = ApiClient.create(OrdersApi.class);
        TechnologicalProcessParam param = new TechnologicalProcessParam();
        param.setUserSid(mUserHelper.getSid());
        if (data != null && data.getSendOrderSid() != null) {
            param.setSendOrdersId(data.getSendOrderSid());
        }
        param.setWorkTypeId("3");
        param.setIsSuspension(suspended ? 1 : 2);//是否暂停：1：是，2：否
        api.pauseTime(param, new HttpCallback<MessageTo<String>>(getThisContext())
        {
            @Override
            public void success(MessageTo<String> msg, Response response)
            {
                if (msg != null && msg.getData() != null && msg.getData().equals("1")) {
                    // Pausing clears the stored underway order and stops the timer; resuming
                    // records this order again only if compareTaskSid allows it, then restarts the
                    // timer.
                    if (suspended) {
                        LoadUnderwayOrder.getInstance(getThisContext(), "set", mUserHelper.getSid(), "");
                        endTime();
                    } else {
                        if (TaskSidUtil.compareTaskSid(data.getSendOrderSid())) {
                            LoadUnderwayOrder.getInstance(getThisContext(), "set", mUserHelper.getSid(), data.getSendOrderSid());
                        }
                        startTime(data.getSendOrderSid());
                    }
                    callThis();
                } else {
                    // Any reply other than data "1" is treated as no response and leaves the state
                    // unchanged.
                    AndTools.showToast(getThisContext(), "暂停无响应，请重新尝试。");
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                super.failure(error);
            }
        });
    }

    // 处理完成，图片上传到七牛后提交
    private void submit()
    {
        // Sends the finish request: no charge, the note text, the checklist and the uploaded image
        // keys.
        OrdersApi api = ApiClient.create(OrdersApi.class);
        TechnologicalFinishParam param = new TechnologicalFinishParam();
        param.setUserSid(mUserHelper.getSid());
        param.setSendOrdersId(data.getSendOrderSid());
        param.setIsCharges(0);//是否需要收费
        param.setContentDesc(mEditTextNote.getText().toString());
        if (planStoreTo != null) {
            // The cached checklist is serialized with PlanJson.analysis; without a cache the
            // server's own work content is sent back unchanged.
            param.setWorkContentFinish(PlanJson.analysis(planStoreTo.getList()));
        } else {
            param.setWorkContentFinish(data.getWorkContent());
        }
        // Strips the trailing separator, so "k1;k2;" is sent as "k1;k2"; when no key was collected
        // no image value is set.
        if (mStringBuilder.toString().endsWith(";")) {
            param.setImage(mStringBuilder.toString().substring(0, mStringBuilder.length() - 1));

        }
        param.setWorkOrderTypeId("3");

        if (mDialogFragment == null || !mDialogFragment.isAdded()) {
            mDialogFragment = new CustomDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "");
        }
        api.processingCompleted(param, new HttpCallback<MessageTo<String>>(getThisContext())
        {
            @Override
            public void success(MessageTo<String> msg, Response response)
            {
                if (msg != null) {
                    mDialogFragment.dismissAllowingStateLoss();
                    if (msg.getSuccess() == 0) {
                        // On a successful reply the originals are cleared, the order's cache deleted, the
                        // underway record reset and the timer stopped before reloading.
                        originPathList.clear();
                        ConfigUtil.deleteObject(sp, data.getSendOrderSid());

                        LoadUnderwayOrder.getInstance(getThisContext(), "set", mUserHelper.getSid(), "");
                        endTime();
                        callThis();
                    } else {
                        AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);

                    }
                }

            }

            @Override
            public void failure(RetrofitError error)
            {
                mDialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    //提交完成需要调转
    private void callThis()
    {
        // CLEAR_TOP with receive 1 reloads this order's screen from the server, and that
        // instance's goBack later reports the task sid to its caller.
        Intent intent = new Intent(getThisContext(), ScheduleTaskDetailActivity.class);
        intent.putExtra(Constant.TASK_SID, mTaskSid);
        intent.putExtra("receive", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    @Override
    public void removeImage(String deletePath)
    {
        // Finds the position of the removed path in originPathList and removes the same position
        // from compressPathList; deleting the second picture gives index 1 in both lists.
        int index = -1;
        for (Iterator<String> iterator = originPathList.iterator(); iterator.hasNext(); ) {
            index++;
            String str = iterator.next();
            if (TextUtils.equals(str, deletePath)) {
                iterator.remove();
                break;
            }
        }
        compressPathList.remove(index);
        mAdapterImg.notifyDataSetChanged();
    }

    // 获取图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only OK results are handled; cancelled pickers, camera and child screens leave the lists
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constant.RESULT_SDCARD://从相册选取
                    // An album result replaces the whole selection, and each original gets a
                    // compressed copy at the same index.
                    originPathList.clear();
                    compressPathList.clear();
                    List<String> result = data.getStringArrayListExtra("select_result");
                    for (String str : result) {
                        originPathList.add(str);
                        String pathStr = UploadImage.getImageUri(str);//获取压缩后的图片路径，未对图片上传
                        compressPathList.add(pathStr);
                    }
                    mAdapterImg.notifyDataSetChanged();
                    break;
                case Constant.RESULT_CAMERA://拍照上传

                    // A camera photo is added only while fewer than four pictures exist, and its
                    // compressed copy is stamped with the current latitude and longitude.
                    if (!TextUtils.isEmpty(mPhotoPath) && compressPathList.size() < 4) {
                        originPathList.add(mPhotoPath);
                        String pathStr = UploadImage.getImageUri(mPhotoPath, true, mLocationLatLng.getLat(), mLocationLatLng.getLng());//返回压缩之后的图片
                        compressPathList.add(pathStr);
                    }
                    mAdapterImg.notifyDataSetChanged();
                    // Cleared after use so a later camera result without a new path adds nothing.
                    mPhotoPath = "";
                    break;
                case RECEIVE_TAG:
                    // Reads the sid from this activity's own launching intent, not from the
                    // returned result.
                    String taskSid = getIntent().getStringExtra(Constant.TASK_SID);
                    Intent intent = new Intent();
                    intent.putExtra(Constant.TASK_SID, taskSid);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;

                // Request code 1 comes from the forward and evaluation screens; an OK result
                // closes this screen with OK as well.
                case 1:
                    Intent intent2 = new Intent();
                    setResult(Activity.RESULT_OK, intent2);
                    finish();
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(TaskCheckItemTo item)
    {
        // Toggles selected between 0 and 1 for every item whose text equals the tapped one, so
        // duplicate item texts flip together and other values are left as they are.
        if(mValue!=2) {
            for (TaskCheckItemTo to : mCheckItemList) {
                if (TextUtils.equals(to.getItem(), item.getItem())) {
                    if (to.getSelected() == 0) {
                        to.setSelected(1);
                    } else if (to.getSelected() == 1) {
                        to.setSelected(0);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response)
    {
        // Called once per finished Qiniu upload; only successful uploads are counted, and the call
        // that brings the count up to the picture count triggers submit.
        if (info == null || !info.isOK()) {
            if (mDialogFragment != null) {
                mDialogFragment.dismissAllowingStateLoss();
                mDialogFragment = null;
                AndTools.showToast(getThisContext(), "图片上传失败，请重新尝试。");
            }
            return;
        }
        mCount++;
        if (mCount == compressPathList.size()) {
            submit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The hardware back key also goes through goBack so the inputs are cached before leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setStore()
    {
        // Builds a snapshot of the current checklist, both picture lists and the note, saved under
        // the order sid only for the executor and only once the order sid is known.
        PlanOrderStoreTo planOrderStoreTo = new PlanOrderStoreTo();
        planOrderStoreTo.setList(mCheckItemList);
        planOrderStoreTo.setImgPath(compressPathList);
        planOrderStoreTo.setOriginImgPath(originPathList);
        planOrderStoreTo.setContent(mEditTextNote.getText().toString());
        if (data != null && data.getSendOrderSid() != null) {
            planOrderStoreTo.setOrderSid(data.getSendOrderSid());
            if (executor) {
                ConfigUtil.putObject(sp, data.getSendOrderSid(), planOrderStoreTo);
            }
        }

    }


    private void fillPicture(String data)
    {
        // Thumbnails are square, a quarter of the screen width minus 62dp; with a 1080px screen
        // and 62dp worth 186px, w is 894 and each side is 223px.
        int w = AndTools.getScreenWidthPixels(this) - AndTools.dp2px(this, 62);
        String[] path = data.split(";");
        int index = -1;
        for (String str : path) {
            index++;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w / 4, w / 4);
            params.topMargin = AndTools.dp2px(this, 16);
            // The first thumbnail gets a 16dp left margin and the rest 10dp, so the row lines up
            // with the page padding.
            if (index == 0) {
                params.leftMargin = AndTools.dp2px(this, 16);
            } else {
                params.leftMargin = AndTools.dp2px(this, 10);
            }

            ShapedImageView imageView = new ShapedImageView(this);
            imageView.setmRadius(AndTools.dp2px(this,4));        // 设置圆角的大小
            imageView.setmShapeMode(ShapedImageView.SHAPE_MODE_ROUND_RECT);               // 设置形状模式为圆角矩形
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageLoader.displayImage(MainApplication.getImagePath(str), new ImageViewAware(imageView));

            // The tag holds the whole ";" joined string, so tapping any thumbnail opens
            // PictureShowActivity with the full list.
            imageView.setTag(data);
            mFlowLayout.addView(imageView, mFlowLayout.getChildCount(), params);
            imageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(getThisContext(), PictureShowActivity.class);
                    intent.putExtra("path", (String) v.getTag());
                    startActivity(intent);
                }
            });
        }

    }


    /**
     * Listener registered by this instance, released in onDestroy if it is still the shared one.
     */
    private SubscribeTimeManage.OnTimeListener mTimeListener;

    private void startTime(String serviceSid)
    {
        // Keeps the listener in a static field on MainActivity so endTime can unregister it later;
        // each tick recomputes the timer label from data.
        if (MainActivity.onTimeListener != null) {
            SubscribeTimeManage.getInstance().unregister(MainActivity.onTimeListener);
        }
        mTimeListener = new SubscribeTimeManage.OnTimeListener()
        {
            @Override
            public void oneMinute()
            {
                TaskTimeUtil.countTime(mTextWindowTime, data);
            }
        };
        MainActivity.onTimeListener = mTimeListener;
        SubscribeTimeManage.getInstance().register(MainActivity.onTimeListener);
        // Draws the label once straight away so it does not wait a second for the first tick.
        TaskTimeUtil.countTime(mTextWindowTime, data);
    }

    private void endTime()
    {
        // Resets the shared used-time counter and unregisters and clears the listener; calling it
        // when none is registered does nothing more.
        MainActivity.onUseTime = 0;
        if (MainActivity.onTimeListener != null) {
            SubscribeTimeManage.getInstance().unregister(MainActivity.onTimeListener);
            MainActivity.onTimeListener = null;
        }
    }

    @Override
    protected void onDestroy()
    {
        if (mTimeListener != null && MainActivity.onTimeListener == mTimeListener) {
            SubscribeTimeManage.getInstance().unregister(mTimeListener);
            MainActivity.onTimeListener = null;
        }
        mTimeListener = null;
        super.onDestroy();
    }

    private void gongView() {
        // Runs last in updateData, so a read-only view hides the action and follow bars whatever
        // the status and role chose.
        if (readOnly) {
            mLayoutBottom.setVisibility(View.GONE);
            mLayoutFollow.setVisibility(View.GONE);
        }
    }

}
