/*
 * Shows a paged list of commission records for one month, with the period total and month total
 * above it. Data flows through setList, which sends the chosen month, commission type, room text,
 * owner sid and page counters to OrdersApi.myWallet. Its reply fills the shared mMyWattetTo
 * list, which the adapter displays, and posts message 0 to myHandler to update the amount labels.
 * Pull-to-refresh, the query button, the date picker's confirm button and the filter popup's
 * confirm button all reset the page counters to 0 before calling setList, while load-more only
 * increments index. The filter popup is built only after setWalletType has fetched the type labels
 * and posted message 1.
 */
package com.mivilia.home;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.OrdersApi;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.patrolling.LoadPatrolTo;
import com.mivilia.home.task.adapter.CommissionmAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.sendorders.MyWattetListTo;
import com.mivilia.ihome.module.sendorders.MyWattetParam;
import com.mivilia.ihome.module.sendorders.MyWattetTo;
import com.mivilia.library.utils.DateUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 佣金统计
 */
public class Commission extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.edit_car_no)
    protected AppCompatEditText mEditCarNo;
    @InjectView(R.id.text_query)
    protected AppCompatTextView mTextQuery;
    @InjectView(R.id.amount)
    protected TextView mAmount;
    @InjectView(R.id.recycler)
    protected PullLoadMoreRecyclerView mRecycler;
    @InjectView(R.id.layout_search)
    protected LinearLayout mLayoutSearch;
    @InjectView(R.id.layout_time)
    protected LinearLayout mLayoutTime;
    @InjectView(R.id.text_time)
    protected TextView mTextTime;
    @InjectView(R.id.text_month_enter)
    protected TextView mTextMonthEnter;
    /**
     * Adapter of the type tag layout, captured in initPopupWindowLog; it stays null until the type
     * labels have arrived.
     */
    TagAdapter mWalletTypeAdapter;
    /**
     * The same list instance is handed to the adapter in init, so setList changes it with clear
     * and addAll and then calls notifyDataSetChanged, and never replaces it.
     */
    private List<MyWattetTo> mMyWattetTo = new ArrayList<>();
    private CommissionmAdapter itemAdapter;
    /**
     * Written by setList's success callback and read by myHandler when it handles message 0.
     */
    private double Amount = 0D, monthAmount = 0D;
    private BluetoothAdapter mBluetoothAdapter;
    private PopupWindow mPopupWindowLog;
    /**
     * index is the page sent with each request (0 is the first page and more() adds 1).
     * mWalletType is the type filter: 0 for all, 1 and 2 for the two specific labels.
     */
    private int index = 0, daoJiaIndex = 0, mWalletType = 0;
    private TimePickerView rqDatePicker;
    /**
     * time holds the selected month as yyyy.MM and is shown in mTextTime. before holds the month
     * whose records are currently in the list, so setList can tell whether a reply should replace
     * the list or be appended to it.
     */
    private String time = "", before = "";
    private List<String> walletTypeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission);
        ButterKnife.inject(this);
        setToolBar();
        init();
        initView();
        initData();
        initDatePicker();
        refreshListener();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("我的钱包");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_screen:
                menuScreen();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_category, menu);
        final MenuItem item = menu.findItem(R.id.menu_screen);
        // Taps on a custom action view do not reach onOptionsItemSelected by themselves, so this
        // listener forwards them there, which opens the filter popup.
        item.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(item);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (menu != null) {
            // Only when the menu's class is MenuBuilder does this call its
            // setOptionalIconsVisible(true) through reflection, so overflow items show their
            // icons. Any failure is printed and the menu opens without icons.
            if (menu.getClass().getSimpleName().equalsIgnoreCase("MenuBuilder")) {
                try {
                    Method method = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    method.setAccessible(true);
                    method.invoke(menu, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_time:
                if (rqDatePicker != null) rqDatePicker.show();
                break;
            case R.id.text_query:
                // A query always starts again from the first page, so the reply replaces the list
                // instead of being appended to it.
                index = 0;
                daoJiaIndex = 0;
                setList();
                break;
        }
    }

    private void init() {
        mRecycler.getSwipeRefreshLayout().setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_orange_light);
        mRecycler.setPushRefreshEnable(true);
        mRecycler.setRefreshing(true);
        mRecycler.setFooterViewBackgroundColor(android.R.color.white);
        mRecycler.setFooterViewTextColor(android.R.color.darker_gray);
        mRecycler.setFooterViewText("加载更多...");
        mRecycler.setLinearLayout();
        if (Build.VERSION.SDK_INT > 23) {
            BluetoothManager mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            assert mBluetoothManager != null;
            mBluetoothAdapter = mBluetoothManager.getAdapter();
        }
        itemAdapter = new CommissionmAdapter(this);
        // The adapter keeps a reference to mMyWattetTo, so later changes to that list become
        // visible on notifyDataSetChanged.
        itemAdapter.setList(mMyWattetTo);
        mRecycler.setAdapter(itemAdapter);
        LoadPatrolTo.getInstance(getApplicationContext());
        mRecycler.setPullLoadMoreCompleted();
        // When there is no network, no request is made at start, and the list stays empty until
        // the user pulls to refresh or queries.
        if (AndTools.isNetworkAvailable(this)) {
            autoRefresh();
        }
        // time is set after autoRefresh is scheduled, but the request runs 300 ms later, so it
        // already sees the current month.
        time = DateUtil.getDateTimeFormat("yyyy.MM", Calendar.getInstance().getTime());
        mTextTime.setText(time);
    }

    private void initView() {
        mLayoutTime.setOnClickListener(this);
        mEditCarNo.setOnClickListener(this);
        mTextQuery.setOnClickListener(this);
    }

    private void initData() {
        setWalletType();
    }

    /**
     * 刷新 + 加载更多
     */
    private void refreshListener() {
        mRecycler.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                more();
            }
        });
    }

    /**
     * A pull-to-refresh resets both page counters, so the reply clears the list before the new
     * rows are added.
     */
    private void refresh() {
        index = 0;
        daoJiaIndex = 0;
        setList();
    }

    /**
     * Only index advances here. The reply is appended while time still equals before.
     */
    private void more() {
        index++;
        setList();
    }

    private void setList() {
        OrdersApi api = ApiClient.create(OrdersApi.class);
        MyWattetParam param = new MyWattetParam();
        // The yyyy.MM month becomes the first day of that month: a value yyyy.MM is sent as
        // yyyy-MM-01.
        param.setDate(time.replace('.', '-') + "-01");
        param.setCommissionType(mWalletType);
        param.setRoomNo(mEditCarNo.getText().toString());
        param.setOwnerSid(mUserHelper.getSid());
        param.setIndex(index);
        param.setDaoJiaIndex(daoJiaIndex);
        api.myWallet(param, new HttpCallback<MessageTo<MyWattetListTo>>(this.getThisContext()) {
            @Override
            public void success(MessageTo<MyWattetListTo> msg, Response response) {
                mRecycler.setPullLoadMoreCompleted();
                if (msg != null && msg.getData() != null) {
                    // The list is cleared for a first page, for the first reply ever (before is
                    // still empty), or when the month changed since the last load. For example,
                    // after the user picks another month and loads more without querying, index is
                    // above 0 but before differs from time, so the old month's rows are dropped
                    // instead of mixed in.
                    if (index == 0 || before.equals("") || !before.equals(time)) {
                        before = time;
                        mMyWattetTo.clear();
                    }
                    if (msg.getData() != null) mMyWattetTo.addAll(msg.getData().getMyWattetTo());
                    itemAdapter.notifyDataSetChanged();
                    Amount = msg.getData().getSumChargeAmount();
                    monthAmount = msg.getData().getSumChargeAmountForMonth();
                } else {
                    Amount = 0D;
                    monthAmount = 0D;
                }
                // The labels are updated through myHandler's message 0. A reply without data also
                // sends it, and then both labels show zero.
                Message msgs = myHandler.obtainMessage();
                msgs.what = 0;
                myHandler.sendMessage(msgs);
            }

            @Override
            public void failure(RetrofitError error) {
                mRecycler.setPullLoadMoreCompleted();
                if (index > 0) index--;
                super.failure(error);
            }
        });
    }

    /**
     * The 300 ms delay posts the work to the recycler's queue, so the refresh spinner and the
     * request start after the current setup has finished.
     */
    protected void autoRefresh() {
        mRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecycler.setSwipeRefreshEnable(true);
                mRecycler.setRefreshing(true);
                refresh();
            }
        }, 300);
    }

    private void initDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 5);
        // The picker runs from the start of 2014 to five years past today, and it opens on the
        // current month.
        startDate.set(2014, 0, 1);
        // This callback runs only when returnData is called from the custom submit button. It
        // updates time and the label but does not reload by itself.
        rqDatePicker = new TimePickerBuilder(Commission.this, (date, v) -> {
            time = DateUtil.getDateTimeFormat("yyyy.MM", date);
            mTextTime.setText(time);
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.wheel_date_picker_new, v -> {
            final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_add);
            TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
            tvSubmit.setOnClickListener(submitView -> {
                // returnData fires the select callback above, so time is already the new month
                // when setList builds its request.
                rqDatePicker.returnData();
                rqDatePicker.dismiss();
                index = 0;
                daoJiaIndex = 0;
                setList();
            });
            ivCancel.setOnClickListener(cancelView -> rqDatePicker.dismiss());
        })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D).build();
    }

    private void initPopupWindowLog() {
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View mView = inflater.inflate(R.layout.popup_wallet_wallet, null);
        final LinearLayout mLayoutDialog = (LinearLayout) mView.findViewById(R.id.layout_dialog);
        final TextView mDiologName = (TextView) mView.findViewById(R.id.diolog_name);
        final TextView mButtonReset = (TextView) mView.findViewById(R.id.text_reset);
        final TextView mButtonConfirm = (TextView) mView.findViewById(R.id.text_confirm);
        final TagFlowLayout mFlowLayout = (TagFlowLayout) mView.findViewById(R.id.flowlayout);
        mLayoutDialog.setVisibility(View.VISIBLE);
        mDiologName.setText("佣金类型");
        mFlowLayout.setAdapter(new TagAdapter<String>(walletTypeList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) inflater.inflate(R.layout.popup_wallet_itme,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        mWalletTypeAdapter = mFlowLayout.getAdapter();
        // The first tag is selected from the start. Together with making it unclickable, this
        // keeps one tag always selected.
        mWalletTypeAdapter.setSelectedList(0);
        // A tap on a selected tag would clear it. Making the selected tag unclickable, here and in
        // onTagClick, prevents an empty selection.
        mFlowLayout.getChildAt(0).setClickable(false);
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Iterator iterator = selectPosSet.iterator();
                int indexSelect = 0;
                // The set should hold one position. If it holds more, the last one returned by the
                // iterator wins; if it is empty, position 0 is used.
                while (iterator.hasNext()) {
                    indexSelect = (int) iterator.next();
                }
                // Labels are matched by their text: 全部 maps to 0, 工单收入 to 1, 酬金 to 2, and any
                // other label falls back to 0, meaning no type filter.
                if (walletTypeList.get(indexSelect).equals("全部")) {
                    mWalletType = 0;
                } else if (walletTypeList.get(indexSelect).equals("工单收入")) {
                    mWalletType = 1;
                } else if (walletTypeList.get(indexSelect).equals("酬金")) {
                    mWalletType = 2;
                } else {
                    mWalletType = 0;
                }
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only the tapped tag becomes unclickable and all others become clickable again,
                // so the user can switch tags but cannot clear the current one.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (i == position) parent.getChildAt(i).setClickable(false);
                    else parent.getChildAt(i).setClickable(true);
                }
                // Returning false lets TagFlowLayout go on to handle the selection, which triggers
                // onSelected.
                return false;
            }
        });
        mButtonReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting changes only the filter value and redraws the tags. Nothing is
                // reloaded until confirm is tapped.
                mWalletType = 0;
                mFlowLayout.onChanged();
            }
        });
        mButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming reloads from the first page with the chosen mWalletType, replacing
                // the list.
                mPopupWindowLog.dismiss();
                index = 0;
                daoJiaIndex = 0;
                setList();
            }
        });
        // The popup is focusable and touchable outside its bounds, and the interceptor below also
        // dismisses it on a touch-down outside its content.
        mPopupWindowLog = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindowLog.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindowLog.setFocusable(true);
        mPopupWindowLog.setOutsideTouchable(true);
        mPopupWindowLog.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindowLog.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                // A touch-down outside the content view's bounds closes the popup. For example, on
                // a view 1080 wide, x = 1100 or x = -5 counts as outside. The method returns false
                // in every case, so the touch is still delivered.
                if (event.getAction() == MotionEvent.ACTION_DOWN && (x < 0 || x >= mView.getWidth() || y < 0 || y >= mView.getHeight())) {
                    mPopupWindowLog.dismiss();
                    return false;
                }
                return false;
            }
        });
    }

    // 筛选
    private void menuScreen() {
        // The filter does nothing while mPopupWindowLog is null, that is, until the type labels
        // have loaded. Tapping again while the popup is showing closes it, and its dismiss
        // listener is cleared first.
        if (mPopupWindowLog != null) if (mPopupWindowLog.isShowing()) {
            mPopupWindowLog.setOnDismissListener(null);
            mPopupWindowLog.dismiss();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            mLayoutSearch.getLocationOnScreen(location);
            if (Build.VERSION.SDK_INT == 0x00000019) {
                // Android 7.1 (API 25): 限制弹窗高度到搜索栏下方
                int tempHeight = mPopupWindowLog.getHeight();
                int screenHeight = AndTools.getScreenHeightPixels(this);
                // The height is capped only when it is MATCH_PARENT or at least the screen height.
                // It is set to the space below the search bar: screen height minus the bar's top
                // minus its height.
                if (tempHeight == ViewGroup.LayoutParams.MATCH_PARENT || screenHeight <= tempHeight) {
                    mPopupWindowLog.setHeight(screenHeight - location[1] - mLayoutSearch.getHeight());
                }
            }
            // Gravity.NO_GRAVITY is 0, so it acts as an x offset of 0. The y offset places the
            // popup's top at the bottom edge of the search bar.
            showAtLocation(mPopupWindowLog, mLayoutSearch, Gravity.NO_GRAVITY, location[1] + mLayoutSearch.getHeight());
        } else {
            // Below N, the popup is anchored under the search bar with zero offsets.
            showAsDropDown(mPopupWindowLog, mLayoutSearch, Gravity.NO_GRAVITY, 0);
        }
    }

    public static void showAtLocation(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // On N and later, the popup fills the screen below the anchor's visible bottom. For
            // example, with heightPixels 1920 and visibleFrame.bottom 400, the height is 1520.
            // This overwrites any height set before, including the cap set in menuScreen.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, yoff);
        } else pw.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, yoff);
    }

    /**
     * Sizes the popup the same way as showAtLocation, but places it as a drop-down under the
     * anchor.
     */
    public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else pw.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Message 0, sent by setList, refreshes the amount labels. Message 1, sent by setWalletType,
     * builds the filter popup.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // A non-zero total is formatted to two decimals, so 12.5 shows as 12.50. The
                    // month income is appended without formatting.
                    if (Amount == 0) mAmount.setText("0.00");
                    else mAmount.setText(String.format("%.2f", Amount));
                    if (monthAmount == 0) mTextMonthEnter.setText("收入：0元");
                    else mTextMonthEnter.setText("收入：" + monthAmount);
                    break;
                case 1:
                    // The popup is rebuilt each time the type labels arrive, and
                    // mWalletTypeAdapter is set inside initPopupWindowLog before it is notified
                    // here.
                    initPopupWindowLog();
                    mWalletTypeAdapter.notifyDataChanged();
                    break;
            }
        }
    };

    private void setWalletType() {
        OrdersApi ordersApi = ApiClient.create(OrdersApi.class);
        ordersApi.getCommissionType(new HttpCallback<MessageTo<List<String>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<String>> msg, Response response) {
                // The labels are accepted only when success equals 0. Otherwise a toast shows the
                // server's message, which is null when there was no message at all.
                if (msg != null && msg.getSuccess() == 0) {
                    walletTypeList.clear();
                    walletTypeList.addAll(msg.getData());
                    Message msgHandler = Message.obtain();
                    msgHandler.what = 1;
                    myHandler.sendMessage(msgHandler);
                } else AndTools.showToast(Commission.this.getThisContext(), msg != null ? msg.getMessage() : null);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }
}
