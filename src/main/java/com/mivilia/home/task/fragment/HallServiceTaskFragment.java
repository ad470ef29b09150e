/*
 * Shows the service orders no one has taken yet in the task hall, and lets the user tick several
 * and claim them in one request. setList fetches the orders for the current user and wraps each
 * one with its check flag cleared. It fills the one list the adapter was given in initData, and
 * onStart, refreshList, moreList and a successful claim all go through it. The adapter calls
 * serviceChosen on each tick, which rebuilds serviceSidList and the count label from the check
 * flags, and receiveTask sends that list. IServiceTask is told of size changes.
 */
package com.mivilia.home.task.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeServiceApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.home.adpater.HomeServiceTaskAdapter;
import com.mivilia.home.task.PropertyServiceOrderToAlter;
import com.mivilia.home.task.TemporaryTaskDetailActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.module.property.PropertyServiceOrderResponseParam;
import com.mivilia.ihome.module.property.PropertyServiceOrderTo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 物业任务大厅 --> 服务
 *
 * @Package : com.mivilia.home.task.fragment
 */
public class HallServiceTaskFragment
        extends BaseHallTaskFragment<PropertyServiceOrderToAlter>
        implements View.OnClickListener, OnItemClickListener<PropertyServiceOrderToAlter>,
        HomeServiceTaskAdapter.IServiceChosen {

    /**
     * Shared instance handed out by getInstance and created under a class lock on first use.
     * onDestroy clears it only when it still points at the fragment being destroyed, so a newer
     * instance is kept.
     */
    private static HallServiceTaskFragment instance = null;
    private static String sortDirection = "DESC";
    @InjectView(R.id.layout_button)
    protected LinearLayout layout_button;
    private IServiceTask mIServiceTask;
    /**
     * Sids of the rows whose check flag is 1. serviceChosen rebuilds it, a successful reload
     * empties it, and receiveTask sends it as the order list.
     */
    private List<String> serviceSidList = new ArrayList<>();
    private HomeServiceTaskAdapter mAdapter = null;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<PropertyServiceOrderToAlter> mServiceMainExpandToList = new ArrayList<>();
    /**
     * Bumped by moreList and reset by refreshList; the failure callback in setList steps it back.
     */
    private int pageIndex = 0;
    /**
     * Number of ticked rows shown in mTextSelectNumber. It matches serviceSidList after
     * serviceChosen and is set to 0 wherever a reload starts.
     */
    private int count = 0;
    private List<String> mApartmentSidList = new ArrayList<>();
    private List<String> mTypeList = new ArrayList<>();
    private boolean direction = true;

    public static HallServiceTaskFragment getInstance() {
        if (instance == null) {
            synchronized (HallServiceTaskFragment.class) {
                if (instance == null) {
                    instance = new HallServiceTaskFragment();
                }
            }
        }
        return instance;
    }

    public IServiceTask getIServiceTask() {
        return mIServiceTask;
    }

    public void setIServiceTaskFragment(IServiceTask iServiceTask) {
        this.mIServiceTask = iServiceTask;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Shows the sort text, and hides the search icon and the screening view, then sets the
        // empty-list tip with its picture drawn above the text.
        mTextSort.setVisibility(View.VISIBLE);
        mImageViewSearch.setVisibility(View.GONE);
        textTip.setText("暂无任务可领，先干点别的吧。");
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_mission, 0, 0);
        mImageViewSearch.setOnClickListener(this);
        mTextScreening.setOnClickListener(this);
        mTextReceive.setOnClickListener(this);
        mTextSort.setOnClickListener(this);
        mScreen.setVisibility(View.GONE);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter gets its listeners and the shared list before autoRefresh runs, because the
        // reply handler in setList fills that list and calls notifyDataSetChanged on mAdapter.
        mAdapter = new HomeServiceTaskAdapter(getThisContext());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setIServiceChosen(this);
        mAdapter.setList(mServiceMainExpandToList);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        mApartmentSidList.clear();
        mTypeList.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //领取
            case R.id.text_receive:
                // With nothing ticked, only a toast is shown and no request is sent.
                if (serviceSidList.size() == 0) {
                    AndTools.showToast(getThisContext(), "请选择要领取的任务");
                    break;
                }
                receiveTask();
                break;
            default:
                break;
        }
    }

    /**
     * 接受任务
     */
    private void receiveTask() {
        HomeServiceApi api = ApiClient.create(HomeServiceApi.class);
        PropertyServiceOrderResponseParam param = new PropertyServiceOrderResponseParam();
        param.setOrders(serviceSidList);
        param.setUserSid(mUserHelper.getSid());
        api.response(param, new HttpCallback<List<PropertyServiceOrderTo>>(getActivity()) {
            @Override
            public void success(List<PropertyServiceOrderTo> msg, Response response) {
                // On any non-null reply the label drops to 0 and page 0 reloads; that reply
                // rebuilds every row unticked and empties serviceSidList. A failure uses
                // HttpCallback's default handling and leaves the selection as it was.
                if (msg != null) {
                    count = 0;
                    mTextSelectNumber.setText("已选择" + count + "件任务");
                    setList(0);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    @Override
    public void refreshList() {
        pageIndex = 0;
        count = 0;
        // The label is reset before the request because a successful reply recreates every row
        // with its check flag at 0.
        mTextSelectNumber.setText("已选择" + count + "件任务");
        setList(0);
    }

    @Override
    public void moreList() {
        pageIndex++;
        count = 0;
        mTextSelectNumber.setText("已选择" + count + "件任务");
        setList(pageIndex);
    }

    /**
     * index is read only by the failure callback; the request itself carries just the user sid.
     */
    private void setList(final int index) {
        HomeServiceApi api = ApiClient.create(HomeServiceApi.class);
        api.findNotAssign(mUserHelper.getSid(),
                new HttpCallback<List<PropertyServiceOrderTo>>(getActivity()) {
                    @Override
                    public void success(List<PropertyServiceOrderTo> msg, Response response) {
                        // Called first so the refresh or load-more spinner stops even when the
                        // reply body is null.
                        refreshOrLoadMoreComplete();
                        if (msg != null) {
                            // The endpoint has no pages: every reply, a load-more's too, is the whole list.
                            mServiceMainExpandToList.clear();
                            serviceSidList.clear();
                            for (int i = 0; i < msg.size(); i++) {
                                // Each order gets a new wrapper with check 0, so ticks never
                                // survive a reload; for example, a reply of 4 orders gives 4
                                // unticked rows.
                                PropertyServiceOrderToAlter data = new PropertyServiceOrderToAlter();
                                data.setPropertyServiceOrderTo(msg.get(i));
                                data.setCheck(0);
                                mServiceMainExpandToList.add(data);
                            }

                            if (mIServiceTask != null) {
                                // The listener receives the full size of the reply, not a change
                                // in size.
                                mIServiceTask.serviceTaskDataChange(msg.size());
                            }

                            // With no rows, the tip is shown and the layout_button bar is hidden.
                            if (mServiceMainExpandToList.size() == 0) {
                                textTip.setVisibility(View.VISIBLE);
                                layout_button.setVisibility(View.GONE);
                            } else {
                                textTip.setVisibility(View.GONE);
                                layout_button.setVisibility(View.VISIBLE);
                            }

                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        refreshOrLoadMoreComplete();
                        // Steps the page back only for a failed load-more that is still the latest
                        // one. For example, pageIndex 2 becomes 3 in moreList and returns to 2 if
                        // that call fails. A failed page 0 or an older page leaves it alone.
                        if (index > 0 && index == pageIndex) {
                            pageIndex--;
                        }
                        super.failure(error);
                    }
                });
    }

    @Override
    public void onItemClick(PropertyServiceOrderToAlter item) {
        if (item != null && getActivity() != null) {
            Intent intent = new Intent(getActivity(), TemporaryTaskDetailActivity.class);
            // The detail screen is opened with startActivity, so nothing from here comes back
            // through onActivityResult.
            intent.putExtra("ServiceSid", item.getPropertyServiceOrderTo().getSid());
            intent.putExtra("ServiceSign", 1);
            startActivity(intent);
        }
    }

    @Override
    public void serviceChosen(PropertyServiceOrderToAlter item) {
        // Flips the check flag of the first row whose order sid matches the tapped one. Any value
        // other than 0 counts as ticked and becomes 0.
        for (PropertyServiceOrderToAlter serviceMainExpandTo : mServiceMainExpandToList) {
            if (TextUtils.equals(serviceMainExpandTo.getPropertyServiceOrderTo().getSid(),
                    item.getPropertyServiceOrderTo().getSid())) {
                if (serviceMainExpandTo.getCheck() == 0) {
                    serviceMainExpandTo.setCheck(1);
                } else {
                    serviceMainExpandTo.setCheck(0);
                }
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
        // Count and sids are rebuilt from every row instead of adjusted by one, so they always
        // match the flags; for example, flags 1, 0, 1 give a count of 2.
        count = 0;
        serviceSidList.clear();
        for (PropertyServiceOrderToAlter serviceMainExpandTo : mServiceMainExpandToList) {
            if (serviceMainExpandTo.getCheck() == 1) {
                count++;
                serviceSidList.add(serviceMainExpandTo.getPropertyServiceOrderTo().getSid());
            }
        }
        mTextSelectNumber.setText("已选择" + count + "件任务");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 1 is acted on: the listener is told of a change of -1 and
        // the list is redrawn. super runs for every result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    data.getStringExtra(Constant.SERVICE_SID);
                    for (Iterator<PropertyServiceOrderToAlter> it = mServiceMainExpandToList.iterator();
                         it.hasNext(); ) {
                        PropertyServiceOrderToAlter mainExpandTo = it.next();
                    }
                    if (mIServiceTask != null) {
                        mIServiceTask.serviceTaskDataChange(-1);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Every start clears the count and reloads page 0, so returning from another screen shows
        // a fresh, unticked list.
        count = 0;
        mTextSelectNumber.setText("已选择" + count + "件任务");
        setList(0);
    }

    /**
     * Set through setIServiceTaskFragment; it receives the reply size from setList and -1 from
     * onActivityResult.
     */
    public interface IServiceTask {

        /**
         * 任务大厅服务任务数据变更
         *
         * @param count 任务数量或变化量
         */
        public void serviceTaskDataChange(int count);
    }
}
