/*
 * Shows a pageable list of unclaimed work orders, lets the user tick rows and claim them, and
 * filters the list by project and order type through a popup of tag chips. Each list request sends
 * six paging cursors, and the next five are read back from the first old-style order in every
 * response. Claiming starts three requests at once, one per order family, and each callback sets a
 * flag and posts to handler, which reloads the list only after all three have reported. The filter
 * popup is built only after both the project list and the type list have arrived, each signalled
 * by its own handler message. Chip selections are turned into id lists by splicingScreenData
 * before every list request.
 */
package com.mivilia.home.task;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivilia.common.api.ApartmentApi;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HomeServiceApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.OrdersApi;
import com.mivilia.common.api.UserApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseListScreenActivity;
import com.mivilia.home.bean.ScreenTo;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.commonInterface.onItemCheck;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.helper.GroupUserInfoHelper;
import com.mivilia.home.home.fragment.HomeFragment;
import com.mivilia.home.task.adapter.WorkOrderAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;
import com.mivilia.ihome.module.home.ServiceResponseParam;
import com.mivilia.ihome.module.property.PropertyServiceOrderResponseParam;
import com.mivilia.ihome.module.property.PropertyServiceOrderTo;
import com.mivilia.ihome.module.sendorders.OldWorkOrdersTo;
import com.mivilia.ihome.module.sendorders.SendOrdersParam;
import com.mivilia.ihome.module.sendorders.SendOrdersTo;
import com.mivilia.ihome.module.sendorders.WorkOrdersCountTo;
import com.mivilia.ihome.module.technologicalprocess.TechnologicalProcessParam;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class HallActivity extends BaseListScreenActivity<String> implements OnItemClickListener<SendOrdersTo>, onItemCheck<SendOrdersTo> {
    /**
     * Title taken from the "title" intent extra and shown in the toolbar.
     */
    private String mName;

    /**
     * Rebuilt on every row click and handed to the detail screen.
     */
    private WorkOrderDetailsPassTo passTo;
    /**
     * Page number for getSendOrders; 0 makes the response replace data, while higher values append
     * to it.
     */
    private int index = 0;
    /**
     * Backing list handed to mAdapter once in initData; it is only changed in place, so the
     * adapter always sees the current rows.
     */
    private List<SendOrdersTo> data = new ArrayList<>();
    /**
     * Number of ticked rows; setList resets it to 0 because a reload replaces the rows that
     * carried the ticks.
     */
    private int count = 0;
    private WorkOrderAdapter mAdapter;
    private int screenIndex;

    /**
     * planIndex, daoJiaIndex, temporaryIndex, screenIndex and screenDaoJiaIndex are cursors the
     * server returns on the first old-style order; they are sent back unchanged with the next page
     * and zeroed on any full reload.
     */
    private int planIndex;
    private int daoJiaIndex;
    private int screenDaoJiaIndex = 0;
    private int temporaryIndex;
    /**
     * Sent to receivingWorkOrder, filled by ticking rows; the claim button starts none of the three
     * claim requests while this list and the two old-order lists are all empty.
     */
    private List<String> sendOrdersIds = new ArrayList<>();

    /**
     * Null until both filter lists have loaded and initPopupWindowLog has run, so menuScreen does
     * nothing before then.
     */
    private PopupWindow mPopupWindowLog;
    private String villageSelect = "";
    private String typeSelect = "";
    /**
     * Raw project list from findByUserSid, turned into chips by handler message 4.
     */
    private List<ApartmentInfoTo> villagData = new ArrayList<>();
    /**
     * Raw type names; message 5 discards the first one and uses each other name's position in this
     * list as its id.
     */
    private List<String> typeData = new ArrayList<>();
    private ArrayList<String> villagString = new ArrayList<>();
    private ArrayList<String> typeString = new ArrayList<>();
    private TagAdapter mTAdapterVillage, mTAdaptertType;
    /**
     * Chip models for the project group, where screen 1 means selected; position 0 is the all
     * entry with an empty id, so chip positions match list indices.
     */
    private List<ScreenTo> villageTo = new ArrayList<>();
    private List<ScreenTo> typeTo = new ArrayList<>();
    /**
     * Ids sent as the project filter; splicingScreenData never leaves it empty, filling it with a
     * single empty id when nothing is selected.
     */
    private List<String> apiVillagData = new ArrayList<>();
    private List<String> apiTypeData = new ArrayList<>();
    /**
     * While true (at start and after reset), the chip at position 0 is drawn in the highlight
     * colour even though its screen value is 0; any chip tap sets it false.
     */
    private boolean initScreenVillagTab = true;
    private boolean initScreenTypeTab = true;
    private boolean CirstTag = true;
    /**
     * Set once each filter list has arrived; screenTab needs both, and waitPopupWindowLog skips a
     * list that is already loaded.
     */
    private boolean villageB, typeB;
    /**
     * Ids sent to HomeServiceApi.response; ancientTemporaryOrdersIds goes to
     * HomeApi.responseServices.
     */
    private List<String> ancientHomeOrdersIds = new ArrayList<>();
    private List<String> ancientTemporaryOrdersIds = new ArrayList<>();
    /**
     * Completion flags for the three claim requests, each set on success and on failure alike so
     * that a failed request still lets the reload happen.
     */
    private boolean newIds = false;
    private boolean ancientHomeIds = false;
    private boolean ancientTemporaryIds = false;
    /**
     * Summary text built in the count callback and applied to the title through message 3.
     */
    private String contentStatistics = "";

    /**
     * Created with the no-argument constructor on the activity's main thread, so every message
     * runs there one at a time. Messages 0 to 2 come from the claim callbacks, 3 from the count
     * callback, and 4 and 5 from the filter-list callbacks.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://新版
                    receivingJudge();
                    break;
                case 1://临时
                    receivingJudge();
                    break;
                case 2://老版
                    receivingJudge();
                    break;
                case 3:
                    mTextTotalTitle.setText(contentStatistics);
                    break;
                case 4:
                    // Builds one chip per project using its apartment sid as id, then inserts the
                    // all entry at the front, so projects A and B give [all(""), A, B] and tap
                    // positions index villageTo directly.
                    villageB = true;
                    villagString.clear();
                    villageTo.clear();
                    for (int i = 0; i < villagData.size(); i++) {
                        ScreenTo screen = new ScreenTo(villagData.get(i).getApartmentName(), villagData.get(i).getApartmentSid(), 0);
                        villageTo.add(screen);
                    }
                    villageTo.add(0, new ScreenTo("全部", "", 0));
                    for (ScreenTo to : villageTo) {
                        villagString.add(to.getName());
                    }
                    // Only the second of messages 4 and 5 to arrive gets past screenTab's check.
                    screenTab();
                    break;
                case 5:
                    typeB = true;
                    typeString.clear();
                    typeTo.clear();
                    // Position 0 of typeData is replaced by the all entry, and each other name
                    // gets its position as id; for example ["t0","repair","clean"] gives [all(""),
                    // repair("1"), clean("2")].
                    for (int i = 0; i < typeData.size(); i++) {
                        ScreenTo screen;
                        if (i == 0) {
                            screen = new ScreenTo("全部", "", 0);
                        } else {
                            screen = new ScreenTo(typeData.get(i), i + "", 0);
                        }
                        typeTo.add(screen);
                    }
                    for (ScreenTo to : typeTo) {
                        typeString.add(to.getName());
                    }
                    screenTab();
                    break;
            }
        }
    };

    /**
     * Runs once per claim callback; because all three arrive through the main-thread handler, only
     * the last one sees every flag true. It then zeroes the cursors, reloads from the first page
     * and clears the flags so the next claim round waits again.
     */
    private void receivingJudge() {
        if (newIds && ancientHomeIds && ancientTemporaryIds) {
            autoRefresh();
            index = 0;
            planIndex = 0;
            daoJiaIndex = 0;
            temporaryIndex = 0;
            setList();
            newIds = false;
            ancientHomeIds = false;
            ancientTemporaryIds = false;
        }
    }

    /**
     * Rebuilds the popup with fresh adapters over villageTo and typeTo and refreshes both chip
     * groups.
     */
    private void screenTab() {
        if (villageB && typeB) {
            initPopupWindowLog();
            mTAdapterVillage.notifyDataChanged();
            mTAdaptertType.notifyDataChanged();
        }
    }

    @Override
    protected void setToolBar() {
        super.setToolBar();
        mToolBarTitle.setText(mName);
    }

    @Override
    protected void initView() {
        super.initView();
        // Empty-state text with an illustration above it; setList shows it whenever data ends up
        // empty.
        textTip.setText("恭喜大家，今天的任务被一抢而空。");
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_mission, 0, 0);
        // This title later shows the order count and amount from setStatistics; the bottom button
        // layout is hidden.
        mTextTotalTitle.setVisibility(View.VISIBLE);
        mLayoutButton.setVisibility(View.GONE);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        mName = getIntent().getStringExtra("title");
        mToolBarTitle.setText(mName);
    }

    @Override
    protected void initData() {
        // Steps run in order: clear the new-task marker on the server, start loading the filter
        // lists, bind the adapter to data, then wire the claim, query and search controls.
        super.initData();
        setClearTask();
        if (CirstTag) {
            waitPopupWindowLog();
        }
        mAdapter = new WorkOrderAdapter(this, "Hall");
        mAdapter.setList(data);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemCheck(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);

        mTextReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three claim requests start together and finish independently; the list
                // reloads only after the third reports, through receivingJudge.
                if (sendOrdersIds.size() + ancientHomeOrdersIds.size() + ancientTemporaryOrdersIds.size() > 0) {
                    setReceiving();
                    setancientHomeReceiving();
                    setancientTemporaryReceiving();
                } else {
                    AndTools.showToast(getThisContext(), "请勾选要领取的任务");
                }
            }
        });
        mTextQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every cursor is zeroed so the query fetches the first page with the current room
                // text and chip filters.
                autoRefresh();
                index = 0;
                planIndex = 0;
                daoJiaIndex = 0;
                temporaryIndex = 0;
                screenIndex = 0;
                screenDaoJiaIndex = 0;
                setList();
            }
        });

        mEditCarNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the room text reloads the first page at once; entering text does not
                // query until the query button is pressed.
                if (s.toString().equals("")) {
                    index = 0;
                    planIndex = 0;
                    daoJiaIndex = 0;
                    temporaryIndex = 0;
                    screenIndex = 0;
                    screenDaoJiaIndex = 0;
                    setList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including coming back from a detail screen opened
        // by onItemClick.
        autoRefresh();
    }

    @Override
    protected void refreshList() {
        // Zeroes all six cursors so the response replaces data instead of appending.
        index = 0;
        planIndex = 0;
        daoJiaIndex = 0;
        temporaryIndex = 0;
        screenIndex = 0;
        screenDaoJiaIndex = 0;
        setList();
    }

    @Override
    protected void moreList() {
        // Only the page number advances; the other cursors keep the values read from the last
        // response so the server continues from where it stopped.
        index++;
        setList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_screen:
                menuScreen();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_category, menu);
        final MenuItem item = menu.findItem(R.id.menu_screen);
        // A menu item with its own action view takes the click itself, so this listener forwards
        // the click to onOptionsItemSelected, where menu_screen opens the filter popup.
        item.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(item);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Uses reflection to call setOptionalIconsVisible(true) on the menu implementation so
        // overflow items show their icons; any failure is printed and the menu opens without
        // icons.
        if (menu != null) {
            if (menu.getClass().getSimpleName().equalsIgnoreCase("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    private void setList() {
        // The tick count is reset and redrawn before the request, because the reloaded rows start
        // unticked.
        count = 0;
        sendOrdersIds.clear();
        ancientHomeOrdersIds.clear();
        ancientTemporaryOrdersIds.clear();
        mTextSelectNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_order_check_min2, 0, 0, 0);
        mTextSelectNumber.setText("已选择" + count + "件任务");
        // Rebuilds apiVillagData and apiTypeData from the current chip state, so each request uses
        // whatever is selected at that moment.
        splicingScreenData();
        OrdersApi api = ApiClient.create(OrdersApi.class);
        SendOrdersParam param = new SendOrdersParam();
        param.setIndex(index);
        param.setApartmentSidList(apiVillagData);
        param.setWorkOrderTypeIdList(apiTypeData);
        param.setRoomNo(mEditCarNo.getText().toString());
        param.setOwnerSid(mUserHelper.getSid());
        param.setPlanIndex(planIndex);
        param.setDaoJiaIndex(daoJiaIndex);
        param.setTemporaryIndex(temporaryIndex);
        param.setScreenIndex(screenIndex);
        param.setScreenDaoJiaIndex(screenDaoJiaIndex);
        api.getSendOrders(param, new HttpCallback<MessageTo<List<SendOrdersTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<SendOrdersTo>> msg, Response response) {
                // Ends the refresh or load-more state before handling data; failure does the same
                // so the indicator never stays on.
                refreshOrLoaderMoreComplete();
                if (index == 0) {
                    data.clear();
                }
                if (msg != null && msg.getData() != null) {
                    // Cursors are read from the first old-style order of the first entry; if the
                    // response has none, the previous values are kept for the next page.
                    if (msg.getData().size() > 0 && msg.getData().get(0).getOldWorkOrdersToList() != null && msg.getData().get(0).getOldWorkOrdersToList().size() > 0) {
                        planIndex = msg.getData().get(0).getOldWorkOrdersToList().get(0).getPlanIndex();
                        daoJiaIndex = msg.getData().get(0).getOldWorkOrdersToList().get(0).getDaoJiaIndex();
                        temporaryIndex = msg.getData().get(0).getOldWorkOrdersToList().get(0).getTemporaryIndex();
                        screenIndex = msg.getData().get(0).getOldWorkOrdersToList().get(0).getScreenIndex();
                        screenDaoJiaIndex = msg.getData().get(0).getOldWorkOrdersToList().get(0).getScreenDaoJiaIndex();
                    }
                    if (index == 0) {
                        data.addAll(msg.getData());
                    } else {
                        for (SendOrdersTo s : msg.getData()) {
                            if (s.getSendOrderSid() == null && s.getOldWorkOrdersToList() == null) {
                                continue;
                            }
                            if (s == msg.getData().get(0) && s.getApartmentSid() == null && s.getOldWorkOrdersToList() != null && s.getOldWorkOrdersToList().size() >= 1) {
                                continue;
                            }
                            data.add(s);
                        }
                    }
                    // Each old-style order in the first entry's list becomes its own row, wrapped
                    // in a one-element list; a first entry holding three old orders adds three
                    // rows after the new-style entries.
                    if (msg.getData().size() > 0 && msg.getData().get(0).getOldWorkOrdersToList() != null) {
                        for (int i = 0; i < msg.getData().get(0).getOldWorkOrdersToList().size(); i++) {
                            SendOrdersTo temporary = new SendOrdersTo();
                            List<OldWorkOrdersTo> temporaryList = new ArrayList<>();
                            temporaryList.add(msg.getData().get(0).getOldWorkOrdersToList().get(i));
                            temporary.setOldWorkOrdersToList(temporaryList);
                            data.add(temporary);
                        }
                    }
                }
                // An empty result shows the empty-state tip.
                if (data != null && data.size() <= 0) {
                    textTip.setVisibility(View.VISIBLE);
                } else {
                    textTip.setVisibility(View.GONE);
                    // A first row with no apartment sid that carries old orders is the container
                    // whose orders were just split into rows, so it is removed to avoid showing it
                    // twice.
                    if (index == 0 && data.get(0).getApartmentSid() == null && data.get(0).getOldWorkOrdersToList().size() >= 1) {
                        data.remove(0);
                    }
                }
                // Totals are fetched by a separate request with the same room, project and type
                // filters.
                setStatistics();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoaderMoreComplete();
                if (index > 0) index--;
                super.failure(error);
            }
        });
    }

    private void waitPopupWindowLog() {
        // Each list is fetched only while its loaded flag is false; success stores the data and
        // posts 4 or 5, so the chips are built on the main thread. A failed fetch leaves the flag
        // false.
        if (!villageB) {
            ApartmentApi api = ApiClient.create(ApartmentApi.class);
            api.findByUserSid(GroupUserInfoHelper.getInstance(getThisContext()).getSid(), new HttpCallback<MessageTo<List<ApartmentInfoTo>>>(getThisContext()) {
                @Override
                public void success(MessageTo<List<ApartmentInfoTo>> msg, Response response) {
                    // A getSuccess() value of 0 is treated as success; any other value, or a null
                    // body, shows the server message as a toast.
                    if (msg != null && msg.getSuccess() == 0 && msg.getData() != null) {
                        villagData.clear();
                        villagData.addAll(msg.getData());
                        Message msgHandler = Message.obtain();
                        msgHandler.what = 4;
                        handler.sendMessage(msgHandler);
                    } else {
                        AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                }
            });
        }
        if (!typeB) {
            OrdersApi api = ApiClient.create(OrdersApi.class);
            api.getWorkOrderType(new HttpCallback<MessageTo<List<String>>>(getThisContext()) {
                @Override
                public void success(MessageTo<List<String>> msg, Response response) {
                    if (msg != null && msg.getSuccess() == 0 && msg.getData() != null) {
                        typeData.clear();
                        typeData.addAll(msg.getData());
                        Message msgHandler = Message.obtain();
                        msgHandler.what = 5;
                        handler.sendMessage(msgHandler);
                    } else {
                        AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                }
            });
        }
    }

    private void setReceiving() {
        OrdersApi api = ApiClient.create(OrdersApi.class);
        TechnologicalProcessParam param = new TechnologicalProcessParam();
        param.setUserSid(mUserHelper.getSid());
        param.setSendOrdersIds(sendOrdersIds);
        api.receivingWorkOrder(param, new HttpCallback<Integer>(getThisContext()) {
            @Override
            public void success(Integer msg, Response response) {
                // A null or 0 result is reported as a failed claim; the flag is set and message 0
                // posted either way so the joint reload still happens.
                if (msg == null || msg == 0) {
                    AndTools.showToast(getThisContext(), "任务工单领取失败请重新领取");
                }
                // The flag must be set before the message is posted, because receivingJudge reads
                // it when the message runs.
                newIds = true;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void failure(RetrofitError error) {
                newIds = true;
                handler.sendEmptyMessage(0);
                super.failure(error);
            }
        });
    }

    /**
     * Claims old-style temporary orders from ancientTemporaryOrdersIds; a non-zero getSuccess() or
     * null body is reported as failure, and completion is signalled as message 1.
     */
    private void setancientTemporaryReceiving() {//老版任务临时工单
        HomeApi api = ApiClient.create(HomeApi.class);
        ServiceResponseParam param = new ServiceResponseParam();
        param.setServiceSids(ancientTemporaryOrdersIds);
        param.setGroupUserSid(mUserHelper.getSid());
        api.responseServices(param, new HttpCallback<MessageTo<List<ServiceMainExpandTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<ServiceMainExpandTo>> msg, Response response) {
                if (msg == null || msg.getSuccess() != 0) {
                    AndTools.showToast(getThisContext(), "临时工单领取失败请重新领取");
                }
                ancientTemporaryIds = true;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void failure(RetrofitError error) {
                ancientTemporaryIds = true;
                handler.sendEmptyMessage(1);
                super.failure(error);
            }
        });
    }

    /**
     * Claims old-style home-service orders; a null list is reported as failure, and completion is
     * signalled as message 2 whether the call succeeds or fails.
     */
    private void setancientHomeReceiving() {
        HomeServiceApi api = ApiClient.create(HomeServiceApi.class);
        PropertyServiceOrderResponseParam param = new PropertyServiceOrderResponseParam();
        param.setOrders(ancientHomeOrdersIds);
        param.setUserSid(mUserHelper.getSid());
        api.response(param, new HttpCallback<List<PropertyServiceOrderTo>>(getThisContext()) {
            @Override
            public void success(List<PropertyServiceOrderTo> msg, Response response) {
                if (msg == null) {
                    AndTools.showToast(getThisContext(), "到家工单领取失败请重新领取");
                }
                ancientHomeIds = true;
                handler.sendEmptyMessage(2);
            }

            @Override
            public void failure(RetrofitError error) {
                ancientHomeIds = true;
                handler.sendEmptyMessage(2);
                super.failure(error);
            }
        });
    }

    /**
     * Counts the pending orders and their total amount under the current filters; paging cursors
     * are not sent because the count covers all pages.
     */
    private void setStatistics() {
        OrdersApi api = ApiClient.create(OrdersApi.class);
        SendOrdersParam param = new SendOrdersParam();
        param.setRoomNo(mEditCarNo.getText().toString());
        param.setApartmentSidList(apiVillagData);
        param.setWorkOrderTypeIdList(apiTypeData);
        param.setOwnerSid(mUserHelper.getSid());
        api.getSendOrdersCount(param, new HttpCallback<MessageTo<WorkOrdersCountTo>>(getThisContext()) {
            @Override
            public void success(MessageTo<WorkOrdersCountTo> msg, Response response) {
                if (msg != null) {
                    // The (int) cast drops any fraction of the amount, so 123.9 would show as 123.
                    contentStatistics = "接单大厅共计¥" + (int) msg.getData().getMoney() + "，合计" + msg.getData().getCount() + "个工单待领取！";
                    // The text is stored in a field and applied by handler message 3.
                    handler.sendEmptyMessage(3);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    @Override
    public void onItemClick(SendOrdersTo item) {
        passTo = new WorkOrderDetailsPassTo();
        // Rows without a send order sid are old-style, and their single wrapped old order supplies
        // the title, id, type and apartment.
        if (item.getSendOrderSid() == null) {
            OldWorkOrdersTo useData = item.getOldWorkOrdersToList().get(0);
            if (useData.getName() != null) {
                if (useData.getWorkOrderType() == 3) {
                    String name = useData.getName();
                    // For type 3 the title moves the text after the dash ahead of the text before
                    // it: with "AB-C DEF", indexOf gives 2 and separate 4, so the title becomes
                    // "DEF(AB-C)" and the character at index 4 is skipped. Without a dash,
                    // separate is 1.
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
            passTo.setApartmentSid(useData.getApartmentId());
        } else {
            passTo.setTitle(item.getTaskName());
            passTo.setNewSid(item.getSendOrderSid());
            passTo.setWorkOrderType(item.getWorkOrderTypeId());
            passTo.setApartmentSid(item.getApartmentSid());
        }
        // Type "3" opens the schedule detail screen with only the new sid; every other type opens
        // the generic detail screen with the whole passTo.
        if (passTo.getWorkOrderType().equals("3")){
            Intent intent = new Intent(this, ScheduleTaskDetailActivity.class);
            intent.putExtra(Constant.TASK_SID,passTo.getNewSid());
            // If the target screen is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the
            // screens above it instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, WorkOrderDetailsActivity.class);
            intent.putExtra("pass", passTo);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }


    }

    @Override
    public void onItemCheck(SendOrdersTo item) {
        // Finds the first row that matches the tapped item, by send order sid for new-style rows
        // or by the first old order's id for old-style rows, and flips its initialValue between 0
        // and 1. Ticking two rows gives count 2, and unticking one gives 1.
        for (SendOrdersTo to : data) {
            if (item.getSendOrderSid() != null) {
                if (!TextUtils.equals(to.getSendOrderSid(), item.getSendOrderSid())) {
                    continue;
                }
                if (to.getInitialValue() == 0) {
                    to.setInitialValue(1);
                    count++;
                    sendOrdersIds.add(to.getSendOrderSid());
                } else {
                    to.setInitialValue(0);
                    count--;
                    sendOrdersIds.remove(to.getSendOrderSid());
                }
            } else {
                // Rows without an old-order list are skipped, so get(0) is never called on them
                // while matching old-style items.
                if (to.getOldWorkOrdersToList() == null || !TextUtils.equals(to.getOldWorkOrdersToList().get(0).getId(), item.getOldWorkOrdersToList().get(0).getId())) {
                    continue;
                }
                // Old home-service orders (type 2) and old temporary orders are claimed apart.
                List<String> ancientIds = to.getOldWorkOrdersToList().get(0).getWorkOrderType() == 2 ? ancientHomeOrdersIds : ancientTemporaryOrdersIds;
                if (to.getOldWorkOrdersToList().get(0).getInitialValue() == 0) {
                    to.getOldWorkOrdersToList().get(0).setInitialValue(1);
                    count++;
                    ancientIds.add(to.getOldWorkOrdersToList().get(0).getId());
                } else {
                    to.getOldWorkOrdersToList().get(0).setInitialValue(0);
                    count--;
                    ancientIds.remove(to.getOldWorkOrdersToList().get(0).getId());
                }
            }
            // Stops after the first match, so each tap changes at most one row and moves count by
            // exactly one.
            break;
        }
        // The icon next to the count switches between two drawables depending on whether anything
        // is ticked.
        if (count == 0) {
            mTextSelectNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_order_check_min2, 0, 0, 0);
        } else {
            mTextSelectNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_order_check_min, 0, 0, 0);
        }
        mTextSelectNumber.setText("已选择" + count + "件任务");
    }

    private void initPopupWindowLog() {
        // Builds the filter popup with a project group and a type group. Chip state lives in
        // villageTo and typeTo rather than in the views, so selections survive dismissing and
        // rebuilding the popup.
        LayoutInflater inflater = LayoutInflater.from(this);
        View mView = inflater.inflate(R.layout.popup_wallet, null);

        final LinearLayout mLayout = (LinearLayout) mView.findViewById(R.id.layout);
        LinearLayout mLayoutDialog = (LinearLayout) mView.findViewById(R.id.layout_dialog);
        LinearLayout mLayoutDialog1 = (LinearLayout) mView.findViewById(R.id.layout_dialog1);
        TextView mDiologName = (TextView) mView.findViewById(R.id.diolog_name);
        TextView mDiologName1 = (TextView) mView.findViewById(R.id.diolog_name1);
        final TagFlowLayout mFlowLayout = (TagFlowLayout) mView.findViewById(R.id.flowlayout);
        final TagFlowLayout mFlowLayout1 = (TagFlowLayout) mView.findViewById(R.id.flowlayout1);
        TextView mButtonReset = (TextView) mView.findViewById(R.id.text_reset);
        TextView mButtonConfirm = (TextView) mView.findViewById(R.id.text_confirm);

        mLayoutDialog.setVisibility(View.VISIBLE);
        mLayoutDialog1.setVisibility(View.VISIBLE);
        mDiologName.setText("项目名称");
        mDiologName1.setText("工单类型");

        mTAdapterVillage = initScreen(mFlowLayout, inflater, villageTo, "village");
        mTAdaptertType = initScreen(mFlowLayout1, inflater, typeTo, "type");

        mButtonReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears every selection and restores the default highlight of position 0 in
                // both groups; it does not reload, because the filter is applied on confirm.
                for (int i = 0; i < villageTo.size(); i++) {
                    villageTo.get(i).setScreen(0);
                }
                for (int i = 0; i < typeTo.size(); i++) {
                    typeTo.get(i).setScreen(0);
                }
                initScreenVillagTab = true;
                initScreenTypeTab = true;
                mFlowLayout.onChanged();
                mFlowLayout1.onChanged();
            }
        });
        mButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only dismisses and refreshes; the selections reach the server through
                // splicingScreenData in the next setList.
                mPopupWindowLog.dismiss();
                autoRefresh();
            }
        });
        mPopupWindowLog = new PopupWindow(mView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Giving the popup a non-null background lets it take outside touches on older platform
        // versions.
        mPopupWindowLog.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindowLog.setFocusable(true);
        mPopupWindowLog.setOutsideTouchable(true);
        mPopupWindowLog.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindowLog.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Coordinates are relative to the popup content, so any value outside 0 to width
                // or 0 to height of mLayout is outside it.
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Dismiss on a touch outside the content layout
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        && (x < 0 || x >= mLayout.getWidth() || y < 0 || y >= mLayout.getHeight())) {
                    mPopupWindowLog.dismiss();
                }
                // Returning false lets the touch continue to normal handling after a possible
                // dismiss.
                return false;
            }
        });
    }

    /**
     * Binds one chip list to a tag layout and returns its adapter, which screenTab and the tap
     * handler use to redraw. Selected chips (screen 1) use the highlight colour, unselected ones
     * the default colour.
     */
    private TagAdapter initScreen(final TagFlowLayout mFlowLayout, final LayoutInflater inflater, List<ScreenTo> dataScreen, final String tab) {
        mFlowLayout.setAdapter(new TagAdapter<ScreenTo>(dataScreen) {
            @Override
            public View getView(FlowLayout parent, int position, ScreenTo s) {
                TextView tv = (TextView) inflater.inflate(R.layout.popup_wallet_itme,
                        mFlowLayout, false);
                tv.setText(s.getName());
                if (s.getScreen() == 0) {
                    if (initScreenVillagTab && position == 0) {//（进入默认第一个，无操作）
                        tv.setTextColor(getResources().getColor(R.color.text_color27));
                    } else if (initScreenVillagTab && position == 0) {//（进入默认第一个，无操作）
                        tv.setTextColor(getResources().getColor(R.color.text_color27));
                    } else {//（赋值默认颜色）
                        tv.setTextColor(getResources().getColor(R.color.text_color24));
                    }
                } else {//（点击颜色）
                    tv.setTextColor(getResources().getColor(R.color.text_color27));
                }
                return tv;
            }
        });
        // The adapter is read back from the layout so the caller keeps the same instance the
        // layout draws from.
        TagAdapter tagAdapter = mFlowLayout.getAdapter();
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Any tap clears both default flags, so the automatic highlight of position 0
                // disappears in both groups.
                initScreenVillagTab = false;
                initScreenTypeTab = false;
                if (tab.equals("village")) {
                    // Tapping position 0 selects only the all entry. Tapping any other chip
                    // toggles it and deselects the all entry, which allows multiple choices: with
                    // chips [all, A, B], tapping A gives [0,1,0], tapping B gives [0,1,1], and
                    // tapping all gives [1,0,0].
                    if (position == 0) {
                        // The loop bound is the number of chip views, which is one per list entry,
                        // so it matches the list size.
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            if (i == 0) {
                                villageTo.get(i).setScreen(1);
                            } else {
                                villageTo.get(i).setScreen(0);
                            }
                        }
                        mTAdapterVillage.notifyDataChanged();
                    } else {
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            if (i == 0) {
                                villageTo.get(i).setScreen(0);
                            } else if (i == position) {
                                if (villageTo.get(i).getScreen() == 1) {
                                    villageTo.get(i).setScreen(0);
                                } else {
                                    villageTo.get(i).setScreen(1);
                                }
                            }
                        }
                        mTAdapterVillage.notifyDataChanged();
                    }
                } else if (tab.equals("type")) {
                    if (position == 0) {
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            if (i == 0) {
                                typeTo.get(i).setScreen(1);
                            } else {
                                typeTo.get(i).setScreen(0);
                            }
                        }
                        mTAdaptertType.notifyDataChanged();
                    } else {
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            if (i == 0) {
                                typeTo.get(i).setScreen(0);
                            } else if (i == position) {
                                if (typeTo.get(i).getScreen() == 1) {
                                    typeTo.get(i).setScreen(0);
                                } else {
                                    typeTo.get(i).setScreen(1);
                                }
                            }
                        }
                        mTAdaptertType.notifyDataChanged();
                    }
                }
                // Returning true marks the tap as handled by this listener.
                return true;
            }
        });
        return tagAdapter;
    }

    private void menuScreen() {
        // Toggles the popup. A showing popup has its dismiss listener cleared and is closed; a
        // hidden one is placed just below mLayoutSearch.
        if (null != mPopupWindowLog) {
            if (mPopupWindowLog.isShowing()) {
                mPopupWindowLog.setOnDismissListener(null);
                mPopupWindowLog.dismiss();
            } else {
                // On API 24 and later the popup is shown at an absolute y below the search bar;
                // with the bar at y 300 and height 100, it appears at y 400.
                if (Build.VERSION.SDK_INT >= 24) {
                    int[] location = new int[2];
                    mLayoutSearch.getLocationOnScreen(location);
                    if (Build.VERSION.SDK_INT == 25) {
                        int tempHeight = mPopupWindowLog.getHeight();
                        int screenHeight = AndTools.getScreenHeightPixels(this);
                        // On API 25 a MATCH_PARENT or taller-than-screen height is cut to the room
                        // below the bar; on a 1920-pixel screen with that bar this gives 1520.
                        if (tempHeight == ViewGroup.LayoutParams.MATCH_PARENT || screenHeight <= tempHeight) {
                            mPopupWindowLog.setHeight(screenHeight - location[1] - mLayoutSearch.getHeight());
                        }
                    }
                    showAtLocation(mPopupWindowLog, mLayoutSearch, 0, location[1] + mLayoutSearch.getHeight());
                } else {
                    showAsDropDown(mPopupWindowLog, mLayoutSearch, 0, 0);
                }
            }
        }
    }

    /**
     * On API 24 and later the height is set to the display height minus the bottom of the anchor's
     * visible frame, so the popup fills the space below the anchor: 1920 minus 400 gives 1520.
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
     * Drop-down variant of the same height rule; on older versions the popup keeps the height it
     * was given.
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
     * Tells the server to clear this user's new-task marker; on success it also resets the static
     * taskNewMark flag in HomeFragment.
     */
    private void setClearTask() {
        UserApi api = ApiClient.create(UserApi.class);
        api.clearNew(mUserHelper.getSid(), new HttpCallback<Void>(this) {
            @Override
            public void success(Void msg, Response response) {
                HomeFragment.taskNewMark = false;
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    /**
     * Collects the ids of selected chips for each group, adding a single empty id when none are
     * selected. Selecting the all chip also contributes its empty id, so "all" and "nothing" send
     * the same [""]. Projects A and B selected give [sidA, sidB], and types 1 and 2 give
     * ["1","2"].
     */
    private void splicingScreenData() {
        apiVillagData.clear();
        apiTypeData.clear();
        for (int i = 0; i < villageTo.size(); i++) {
            if (villageTo.get(i).getScreen() == 1) {
                apiVillagData.add(villageTo.get(i).getId());
            }
        }
        if (apiVillagData.size() <= 0) {
            apiVillagData.add("");
        }
        for (int i = 0; i < typeTo.size(); i++) {
            if (typeTo.get(i).getScreen() == 1) {
                apiTypeData.add(typeTo.get(i).getId());
            }
        }
        if (apiTypeData.size() <= 0) {
            apiTypeData.add("");
        }
    }
}
