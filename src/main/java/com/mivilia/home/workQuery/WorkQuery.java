/*
 * Shows the signed-in user's work order counts in four states (to claim, in progress, to evaluate,
 * done) for one apartment, picked from a drop-down list under the toolbar title. onCreate binds
 * the views, fills the apartment list from LoadProjectApartment and sets the static APARTMENT_SID
 * to the first apartment. postSize then asks OrdersApi for the counts, and its callback stores the
 * result in mServiceCountTo and posts message 0 to myHandler, which writes the four numbers.
 * Choosing another apartment updates APARTMENT_SID and requests the counts again. WorkQuerySearch
 * reads the same APARTMENT_SID and TYPE, so its searches cover the apartment last chosen here.
 */
package com.mivilia.home.workQuery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.OrdersApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.home.adpater.PopupAdapter;
import com.mivilia.home.task.LoadProjectApartment;
import com.mivilia.home.task.WorkOrderListActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;
import com.mivilia.ihome.module.home.ServiceCountParam;
import com.mivilia.ihome.module.home.ServiceCountTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 个人工单统计
 */

public class WorkQuery extends BaseActivity implements View.OnClickListener, OnItemClickListener<ApartmentInfoTo> {

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.text_title)
    TextView mTitle;
    @InjectView(R.id.unclaimed_layout)
    RelativeLayout mUnclaimedLayout;
    @InjectView(R.id.handle_layout)
    RelativeLayout mHandleLayout;
    @InjectView(R.id.evaluate_layout)
    RelativeLayout mEvaluateLayout;
    @InjectView(R.id.complete_layout)
    RelativeLayout mCompleteLayout;
    @InjectView(R.id.unclaimed_text)
    TextView mUnclaimedText;
    @InjectView(R.id.handle_text)
    TextView mHandleText;
    @InjectView(R.id.evaluate_text)
    TextView mEvaluateText;
    @InjectView(R.id.complete_text)
    TextView mCompleteText;
    /**
     * Drop-down of apartments anchored under the title; it is built once in initPopupWindow and
     * opened or closed from onClick.
     */
    private PopupWindow mPopupWindow;
    private PopupAdapter mPopupAdapter;
    /**
     * This same list object is handed to mPopupAdapter, so its contents are changed in place and
     * the adapter is notified, rather than the list being replaced.
     */
    private List<ApartmentInfoTo> mApartmentInfoList = new ArrayList<>();
    /**
     * Apartment currently shown in the title: the first loaded one at start, then whichever item
     * onItemClick receives.
     */
    private ApartmentInfoTo mApartmentInfoTo;
    private LoadProjectApartment mLoadProjectApartment;
    public static String RECEIVE = "1";                  //待领取
    public static String HANDLE = "2,20";                //待处理
    public static String EVALUATE = "4";                 //待评价
    public static String COMPLETE = "6,9";               //已完成
    /**
     * Category sent with every count request here and with every search request in
     * WorkQuerySearch.
     */
    public static String TYPE = "C733AA3D-32FA-4F5B-B299-061044661DC0";
    /**
     * Sid of the selected apartment, shared with WorkQuerySearch through this static field. It
     * stays empty when no apartments are loaded, and postSize then sends a list holding that empty
     * string.
     */
    public static String APARTMENT_SID = "";
    /**
     * Last count result; it is written by the request callback and read by myHandler, and it stays
     * as it was if a response carries no data.
     */
    private ServiceCountTo mServiceCountTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_query);
        // Views must be injected first, since every following step touches the bound fields.
        ButterKnife.inject(this);
        setToolBar();
        // Runs before postSize because it sets APARTMENT_SID to the first apartment, which scopes the
        // first count request; it also overwrites the placeholder title that setToolBar just set.
        initPopupWindow();
        initView();
        initData();
        // onResume calls postSize again right after onCreate, so a fresh start sends two count
        // requests.
        postSize();
    }

    /**
     * Created as a field while the activity is built on the main thread, so its messages run there
     * and may update the TextViews. Only message 0, sent by postSize's success callback, is
     * handled.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // Skipped when the response had no data, which leaves the previous numbers on
                    // screen.
                    if (mServiceCountTo != null) {
                        // Appending "" makes each count a String, so the CharSequence overload of
                        // setText is used.
                        mUnclaimedText.setText(mServiceCountTo.getRequest() + "");
                        mHandleText.setText(mServiceCountTo.getHandle() + "");
                        mEvaluateText.setText(mServiceCountTo.getEvaluated() + "");
                        mCompleteText.setText(mServiceCountTo.getDone() + "");
                    }
                    break;
            }
        }
        ;
    };

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // The visible title is mTitle, a clickable TextView that opens the popup, so the toolbar's
        // own title is blanked.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        // A down arrow on the right side marks the title as a list opener; 8 dp separates it from
        // the text.
        mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_white, 0);
        mTitle.setCompoundDrawablePadding(AndTools.dp2px(this, 8));
        mTitle.setText("体验小区");
        mTitle.setOnClickListener(this);
        setSupportActionBar(mToolbar);
        // getSupportActionBar only returns a bar after setSupportActionBar. Enabling home-as-up
        // makes the back icon arrive as android.R.id.home in onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initPopupWindow() {
        View mView = LayoutInflater.from(this).inflate(R.layout.popup_title_sreen, null);
        final RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        mPopupAdapter = new PopupAdapter(this);
        mPopupAdapter.setList(mApartmentInfoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getThisContext()));
        recyclerView.setAdapter(mPopupAdapter);
        mPopupAdapter.setOnItemClickListener(this);
        // Full width and as tall as its rows. It is focusable and outside-touchable so that
        // outside touches and the back key close it, and the background drawable is set because
        // older platforms only dismiss on an outside touch when one is present.
        mPopupWindow = new PopupWindow(mView, LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Touch coordinates are relative to the popup content, so a press outside the list's own
        // bounds, for example x = -5 or y equal to the list height, dismisses it. Returning false
        // lets the popup still handle the event as usual.
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (x < 0 || x >= recyclerView.getWidth() || y < 0 || y >= recyclerView.getHeight()) {
                        mPopupWindow.dismiss();
                    }
                }
                return false;
            }
        });
        // Apartments come from the app-wide LoadProjectApartment instance and are copied into
        // mApartmentInfoList, so the adapter's list is filled in place.
        mLoadProjectApartment = LoadProjectApartment.getInstance(getApplicationContext());
        List<ApartmentInfoTo> infoList = mLoadProjectApartment.getApartmentInfoList();
        mApartmentInfoList.clear();
        mApartmentInfoList.addAll(infoList);
        // The first apartment becomes the default scope for the count request and for
        // WorkQuerySearch.
        if (infoList.size() > 0) {
            APARTMENT_SID = infoList.get(0).getApartmentSid();
        }
        if (mApartmentInfoList.size() > 0) {
            mApartmentInfoTo = mApartmentInfoList.get(0);
            mTitle.setText(mApartmentInfoList.get(0).getApartmentName());
        } else {
            mTitle.setText("小区");
        }
        // Tag 0 on every entry means no row starts marked as chosen, not even the default first
        // one; onItemClick later sets 1 on the picked row.
        for (ApartmentInfoTo to : mApartmentInfoList) {
            to.setRoomTag(0);
        }
    }

    private void initView() {
        mUnclaimedLayout.setOnClickListener(this);
        mHandleLayout.setOnClickListener(this);
        mEvaluateLayout.setOnClickListener(this);
        mCompleteLayout.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        postSize();
    }

    @Override
    public void onItemClick(ApartmentInfoTo item) {
        // Rows are matched by sid with TextUtils.equals, which accepts null sids, so exactly the
        // rows that share the picked sid get tag 1.
        for (ApartmentInfoTo to : mApartmentInfoList) {
            if (TextUtils.equals(to.getApartmentSid(), item.getApartmentSid())) {
                to.setRoomTag(1);
            } else {
                to.setRoomTag(0);
            }
        }
        mPopupWindow.dismiss();
        // Redraws the rows with their new tags, since the list was changed in place.
        mPopupAdapter.notifyDataSetChanged();
        mApartmentInfoTo = item;
        mTitle.setText(item.getApartmentName());
        APARTMENT_SID = item.getApartmentSid();
        // Counts are requested again for the new apartment, and WorkQuerySearch uses this
        // APARTMENT_SID from now on.
        postSize();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_title:
                if (mPopupWindow != null) {
                    if (mPopupWindow.isShowing()) {
                        // The dismiss listener is cleared before closing, so no listener set
                        // earlier fires on this manual close.
                        mPopupWindow.setOnDismissListener(null);
                        mPopupWindow.dismiss();
                    } else {
                        // On Android 7.0 and later the popup is placed by screen coordinates
                        // directly below the title instead of as a drop-down.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            int[] location = new int[2];
                            mTitle.getLocationOnScreen(location);
                            // On API 25 only, a popup height of MATCH_PARENT or of at least the
                            // screen height is cut to the space under the title. For example, a
                            // 1920 px screen, a title top of 72 px and a title height of 56 px
                            // give 1920 - 72 - 56 = 1792 px.
                            if (Build.VERSION.SDK_INT == 25) {
                                int tempHeight = mPopupWindow.getHeight();
                                int screenHeight = AndTools.getScreenHeightPixels(this);
                                if (tempHeight == ViewGroup.LayoutParams.MATCH_PARENT || screenHeight <= tempHeight) {
                                    mPopupWindow.setHeight(screenHeight - location[1] - mTitle.getHeight());
                                }
                            }
                            // y is the title's bottom edge on screen (72 + 56 = 128 px in the
                            // example above). showAtLocation then sets the height once more, from
                            // the anchor's visible bottom to the bottom of the display, and that
                            // is the height used.
                            showAtLocation(mPopupWindow, view, 0, location[1] + mTitle.getHeight());
                        } else {
                            // Before Android 7.0 the popup drops down from the title with no
                            // offset.
                            showAsDropDown(mPopupWindow, view, 0, 0);
                        }
                    }
                }
                break;
            case R.id.unclaimed_layout://待领取
                // Each count area opens the same list screen: name is the title it shows, and
                // entry selects which orders it lists.
                Intent mIntentUnclaimed = new Intent(this, WorkOrderListActivity.class);
                mIntentUnclaimed.putExtra("name", "待领取");
                mIntentUnclaimed.putExtra("entry", "order_unclaimed");
                startActivity(mIntentUnclaimed);
                break;
            case R.id.handle_layout://处理中
                Intent mIntentHandle = new Intent(this, WorkOrderListActivity.class);
                mIntentHandle.putExtra("name", "处理中");
                mIntentHandle.putExtra("entry", "order_handle");
                startActivity(mIntentHandle);
                break;
            case R.id.evaluate_layout://待评价
                Intent mIntentEvaluate = new Intent(this, WorkOrderListActivity.class);
                mIntentEvaluate.putExtra("name", "待评价");
                mIntentEvaluate.putExtra("entry", "order_evaluate");
                startActivity(mIntentEvaluate);
                break;
            case R.id.complete_layout://已完成
                Intent mIntentFinish = new Intent(this, WorkOrderListActivity.class);
                mIntentFinish.putExtra("name", "已完成");
                mIntentFinish.putExtra("entry", "order_finish");
                startActivity(mIntentFinish);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home comes from the up arrow enabled in setToolBar. The search item opens
        // WorkQuerySearch, which searches within the apartment in APARTMENT_SID.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_search:
                Intent intent = new Intent(this, WorkQuerySearch.class);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for the current user's counts in the single apartment held in APARTMENT_SID and the TYPE
     * category. The result reaches the screen through myHandler; on failure the shared
     * HttpCallback handling runs and the numbers stay as they were.
     */
    private void postSize() {
        OrdersApi api = ApiClient.create(OrdersApi.class);
        List<String> mApartments = new ArrayList<>();
        mApartments.clear();
        mApartments.add(APARTMENT_SID);
        ServiceCountParam param = new ServiceCountParam();
        param.setCategory(TYPE);
        param.setUserSid(mUserHelper.getSid());
        param.setApartments(mApartments);
        api.countServicenNewWorkOrder(param, new HttpCallback<MessageTo<ServiceCountTo>>(getThisContext()) {
            @Override
            public void success(MessageTo<ServiceCountTo> msg, Response response) {
                mServiceCountTo = msg.getData();
                // The result goes to myHandler as message 0 instead of touching the views here.
                Message msgs = myHandler.obtainMessage();
                msgs.what = 0;
                myHandler.sendMessage(msgs);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    /**
     * 此方法用于声明PopupWindow对象的显示,以及对超出屏幕的适配
     */
    public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // The space from the anchor's visible bottom to the bottom of the display, for example
            // 1920 - 200 = 1720 px, so the popup cannot run past the screen edge.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * Works like showAsDropDown but places the popup by offsets with NO_GRAVITY, so xoff and yoff
     * count from the top-left of the screen. On Android 7.0 and later the height is first set to
     * the space below the anchor's visible bottom, for example a 1920 px display and an anchor
     * bottom of 128 px give 1792 px.
     */
    public static void showAtLocation(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, yoff);
        } else {
            pw.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, yoff);
        }
    }
}
