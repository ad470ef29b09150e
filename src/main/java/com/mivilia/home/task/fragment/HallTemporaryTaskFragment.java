/*
 * Lists temporary service tasks not yet assigned, page by page, and lets the user tick several and
 * claim them together. setList builds a query from the user sid, the apartment and type filters, a
 * createdOn sort in sortDirection and the page index. Page 0 replaces the list the adapter shares,
 * and later pages append to it. The sort text, the screening dialog and onResume all reload with
 * the current filters. serviceChosen turns adapter taps into serviceSidList by flipping each row's
 * service status between 1 and 2. receiveTask claims those sids and removes the claimed rows
 * locally, and IHallTemporaryTaskDataChange is told of count changes.
 */
package com.mivilia.home.task.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.task.TemporaryTaskDetailActivity;
import com.mivilia.home.task.adapter.HallTemporaryTaskAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.infrastructure.SortParam;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;
import com.mivilia.ihome.module.home.ServiceNotAssignParam;
import com.mivilia.ihome.module.home.ServiceResponseParam;
import com.mivilia.library.fragment.CustomDialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 大厅临时任务
 *
 * @Package : com.mivilia.home.task.fragment
 */
public class HallTemporaryTaskFragment extends BaseHallTaskFragment<ServiceMainExpandTo>
        implements View.OnClickListener, OnItemClickListener<ServiceMainExpandTo>,
        HallTemporaryTaskAdapter.IServiceChosen {

    /**
     * Shared instance handed out by getInstance. onDestroy clears it only when it still refers to
     * the fragment being destroyed.
     */
    private static HallTemporaryTaskFragment instance = null;
    /**
     * Direction sent with the createdOn sort. It is static, so it is shared by every instance of
     * the class; the text_sort branch of onClick keeps it in step with direction.
     */
    private static String sortDirection = "DESC";
    @InjectView(R.id.layout_button)
    protected LinearLayout layout_button;
    private IHallTemporaryTaskDataChange mIHallTemporaryTaskDataChange;
    /**
     * Sids of the rows whose service status is 2. serviceChosen rebuilds it, and receiveTask sends
     * it and then uses it to find the rows to drop.
     */
    private List<String> serviceSidList = new ArrayList<>();
    private HallTemporaryTaskAdapter mAdapter = null;
    /**
     * The adapter holds this same list object, so it is only cleared, appended to or trimmed in
     * place, never reassigned.
     */
    private List<ServiceMainExpandTo> mServiceMainExpandToList = new ArrayList<>();
    private int pageIndex = 0;
    /**
     * Filters chosen in the screening dialog. Its callback refills them in place, and every
     * setList call passes them along.
     */
    private List<String> mApartmentSidList = new ArrayList<>();
    private List<String> mTypeList = new ArrayList<>();
    /**
     * true while the order is DESC; each tap of the sort text flips it together with sortDirection
     * and the arrow icon.
     */
    private boolean direction = true;

    public static HallTemporaryTaskFragment getInstance() {
        if (instance == null) {
            synchronized (HallScheduleTaskFragment.class) {
                if (instance == null) {
                    instance = new HallTemporaryTaskFragment();
                }
            }
        }
        return instance;
    }

    public IHallTemporaryTaskDataChange getIHallTemporaryTaskDataChange() {
        return mIHallTemporaryTaskDataChange;
    }

    public void setIHallTemporaryTaskDataChange(IHallTemporaryTaskDataChange IHallTemporaryTaskDataChange) {
        this.mIHallTemporaryTaskDataChange = IHallTemporaryTaskDataChange;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        textTip.setText("暂无任务可领，先干点别的吧。");
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_mission, 0, 0);
        mImageViewSearch.setOnClickListener(this);
        mTextScreening.setOnClickListener(this);
        mTextReceive.setOnClickListener(this);
        mTextSort.setOnClickListener(this);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter gets its listeners and the shared list before autoRefresh runs, because
        // setList's reply handler fills that list and notifies mAdapter.
        mAdapter = new HallTemporaryTaskAdapter(getThisContext());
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
            case R.id.text_sort:
                // Starting from DESC, one tap gives ASC with an up arrow and a second tap gives
                // DESC with a down arrow; each tap reloads through autoRefresh.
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
                // The dialog is given the current filters and the user sid. Its callback replaces
                // the contents of both lists rather than the lists themselves, so the references
                // passed to setList see the new choice.
                DialogUtils.screeningDialog(getThisContext(), 2, mApartmentSidList, mTypeList,
                        mUserHelper.getSid(), new DialogUtils.ICallback2<List<String>, List<String>>() {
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
            default:
                break;
        }
    }

    /**
     * 接受任务
     */
    private void receiveTask() {
        HomeApi api = ApiClient.create(HomeApi.class);
        ServiceResponseParam param = new ServiceResponseParam();
        param.setServiceSids(serviceSidList);
        param.setGroupUserSid(mUserHelper.getSid());
        // A progress dialog covers the request. Both callbacks close it with
        // dismissAllowingStateLoss, which does not throw if the fragment state was already saved.
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getFragmentManager(), "");
        api.responseServices(param, new HttpCallback<MessageTo<List<ServiceMainExpandTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<ServiceMainExpandTo>> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                // Success means a non-null reply with success code 0; anything else shows the
                // reply's message as a toast.
                if (msg != null && msg.getSuccess() == 0) {
                    // Claimed rows are removed locally through the iterator instead of reloading.
                    // For example, with rows A, B and C and with B and C ticked, only A is left
                    // and the listener gets -2.
                    for (Iterator<ServiceMainExpandTo> it = mServiceMainExpandToList.iterator(); it.hasNext(); ) {
                        ServiceMainExpandTo mainExpand = it.next();
                        for (String sid : serviceSidList) {
                            if (TextUtils.equals(mainExpand.getServiceSid(), sid)) {
                                it.remove();
                            }
                        }
                    }

                    if (mIHallTemporaryTaskDataChange != null) {
                        mIHallTemporaryTaskDataChange.hallTemporaryTaskDataChange(-serviceSidList.size());
                    }
                    // The selection is cleared only after its size has gone to the listener;
                    // clearing it first would report 0.
                    serviceSidList.clear();
                    mTextSelectNumber.setText("已选择0件任务");

                    mAdapter.notifyDataSetChanged();
                } else {
                    AndTools.showToast(getThisContext(), (msg != null ? msg.getMessage() : null));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    @Override
    public void refreshList() {
        pageIndex = 0;
        // Both reload paths pass the current filters and sortDirection, so later pages keep the
        // order and filters of the first one.
        setList(0, mApartmentSidList, mTypeList, sortDirection);
    }

    @Override
    public void moreList() {
        ++pageIndex;
        setList(pageIndex, mApartmentSidList, mTypeList, sortDirection);
    }

    private void setList(final int index, List<String> apartmentSidList, List<String> typeList,
                         String dirction) {
        HomeApi api = ApiClient.create(HomeApi.class);
        ServiceNotAssignParam param = new ServiceNotAssignParam();
        param.setUserSid(mUserHelper.getSid());
        // Exactly one sort, on createdOn in the given direction, is sent.
        List<SortParam> sortParamList = new ArrayList<>();
        SortParam sortParam = new SortParam();
        sortParam.setDirection(dirction);
        sortParam.setProperty("createdOn");
        param.setSorts(sortParamList);
        sortParamList.add(sortParam);
        param.setIndex(index);
        // An empty filter list leaves that field of the query unset instead of sending an empty
        // list.
        if (apartmentSidList.size() > 0) {
            param.setApartments(apartmentSidList);
        }
        if (typeList.size() > 0) {
            param.setTypes(typeList);
        }
        api.findServiceNotAssign(param, new HttpCallback<MessageTo<List<ServiceMainExpandTo>>>(getActivity()) {
            @Override
            public void success(MessageTo<List<ServiceMainExpandTo>> msg, Response response) {
                // Called first so the spinner stops whatever the reply says.
                refreshOrLoadMoreComplete();
                if (msg != null && msg.getSuccess() == 0) {
                    // Page 0 replaces the rows and drops the selection. Later pages append, so
                    // ticks on rows already loaded stay in place.
                    if (index == 0) {
                        mServiceMainExpandToList.clear();
                        serviceSidList.clear();
                        mTextSelectNumber.setText("已选择0件任务");
                    }
                    if (msg.getData() != null) {
                        mServiceMainExpandToList.addAll(msg.getData());
                    }

                    if (mIHallTemporaryTaskDataChange != null) {
                        // The count reported is the reply's tag cast to Integer, not the number of
                        // rows received.
                        mIHallTemporaryTaskDataChange.hallTemporaryTaskDataChange((Integer) msg.getTag());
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
                } else {
                    AndTools.showToast(getActivity(), (msg != null ? msg.getMessage() : null));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoadMoreComplete();
                // Steps the page back only for a failed load-more that is still the latest one.
                // For example, pageIndex 2 becomes 3 in moreList and returns to 2 if that call
                // fails. A failed page 0 or an older page leaves it alone.
                if (index > 0 && index == pageIndex) {
                    --pageIndex;
                }
                super.failure(error);
            }
        });
    }

    @Override
    public void onItemClick(ServiceMainExpandTo item) {
        if (item != null && getActivity() != null) {
            Intent intent = new Intent(getActivity(), TemporaryTaskDetailActivity.class);
            intent.putExtra("ServiceSid", item.getServiceSid());
            intent.putExtra("Temporary", 1);
            intent.putExtra("ServiceMainExpandTo", item);
            // Request code 1 ties this call to case 1 in onActivityResult, and the whole item
            // travels to the detail screen as an extra.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void serviceChosen(ServiceMainExpandTo item) {
        // Status 1 on the matching row becomes 2, which counts as ticked; any other status becomes
        // 1. Only the first row with that sid changes.
        for (ServiceMainExpandTo serviceMainExpandTo : mServiceMainExpandToList) {
            if (TextUtils.equals(serviceMainExpandTo.getServiceSid(), item.getServiceSid())) {
                if (TextUtils.equals(serviceMainExpandTo.getServiceStatus(), "1")) {
                    serviceMainExpandTo.setServiceStatus("2");
                } else {
                    serviceMainExpandTo.setServiceStatus("1");
                }
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
        // Count and sids are rebuilt from every row, so they always match the statuses; for
        // example, statuses 2, 1, 2 give a count of 2 and two sids.
        int count = 0;
        serviceSidList.clear();
        for (ServiceMainExpandTo serviceMainExpandTo : mServiceMainExpandToList) {
            if (TextUtils.equals(serviceMainExpandTo.getServiceStatus(), "2")) {
                count++;
                serviceSidList.add(serviceMainExpandTo.getServiceSid());
            }
        }
        mTextSelectNumber.setText("已选择" + count + "件任务");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 从任务详情返回，移除已处理的任务
                    String serviceSid = data.getStringExtra(Constant.SERVICE_SID);
                    // Only the first row with the returned sid is removed, and then the listener
                    // is told of one fewer task.
                    for (Iterator<ServiceMainExpandTo> it = mServiceMainExpandToList.iterator();
                         it.hasNext(); ) {
                        ServiceMainExpandTo mainExpandTo = it.next();
                        if (TextUtils.equals(serviceSid, mainExpandTo.getServiceSid())) {
                            it.remove();
                            break;
                        }
                    }
                    if (mIHallTemporaryTaskDataChange != null) {
                        mIHallTemporaryTaskDataChange.hallTemporaryTaskDataChange(-1);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume goes back to page 0 with the current filters and sort, so the page counter
        // and the shown rows restart together.
        pageIndex = 0;
        setList(0, mApartmentSidList, mTypeList, sortDirection);
    }

    /**
     * Set through setIHallTemporaryTaskDataChange. It receives the reply tag from setList, the
     * negative claimed count from receiveTask and -1 from onActivityResult.
     */
    public interface IHallTemporaryTaskDataChange {

        /**
         * 任务大厅临时任务数据变更
         *
         * @param count 任务数量或变化量
         */
        public void hallTemporaryTaskDataChange(int count);
    }
}
