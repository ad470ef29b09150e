/*
 * Shows a paged list of visitor bookings for one apartment, grouped by day, and lets the user
 * narrow it to a picked date. Pull-to-refresh and load-more in the base list class call
 * refreshList and moreList, and both lead into setList. setList sends the apartment, date filter,
 * page and user to the visitor API, then rebuilds or extends mBookToList, the same list instance
 * the adapter reads. Picking a date stores a yyyy-MM-dd filter and schedules a reload of the first
 * page, while a plain refresh clears that filter again.
 */
package com.mivilia.home.visit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.VisitorApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseListActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.visit.adapter.VisitorListAdapter;
import com.mivilia.ihome.module.visitor.VisitorBookDateTo;
import com.mivilia.ihome.module.visitor.VisitorBookFindParam;
import com.mivilia.ihome.module.visitor.VisitorBookTo;
import com.mivilia.library.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class VisitorListActivity extends BaseListActivity<VisitorBookDateTo> implements OnItemClickListener<VisitorBookTo> {

    private String TAG = VisitorListActivity.class.getSimpleName();

    /**
     * 页索引
     */
    private int pageIndex = 0;

    /**
     * Date filter sent with every request: the last picked day as yyyy-MM-dd, or empty after
     * refreshList.
     */
    private String mDateString = "";

    /**
     * Read from the launching intent's apartmentSid extra in initIntent, so it is null if that
     * extra was not passed.
     */
    private String mApartmentSid = "";

    /**
     * Day groups shown on screen; the adapter is handed this exact instance in initData, so
     * setList must change it in place and then notify the adapter, never replace it.
     */
    private List<VisitorBookDateTo> mBookToList = new ArrayList<>();

    /**
     * 适配器
     */
    private VisitorListAdapter mAdapter = null;

    @Override
    protected void setToolBar() {
        super.setToolBar();
        mToolBarTitle.setText("访客清单");
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        mApartmentSid = getIntent().getStringExtra("apartmentSid");
    }

    @Override
    protected void initView() {
        super.initView();
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.default_pic_icon, 0, 0);
        textTip.setText("暂无数据");
    }

    @Override
    protected void initData() {
        super.initData();

        mAdapter = new VisitorListAdapter(this);
        mAdapter.setList(mBookToList);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        // The picker is built here, so until initData runs rqDatePicker is null, which the menu
        // handler checks before showing it.
        initDatePicker();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calendar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_calendar:
                if (rqDatePicker != null) {
                    rqDatePicker.show();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void choiceByDate() {
        AndTools.popupoutMethodWindow(this);
        if (rqDatePicker != null) {
            rqDatePicker.show();
        }
    }

    private void autoRefresh2() {
        // Runs one second after a date is picked: it forces the refresh spinner on, turns off
        // push-to-load-more, and reloads page 0 so the filtered result replaces the list.
        mPullLoadMoreRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setRefreshing(true);
                mPullLoadMoreRecyclerView.setPushRefreshEnable(false);
                pageIndex = 0;
                setList(0);
            }
        }, 1000);
    }

    @Override
    protected void refreshList() {
        // Pull-to-refresh drops any picked date, so it always goes back to the unfiltered list
        // from page 0.
        mDateString = "";
        pageIndex = 0;
        setList(pageIndex);
    }

    @Override
    protected void moreList() {
        // The page counter advances before the request is sent, whatever the previous page
        // returned.
        pageIndex++;
        setList(pageIndex);
    }

    /**
     * 列表
     */
    private void setList(final int index) {
        // Index 0 replaces the list; any other index appends, merging across the page boundary
        // when the new page starts on the same day the held list ends on.
        VisitorApi visitorApi = ApiClient.create(VisitorApi.class);
        VisitorBookFindParam param = new VisitorBookFindParam();
        param.setApartmentSid(mApartmentSid);
        param.setDate(mDateString);
        param.setPage(index);
        param.setUserSid(mUserHelper.getSid());
        visitorApi.findBooks(param, new HttpCallback<List<VisitorBookDateTo>>(this) {
            @Override
            public void success(List<VisitorBookDateTo> dataList, Response response) {
                // The spinner or load-more state is ended first, so it stops even when the status
                // is not 200.
                refreshOrLoaderMoreComplete();
                if (response.getStatus() == 200) {

                    if (index == 0) {
                        mBookToList.clear();
                        // A null or empty first page leaves the list cleared, which then shows the
                        // empty tip below.
                        if (dataList != null && dataList.size() > 0) {
                            mBookToList.addAll(dataList);
                        }
                    } else {
                        //检查是否合并
                        if (mBookToList.size() <= 0 || dataList.size() <= 0) {
                            mBookToList.addAll(dataList);
                        } else {
                            VisitorBookDateTo mBookDateTo = mBookToList.get(mBookToList.size() - 1);
                            VisitorBookDateTo visitorBookDateTo = dataList.get(0);
                            // Example: the list holds day A and day B, and the next page brings
                            // day B and day C; the page's B rows are first removed from the held B
                            // group, then appended to it, so rows already held are not doubled,
                            // and only C is added as a new group, giving A, B, C.
                            if (TextUtils.equals(mBookDateTo.getDay(), visitorBookDateTo.getDay())) {
                                mBookDateTo.getDataList().removeAll(visitorBookDateTo.getDataList());
                                mBookDateTo.getDataList().addAll(visitorBookDateTo.getDataList());
                                if (dataList.size() > 1) {
                                    mBookToList.addAll(dataList.subList(1, dataList.size()));
                                }
                            } else {
                                mBookToList.addAll(dataList);
                            }
                        }
                    }

                    // textTip is the empty-state message set up in initView; it follows whether
                    // any group is held after the merge.
                    if (mBookToList.size() > 0) {
                        textTip.setVisibility(View.GONE);
                    } else {
                        textTip.setVisibility(View.VISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Other statuses leave the list unchanged and are reported through
                    // AndTools.showResponse.
                    AndTools.showResponse(getThisContext(), response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoaderMoreComplete();
                if (index > 0 && pageIndex == index) {
                    pageIndex--;
                }
                // super.failure keeps HttpCallback's own error handling after the loading state is
                // reset.
                super.failure(error);
            }
        });
    }

    @Override
    public void onItemClick(VisitorBookTo item) {
        // Null items are ignored; the booking goes to the detail screen as the VisitorBookTo
        // extra.
        if (item != null) {
            Intent intent = new Intent(this, VisitorDetailActivity.class);
            intent.putExtra("VisitorBookTo", item);
            startActivity(intent);
        }
    }

    /**
     * 时间选择
     */
    private TimePickerView rqDatePicker;

    private void initDatePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // 可选范围：四年前至今年
        endDate.add(Calendar.YEAR, 0);
        startDate.add(Calendar.YEAR, -4);

        rqDatePicker = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // The picked day becomes the request filter, and autoRefresh2 reloads page 0 after its
            // delay.
            mDateString = DateUtil.getDateTimeFormat("yyyy-MM-dd", date);
            autoRefresh2();
        })
                .setDate(selectedDate)// 默认选中系统当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.wheel_date_picker_new, v -> {
                    // The custom layout supplies its own buttons: submit calls returnData, which
                    // fires the selection callback above, and then dismisses; cancel only
                    // dismisses, so the filter stays as it was.
                    TextView tvSubmit = (TextView) v.findViewById(R.id.btn_add);
                    TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
                    tvSubmit.setOnClickListener(view -> {
                        rqDatePicker.returnData();
                        rqDatePicker.dismiss();
                    });
                    ivCancel.setOnClickListener(view -> rqDatePicker.dismiss());
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

}
