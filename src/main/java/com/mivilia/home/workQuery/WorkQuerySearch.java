/*
 * Searches the user's work orders by key within the apartment and category held in WorkQuery.APARTMENT_SID
 * and WorkQuery.TYPE. Typing a new term, pulling to refresh and loading more all go through
 * postSearch with pageIndex set first. Its callback either replaces or extends mListData, which
 * the adapter shows. Old-style orders that arrive inside the first result are unpacked into rows
 * of their own. Tapping a row builds a WorkOrderDetailsPassTo and opens the schedule screen for
 * type 3 or the order details screen otherwise.
 */
package com.mivilia.home.workQuery;

import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.OrdersApi;
import com.mivilia.home.R;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.task.ScheduleTaskDetailActivity;
import com.mivilia.home.task.WorkOrderDetailsActivity;
import com.mivilia.home.task.adapter.WorkOrderAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceSearchParam;
import com.mivilia.ihome.module.sendorders.OldWorkOrdersTo;
import com.mivilia.ihome.module.sendorders.SendOrdersTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 个人工单搜索
 */
public class WorkQuerySearch extends SearchBaseHallTaskActivity<SearchBaseHallTaskActivity> implements View.OnClickListener, OnItemClickListener<SendOrdersTo> {

    //返回按钮
    @InjectView(R.id.app_back)
    AppCompatButton mButtonBack;
    /**
     * Shared with mAdapter, so results are changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<SendOrdersTo> mListData = new ArrayList<>();
    private WorkOrderDetailsPassTo passTo;
    /**
     * Zero-based page sent with the next request; 0 means the response replaces the list.
     */
    private int pageIndex = 0;
    /**
     * Temporary index reported by the first old-style order of the latest response; refreshList
     * sets it back to 0.
     */
    private int temporaryIndex = 0;
    private WorkOrderAdapter mAdapter = null;
    /**
     * Last term sent. refreshList and moreList repeat it, and a text change equal to it sends no
     * request.
     */
    private String content = "";

    @Override
    protected void initData() {
        // The base class's setup runs first, because the recycler view and the search field used
        // below come from it.
        super.initData();
        setToolBar();
        mAdapter = new WorkOrderAdapter(this, "WaitiDo");
        mAdapter.setOnItemClickListener(this);
        mAdapter.setList(mListData);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        mCompatEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An empty field clears the rows and the last term without a request.
                if (charSequence.toString().length() == 0) {
                    content = "";
                    mListData.clear();
                    mAdapter.notifyDataSetChanged();
                } else if (!charSequence.toString().equals(content)) {
                    // A new term starts at page 0, so its results replace the old ones.
                    content = charSequence.toString();
                    pageIndex = 0;
                    postSearch(content);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden from whichever view has focus before the screen closes.
        if (getCurrentFocus() != null) {
            AndTools.hideKeyboard(this, getCurrentFocus());
        }
        super.onBackPressed();
    }

    private void setToolBar() {
        mButtonBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void refreshList() {
        // Pull-to-refresh restarts at page 0 with the last term.
        pageIndex = 0;
        temporaryIndex = 0;
        postSearch(content);
    }

    @Override
    protected void moreList() {
        // The page number is raised before the request, and the callback appends that page's rows.
        pageIndex++;
        postSearch(content);
    }


    @Override
    public void onItemClick(SendOrdersTo item) {
        // autoRefresh from the base class is called before anything else.
        autoRefresh();
        if (item != null && getThisContext() != null) {
            passTo = new WorkOrderDetailsPassTo();
            // A row without a send-order sid is an old-style order. The first entry of its old
            // order list supplies the title, id and type, so that list must not be empty.
            if (item.getSendOrderSid() == null) {
                OldWorkOrdersTo useData = item.getOldWorkOrdersToList().get(0);
                if (useData.getName() != null) {
                    if (useData.getWorkOrderType() == 3) {
                        String name = useData.getName();
                        // For type 3 the text after the hyphen leads and the start goes in
                        // brackets. With the hyphen at index 2, separate is 4, so characters 0 to
                        // 3 go in brackets, the title starts at index 5 and index 4 is dropped.
                        // With no hyphen, separate is 1.
                        int separate = name.indexOf("-") + 2;
                        passTo.setTitle(name.substring(separate + 1, name.length()) + "(" + name.substring(0, separate) + ")");
                    } else {
                        passTo.setTitle(useData.getName());
                    }
                } else {
                    passTo.setTitle("");
                }
                passTo.setAncientSid(useData.getId());
                passTo.setWorkOrderType(useData.getWorkOrderType() + "");
            } else {
                passTo.setTitle(item.getTaskName());
                passTo.setNewSid(item.getSendOrderSid());
                passTo.setWorkOrderType(item.getWorkOrderTypeId());
            }
            // Type "3" opens the schedule screen with only the new sid; all other types pass the
            // whole passTo. CLEAR_TOP closes any screens above an existing instance of the target.
            if (passTo.getWorkOrderType().equals("3")) {
                Intent intent = new Intent(this, ScheduleTaskDetailActivity.class);
                intent.putExtra(Constant.TASK_SID, passTo.getNewSid());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, WorkOrderDetailsActivity.class);
                intent.putExtra("pass", passTo);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

    private void postSearch(String content) {
        // The refresh spinner shows during every request, and both callbacks stop it through
        // refreshOrLoadMoreComplete.
        mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setRefreshing(true);
        OrdersApi api = ApiClient.create(OrdersApi.class);
        List<String> mApartments = new ArrayList<String>();
        mApartments.clear();
        // Results are limited to the apartment last chosen in WorkQuery.
        mApartments.add(WorkQuery.APARTMENT_SID);
        ServiceSearchParam data = new ServiceSearchParam();
        data.setPageIndex(pageIndex);
        data.setApartments(mApartments);
        data.setCategory(WorkQuery.TYPE);
        data.setKey(content);
        data.setUserSid(mUserHelper.getSid());
        api.searchNewServiceMain(data, new HttpCallback<MessageTo<List<SendOrdersTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<SendOrdersTo>> msg, Response response) {
                // A response for a term that has since changed is dropped.
                if (!content.equals(WorkQuerySearch.this.content)) {
                    return;
                }
                refreshOrLoadMoreComplete();
                // Page 0 replaces the rows; later pages append to them.
                if (data.getPageIndex() == 0) {
                    mListData.clear();
                }
                if (msg != null && msg.getData() != null) {
                    if (msg.getData().size() > 0 && msg.getData().get(0).getOldWorkOrdersToList() != null && msg.getData().get(0).getOldWorkOrdersToList().size() > 0) {
                        temporaryIndex = msg.getData().get(0).getOldWorkOrdersToList().get(0).getTemporaryIndex();
                    }
                    if (data.getPageIndex() == 0) {
                        mListData.addAll(msg.getData());
                    } else {
                        for (SendOrdersTo s : msg.getData()) {
                            // A whole page is appended unless its first item has neither a sid
                            // nor an old order list. A first item wrapping old-style orders is
                            // skipped, since its orders are unpacked below.
                            if (!(msg.getData().get(0).getSendOrderSid() == null && msg.getData().get(0).getOldWorkOrdersToList() == null)
                                    && !(s == msg.getData().get(0) && s.getApartmentSid() == null && s.getOldWorkOrdersToList() != null)) {
                                mListData.add(s);
                            }
                        }
                    }
                    // Old-style orders are unpacked into one list item each
                    if (msg.getData().size() > 0 && msg.getData().get(0).getOldWorkOrdersToList() != null) {
                        for (int i = 0; i < msg.getData().get(0).getOldWorkOrdersToList().size(); i++) {
                            SendOrdersTo temporary = new SendOrdersTo();
                            List<OldWorkOrdersTo> temporaryList = new ArrayList<>();
                            temporaryList.add(msg.getData().get(0).getOldWorkOrdersToList().get(i));
                            temporary.setOldWorkOrdersToList(temporaryList);
                            mListData.add(temporary);
                        }
                    }

                }
                // On page 0 only, when the first row has no apartment sid but holds old orders, it
                // is removed. That row is the wrapper added by addAll, whose orders were just
                // unpacked into their own rows.
                if (mListData == null || mListData.size() > 0) {
                    if (data.getPageIndex() == 0 && mListData.get(0).getApartmentSid() == null && mListData.get(0).getOldWorkOrdersToList() != null && mListData.get(0).getOldWorkOrdersToList().size() >= 1) {
                        mListData.remove(0);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                // The spinner is stopped before the shared failure handling, so it does not stay
                // on.
                refreshOrLoadMoreComplete();
                if (data.getPageIndex() > 0 && pageIndex == data.getPageIndex()) {
                    pageIndex--;
                }
                super.failure(error);
            }
        });
    }
}
