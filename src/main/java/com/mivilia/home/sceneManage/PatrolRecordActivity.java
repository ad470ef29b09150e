/*
 * Shows a paged list of housekeeper patrol records for one selected apartment complex. The list
 * can be searched by patrol person or by patrol area. Tapping the toolbar title opens a popup of
 * complexes. Picking one stores its position under the "patrol" preference key and reloads the
 * list. Every reload path resets index to 0 and calls setList, while load-more increments index
 * first. setList, the popup and the double-click navigation all read the shared fields
 * mApartmentInfoTo and typeTab.
 */
package com.mivilia.home.sceneManage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PatrolApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseSceneListActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.commonInterface.OnItemDoubleClickListener;
import com.mivilia.home.commonInterface.OnItemLongClickListener;
import com.mivilia.home.home.adpater.PopupAdapter;
import com.mivilia.home.sceneManage.adapter.PatrolRecordAdapter;
import com.mivilia.home.task.LoadProjectApartment;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.home.utils.SharedPreferencesUtils;
import com.mivilia.home.visit.CaptureActivity;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;
import com.mivilia.ihome.module.housekeeperPatrol.HousekeeperPatrolParam;
import com.mivilia.ihome.module.housekeeperPatrol.HousekeeperPatrolTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 巡查记录
 */
public class PatrolRecordActivity extends BaseSceneListActivity<Object> implements View.OnClickListener, OnItemClickListener<ApartmentInfoTo>,
        OnItemLongClickListener<HousekeeperPatrolTo>,OnItemDoubleClickListener<Object> {
    /**
     * Bound to mListData, which setList changes in place before calling notifyDataSetChanged.
     */
    private PatrolRecordAdapter mAdapter;

    /**
     * The popup adapter holds this same list instance, so it is cleared and refilled rather than
     * replaced.
     */
    private List<ApartmentInfoTo> mApartmentInfoList = new ArrayList<>();
    private PopupWindow mPopupWindow;
    private PopupAdapter mPopupAdapter;
    /**
     * The complex whose sid every request and detail screen uses. It is set from the stored
     * position in initPopupWindow and replaced in onItemClick.
     */
    private ApartmentInfoTo mApartmentInfoTo;
    private LoadProjectApartment mLoadProjectApartment;

    /**
     * Holds the pages loaded so far. It is cleared only when a response arrives while index is 0.
     */
    private List<Object> mListData = new ArrayList<>();
    /**
     * Page number sent to the server. Page 0 replaces the list contents; higher pages are
     * appended.
     */
    private int index = 0;

    /**
     * Captured only when the menu action view is clicked; until then the mode dialog's callbacks
     * do nothing.
     */
    private TextView typeText;
    /**
     * True searches by owner name and sends isAreaOrPatrol 0. False searches by area name and
     * sends 1.
     */
    private boolean typeTab = true ;

    @Override
    protected void initView() {
        super.initView();
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_default_no_scene, 0, 0);
        textTip.setText("");

        // The down arrow marks the title as a dropdown; its clicks arrive in onClick under
        // R.id.text_title.
        mToolBarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_white, 0);
        mToolBarTitle.setCompoundDrawablePadding(AndTools.dp2px(this, 4));
        mToolBarTitle.setOnClickListener(this);

        // Must run before any setList call, because it sets mApartmentInfoTo.
        initPopupWindow();
        editMonitor();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initData() {
        super.initData();
        mLayoutSearch.setVisibility(View.VISIBLE);
        mScanningImg.setVisibility(View.VISIBLE);
        mLayoutBottom.setVisibility(View.GONE);
        mLayoutLogType.setVisibility(View.GONE);

        textTip.setText("今天暂无管家巡查");
        iniType();
        // Only the double-click listener is registered here, so a double-tap on a row opens the
        // detail screen.
        mAdapter = new PatrolRecordAdapter(this);
        mAdapter.setList(mListData);
        mAdapter.setOnItemDoubleClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
    }

    private void initPopupWindow() {
        View mView = LayoutInflater.from(this).inflate(R.layout.popup_title_sreen, null);
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        mPopupAdapter = new PopupAdapter(getThisContext());
        mPopupAdapter.setList(mApartmentInfoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getThisContext()));
        recyclerView.setAdapter(mPopupAdapter);
        mPopupAdapter.setOnItemClickListener(this);
        // The final true makes the window focusable, so it takes key and touch focus while shown.
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background lets outside touches dismiss the window on older Android versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // On ACTION_DOWN outside the recycler view's bounds, for example x = -5 or y equal to its
        // height, the popup is dismissed. Returning false lets the touch continue to normal
        // handling.
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if ((event.getAction() == MotionEvent.ACTION_DOWN)
                        && ((x < 0) || (x >= recyclerView.getWidth()) || (y < 0) || (y >= recyclerView.getHeight()))) {
                    mPopupWindow.dismiss();
                }
                return false;
            }
        });

        mLoadProjectApartment = LoadProjectApartment.getInstance(getApplicationContext());
        List<ApartmentInfoTo> infoList = mLoadProjectApartment.getApartmentInfoList();
        mApartmentInfoList.clear();
        mApartmentInfoList.addAll(infoList);
        if (mApartmentInfoList.size() > 0) {
            // The stored position defaults to 0. A stale value, such as 5 when only 3 complexes
            // exist, throws and falls back to the first complex, storing position 0.
            int id = SharedPreferencesUtils.getInt(this, "patrol", 0);
            try {
                mApartmentInfoTo = mApartmentInfoList.get(id);
                mToolBarTitle.setText(mApartmentInfoList.get(id).getApartmentName());
            }catch (IndexOutOfBoundsException e){
                mApartmentInfoTo = mApartmentInfoList.get(0);
                mToolBarTitle.setText(mApartmentInfoTo.getApartmentName());
                SharedPreferencesUtils.saveInt(this, "patrol", 0);
            }
        } else {
            mToolBarTitle.setText("小区");
        }
        // Tag 0 marks a row as unselected; onItemClick later sets 1 on the chosen complex.
        for (ApartmentInfoTo item : mApartmentInfoList) {
            item.setRoomTag(0);
        }
    }

    private void editMonitor() {
        // A one-element array lets the anonymous watcher update the text length recorded before
        // each change.
        final int[] mEditindex = {0};
        mEditCarNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                mEditindex[0] = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Fires only when non-empty text becomes empty. For example, deleting all of "ab"
                // gives a before-length of 2 and an after-length of 0, so the first page is
                // reloaded with an empty filter.
                if (mEditindex[0] != 0 && s.length() == 0) {
                    index = 0;
                    setList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void refreshListType() {
        index = 0;
        setList();
    }

    @Override
    protected void refreshList() {
        index = 0;
        setList();
    }

    /**
     * Asks for the next page; setList appends the result because index is no longer 0.
     */
    @Override
    protected void moreList() {
        index++;
        setList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        index = 0;
        setList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setOnClickLogType(View view) {

    }

    @Override
    protected void setOnClickLayoutAdd() {

    }

    @Override
    protected void setOnClickQuery() {
        // An empty query only shows a toast; no request is sent.
        if (mEditCarNo.getText().toString() == null || mEditCarNo.getText().toString().equals("")) {
            AndTools.showToast(getThisContext(), "请输入内容");
            return;
        }
        index = 0;
        setList();
    }

    @Override
    protected void setOnClickScanning() {
        // Opens CaptureActivity with isFrom 4.
        goToScan(4);
    }

    /**
     * 读取巡查记录列表
     */
    private void setList() {
        // The filter text goes into ownerName or areaName depending on typeTab, and index selects
        // the page.
        PatrolApi api = ApiClient.create(PatrolApi.class);
        if (mApartmentInfoTo == null) {
            refreshOrLoaderMoreComplete();
            return;
        }
        HousekeeperPatrolParam param = new HousekeeperPatrolParam();
        param.setApartmentSid(mApartmentInfoTo.getApartmentSid());
        if (typeTab){
            param.setIsAreaOrPatrol(0);
            param.setOwnerName(mEditCarNo.getText().toString());
        }else {
            param.setIsAreaOrPatrol(1);
            param.setAreaName(mEditCarNo.getText().toString());
        }
        param.setIndex(index);
        api.patrolWorkSpot(param, new HttpCallback<MessageTo<List<HousekeeperPatrolTo>>>(this) {

            @Override
            public void success(MessageTo<List<HousekeeperPatrolTo>> msg, Response response) {
                // Called first on both the success and failure paths, so the refresh or load-more
                // indicator always stops.
                refreshOrLoaderMoreComplete();
                // A success code of 0 means success. Any other code, or a null message, shows a
                // toast and leaves the list as it was.
                if (msg != null && msg.getSuccess() == 0) {
                    if (index == 0) {
                        mListData.clear();
                    }
                    if (msg.getData() != null) {
                        mListData.addAll(msg.getData());
                    }

                    // The "no patrol" tip shows only when the accumulated list is empty, not
                    // merely the latest page.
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
                if (index > 0) {
                    index--;
                }
                super.failure(error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_title:
                if (mPopupWindow.isShowing()) {
                    // The dismiss listener is cleared first, so closing from here runs no dismiss
                    // callback.
                    mPopupWindow.setOnDismissListener(null);
                    mPopupWindow.dismiss();
                } else {
                    // On API 24 and above the popup is placed at an explicit screen y equal to the
                    // search bar's bottom. For example, a top of 200 plus a height of 120 gives y
                    // = 320.
                    if (Build.VERSION.SDK_INT >= 24) {
                        int[] location = new int[2];
                        mLayoutSearch.getLocationOnScreen(location);
                        //android 7.1
                        if (Build.VERSION.SDK_INT == 25){
                            int tempHeight = mPopupWindow.getHeight();
                            int screenHeight = AndTools.getScreenHeightPixels(this);
                            if (tempHeight == -1 || screenHeight <= tempHeight){
                                mPopupWindow.setHeight(screenHeight - location[1] - mLayoutSearch.getHeight());
                            }
                        }
                        showAtLocation(mPopupWindow, mLayoutSearch, 0, location[1] + mLayoutSearch.getHeight());
                    } else {
                        // Below API 24 the popup simply drops down under the search bar.
                        showAsDropDown(mPopupWindow, mLayoutSearch, 0, 0);
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(ApartmentInfoTo item) {
        // Rows are matched by apartmentSid with a null-tolerant comparison; tag 1 marks the
        // selected complex for the popup adapter.
        for (ApartmentInfoTo dmo : mApartmentInfoList) {
            if (TextUtils.equals(dmo.getApartmentSid(), item.getApartmentSid())) {
                dmo.setRoomTag(1);
            } else {
                dmo.setRoomTag(0);
            }
        }
        mPopupWindow.dismiss();
        mPopupAdapter.notifyDataSetChanged();
        mApartmentInfoTo = item;
        mToolBarTitle.setText(item.getApartmentName());
        // initPopupWindow reads this position back on the next launch.
        SharedPreferencesUtils.saveInt(this, "patrol", mApartmentInfoList.indexOf(item));
        autoRefresh();

    }

    @Override
    public void onItemDoubleClick(Object object) {
        if (object != null) {
            HousekeeperPatrolTo mData = (HousekeeperPatrolTo)object;
            Intent intent = new Intent(getThisContext(), SceneManageActivity.class);
            intent.putExtra("type", "3");
            if (typeTab){
                intent.putExtra("specialTab", true);
            }else {
                intent.putExtra("specialTab", false);
            }

            if (mData.getAreaSid() != null) {
                intent.putExtra("areaSid", mData.getAreaSid());
            } else if (mData.getCreatedBy() != null) {
                intent.putExtra("areaSid", mData.getCreatedBy());
            }

            intent.putExtra("apartmentSid", mApartmentInfoTo.getApartmentSid());
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the popup is showing, the back key only closes it. super is not called, so the
        // activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.setOnDismissListener(null);
                mPopupWindow.dismiss();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onItemLongClick(HousekeeperPatrolTo item) {
        // Closes the popup and reloads through the base class's autoRefresh.
        mPopupWindow.dismiss();
        autoRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_patrol_record, menu);
        final MenuItem item = menu.findItem(R.id.menu_patrol);
        // Clicks on an action view do not reach onOptionsItemSelected by themselves, so they are
        // forwarded to it here after the label view is captured.
        item.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeText = (TextView) view.findViewById(R.id.text_patrol_record);
                onOptionsItemSelected(item);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_patrol:
                // The two-choice dialog sets the mode: read() chooses patrol person, delete()
                // chooses patrol point. Each choice updates the label and the hint, then reloads
                // page 0.
                DialogUtils.showNewsDialog(this, "巡查人", "巡查点", new DialogUtils.INews() {
                    @Override
                    public void layout() {
                    }

                    @Override
                    public void read() {
                        if (typeText != null) {
                            typeTab = true;
                            typeText.setText("巡查人");
                            iniType();
                            index = 0;
                            setList();
                        }
                    }

                    @Override
                    public void delete() {
                        if (typeText != null) {
                            typeTab = false;
                            typeText.setText("巡查点");
                            iniType();
                            index = 0;
                            setList();
                        }
                    }
                });
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On API 24 and above the height is set to the display height minus the anchor's visible
     * bottom before showing. For example, 1920 - 320 = 1600.
     */
    public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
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
     * NO_GRAVITY makes xoff and yoff absolute offsets from the window origin. The height is
     * limited the same way as in showAsDropDown.
     */
    public static void showAtLocation(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, yoff);
        } else {
            pw.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, yoff);
        }
    }

    /**
     * The hint matches the field that setList will fill from this text.
     */
    private void iniType(){
        if (typeTab){
            mEditCarNo.setHint("搜索历史巡查人");
        }else {
            mEditCarNo.setHint("搜索巡查设备、区域");
        }
    }

    private void goToScan(int isFrom) {
        Intent intent = new Intent(getThisContext(), CaptureActivity.class);
        intent.putExtra("isFrom", isFrom);
        getThisContext().startActivity(intent);
    }
}
