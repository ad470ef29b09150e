/*
 * Shows a page-loaded list of property service orders for the apartment held in
 * ButlerTaskHomeActivity, on top of the hall task screen from BaseHallTaskFragment. The static
 * ButlerTaskHomeActivity.mProcessingSing value picks both the empty-state tip in initView and the
 * status filter in setList, so the two stay in step. initData builds the adapter over the shared
 * data list. refreshList and moreList reset the selection counter and call setList with page 0 or
 * the next page. Each response turns orders into SendOrdersTo rows, refreshes the adapter and
 * reports the server total to the IServiceTask listener. Tapping a row opens
 * WorkOrderDetailsActivity, and the receive button posts the selected order sids.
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
import com.mivilia.common.api.HomeServiceApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.config.TipConfig;
import com.mivilia.home.task.PropertyServiceOrderToAlter;
import com.mivilia.home.task.WorkOrderDetailsActivity;
import com.mivilia.home.task.adapter.WorkOrderAdapter;
import com.mivilia.home.task.fragment.BaseHallTaskFragment;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.property.PropertyServiceOrderResponseParam;
import com.mivilia.ihome.module.property.PropertyServiceOrderTo;
import com.mivilia.ihome.module.sendorders.OldWorkOrdersTo;
import com.mivilia.ihome.module.sendorders.SendOrdersTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 大厅Item Fragment
 */
public class ButlerHallServiceTaskFragment extends BaseHallTaskFragment<PropertyServiceOrderToAlter>
        implements View.OnClickListener, OnItemClickListener<SendOrdersTo> {
    /**
     * Single shared fragment handed out by getInstance; onDestroy clears it so the next call
     * builds a fresh fragment.
     */
    private static ButlerHallServiceTaskFragment instance = null;

    private IServiceTask mIServiceTask;
    private WorkOrderAdapter mAdapter;
    private WorkOrderDetailsPassTo passTo;
    private List<String> serviceSidList = new ArrayList<>();
    private List<SendOrdersTo> data = new ArrayList<>();
    /**
     * Number of selected tasks shown in mTextSelectNumber; every reload sets it back to 0.
     */
    private int count = 0;
    /**
     * Page last requested by moreList; a failed load-more steps it back so the same page is asked
     * for again.
     */
    private int pageIndex = 0;
    private static String sortDirection = "DESC";
    private List<String> mApartmentSidList = new ArrayList<>();
    private List<String> mTypeList = new ArrayList<>();
    private boolean direction = true;

    /**
     * Creates the fragment lazily on first call and returns the same object afterwards; the class
     * lock keeps two first calls from building two fragments.
     */
    public static ButlerHallServiceTaskFragment getInstance() {
        if (instance == null) {
            synchronized (ButlerHallServiceTaskFragment.class) {
                if (instance == null) {
                    instance = new ButlerHallServiceTaskFragment();
                }
            }
        }
        return instance;
    }

    public IServiceTask getIServiceTask() {
        return mIServiceTask;
    }

    public void setIServiceTaskFragment(IServiceTask iServiceTask) {
        mIServiceTask = iServiceTask;
    }

    @InjectView(R.id.layout_button)
    protected LinearLayout layout_button;

    @Override
    protected void initView(View root) {
        super.initView(root);
        mTextSort.setVisibility(View.VISIBLE);
        mImageViewSearch.setVisibility(View.GONE);
        // Mode 1 shows the tip text with the mission picture, mode 2 a clickable scheduling tip,
        // and mode 3 a no-data text; any other value leaves textTip as the layout set it.
        if (ButlerTaskHomeActivity.mProcessingSing == 1) {
            textTip.setText("恭喜大家，今天的任务被一枪而空。");
            textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_mission, 0, 0);
        } else if (ButlerTaskHomeActivity.mProcessingSing == 2) {
            //设置跳转
            SpannableString spannableString = new SpannableString(TipConfig.SCHEDULE_TIP_STRING);
            //设置文字颜色
            spannableString.setSpan(new ForegroundColorSpan(0xFF5C9EF8), 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The same 6..10 range is made tappable so the coloured words act as a link.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Reopens ButlerTaskHomeActivity in the REQUEST state for the apartment
                    // currently shown.
                    startActivity(new Intent(getThisContext(), ButlerTaskHomeActivity.class).putExtra("state", "REQUEST").putExtra("ApartmentSid", ButlerTaskHomeActivity.apartmentSid));
                }
            }, 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textTip.setClickable(true);
            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan,
            // and the link would do nothing.
            textTip.setMovementMethod(LinkMovementMethod.getInstance());
            textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_todo, 0, 0);
            textTip.setText(spannableString);

        } else if (ButlerTaskHomeActivity.mProcessingSing == 3) {
            textTip.setText("暂无数据");
            textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
        }

        mImageViewSearch.setOnClickListener(this);
        mTextScreening.setOnClickListener(this);
        mTextReceive.setOnClickListener(this);
        mTextSort.setOnClickListener(this);
        mScreen.setVisibility(View.GONE);
        // The button row is hidden on this list even though the receive button's listener is set
        // above.
        layout_button.setVisibility(View.GONE);

    }

    @Override
    protected void initIntent() {
        super.initIntent();
    }

    @Override
    protected void initData() {
        super.initData();
        // Rows are drawn by the shared work order adapter in its "History" style; it holds the
        // same data list that setList fills.
        mAdapter = new WorkOrderAdapter(getThisContext(), "History");
        mAdapter.setList(data);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the shared reference when it still points to this object, so destroying an
        // older fragment cannot drop a newer one.
        if (instance == this) {
            instance = null;
        }
        mApartmentSidList.clear();
        mTypeList.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_receive:
                // Receiving needs at least one selected sid; with an empty list a toast is shown
                // and no request is sent.
                if (serviceSidList.size() == 0) {
                    AndTools.showToast(getThisContext(), "请选择要领取的任务");
                    return;
                }
                receiveTask();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the selected order sids with the current user's sid. Any non-null reply resets the
     * counter and reloads page 0 so the list reflects the new state; pageIndex is left as it is.
     */
    private void receiveTask() {
        HomeServiceApi api = ApiClient.create(HomeServiceApi.class);
        PropertyServiceOrderResponseParam param = new PropertyServiceOrderResponseParam();
        param.setOrders(serviceSidList);
        param.setUserSid(mUserHelper.getSid());
        api.response(param, new HttpCallback<List<PropertyServiceOrderTo>>(getActivity()) {
            @Override
            public void success(List<PropertyServiceOrderTo> msg, Response response) {
                if (msg != null) {
                    count = 0;
                    mTextSelectNumber.setText("已选择" + count + "件任务");
                    setList(0);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Errors are left to HttpCallback's default handling, and the selection is kept.
                super.failure(error);
            }
        });
    }

    @Override
    public void refreshList() {
        // Starts paging again from 0, so the success handler in setList clears data before adding
        // rows.
        pageIndex = 0;
        count = 0;
        mTextSelectNumber.setText("已选择" + count + "件任务");
        setList(0);
    }

    @Override
    public void moreList() {
        // Moves to the next page before the request; on failure setList takes this step back.
        pageIndex++;
        count = 0;
        mTextSelectNumber.setText("已选择" + count + "件任务");
        setList(pageIndex);

    }

    /**
     * Loads one page for the current apartment. Page 0 replaces the rows and any later page
     * appends to them.
     */
    private void setList(final int index) {

        HomeServiceApi api = ApiClient.create(HomeServiceApi.class);

        String Status = "";

        if (ButlerTaskHomeActivity.mProcessingSing == 1) {
            Status = "REQUEST";
        } else if (ButlerTaskHomeActivity.mProcessingSing == 2) {
            Status = "RESPONSE";
        } else if (ButlerTaskHomeActivity.mProcessingSing == 3) {
            // Mode 3 asks for three statuses at once as a comma-separated list; a mode other than
            // 1 to 3 sends an empty status.
            Status = "PAYMENT,EVALUATE,FINISH";
        }

        api.findByApartmentSid(ButlerTaskHomeActivity.apartmentSid,
                Status, index, new HttpCallback<MessageTo<List<PropertyServiceOrderTo>>>(getActivity()) {
                    @Override
                    public void success(MessageTo<List<PropertyServiceOrderTo>> msg, Response response) {
                        refreshOrLoadMoreComplete();
                        if (msg != null) {
                            // The clear waits for a successful reply, so a failed refresh keeps
                            // the rows already shown.
                            if (index == 0) {
                                data.clear();
                            }
                            if (msg.getData() != null) {
                                // Each order becomes a SendOrdersTo wrapping a one-element
                                // OldWorkOrdersTo list; onItemClick reads that single element back
                                // with get(0).
                                for (int i = 0; i < msg.getData().size(); i++) {

                                    SendOrdersTo to = new SendOrdersTo();
                                    OldWorkOrdersTo useData = new OldWorkOrdersTo();
                                    List<OldWorkOrdersTo> list = new ArrayList<>();
                                    useData.setApartmentName(msg.getData().get(i).getApartmentName());
                                    // An order with no creator gets an empty creator name, so the
                                    // adapter never receives null there.
                                    if (msg.getData().get(i).getCreatedUser() != null) {
                                        useData.setCreateUserName(msg.getData().get(i).getCreatedUser().getName());
                                    } else {
                                        useData.setCreateUserName("");
                                    }
                                    useData.setBookingTime(msg.getData().get(i).getBookingTime());
                                    useData.setId(msg.getData().get(i).getSid());
                                    useData.setDaoJiaServiceStatus(msg.getData().get(i).getStatus());
                                    // The title joins the service type name directly to the
                                    // booking address with no separator, e.g. "Cleaning" and "Room
                                    // 3" give "CleaningRoom 3".
                                    useData.setName(msg.getData().get(i).getServiceType().getName() + msg.getData().get(i).getBookingAddress());
                                    // Type 2 marks these rows as service orders; onItemClick
                                    // passes it on to the details screen as the string "2".
                                    useData.setWorkOrderType(2);
                                    list.add(useData);
                                    to.setOldWorkOrdersToList(list);
                                    data.add(to);
                                }
                                if (mIServiceTask != null) {
                                    // The server total is cast from its wider type to int before
                                    // being reported to the listener.
                                    mIServiceTask.serviceTaskDataChange((int) msg.getTotal());
                                }
                            }
                            //显示提示脚本
                            if (data.size() == 0) {
                                textTip.setVisibility(View.VISIBLE);
                            } else {
                                textTip.setVisibility(View.GONE);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            AndTools.showToast(getActivity(), msg != null ? msg.getMessage() : null);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        refreshOrLoadMoreComplete();
                        // Rolls back only the page that is still the latest requested. For
                        // example, with pageIndex 3 a failure for index 3 sets it to 2, so the
                        // next moreList asks for page 3 again; page 0 is never rolled back.
                        if (index > 0 && index == pageIndex) {
                            pageIndex--;
                        }
                        super.failure(error);
                    }
                });
    }

    @Override
    public void onItemClick(SendOrdersTo item) {
        passTo = new WorkOrderDetailsPassTo();
        // Relies on the one-element list built in setList; a row built elsewhere with an empty
        // list would throw here.
        OldWorkOrdersTo useData = item.getOldWorkOrdersToList().get(0);
        if (useData.getName() != null) {
            passTo.setTitle(useData.getName());
        } else {
            passTo.setTitle("");
        }
        passTo.setAncientSid(useData.getId());
        // The integer type is sent as text, e.g. 2 becomes "2".
        passTo.setWorkOrderType(useData.getWorkOrderType() + "");
        Intent intent = new Intent(getThisContext(), WorkOrderDetailsActivity.class);
        intent.putExtra("pass", passTo);
        // CLEAR_TOP finishes the activities above an existing WorkOrderDetailsActivity in the task
        // instead of stacking a second details screen on them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 大厅Item数据change接口
     */
    public interface IServiceTask {
        /**
         * Receives the server's total order count after each successful page load that carries
         * data.
         */
        void serviceTaskDataChange(int total);
    }

}
