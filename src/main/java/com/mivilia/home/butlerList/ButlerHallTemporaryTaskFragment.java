/*
 * Shows a paged list of hall tasks for the apartment in ButlerTaskHomeActivity.apartmentSid, with
 * the task state chosen by the static ButlerTaskHomeActivity.mProcessingSing flag. initView sets
 * the empty-state tip and wires the buttons. initData attaches a WorkOrderAdapter over the shared
 * data list and starts a refresh. The base class's refreshList and moreList calls reach setList,
 * which requests one page and then rebuilds or extends that list. Each server item is wrapped as a
 * SendOrdersTo holding one OldWorkOrdersTo, which onItemClick unpacks to open
 * WorkOrderDetailsActivity, and the server total goes to the optional IHallTemporaryTaskDataChange
 * listener.
 */
package com.mivilia.home.butlerList;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PropertyTaskApi;
import com.mivilia.home.R;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.config.TipConfig;
import com.mivilia.home.task.WorkOrderDetailsActivity;
import com.mivilia.home.task.adapter.WorkOrderAdapter;
import com.mivilia.home.task.fragment.BaseHallTaskFragment;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;
import com.mivilia.ihome.module.sendorders.OldWorkOrdersTo;
import com.mivilia.ihome.module.sendorders.SendOrdersTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * house_task   大厅   临时任务
 */
public class ButlerHallTemporaryTaskFragment extends BaseHallTaskFragment<ServiceMainExpandTo> implements View.OnClickListener, OnItemClickListener<SendOrdersTo> {
    /**
     * Shared instance returned by getInstance; onDestroy resets it only when the destroyed
     * fragment is this same object, so a newer instance is kept.
     */
    private static ButlerHallTemporaryTaskFragment instance = null;
    private List<String> serviceSidList = new ArrayList<>();
    /**
     * Backing list handed to the adapter in initData; setList changes it in place and then
     * notifies the adapter, so the reference must stay the same.
     */
    private List<SendOrdersTo> data = new ArrayList<>();
    private WorkOrderAdapter mAdapter;
    /**
     * Zero-based page most recently requested; moreList raises it before the request, and the
     * callbacks step it back when that page fails.
     */
    private int pageIndex = 0;
    private WorkOrderDetailsPassTo passTo;

    /**
     * This list and mTypeList hold the filter choices between dialog openings: they are passed to
     * the screening dialog as its current state and replaced by its callback.
     */
    private List<String> mApartmentSidList = new ArrayList<>();   //公寓列表
    private List<String> mTypeList = new ArrayList<>();    //服务类型

    private IHallTemporaryTaskDataChange mIHallTemporaryTaskDataChange;//获取数量接口;


    /**
     * Static, so the chosen order is shared by every instance of this fragment.
     */
    private static String sortDirection = "DESC";  //排序
    @InjectView(R.id.layout_button)
    protected LinearLayout layout_button;   //筛选  排序布局
    //设置实例
    public static ButlerHallTemporaryTaskFragment getInstance() {
        // Double-checked creation: the second null test inside the lock stops two threads that
        // both saw null from each creating a fragment.
        if (instance == null) {
            synchronized (ButlerHallScheduleTaskFragment.class) {
                if (instance == null) {
                    instance = new ButlerHallTemporaryTaskFragment();
                }
            }
        }
        return instance;
    }
    //接口回调值
    public interface IHallTemporaryTaskDataChange {
        /**
         * 大厅临时任务数据改变回调
         */
        void hallTemporaryTaskDataChange(int count);
    }

    public IHallTemporaryTaskDataChange getIHallTemporaryTaskDataChange() {
        return mIHallTemporaryTaskDataChange;
    }
    //设置监听
    public void setIHallTemporaryTaskDataChange(IHallTemporaryTaskDataChange IHallTemporaryTaskDataChange) {
        mIHallTemporaryTaskDataChange = IHallTemporaryTaskDataChange;
    }

    /**
     * 初始化视图  根据任务状态设置提示
     */
    protected void initView(View view) {
        super.initView(view);

        // mProcessingSing picks the empty-state tip: 1, 2 and 3 each get their own text and
        // picture, and any other value leaves the base class's tip as it is.
        if (ButlerTaskHomeActivity.mProcessingSing == 1) {
            textTip.setText("恭喜大家，今天的任务被一枪而空。");
            textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_mission, 0, 0);
        } else if (ButlerTaskHomeActivity.mProcessingSing == 2) {
            SpannableString spannableString = new SpannableString(TipConfig.SCHEDULE_TIP_STRING);
            // Characters at indices 6 to 9 of the tip string are colored and made clickable, so
            // the string must be at least 10 characters long or setSpan throws.
            spannableString.setSpan(new ForegroundColorSpan(0xff5c9ef8), 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The link reopens ButlerTaskHomeActivity with state REQUEST for the same
                    // apartment.
                    startActivity(new Intent(getThisContext(), ButlerTaskHomeActivity.class).putExtra("state", "REQUEST").putExtra("ApartmentSid", ButlerTaskHomeActivity.apartmentSid));
                }
            }, 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textTip.setClickable(true);
            // Without LinkMovementMethod the ClickableSpan gets no touch events and the link would
            // not react.
            textTip.setMovementMethod(LinkMovementMethod.getInstance());
            textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_todo, 0, 0);
            textTip.setText(spannableString);
        } else if(ButlerTaskHomeActivity.mProcessingSing == 3){
            textTip.setText("暂无数据");
            textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
        }
        mImageViewSearch.setOnClickListener(this); //搜索
        mTextScreening.setOnClickListener(this); //筛选
        mTextReceive.setOnClickListener(this);//领取
        mTextSort.setOnClickListener(this);//排序
        mScreen.setVisibility(View.GONE);
        layout_button.setVisibility(View.GONE);
    }


    protected void initIntent() {
        super.initIntent();
    }


    protected void initData() {
        super.initData();
        // The adapter holds the same data list, so later changes to it appear after
        // notifyDataSetChanged.
        mAdapter = new WorkOrderAdapter(getThisContext(), "History");
        mAdapter.setList(data);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        // The filters are emptied along with the instance, so a new fragment starts with no filter
        // carried over.
        mApartmentSidList.clear();
        mTypeList.clear();
    }

    private boolean direction = true;   //排序

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_receive:
                //领取
                if (data.size() == 0) {
                    AndTools.showToast(getThisContext(), "请选择要领取的任务");
                }
                break;
            case R.id.text_sort:
                //排序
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
            case R.id.text_screening:
                //筛选
                DialogUtils.screeningDialog(getThisContext(), 2, mApartmentSidList, mTypeList, mUserHelper.getSid(), new DialogUtils.ICallback2<List<String>, List<String>>() {
                    @Override
                    public void callback(List<String> apartmentSidList, List<String> serviceTypeSidList) {
                        mApartmentSidList.clear();
                        mTypeList.clear();
                        mApartmentSidList.addAll(apartmentSidList);
                        mTypeList.addAll(serviceTypeSidList);
                        autoRefresh();
                    }
                });
                break;
        }
    }

    /**
     * 刷新列表
     */
    @Override
    public void refreshList() {
        // Resetting to 0 makes the success callback see index 0 and clear data before it adds the
        // first page.
        pageIndex = 0;
        setList(0);
    }

    /**
     * 加载更多列表
     */
    @Override
    public void moreList() {
        pageIndex += 1;
        setList(pageIndex);
    }

    /**
     * 请求数据
     *
     * @param index
     */
    private void setList(final int index) {
        PropertyTaskApi propertyTaskApi = ApiClient.create(PropertyTaskApi.class);

        // Status defaults to "1"; mProcessingSing 1 gives "1", 2 gives "2" and 3 gives "4,6", sent
        // as one comma-separated string.
        String Status = "1";
        if (ButlerTaskHomeActivity.mProcessingSing == 1){

            Status =  "1" ;
        }else if (ButlerTaskHomeActivity.mProcessingSing == 2){

            Status = "2" ;

        } else if (ButlerTaskHomeActivity.mProcessingSing == 3){

            Status = "4,6" ;
        }
        propertyTaskApi.findByApartmentSidAndState(ButlerTaskHomeActivity.apartmentSid,
                Status, index, new HttpCallback<MessageTo<List<ServiceMainExpandTo>>>(getActivity()) {
                    @Override
                    public void success(MessageTo<List<ServiceMainExpandTo>> messageTo, Response response) {
                        // Completion is signalled first, on both accepted and rejected responses,
                        // so the pull or load-more indicator stops in every case.
                        refreshOrLoadMoreComplete();
                        if (messageTo != null && messageTo.getSuccess() == 0) {
                            // Only a page-0 response clears the list and later pages append, e.g.
                            // page 0 with 10 items then page 1 with 5 gives 15 rows.
                            if (index == 0) {
                                data.clear();
                            }
                            if (messageTo.getData() != null) {
                                for (int i = 0; i < messageTo.getData().size(); i++) {
                                    // Each server item becomes one SendOrdersTo holding a
                                    // one-element OldWorkOrdersTo list with work order type 1;
                                    // onItemClick reads that element at index 0.
                                    SendOrdersTo sendOrdersTo = new SendOrdersTo();
                                    OldWorkOrdersTo useData = new OldWorkOrdersTo();
                                    List<OldWorkOrdersTo> list = new ArrayList<>();
                                    useData.setApartmentName(messageTo.getData().get(i).getApartmentName());
                                    // A missing create user gives an empty name instead of
                                    // dereferencing null.
                                    if (messageTo.getData().get(i).getCreateUser() != null) {
                                        useData.setCreateUserName(messageTo.getData().get(i).getCreateUser().getName());
                                    } else {
                                        useData.setCreateUserName("");
                                    }

                                    useData.setCreatedOn(messageTo.getData().get(i).getCreatedOn());

                                    useData.setId(messageTo.getData().get(i).getServiceSid());
                                    useData.setTemporaryServiceStatus(messageTo.getData().get(i).getServiceStatus());
                                    useData.setName(messageTo.getData().get(i).getTypeName());
                                    useData.setWorkOrderType(1);
                                    list.add(useData);
                                    sendOrdersTo.setOldWorkOrdersToList(list);
                                    data.add(sendOrdersTo);
                                }

                                if (mIHallTemporaryTaskDataChange != null) {
                                    // The listener receives the server's total cast to int, not
                                    // the number of rows loaded, and is called only when the
                                    // response data is non-null.
                                    mIHallTemporaryTaskDataChange.hallTemporaryTaskDataChange((int) messageTo.getTotal());
                                }
                            }
                            //暂无数据
                            if (data.size() == 0) {
                                textTip.setVisibility(View.VISIBLE);
                            } else {
                                textTip.setVisibility(View.GONE);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A rejected load-more page is rolled back: if page 2 fails while
                            // pageIndex is still 2, it becomes 1 so the next moreList asks for
                            // page 2 again; if a refresh has already reset pageIndex to 0, nothing
                            // changes.
                            if (index > 0 && index == pageIndex) {
                                pageIndex--;
                            }
                            AndTools.showToast(getActivity(), messageTo != null ? messageTo.getMessage() : null);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        refreshOrLoadMoreComplete();
                        // Same rollback as for a rejected response; super.failure then runs
                        // HttpCallback's own error handling.
                        if (index > 0 && index == pageIndex) {
                            pageIndex--;
                        }
                        super.failure(error);
                    }
                });
    }


    /**
     * 点击条目  打开工单详情
     *
     * @param data
     */
    @Override
    public void onItemClick(SendOrdersTo data) {
        passTo = new WorkOrderDetailsPassTo();
        // Takes the first OldWorkOrdersTo, which every row built by setList has.
        OldWorkOrdersTo useData = data.getOldWorkOrdersToList().get(0);
        if (useData.getName() != null) {
            passTo.setTitle(useData.getName());   //标题
        } else {
            passTo.setTitle("");
        }

        passTo.setAncientSid(useData.getId());//ID
        //工单类型
        passTo.setWorkOrderType("" + useData.getWorkOrderType());
        Intent intent = new Intent(getThisContext(), WorkOrderDetailsActivity.class);
        intent.putExtra("pass", passTo);
        // With FLAG_ACTIVITY_CLEAR_TOP, if a WorkOrderDetailsActivity is already in the task, the
        // activities above it are closed and the intent goes to that one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //清空之前的界面
        startActivity(intent);
    }
}
