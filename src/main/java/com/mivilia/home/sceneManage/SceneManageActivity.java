/*
 * Shows one of four paged record lists for field management, chosen by the "type" intent extra:
 * work logs ("0"), illegal-build logs ("1"), event reports ("2") and patrol content ("3"). For
 * types other than "3", the title opens a popup to pick an apartment, and a second popup picks a
 * log type from a server-supplied list. The selected apartment, the type name, the page index and
 * the month string are kept in fields. setList reads them to build a request for the current type.
 * Every response callback clears the list on page 0 or appends to it on later pages, then
 * refreshes SceneAdapter. Refresh, load-more, popup picks, the month picker and onRestart all end
 * by resetting or bumping index and calling setList.
 */
package com.mivilia.home.sceneManage;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PatrolApi;
import com.mivilia.common.api.UserApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseSceneListActivity;
import com.mivilia.home.common.PictureShowActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.commonInterface.OnItemDoubleClickListener;
import com.mivilia.home.commonInterface.OnItemLongClickListener;
import com.mivilia.home.home.adpater.PopupAdapter;
import com.mivilia.home.home.adpater.PopupAdapterLog;
import com.mivilia.home.sceneManage.adapter.SceneAdapter;
import com.mivilia.home.task.LoadProjectApartment;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;
import com.mivilia.ihome.module.event.EventLogFindParam;
import com.mivilia.ihome.module.event.EventLogTo;
import com.mivilia.ihome.module.housekeeperPatrol.HousekeeperPatrolParam;
import com.mivilia.ihome.module.housekeeperPatrol.HousekeeperPatrolTo;
import com.mivilia.ihome.module.illegal.IllegalBuildLogFindParam;
import com.mivilia.ihome.module.illegal.IllegalBuildLogTo;
import com.mivilia.ihome.module.work.DailyWorkLogFindParam;
import com.mivilia.ihome.module.work.DailyWorkLogTo;
import com.mivilia.library.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 现场管理
 */
public class SceneManageActivity extends BaseSceneListActivity<Object> implements View.OnClickListener,
        OnItemClickListener<ApartmentInfoTo>, OnItemLongClickListener<TypeClass>, OnItemDoubleClickListener<Object>, SceneAdapter.IPreviewImage {
    /**
     * Backs the apartment popup; it is filled from LoadProjectApartment, and its roomTag values
     * mark the entry picked last.
     */
    private List<ApartmentInfoTo> mApartmentInfoList = new ArrayList<>();
    /**
     * Log types parsed from the server by SplicingTypeData. The list is static, so it is shared by
     * every instance and keeps its entries across screens until onDestroy clears it.
     */
    public static List<TypeClass> mLogTypeList = new ArrayList<>();
    /**
     * Name of the chosen log type. An empty value matches no parsed entry, so the list requests
     * keep type -1 and are not narrowed by type.
     */
    private String mLogTypeName = "";

    private PopupWindow mPopupWindow;
    private PopupWindow mPopupWindowLog;

    private PopupAdapter mPopupAdapter;
    private PopupAdapterLog mPopupAdapterLog;
    private LoadProjectApartment mLoadProjectApartment;
    private LoadProjectApartment mLoadProjectApartmentLog;

    private ApartmentInfoTo mApartmentInfoTo;
    /**
     * Month filter for work, illegal-build and event lists as a four-digit year, dash and
     * two-digit month; empty means no date is sent.
     */
    private String mDateString = "";
    /**
     * Month filter for patrol content; it is set together with mDateString but is not cleared by
     * refreshList or refreshListType.
     */
    private String mPatrolDateString = "";

    /**
     * Type code from the intent extra: "0", "1", "2" or "3". It drives the switch statements in
     * initView, setLogData, initData and setList.
     */
    private String mSceneIndex = "";
    private SceneAdapter mAdapter;
    private String patrolApartmentSid = "";
    private String areaSid = "";
    /**
     * When true, patrol search text is sent as an owner name with mode 0; when false, it is sent
     * as an area name with mode 1.
     */
    private boolean mSpecialTab = false;
    private List<Object> mListData = new ArrayList<>();
    /**
     * Zero-based page requested next; 0 makes the response replace mListData instead of appending
     * to it.
     */
    private int index = 0;
    private TimePickerView rqDatePicker;
    private UserApi api;

    @Override
    protected void initView() {
        // The base setup has to run first, because the views used below (textTip, mToolBarTitle)
        // are fields it provides.
        super.initView();
        api = ApiClient.create(UserApi.class);
        // Reads the extras before mSceneIndex is compared just below.
        initIntentDatas();
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_default_no_scene, 0, 0);
        textTip.setText("");
        // Patrol mode has a fixed title and no apartment or type popups, so mPopupWindow and
        // mPopupWindowLog stay null and the click and back-key code skips them.
        if (mSceneIndex.equals("3")) {
            // 巡查内容
            mToolBarTitle.setText("巡查内容");
        } else {
            // The arrow drawable marks the title as a dropdown; this activity handles the click in
            // onClick.
            mToolBarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_white, 0);
            mToolBarTitle.setCompoundDrawablePadding(AndTools.dp2px(this, 4.0f));
            mToolBarTitle.setOnClickListener(this);
            initPopupWindow();
            initPopupWindowLog();
        }
    }

    private void initIntentDatas() {
        // Can be null if the caller sends no "type" extra, and the equals calls and switch
        // statements on it would then throw.
        mSceneIndex = getIntent().getStringExtra("type");
        mSpecialTab = getIntent().getBooleanExtra("specialTab", false);
        patrolApartmentSid = getIntent().getStringExtra("apartmentSid");
        areaSid = getIntent().getStringExtra("areaSid");

    }

    /**
     * 初始化popupWindow
     */
    private void initPopupWindow() {
        View mView = LayoutInflater.from(this).inflate(R.layout.popup_title_sreen, null);
        RecyclerView recyclerView = mView.findViewById(R.id.recycler_view);
        mPopupAdapter = new PopupAdapter(getThisContext());
        // Passes mApartmentInfoList to the adapter; the list is filled further down and later
        // changes are shown through notifyDataSetChanged in onItemClick.
        mPopupAdapter.setList(mApartmentInfoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getThisContext()));
        recyclerView.setAdapter(mPopupAdapter);
        mPopupAdapter.setOnItemClickListener(this);

        // The last argument makes the popup focusable, so it gets key and touch input while it is
        // open.
        mPopupWindow = new PopupWindow(mView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Event coordinates are relative to the popup content, so a negative value or one
                // past the list's width or height means a touch outside the list.
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Only ACTION_DOWN is checked, so a gesture that starts outside closes the popup
                // once; returning false lets PopupWindow still handle the event itself.
                if ((event.getAction() == MotionEvent.ACTION_DOWN) &&
                        (x < 0 || (x >= recyclerView.getWidth()) || y < 0 || (y >= recyclerView.getHeight()))) {
                    mPopupWindow.dismiss();
                }
                return false;
            }
        });

        // Reads the apartment list from the shared LoadProjectApartment instance; nothing here
        // reloads it.
        mLoadProjectApartment = LoadProjectApartment.getInstance(getApplicationContext());
        final List<ApartmentInfoTo> infoList = mLoadProjectApartment.getApartmentInfoList();
        mApartmentInfoList.clear();
        mApartmentInfoList.addAll(infoList);
        // The first apartment becomes the default selection, and every list request reads its sid.
        // With an empty list the title falls back to a generic label and mApartmentInfoTo stays
        // null.
        if (mApartmentInfoList.size() > 0) {
            mApartmentInfoTo = mApartmentInfoList.get(0);
            mToolBarTitle.setText(mApartmentInfoList.get(0).getApartmentName());
        } else {
            mToolBarTitle.setText("小区");
        }
        // Clears all roomTag marks, so no entry starts as picked even though the first one is used
        // as the default.
        for (ApartmentInfoTo to : mApartmentInfoList) {
            to.setRoomTag(0);
        }
    }

    /**
     * 初始化logPopupWindow
     */
    private void initPopupWindowLog() {
        // Sends the type request first; it finishes later on the network callback, so
        // mLogTypeList can still be empty while the popup below is being built.
        setLogData();
        View mView = LayoutInflater.from(this).inflate(R.layout.popup_title_sreen, null);
        RecyclerView recyclerView = mView.findViewById(R.id.recycler_view);
        mPopupAdapterLog = new PopupAdapterLog(getThisContext());
        mPopupAdapterLog.setList(mLogTypeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getThisContext()));
        recyclerView.setAdapter(mPopupAdapterLog);
        // Type rows report picks through onItemLongClick, which this activity implements.
        mPopupAdapterLog.setOnItemLongClickListener(this);

        mPopupWindowLog = new PopupWindow(mView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        mPopupWindowLog.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindowLog.setFocusable(true);
        mPopupWindowLog.setOutsideTouchable(true);
        mPopupWindowLog.setBackgroundDrawable(new BitmapDrawable());
        // Same outside-touch dismissal as the apartment popup, measured against this popup's own
        // list.
        mPopupWindowLog.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if ((event.getAction() == MotionEvent.ACTION_DOWN) &&
                        (x < 0 || (x >= recyclerView.getWidth()) || y < 0 || (y >= recyclerView.getHeight()))) {
                    mPopupWindowLog.dismiss();
                }
                return false;
            }
        });

        mLoadProjectApartmentLog = LoadProjectApartment.getInstance(getApplicationContext());
        mLoadProjectApartmentLog.getApartmentInfoList();
        // Walks the apartment list, not the type list, and sets every roomTag back to 0.
        for (ApartmentInfoTo to : mApartmentInfoList) {
            to.setRoomTag(0);
        }
    }

    private void setLogData() {
        // Only work logs ("0") and event reports ("2") have a type list; illegal-build ("1") and
        // patrol ("3") send no request, and initData hides the type selector for them.
        switch (mSceneIndex) {
            case "0":
                api.workLogsType(new HttpCallback<MessageTo<List<Map<String, String>>>>(this) {
                    @Override
                    public void success(final MessageTo<List<Map<String, String>>> msg, Response response) {
                        SplicingTypeData(msg);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The base HttpCallback handles the error; the type list stays as it was.
                        super.failure(error);
                    }
                });
                break;
            case "2":
                api.eventLogsType(new HttpCallback<MessageTo<List<Map<String, String>>>>(this) {
                    @Override
                    public void success(final MessageTo<List<Map<String, String>>> msg, Response response) {
                        SplicingTypeData(msg);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                });
                break;
            case "1":
                break;
            default:
                break;
        }
    }

    private void SplicingTypeData(final MessageTo<List<Map<String, String>>> msg) {
        // Each element is expected to be a one-entry map from a numeric code to a display name; an
        // empty response hides the type selector.
        if (msg.getData().size() > 0) {
            for (int i = 0; i < msg.getData().size(); i++) {
                TypeClass mTypeClass = new TypeClass();
                // Takes the map's values collection text and cuts off its first and last
                // characters (the brackets). For a map {"3"="Repair"} the text "[Repair]" becomes
                // "Repair". A map with more than one entry would give comma-joined names.
                String name = msg.getData().get(i).values().toString().substring(1, msg.getData().get(i).values().toString().length() - 1);
                // Does the same with the key set, so "[3]" becomes 3. A key that is not an integer
                // makes parseInt throw a NumberFormatException.
                int sign = Integer.parseInt(msg.getData().get(i).keySet().toString().substring(1, msg.getData().get(i).keySet().toString().length() - 1));
                mTypeClass.setName(name);
                mTypeClass.setSign(sign);
                // Appends to the static list without clearing it first, so a repeated call in the
                // same screen adds duplicate entries.
                mLogTypeList.add(mTypeClass);

                // Any entry whose code is not -1 resets the selector label to the "all" text.
                if (sign != -1) {
                    mTextLogType.setText("类型: 全部");
                }
            }
        } else {
            mLayoutLogType.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initData() {
        super.initData();
        // Shows both the type selector and the bottom bar by default; the switch below hides them
        // for the types that do not use them.
        mLayoutLogType.setVisibility(View.VISIBLE);
        mLayoutBottom.setVisibility(View.VISIBLE);
        mLayoutBottom.setBackgroundResource(R.color.text_color27);
        mTextCountVideo.setCompoundDrawables(null, null, null, null);
        mTextCountVideo.setTextColor(getResources().getColor(R.color.white));
        switch (mSceneIndex) {
            case "0": {
                //工作记录
                mTextCountVideo.setText("工作记录");
                textTip.setText("暂无工作记录~");
                break;
            }
            case "1": {
                //违建登记
                mTextCountVideo.setText("违建登记");
                textTip.setText("暂无违建记录~");
                mLayoutLogType.setVisibility(View.GONE);
                break;
            }
            case "2":
                //报备列表
                mTextCountVideo.setText("报备记录");
                textTip.setText("暂无报备记录~");
                break;
            case "3":
                //巡查内容
                textTip.setText("暂无巡查记录~");
                mLayoutLogType.setVisibility(View.GONE);
                mLayoutBottom.setVisibility(View.GONE);
                mLayoutSearch.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // SceneAdapter gets the type code so it can pick a layout for the record class stored in
        // mListData, which is filled with a different class per type.
        mAdapter = new SceneAdapter(this, mSceneIndex);
        mAdapter.setList(mListData);
        mAdapter.setOnItemDoubleClickListener(this);
        mAdapter.setIPreviewImage(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        initDatePicker();
    }

    @Override
    protected void refreshListType() {
        // Reloads page 0 and drops the month filter but keeps the chosen log type.
        index = 0;
        mDateString = "";
        setList();
    }

    @Override
    protected void refreshList() {
        // Full reset: page, month and log type are all cleared, and the label goes back to "all"
        // before the reload.
        index = 0;
        mDateString = "";
        mLogTypeName = "";
        mTextLogType.setText("类型: 全部");
        setList();
    }

    @Override
    protected void moreList() {
        // Asks for the next page; the callbacks append results because index is no longer 0.
        ++index;
        setList();
    }

    @Override
    protected void setOnClickLogType(View v) {
        if (mPopupWindowLog != null) {
            if (mPopupWindowLog.isShowing()) {
                // Removes any dismiss listener before closing, so a listener set elsewhere does
                // not run on this toggle-close.
                mPopupWindowLog.setOnDismissListener(null);
                mPopupWindowLog.dismiss();
            } else {
                // On API 24 and above the popup is placed at an absolute screen position just
                // below the type selector, not anchored as a dropdown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    int[] location = new int[2];
                    mLayoutLogType.getLocationOnScreen(location);
                    //android 7.1: 弹窗高度不超出屏幕
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                        int mSettingPopUpHeight = mPopupWindowLog.getHeight();
                        int screenHeight = AndTools.getScreenHeightPixels(this);
                        // Shrinks the popup only if its height is -1 or at least the screen
                        // height. For example, a 1920 px screen with the selector at y 300 and 100
                        // px tall gives 1520 px. showAtLocation below then sets the height again
                        // from the anchor's visible bottom.
                        if (mSettingPopUpHeight == -1 || screenHeight <= mSettingPopUpHeight) {
                            mPopupWindowLog.setHeight(screenHeight - location[1] - mLayoutLogType.getHeight());
                        }
                    }
                    // The y offset is the selector's bottom edge in screen coordinates, so the
                    // list opens directly beneath it.
                    showAtLocation(mPopupWindowLog, v, 0, location[1] + mLayoutLogType.getHeight());
                } else {
                    showAsDropDown(mPopupWindowLog, v, 0, 0);
                }
            }
        }
    }

    @Override
    protected void setOnClickLayoutAdd() {
        // Opens the add-record screen in "save" mode for the current type and apartment; onRestart
        // reloads the list when the user comes back.
        Intent intent = new Intent(this, SceneRecordAddActivity.class);
        intent.putExtra("type", mSceneIndex);
        intent.putExtra("model", "save");
        // Needs a selected apartment; mApartmentInfoTo is null when the apartment list was empty.
        if (mApartmentInfoTo == null) {
            AndTools.showToast(this, "请选择小区");
            return;
        }
        intent.putExtra("apartmentSid", mApartmentInfoTo.getApartmentSid().toString());
        startActivity(intent);
    }

    @Override
    protected void setOnClickQuery() {
    }

    @Override
    protected void setOnClickScanning() {
        //扫描
    }

    private void setList() {
        // Sends the request for the active type with the current index and filters; unknown codes
        // send nothing, and neither do the popup's types while no apartment is selected.
        if (mApartmentInfoTo == null && !mSceneIndex.equals("3")) {
            refreshOrLoaderMoreComplete();
            return;
        }
        switch (mSceneIndex) {
            case "0": {
                //工作记录
                setDailyLog();
                break;
            }
            case "1": {
                //违建登记
                setViolationBuild();
                break;
            }
            case "2":
                //报备列表
                setEventReport();
                break;
            case "3":
                //巡查内容
                setPatrolContent();
                break;
            default:
                break;
        }
    }

    //1.设置工作记录
    private void setDailyLog() {
        DailyWorkLogFindParam param = new DailyWorkLogFindParam();
        // The apartment id always comes from the popup selection; the month is added only when one
        // was picked.
        param.setApartmentSid(mApartmentInfoTo.getApartmentSid());
        if (!mDateString.equals("")) {
            param.setDate(mDateString);
        }
        param.setPage(index);
        // Defaults to -1 and then takes the code of the entry whose name matches the chosen type.
        // If several names match, the last one wins; with no match the -1 stays.
        param.setType((long) -1);
        for (int i = 0; i < mLogTypeList.size(); i++) {
            if (mLogTypeList.get(i).getName().equals(mLogTypeName)) {
                param.setType((long) mLogTypeList.get(i).getSign());
            }
        }
        api.workLogs(param, new HttpCallback<MessageTo<List<DailyWorkLogTo>>>(this) {
            @Override
            public void success(final MessageTo<List<DailyWorkLogTo>> msg, Response response) {
                // Stops the refresh or load-more indicator first, whatever the response holds.
                refreshOrLoaderMoreComplete();
                // A success value of 0 means the server accepted the request; any other value or a
                // null body shows the server message as a toast.
                if (msg != null && msg.getSuccess() == 0) {
                    // Page 0 replaces what is shown; later pages are appended.
                    if (index == 0) {
                        mListData.clear();
                    }
                    if (msg.getData() != null) {
                        mListData.addAll(msg.getData());
                    }
                    // The empty-state tip depends on the total list, not on this page, so an empty
                    // later page keeps the earlier rows and hides the tip.
                    if (mListData.size() == 0) {
                        textTip.setVisibility(View.VISIBLE);
                    } else {
                        textTip.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The indicator must stop on failure too, or the list would keep spinning after a
                // network error.
                refreshOrLoaderMoreComplete();
                super.failure(error);
            }
        });
    }

    //2.违建登记
    private void setViolationBuild() {
        // Same flow as setDailyLog without a type filter, since illegal-build records have no type
        // list.
        IllegalBuildLogFindParam param = new IllegalBuildLogFindParam();
        param.setApartmentSid(mApartmentInfoTo.getApartmentSid());
        if (!mDateString.equals("")) {
            param.setDate(mDateString);
        }
        param.setPage(index);
        api.illegalLogs(param, new HttpCallback<MessageTo<List<IllegalBuildLogTo>>>(this) {
            @Override
            public void success(final MessageTo<List<IllegalBuildLogTo>> msg, Response response) {
                refreshOrLoaderMoreComplete();
                if (msg != null && msg.getSuccess() == 0) {
                    if (index == 0) {
                        mListData.clear();
                    }
                    if (msg.getData() != null) {
                        mListData.addAll(msg.getData());
                    }
                    if (mListData.size() == 0) {
                        textTip.setVisibility(View.VISIBLE);
                    } else {
                        textTip.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoaderMoreComplete();
                super.failure(error);
            }
        });
    }

    //3.设置报备记录
    private void setEventReport() {
        EventLogFindParam param = new EventLogFindParam();
        param.setApartmentSid(mApartmentInfoTo.getApartmentSid());
        if (!mDateString.equals("")) {
            param.setDate(mDateString);
        }
        param.setPage(index);
        // Same type lookup as the work log: -1 unless a parsed entry's name equals
        // mLogTypeName.
        param.setType((long) -1);
        for (int i = 0; i < mLogTypeList.size(); i++) {
            if (mLogTypeList.get(i).getName().equals(mLogTypeName)) {
                param.setType((long) mLogTypeList.get(i).getSign());
            }
        }
        api.eventLogs(param, new HttpCallback<MessageTo<List<EventLogTo>>>(this) {
            @Override
            public void success(final MessageTo<List<EventLogTo>> msg, Response response) {
                refreshOrLoaderMoreComplete();
                if (msg != null && msg.getSuccess() == 0) {
                    if (index == 0) {
                        mListData.clear();
                    }
                    if (msg.getData() != null) {
                        mListData.addAll(msg.getData());
                    }
                    if (mListData.size() == 0) {
                        textTip.setVisibility(View.VISIBLE);
                    } else {
                        textTip.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoaderMoreComplete();
                super.failure(error);
            }
        });
    }

    //4.巡查内容
    private void setPatrolContent() {
        // Patrol content uses PatrolApi, so it builds a local client that hides the UserApi field
        // of the same name.
        PatrolApi api = ApiClient.create(PatrolApi.class);
        HousekeeperPatrolParam param = new HousekeeperPatrolParam();
        // Apartment and area ids come from the launching intent, not from the popup, which is
        // never built in this mode.
        param.setApartmentSid(patrolApartmentSid);
        if (mSpecialTab) {
            param.setIsAreaOrPatrol(0);
            // The search box text filters by owner name in the special tab and by area name
            // otherwise; an empty box sends an empty string.
            param.setOwnerName(mEditCarNo.getText().toString());
        } else {
            param.setIsAreaOrPatrol(1);
            param.setAreaName(mEditCarNo.getText().toString());
        }
        if (!mPatrolDateString.equals("")) {
            param.setDate(mPatrolDateString);
        }
        param.setAreaSid(areaSid);
        param.setIndex(index);
        // Limits results to records created by the logged-in user.
        param.setCreatedBy(mUserHelper.getSid());
        api.patrolContent(param, new HttpCallback<MessageTo<List<HousekeeperPatrolTo>>>(this) {
            @Override
            public void success(final MessageTo<List<HousekeeperPatrolTo>> msg, Response response) {
                refreshOrLoaderMoreComplete();
                if (msg != null && msg.getSuccess() == 0) {
                    if (index == 0) {
                        mListData.clear();
                    }
                    if (msg.getData() != null) {
                        mListData.addAll(msg.getData());
                    }
                    if (mListData.size() == 0) {
                        textTip.setVisibility(View.VISIBLE);
                    } else {
                        textTip.setVisibility(View.GONE);
                    }
                    // The title shows the owner or area name of the first record returned; an
                    // empty page leaves the title unchanged.
                    if (msg.getData() != null && msg.getData().size() > 0) {
                        if (mSpecialTab) {
                            mToolBarTitle.setText(msg.getData().get(0).getOwnerName());
                        } else {
                            mToolBarTitle.setText(msg.getData().get(0).getAreaName());
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoaderMoreComplete();
                super.failure(error);
            }
        });
    }

    /**
     * 显示或隐藏小区选择弹窗
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_title:// 小区
                if (mPopupWindow != null) {
                    if (mPopupWindow.isShowing()) {
                        // Tapping the title while the popup is open only closes it.
                        mPopupWindow.setOnDismissListener(null);
                        mPopupWindow.dismiss();
                    } else {
                        // Closes the type popup first so that only one popup is open at a time.
                        mPopupWindowLog.dismiss();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            int[] location = new int[2];
                            mToolBarTitle.getLocationOnScreen(location);
                            //android 7.1: 弹窗高度不超出屏幕
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                int mSettingPopUpHeight = mPopupWindow.getHeight();
                                int screenHeight = AndTools.getScreenHeightPixels(this);
                                if (mSettingPopUpHeight == -1 || screenHeight <= mSettingPopUpHeight) {
                                    mPopupWindow.setHeight(screenHeight - location[1] - mToolBarTitle.getHeight());
                                }
                            }
                            // The y offset is the title's bottom edge in screen coordinates, so
                            // the list appears just below the toolbar title.
                            showAtLocation(mPopupWindow, view, 0, location[1] + mToolBarTitle.getHeight());
                        } else {
                            showAsDropDown(mPopupWindow, view, 0, 0);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * PopupAdapter ItemClick
     *
     * @param item
     */
    @Override
    public void onItemClick(ApartmentInfoTo item) {
        // Marks the picked apartment with roomTag 1 and every other one with 0, matching on
        // apartment sid, and then refreshes the popup rows.
        if (item != null) {
            for (ApartmentInfoTo to : mApartmentInfoList) {
                if (TextUtils.equals(to.getApartmentSid(), item.getApartmentSid())) {
                    to.setRoomTag(1);
                } else {
                    to.setRoomTag(0);
                }
            }
            mPopupWindow.dismiss();
            mPopupAdapter.notifyDataSetChanged();
            // The new selection takes effect for every later request; autoRefresh reloads the list
            // for it.
            this.mApartmentInfoTo = item;
            mToolBarTitle.setText(item.getApartmentName());
            autoRefresh();
        }
    }

    @Override
    public void onItemLongClick(TypeClass item) {
        mPopupWindowLog.dismiss();
        // Stores the type name, not its code; the request methods look the code up again by name
        // in mLogTypeList.
        mLogTypeName = item.getName();
        mTextLogType.setText("类型: " + mLogTypeName);
        autoRefresh();
    }

    @Override
    public void onItemDoubleClick(Object item) {
        if (item != null) {
            // Wraps the record in SerializableObject so it can go into the intent extras whatever
            // its concrete class is.
            SerializableObject data = new SerializableObject();
            data.setData(item);
            Intent intent = new Intent(this, SceneItemActivity.class);
            intent.putExtra("type", mSceneIndex);
            intent.putExtra("data", data);
            intent.putExtra("apartmentSid", mApartmentInfoTo.getApartmentSid().toString());
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Back closes an open apartment popup and returns false without calling super, so this
        // press does not leave the activity; the type popup is not handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK && mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.setOnDismissListener(null);
            mPopupWindow.dismiss();
            flag = false;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Android 7.0 及以上先按锚点下方可见区域设置弹窗高度再显示
     *
     * @param pw
     * @param anchor
     * @param xoff
     * @param yoff
     */
    public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        // Height is the display height minus the bottom of the anchor's visible rectangle, so the
        // popup fills the space below it. For example, 1920 - 200 gives 1720 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * Same height rule as showAsDropDown but places the popup at absolute screen offsets with no
     * gravity; callers pass the anchor's screen bottom as yoff.
     */
    public static void showAtLocation(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Depends on where the anchor is on screen, so the height is recalculated on every
            // show.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, yoff);
        } else {
            pw.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, yoff);
        }
    }

    /**********************************日历控件****************************************************/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calendar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_calendar:
                // Runs AndTools.popupoutMethodWindow before the month picker opens; the picker is
                // null only until initData has built it.
                AndTools.popupoutMethodWindow(this);
                if (rqDatePicker != null) {
                    rqDatePicker.show();
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initDatePicker() {
        // The picker starts on the current month and allows months from January 2014 up to now.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 5);
        // Calendar months are zero-based, so month 0 is January.
        startDate.set(2014, 0, 1);
        rqDatePicker = new TimePickerBuilder(this, (date, v) -> {
            // Both month filters get the same year-month string, so the patrol list and the other
            // lists stay on the same picked month.
            mDateString = DateUtil.getDateTimeFormat("yyyy-MM", date);
            mPatrolDateString = DateUtil.getDateTimeFormat("yyyy-MM", date);
        })
                .setDate(selectedDate).setRangDate(startDate, selectedDate)
                .setLayoutRes(R.layout.wheel_date_picker_new, v -> {
                    final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_add);
                    TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);

                    tvSubmit.setOnClickListener(v1 -> {
                        // returnData hands the wheel selection to the callback above, so the
                        // filters are set before autoRefresh2 reloads.
                        rqDatePicker.returnData();
                        rqDatePicker.dismiss();
                        autoRefresh2();
                    });

                    ivCancel.setOnClickListener(v12 -> rqDatePicker.dismiss());
                }).setContentTextSize(18)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false)
                .setDividerColor(0xff24ad9d)
                .build();

    }

    protected void autoRefresh2() {
        // Waits 100 ms, then shows the refresh spinner and turns off load-more, and reloads page
        // 0. Unlike refreshList it keeps the month and type filters.
        mPullLoadMoreRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setRefreshing(true);
                mPullLoadMoreRecyclerView.setPushRefreshEnable(false);
                index = 0;
                setList();
            }
        }, 100);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page 0 when the user comes back to this screen, so records added or changed in
        // the screens it opened are shown.
        index = 0;
        setList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The type list is static, so clearing it stops the next instance from inheriting entries
        // and adding its own on top.
        mLogTypeList.clear();
    }

    @Override
    public void previewImageView(int index, String images) {
        // Does nothing when there is no image string; otherwise it passes the tapped position and
        // the image string on unchanged.
        if (!TextUtils.isEmpty(images)) {
            Intent intent = new Intent(this, PictureShowActivity.class);
            intent.putExtra("index", index);
            intent.putExtra("path", images);
            startActivity(intent);
        }
    }

}
