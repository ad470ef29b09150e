/*
 * Shows the user's patrol points in a pull-to-refresh list and records a patrol dot when a
 * Bluetooth scan reports a point's device. The list is first filled from a JSON copy cached in
 * preferences under "Patrol_dot_data". It is then reloaded from PatrolApi.findByUser with the
 * current apartment filter and count or time sort, and dots not yet uploaded (kept under "patrol")
 * are merged into each point's logs. Tapping the dot button runs permission, location-service and
 * Bluetooth checks before PatrolDotScan scans, with a 10-second timeout. findScan matches the
 * reported value against the "user_patrol" cache, records the dot locally and queues it under
 * "patrol".
 */
package com.mivilia.home.patrolling;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PatrolApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.patrolling.adapter.PatrollingDotAdapter;
import com.mivilia.home.receiver.NetWorkStateReceiver;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.infrastructure.SortParam;
import com.mivilia.ihome.module.owner.UserBasicTo;
import com.mivilia.ihome.module.patrol.PatrolLogParam;
import com.mivilia.ihome.module.patrol.PatrolLogTo;
import com.mivilia.ihome.module.patrol.PatrolTo;
import com.mivilia.ihome.module.patrol.PatrolUserFindParam;
import com.mivilia.library.utils.ConfigUtil;
import com.mivilia.library.utils.CustomDialog;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PatrollingDotActivity extends BaseActivity implements View.OnClickListener, PatrolDotScan.IPatrolScanFind<String>, OnItemClickListener<PatrolTo> {

    private static String TAG = PatrollingDotActivity.class.getSimpleName();
    /**
     * Request code passed when patrollingDot opens location settings; onActivityResult only reacts
     * to code 1, so returning from that screen does not restart the dot flow.
     */
    private static int REQUEST_CODE_LOCATION_SETTINGS = 3;
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.text_times_sort)
    protected TextView mTextTimesSort;
    @InjectView(R.id.text_time_sort)
    protected TextView mTextTimeSort;
    @InjectView(R.id.text_screening)
    protected TextView mTextScreening;
    @InjectView(R.id.pullLoadMoreRecyclerView)
    protected PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @InjectView(R.id.image_dot)
    protected ImageView mImageViewDot;
    @InjectView(R.id.text_tip)
    protected TextView mTextTip;
    /**
     * Fetched in initData only on API above 23; on older versions patrollingDot fetches it lazily
     * the first time a dot is attempted.
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Posts the 10-second scan timeout; findScan removes that same mRunnable when a point is
     * matched, so the timeout does not fire after a success.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    private CustomDialog mDialogLoading;
    private PatrollingDotAdapter mPatrollingDotAdapter;
    private PatrolDotScan mPatrolDotScan;
    /**
     * Apartment filter chosen in the screening dialog; when empty, setList sends no apartment
     * list, so the request is not narrowed by apartment.
     */
    private List<String> mApartmentSidList = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter, so every clear, add or reorder here
     * followed by notifyDataSetChanged is what the screen shows.
     */
    private List<PatrolTo> mPatrolList = new ArrayList<>();
    /**
     * Selection state passed into the screening dialog and replaced by the value its callback
     * returns.
     */
    private String isSelectAll = "0";
    /**
     * Empty means no dot is in progress; findScan sets it on a match and ignores further scan
     * results until the success dialog's callback clears it again.
     */
    private String patrolSid = "";
    /**
     * countFlag and timeFlag pick the sort property in setList; if both are true the time sort
     * wins because it is written last into the same SortParam.
     */
    private boolean countFlag = false;
    private boolean timeFlag = true;
    /**
     * Direction used for the count sort, while direction is used for the time sort.
     */
    private String countDirection = "DESC";
    private String direction = "DESC";
    /**
     * Toggle state for each sort header: a click when it is false switches to DESC with a down
     * arrow and sets it true, the next click switches to ASC with an up arrow.
     */
    private boolean isCount = false;
    private boolean isTime = false;
    /**
     * Listens for connectivity changes while registered, between onResume and onPause.
     */
    private NetWorkStateReceiver mNetWorkStateReceiver = new NetWorkStateReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                Bundle mBundle = intent.getExtras();
                if (mBundle != null) {
                    NetworkInfo networkInfo = (NetworkInfo) mBundle.get(NetWorkStateReceiver.NET_WORK_STATE);
                    if (networkInfo != null) {
                        // Resets timeFlag and direction to the default newest-first time sort but
                        // leaves countFlag untouched, so a count sort chosen earlier still loses
                        // to time in setList.
                        if (networkInfo.isAvailable()) {
                            timeFlag = true;
                            direction = "DESC";
                            String jsonData = ConfigUtil.getString(sp, "patrol", "");
                            // When unuploaded dots are cached, the upload path is started instead
                            // of a refresh; when no cache exists the list is reloaded. A cache
                            // that parses to an empty list triggers neither.
                            if (!TextUtils.isEmpty(jsonData)) {
                                List<PatrolLogParam> paramList = JSONArray.parseArray(jsonData, PatrolLogParam.class);
                                if (paramList != null && paramList.size() > 0) {
                                    //存在未上传的打点记录，上传
                                    UploadPatrolLog.getInstance(getApplicationContext());
                                }
                            } else {
                                autoRefresh();
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrolling_dot);
        mHandler = new Handler();
        // PatrolDotScan is only created on API 18 and above; on older versions mPatrolDotScan
        // stays null and the null checks in onResume, onDestroy and patrollingDot skip it.
        if (Build.VERSION.SDK_INT >= 18) {
            mPatrolDotScan = PatrolDotScan.getInstance(getApplication());
            mPatrolDotScan.setIPatrolScanFind(this);
        }
        // Views must be injected before the toolbar, view and data setup below, since all of them
        // touch the injected fields.
        ButterKnife.inject(this);
        mDialogLoading = new CustomDialog(this, R.layout.scan_loading, R.style.scanDialogTheme);
        setToolBar();
        initView();
        initData();
        refreshListener();
    }

    /**
     * Sets an empty toolbar title and shows the title text view instead, with the back arrow
     * handled in onOptionsItemSelected.
     */
    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("巡查打点");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        mTextTimesSort.setOnClickListener(this);
        mTextTimeSort.setOnClickListener(this);
        mTextScreening.setOnClickListener(this);
        mImageViewDot.setOnClickListener(this);
        // This tip is hidden or shown only after a successful server load, depending on whether
        // any points came back.
        mTextTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
        mTextTip.setText("暂无数据");
    }

    private void refreshListener() {
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            // Load-more is disabled in initData, so paging never happens and this stays empty.
            @Override
            public void onLoadMore() {

            }
        });
    }

    private void initData() {
        mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        // The spinner is started here and stopped a few lines below once the cached list is in
        // place; autoRefresh starts it again for the network load.
        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setIsLoadMore(false);
        mPullLoadMoreRecyclerView.setHasMore(false);
        mPullLoadMoreRecyclerView.setFooterViewBackgroundColor(android.R.color.white);
        mPullLoadMoreRecyclerView.setFooterViewTextColor(android.R.color.darker_gray);
        mPullLoadMoreRecyclerView.setFooterViewText("加载更多...");
        mPullLoadMoreRecyclerView.setLinearLayout();
        if (Build.VERSION.SDK_INT > 23) {
            BluetoothManager mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            assert mBluetoothManager != null;
            mBluetoothAdapter = mBluetoothManager.getAdapter();
        }
        mPatrollingDotAdapter = new PatrollingDotAdapter(getThisContext());
        mPatrollingDotAdapter.setList(mPatrolList);
        mPatrollingDotAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mPatrollingDotAdapter);
        // Called for its side effect, before the cached list is shown.
        LoadPatrolTo.getInstance(getApplicationContext());
        mPatrolList.clear();
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        // The cached copy lets the list appear immediately, even offline; setList and updatePatrol
        // rewrite this key after every change.
        String jsonString = ConfigUtil.getString(sp, "Patrol_dot_data", "");
        if (!TextUtils.isEmpty(jsonString)) {
            List<PatrolTo> patrolToList = JSONArray.parseArray(jsonString, PatrolTo.class);
            mPatrolList.addAll(patrolToList);
        }
        mPatrollingDotAdapter.notifyDataSetChanged();
        // Without a network only the cached list is shown; the connectivity receiver reloads it
        // once the network returns.
        if (AndTools.isNetworkAvailable(this)) {
            autoRefresh();
        }
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Uses the filter and sort currently held in the fields, so any change to them must happen
        // before this runs.
        setList(mApartmentSidList, countFlag, timeFlag);
    }


    /**
     * 获取巡查点列表
     */
    private void setList(List<String> apartmentSidList, boolean count, boolean time) {
        final PatrolApi api = ApiClient.create(PatrolApi.class);
        PatrolUserFindParam param = new PatrolUserFindParam();
        SortParam sortParam = new SortParam();
        // The count and time branches share one SortParam; when neither flag is set no sort is
        // sent.
        if (count) {
            sortParam.setProperty("count");
            sortParam.setDirection(countDirection);
            param.setSort(sortParam);
        }
        if (time) {
            sortParam.setProperty("time");
            sortParam.setDirection(direction);
            param.setSort(sortParam);
        }
        param.setUserSid(mUserHelper.getSid());
        if (apartmentSidList.size() > 0) {
            param.setApartments(apartmentSidList);
        }
        // The callback runs against the activity fields, so results from an older request replace
        // the list if they arrive last.
        api.findByUser(param, new HttpCallback<MessageTo<List<PatrolTo>>>(this) {
            @Override
            public void success(MessageTo<List<PatrolTo>> msg, Response response) {
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                // getSuccess() of 0 marks success; any other value or a null message only shows a
                // toast, leaving the current list untouched.
                if (msg != null && msg.getSuccess() == 0) {
                    mPatrolList.clear();
                    if (msg.getData() != null) {
                        mPatrolList.addAll(msg.getData());
                    }
                    // Re-applies locally stored dots that the server does not know yet. For
                    // example, one pending record for point P adds a log entry to P with the
                    // current user's sid, name and the stored time, so the dot stays visible until
                    // uploaded.
                    String jsonData = ConfigUtil.getString(sp, "patrol", "");
                    if (!TextUtils.isEmpty(jsonData)) {
                        List<PatrolLogParam> paramList = JSONArray.parseArray(jsonData, PatrolLogParam.class);
                        for (PatrolLogParam logParam : paramList) {
                            for (PatrolTo to : mPatrolList) {
                                if (TextUtils.equals(to.getPatrolSid(), logParam.getPatrolSid())) {
                                    PatrolLogTo logTo = new PatrolLogTo();
                                    UserBasicTo basicTo = new UserBasicTo();
                                    basicTo.setSid(mUserHelper.getSid());
                                    if (mUserHelper.getGroupUserTo() != null) {
                                        basicTo.setName(mUserHelper.getGroupUserTo().getName());
                                    }
                                    logTo.setCreatedby(basicTo);
                                    logTo.setPatrolTime(logParam.getPatrolTime());
                                    List<PatrolLogTo> list = new ArrayList<>();
                                    list.add(logTo);
                                    to.getLogs().addAll(list);
                                }
                            }
                        }
                    }
                    // Caching after the merge means the offline copy also shows pending dots.
                    ConfigUtil.saveString(sp, "Patrol_dot_data", JSON.toJSONString(mPatrolList));
                    if (mPatrolList.size() > 0) {
                        mTextTip.setVisibility(View.GONE);
                    } else {
                        mTextTip.setVisibility(View.VISIBLE);
                    }
                    mPatrollingDotAdapter.notifyDataSetChanged();
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Ends the spinner before the shared failure handling runs.
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                super.failure(error);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        // The home item still falls through to the superclass after onBackPressed.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_dot:
                // The loading dialog stays up during the scan; each exit branch below dismisses
                // it, and the timeout runnable dismisses it after 10 seconds.
                mDialogLoading.show();
                // On API below 23 this check is bypassed because of the version condition, and the
                // flow goes straight to the location-service check.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && Build.VERSION.SDK_INT >= 23) {
                    // Both branches request the permission; only the second one adds a toast
                    // pointing to the settings screen. The result is not handled here, so the user
                    // must tap again after granting.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                        mDialogLoading.dismiss();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                        AndTools.showToast(this, "定位权限被拒绝，请在设置中打开");
                        mDialogLoading.dismiss();
                    }
                } else {
                    // Opens location settings with request code 2, which onActivityResult ignores,
                    // and leaves without starting the timeout or scan.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!AndTools.isOPen(getThisContext())) {
                            Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(locationIntent, 2);
                            mDialogLoading.dismiss();
                            break;
                        }
                    }
                    // Timeout: after 10 seconds the scan is stopped and the dialog closed. The "no
                    // device found" toast appears only when nothing matched and Bluetooth is on,
                    // so no toast follows a Bluetooth-off redirect.
                    mRunnable = new Runnable() {
                        @Override
                        public void run() {
                            mPatrolDotScan.patrolStopScan();
                            mDialogLoading.dismiss();
                            if (TextUtils.isEmpty(patrolSid)) {
                                if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                                    AndTools.showToast(getThisContext(), "未找到蓝牙设备");
                                }
                            }
                        }
                    };
                    // The timeout is posted before patrollingDot runs, so it fires even when
                    // patrollingDot exits early for GPS, Bluetooth or permission reasons.
                    mHandler.postDelayed(mRunnable, 10000);
                    patrollingDot();
                }
                break;
            case R.id.text_screening:
                // The callback replaces the filter in place, keeping the same list instance, and
                // reloads only when the network is up.
                DialogUtils.patrollingScreenDialog(this, isSelectAll, mApartmentSidList, mUserHelper.getSid(), new DialogUtils.ICallback2<List<String>, String>() {

                    @Override
                    public void callback(List<String> apartmentSidList, String select) {
                        mApartmentSidList.clear();
                        mApartmentSidList.addAll(apartmentSidList);
                        isSelectAll = select;
                        if (AndTools.isNetworkAvailable(getThisContext())) {
                            autoRefresh();
                        }
                    }

                });
                break;
            case R.id.text_times_sort:
                // Switches to the count sort and resets the time header's arrow and toggle, so the
                // next time-sort click starts from DESC again.
                countFlag = true;
                timeFlag = false;
                isTime = false;
                mTextTimeSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_empty, 0);
                if (isCount) {
                    isCount = false;
                    countDirection = "ASC";
                    mTextTimesSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                } else {
                    isCount = true;
                    countDirection = "DESC";
                    mTextTimesSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                }
                if (AndTools.isNetworkAvailable(this)) {
                    autoRefresh();
                }
                break;
            case R.id.text_time_sort:
                // isTime starts false while the list already loads newest first, so the first
                // click keeps DESC and only shows the arrow; the second click switches to ASC.
                countFlag = false;
                timeFlag = true;
                isCount = false;
                mTextTimesSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_empty, 0);
                if (isTime) {
                    isTime = false;
                    direction = "ASC";
                    mTextTimeSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                } else {
                    isTime = true;
                    direction = "DESC";
                    mTextTimeSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                }
                if (AndTools.isNetworkAvailable(this)) {
                    autoRefresh();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        //动态注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetWorkStateReceiver, filter);
        // The scanner's own receiver is registered alongside the connectivity receiver and
        // unregistered in onDestroy.
        if (mPatrolDotScan != null) {
            mPatrolDotScan.gattRegisterReceiver();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        unregisterReceiver(mNetWorkStateReceiver);   // 取消广播监听
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mPatrolDotScan != null) {
            mPatrolDotScan.gattUnregisterReceiver();
        }
        // Stops any scan still running so results do not arrive after the screen is gone.
        if (mPatrolDotScan != null) {
            mPatrolDotScan.patrolStopScan();
        }
        super.onDestroy();
    }

    /**
     * Runs each precondition in order and starts the scan only when all pass: location services
     * on, API 18 or higher, a Bluetooth adapter present and enabled, and both location permissions
     * granted. Each failing step either shows a toast or opens a system screen.
     */
    private void patrollingDot() {
        if (!AndTools.isOPen(this)) {
            AndTools.showToast(this, "请打开GPS定位服务");
            // 转到手机设置界面，用户设置GPS
            Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(locationIntent, REQUEST_CODE_LOCATION_SETTINGS);
        } else {
            if (Build.VERSION.SDK_INT < 18) {
                AndTools.showToast(this, "您的设备版本太低，不支持蓝牙打点");
            } else {
                // Fills the adapter here when initData did not, which happens on API 23 and below.
                if (mBluetoothAdapter == null) {
                    BluetoothManager mBluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
                    mBluetoothAdapter = mBluetoothManager.getAdapter();
                }
                if (mBluetoothAdapter == null) {
                    AndTools.showToast(this, "您的设备版本太低，不支持蓝牙打点");
                    mDialogLoading.dismiss();
                } else if (!mBluetoothAdapter.isEnabled()) {
                    mDialogLoading.dismiss();
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Request code 1 returns through onActivityResult, which calls this method
                    // again after Bluetooth is turned on with RESULT_OK.
                    startActivityForResult(enableBtIntent, Constant.REQUEST_ENABLE_BT);
                } else {
                    if (ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            // 没有权限时，请求必要的定位权限
                            shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);
                            shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
                            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                        }
                        mDialogLoading.dismiss();
                    } else {
                        // When mPatrolDotScan is null nothing starts, and the dialog is dismissed
                        // only by the timeout posted in onClick.
                        if (mPatrolDotScan != null) {
                            mPatrolDotScan.patrolStartScan();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 1 (Bluetooth enabled) resumes the dot flow; other
        // results and codes just go to the superclass.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case Constant.REQUEST_ENABLE_BT:
                        patrollingDot();
                        break;
                    default:
                        break;
                }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 自动刷新
     */
    protected void autoRefresh() {
        // The 300 ms delay posts the work through the list view's message queue before the spinner
        // is turned on and the reload starts.
        mPullLoadMoreRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullLoadMoreRecyclerView.setSwipeRefreshEnable(true);
                mPullLoadMoreRecyclerView.setRefreshing(true);
                refresh();

            }
        }, 300);
    }

    @Override
    public void findScan(String item) {
        if (!TextUtils.isEmpty(item)) {
            Log.d(TAG, item);
            // This local list shadows the field and holds the "user_patrol" cache, not the
            // on-screen list.
            List<PatrolTo> mPatrolList;
            String patrolName = "";
            String apartmentName = "";
            String jsonString = ConfigUtil.getString(sp, "user_patrol", "");
            if (!TextUtils.isEmpty(jsonString)) {
                mPatrolList = JSONArray.parseArray(jsonString, PatrolTo.class);
                if (mPatrolList != null) {
                    // Once a point has matched, later scan reports return here until the success
                    // dialog clears patrolSid.
                    if (!TextUtils.isEmpty(patrolSid)) {
                        return;
                    }
                    for (PatrolTo to : mPatrolList) {
                        if (TextUtils.equals(to.getPatrolMac(), item)) {
                            patrolSid = to.getPatrolSid();
                            patrolName = to.getPatrolName();
                            apartmentName = to.getApartmentName();
                            // Stopping the scan and cancelling the timeout run on the UI thread,
                            // so they touch the Handler from the thread that created it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mPatrolDotScan.patrolStopScan();
                                    mHandler.removeCallbacks(mRunnable);
                                }
                            });
                            break;
                        }
                    }

                }
                // When no cached point matched, patrolSid is still empty and the branch below is
                // skipped. Nothing is recorded, and the scan goes on until the timeout.
                PatrolLogParam param = new PatrolLogParam();
                param.setUserSid(mUserHelper.getSid());
                param.setPatrolSid(patrolSid);
                param.setPatrolTime(new Date());
                param.setPatrolSid(patrolSid);
                if (!TextUtils.isEmpty(patrolSid)) {
                    mPatrolDotScan.patrolStopScan();
                    // Updates the on-screen list first, then appends the record to the pending
                    // "patrol" list that setList and the connectivity receiver read later.
                    updatePatrol(param);
                    String jsonData = ConfigUtil.getString(sp, "patrol", "");
                    List<PatrolLogParam> paramList;
                    if (!TextUtils.isEmpty(jsonData)) {
                        paramList = JSONArray.parseArray(jsonData, PatrolLogParam.class);
                    } else {
                        paramList = new ArrayList<>();
                    }
                    paramList.add(param);
                    // Stored before any upload attempt, so the dot survives a network failure or
                    // closed app until the upload path clears it.
                    ConfigUtil.saveString(sp, "patrol", JSON.toJSONString(paramList));
                    mDialogLoading.dismiss();
                    DialogUtils.patrolSuccess(getThisContext(), patrolName, apartmentName, new DialogUtils.Callback() {
                        @Override
                        public void call() {
                            patrolSid = "";
                            UploadPatrolLog.getInstance(getApplicationContext());
                        }
                    });
                }
            } else {
                // Reached when the "user_patrol" cache is empty, so no scan result can be matched.
                AndTools.showToast(getThisContext(), "未找到蓝牙设备");
            }
        }
    }

    /**
     * 修改打点数据
     */
    private void updatePatrol(PatrolLogParam param) {
        // After the loop, index holds the matched position when found is true. For example, a
        // match at position 2 leaves index 2; that point is removed and reinserted at 0, and the
        // entries at 0 and 1 shift to 1 and 2.
        int index = -1;
        boolean found = false;
        PatrolTo patrolTo;
        for (PatrolTo to : mPatrolList) {
            index++;
            if (TextUtils.equals(to.getPatrolSid(), param.getPatrolSid())) {
                found = true;
                PatrolLogTo log = new PatrolLogTo();
                UserBasicTo basicTo = new UserBasicTo();
                if (mUserHelper.getGroupUserTo() != null) {
                    basicTo.setName(mUserHelper.getGroupUserTo().getName());
                }
                basicTo.setSid(mUserHelper.getSid());
                log.setCreatedby(basicTo);
                log.setPatrolTime(param.getPatrolTime());
                List<PatrolLogTo> list = new ArrayList<>();
                list.add(log);
                // The new log carries the current user's sid, optional name and the param's time,
                // the same shape setList builds for pending dots.
                to.getLogs().addAll(list);
                break;
            }
        }
        // 将刚打点的巡查点移到列表顶部
        if (found && index > 0) {
            patrolTo = mPatrolList.get(index);
            mPatrolList.remove(index);
            mPatrolList.add(0, patrolTo);
        }
        // The cache is rewritten so the reordered list and new log survive a restart before the
        // next server load.
        ConfigUtil.saveString(sp, "Patrol_dot_data", JSON.toJSONString(mPatrolList));
        mPatrollingDotAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(PatrolTo item) {
        if (item != null) {
            Intent intent = new Intent(getThisContext(), PatrollingDetailActivity.class);
            // The tapped PatrolTo travels to the detail screen as an intent extra under
            // Constant.PATROLL_TO.
            intent.putExtra(Constant.PATROLL_TO, item);
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /*监听系统返回键*/
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key triggers onBackPressed here and is consumed.
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
