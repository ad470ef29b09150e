/*
 * Shows a paged list of temporary service work orders filtered by a flow state, which the starting
 * intent passes as "state" with values 1 to 4. initIntent chooses the title and the empty-list tip
 * from that state and from ButlerTaskHomeActivity.mProcessingSing, and initData attaches the
 * adapter over mServiceMainExpandToList. refreshList, moreList and onResume all load through
 * setList, which either replaces or extends that list. Item selections toggle through
 * serviceChosen, which rebuilds serviceSidList. receiveTask submits those sids and removes the
 * accepted items locally, and a RESULT_OK return from the detail screen removes the handled item.
 */
package com.mivilia.home.workQuery;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.butlerList.ButlerTaskHomeActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.config.TipConfig;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.task.TemporaryTaskDetailActivity;
import com.mivilia.home.task.fragment.HallTemporaryTaskFragment;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceFindParam;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;
import com.mivilia.ihome.module.home.ServiceResponseParam;
import com.mivilia.library.fragment.CustomDialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 管家任务大厅首页一级界面
 * 临时管家任务大厅
 * 进入界面时传入状态标志，区分待领取\处理中\已评价\已完成界面
 */
public class HallTemporaryTaskActivity extends BaseHallTaskActivity<ServiceMainExpandTo>
        implements View.OnClickListener, OnItemClickListener<ServiceMainExpandTo>, HallTemporaryTaskActivityAdapter.IServiceChosen {
    /**
     * Static, so it is shared by all instances and kept after the activity ends; every initIntent
     * and onResume overwrites it, and setList and onItemClick read it.
     */
    public static  int STATE;

    @InjectView(R.id.layout_button)
    protected LinearLayout layout_button;

    private static HallTemporaryTaskFragment instance = null;// 实例
    /**
     * Rebuilt from scratch on each serviceChosen call; it holds the sids of items whose status is
     * "2".
     */
    private List<String> serviceSidList = new ArrayList<>();// 选中服务列表
    private HallTemporaryTaskActivityAdapter mAdapter = null;
    /**
     * The adapter holds this same list object, so every change is made in place and followed by
     * notifyDataSetChanged; the field must not be reassigned.
     */
    private List<ServiceMainExpandTo> mServiceMainExpandToList = new ArrayList<>();

    /**
     * Page 0 is the first page; refreshList and onResume reset it, and moreList increments it
     * before requesting.
     */
    private int pageIndex = 0;//页索引
    /**
     * Static sort keyword toggled by the sort button, shared across instances and passed to
     * setList.
     */
    private static String sortDirection = "DESC";// DESC(降序),ASC(升序)
    private List<String> mTypeList = new ArrayList<>();//类型集合

    /**
     * Tracks the same choice as sortDirection so the sort button knows which way to flip next.
     */
    private boolean direction = true;// true为降序 DESC,false为升序 ASC
    private HallTemporaryTaskFragment.IHallTemporaryTaskDataChange mIHallTemporaryTaskDataChange;

    @Override
    protected void setToolBar() {
        super.setToolBar();
        // Clears the title so that initIntent, which runs after this in onCreate, is the only
        // place that sets it.
        mToolBarTitle.setText("");
    }

    @Override
    protected void initView() {
        super.initView();
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
        textTip.setText("暂无数据");
    }

    @Override
    protected void initIntent() {
        super.initIntent();

        // A missing extra defaults to 1; any value outside 1 to 4 leaves the title empty and makes
        // setList send an empty flow state.
        STATE = getIntent().getIntExtra("state",1);
        if(STATE == 1){mToolBarTitle.setText("待领取");layout_button.setVisibility(View.GONE);}//待领取
        else if(STATE == 2){mToolBarTitle.setText("处理中");layout_button.setVisibility(View.GONE);}//处理中
        else if(STATE == 3){mToolBarTitle.setText("已评价");layout_button.setVisibility(View.GONE);}//已评价
        else if(STATE == 4){mToolBarTitle.setText("已完成");layout_button.setVisibility(View.GONE);}//已完成
        // Only values 1, 2 and 3 change the tip; any other value keeps the "暂无数据" tip set in
        // initView.
        if (ButlerTaskHomeActivity.mProcessingSing == 1) {
            if(STATE == 1){textTip.setText("暂无任务可领，先干点别的吧。");}//待领取
            else if(STATE == 2){textTip.setText("工作不错哦，尽然无任务需要处理。");}//处理中
            else if(STATE == 3){textTip.setText("工作不错哦，尽然无任务需要处理。");}//已评价
            else if(STATE == 4){textTip.setText("工作不错哦，尽然无任务需要处理。");}//已完成
            textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_mission, 0, 0);
        } else if (ButlerTaskHomeActivity.mProcessingSing == 2) {
            SpannableString spannableString = new SpannableString(TipConfig.SCHEDULE_TIP_STRING);
            // Characters 6 to 9 of the tip get a fixed colour and a click handler. The tip string
            // must be at least 10 characters long, otherwise setSpan throws.
            spannableString.setSpan(new ForegroundColorSpan(0xFF5C9EF8), 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startActivity(new Intent(getThisContext(), ButlerTaskHomeActivity.class).putExtra("state", "REQUEST").putExtra("ApartmentSid", WorkQuery.APARTMENT_SID));
                }
            }, 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textTip.setClickable(true);
            // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
            textTip.setMovementMethod(LinkMovementMethod.getInstance());
            textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_todo, 0, 0);
            textTip.setText(spannableString);
        } else if (ButlerTaskHomeActivity.mProcessingSing == 3) {
            textTip.setText("暂无数据");
            textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
        }
        // 设值按钮监听
        mImageViewSearch.setOnClickListener(this);
        mTextScreening.setOnClickListener(this);
        mTextReceive.setOnClickListener(this);
        mTextSort.setOnClickListener(this);

        //隐藏筛选框
        mScreen.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter reports both item taps (onItemClick) and selection toggles (serviceChosen)
        // back to this activity.
        mAdapter = new HallTemporaryTaskActivityAdapter(getThisContext());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setIServiceChosen(this);
        mAdapter.setList(mServiceMainExpandToList);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        // 自动刷新
        autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mTypeList.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_receive:// 领取任务
                // An empty selection only shows a toast and sends no request.
                if (serviceSidList.size() == 0) {
                    AndTools.showToast(getThisContext(), "请选择要领取的任务");
                } else {
                    receiveTask();
                }
                break;
            case R.id.text_sort:// 排序
                // Each tap flips between descending and ascending, swaps the arrow icon and
                // reloads from page 0 through autoRefresh.
                if (direction) {
                    direction = false;
                    sortDirection = "ASC";
                    mTextSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                } else {
                    direction = true;
                    sortDirection = "DESC";
                    mTextSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                }
                autoRefresh();
                break;
            default:
                break;
        }
    }

    private void receiveTask() {
        final HomeApi api = ApiClient.create(HomeApi.class);
        // 请求数据
        ServiceResponseParam param = new ServiceResponseParam();
        param.setServiceSids(serviceSidList);
        // The request carries the selected sids and the current user's sid.
        param.setGroupUserSid(mUserHelper.getSid());
        // 创建等待框
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.responseServices(param, new HttpCallback<MessageTo<List<ServiceMainExpandTo>>>(getThisContext()) {
            @Override
            public void success(final MessageTo<List<ServiceMainExpandTo>> msg, Response response) {
                // 取消等待框
                dialogFragment.dismissAllowingStateLoss();
                // The code treats getSuccess() == 0 as success; any other value, or a null
                // message, shows the server message as a toast.
                if (msg != null && msg.getSuccess() == 0) {
                    // 操作成功,刷新服务列表
                    Iterator<ServiceMainExpandTo> iterator = mServiceMainExpandToList.iterator();
                    while (iterator.hasNext()) {
                        ServiceMainExpandTo to = iterator.next();
                        for (String sid : serviceSidList) {
                            if (TextUtils.equals(to.getServiceSid(), sid)) {
                                iterator.remove();
                            }
                        }
                    }
                    if (mIHallTemporaryTaskDataChange != null) {
                        // Reports the change as a negative count, e.g. 2 accepted tasks become -2.
                        mIHallTemporaryTaskDataChange.hallTemporaryTaskDataChange(-serviceSidList.size());
                    }
                    serviceSidList.clear();
                    mTextSelectNumber.setText("已选择0件任务");
                    mAdapter.notifyDataSetChanged();
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // 取消等待框
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    // 刷新
    @Override
    public void refreshList() {
        // Resetting to page 0 makes setList replace the list instead of appending to it.
        pageIndex = 0;
        setList(pageIndex, mTypeList, sortDirection);
    }

    // 加载
    @Override
    public void moreList() {
        // For example, after a refresh loads page 0, the first load-more requests page 1.
        pageIndex++;
        setList(pageIndex, mTypeList, sortDirection);
    }

    /**
     * @param pageIndex     第几页
     * @param typeList      类型集合
     *                      条件查询临时任务
     */
    private void setList(final int pageIndex, List<String> typeList, String dirction) {
        // Maps STATE 1 to 4 to the WorkQuery flow-state constants; any other value sends an empty
        // string.
        String FlowState = "";
        if (STATE == 1 ) {FlowState = WorkQuery.RECEIVE;}
        else if (STATE == 2 ) {FlowState = WorkQuery.HANDLE;}
        else if (STATE == 3 ) {FlowState = WorkQuery.EVALUATE;}
        else if (STATE == 4 ) {FlowState = WorkQuery.COMPLETE;}

        List<String> mApartments = new ArrayList<>();
        mApartments.clear();
        // The query always covers the single apartment WorkQuery.APARTMENT_SID.
        mApartments.add(WorkQuery.APARTMENT_SID);

        HomeApi api = ApiClient.create(HomeApi.class);
        ServiceFindParam data = new ServiceFindParam();
        data.setApartments(mApartments);
        data.setUsid(mUserHelper.getSid());
        data.setCategory(WorkQuery.TYPE);
        data.setFlowState(FlowState);
        data.setPageIndex(pageIndex);
        api.findServiceWorkOrder(data, new HttpCallback<MessageTo<List<ServiceMainExpandTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<ServiceMainExpandTo>> msg, Response response) {
                // Called first on both success and failure, so the loading indicators never stay
                // on.
                refreshOrLoadMoreComplete();
                if (msg != null && msg.getSuccess() == 0) {
                    // This pageIndex is the final parameter captured when the request was sent:
                    // page 0 replaces the list and later pages append to it.
                    if (pageIndex == 0) {
                        mServiceMainExpandToList.clear();
                        serviceSidList.clear();
                        mTextSelectNumber.setText("已选择0件任务");
                    }
                    if (msg.getData() != null) {
                        mServiceMainExpandToList.addAll(msg.getData());
                    }
                    if (mIHallTemporaryTaskDataChange != null) {
                        // The message tag is cast to Integer and passed on as the count.
                        mIHallTemporaryTaskDataChange.hallTemporaryTaskDataChange((Integer) msg.getTag());
                    }

                    // The tip shows only when the merged list is empty; layout_button stays hidden
                    // either way.
                    if (mServiceMainExpandToList.size() == 0) {
                        textTip.setVisibility(View.VISIBLE);
                        layout_button.setVisibility(View.GONE);//按钮不在这些界面显示
                    } else {
                        textTip.setVisibility(View.GONE);
                        layout_button.setVisibility(View.GONE);//按钮不在这些界面显示
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (pageIndex > 0 && HallTemporaryTaskActivity.this.pageIndex == pageIndex) {
                        HallTemporaryTaskActivity.this.pageIndex--;
                    }
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoadMoreComplete();
                if (pageIndex > 0 && HallTemporaryTaskActivity.this.pageIndex == pageIndex) {
                    HallTemporaryTaskActivity.this.pageIndex--;
                }
                super.failure(error);
            }
        });
    }


    @Override
    public void onItemClick(ServiceMainExpandTo item) {
        // 跳入任务的详情
        if (item != null && getThisContext() != null) {
            // Request code 1 ties this launch to the matching case in onActivityResult.
            Intent intent = new Intent(getThisContext(), TemporaryTaskDetailActivity.class);
            intent.putExtra("ServiceSid", item.getServiceSid());
            intent.putExtra("Temporary", 1);//临时任务
            intent.putExtra("ServiceMainExpandTo", item);
            intent.putExtra("state",STATE);
            startActivityForResult(intent, 1);     // 跳入对应详情
        }
    }

    /**
     * 切换条目选中状态并统计选中数量
     */
    @Override
    public void serviceChosen(ServiceMainExpandTo item) {
        // Finds the first item with the same sid and flips its status between "1" and "2"; any
        // status other than "1" becomes "1".
        Iterator<ServiceMainExpandTo> iterator = mServiceMainExpandToList.iterator();
        while (iterator.hasNext()) {
            ServiceMainExpandTo to = iterator.next();
            if (TextUtils.equals(to.getServiceSid(), item.getServiceSid())) {
                if (TextUtils.equals(to.getServiceStatus(), "1")) {
                    to.setServiceStatus("2");
                } else {
                    to.setServiceStatus("1");
                }
                break;
            }
        }
        mAdapter.notifyDataSetChanged();

        // 统计选中服务数量
        int count = 0;
        // Recounts from the whole list; for example, statuses 2, 1, 2 give count 2, two sids and
        // the text "已选择2件任务".
        serviceSidList.clear();
        iterator = mServiceMainExpandToList.iterator();
        while (iterator.hasNext()) {
            ServiceMainExpandTo to = iterator.next();
            if (TextUtils.equals(to.getServiceStatus(), "2")) {
                count++;// 被选中项数
                serviceSidList.add(to.getServiceSid());// 选中服务项列表
            }
        }
        mTextSelectNumber.setText("已选择" + count + "件任务");// 已选择服务
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return with request code 1 changes the list, and data is then read
        // without a null check.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:// 处理任务,刷新界面
                    // Removes the first item matching the returned sid; the listener is told -1
                    // even if no item matched.
                    String serviceSid = data.getStringExtra(Constant.SERVICE_SID);
                    Iterator<ServiceMainExpandTo> iterator = mServiceMainExpandToList.iterator();
                    while (iterator.hasNext()) {
                        ServiceMainExpandTo mainExpandTo = iterator.next();
                        if (TextUtils.equals(serviceSid, mainExpandTo.getServiceSid())) {
                            iterator.remove();
                            break;
                        }
                    }
                    if (mIHallTemporaryTaskDataChange != null) {
                        mIHallTemporaryTaskDataChange.hallTemporaryTaskDataChange(-1);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 0 every time the activity returns to the foreground, including its first
        // start.
        STATE = getIntent().getIntExtra("state",1);
        pageIndex = 0;
        setList(pageIndex, mTypeList, sortDirection);
    }
}
