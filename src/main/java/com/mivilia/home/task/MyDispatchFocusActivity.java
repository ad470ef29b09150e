/*
 * Shows a paged list of work orders, either those the user dispatched or those the user follows,
 * chosen by the "entrance" intent extra, with a pop-up filter for project, order type and status.
 * On start three requests fetch the filter options; each result posts a message to the handler,
 * which builds the ScreenTo lists and, only once all three have arrived, builds the pop-up. Tag
 * clicks store selections as screen flags on the ScreenTo items, and every list request first
 * turns those flags into id lists through splicingScreenData. Responses fill the shared data list,
 * which is reset on page 0 and appended to otherwise, with each legacy order split into its own
 * row before the adapter redraws. Tapping a row opens a detail screen chosen by the order type.
 */
package com.mivilia.home.task;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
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

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.mivilia.common.api.ApartmentApi;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.OrdersApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseListScreenActivity;
import com.mivilia.home.bean.ScreenTo;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.helper.GroupUserInfoHelper;
import com.mivilia.home.task.adapter.WorkOrderAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;
import com.mivilia.ihome.module.sendorders.MyWorkOrdersParam;
import com.mivilia.ihome.module.sendorders.OldWorkOrdersTo;
import com.mivilia.ihome.module.sendorders.SendOrdersParam;
import com.mivilia.ihome.module.sendorders.SendOrdersTo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Rows are SendOrdersTo items, and the activity itself is the row click listener registered in
 * initData.
 */
public class MyDispatchFocusActivity extends BaseListScreenActivity<SendOrdersTo> implements OnItemClickListener<SendOrdersTo> {
    private WorkOrderAdapter mAdapter;
    /**
     * Zero-based page sent as setIndex; 0 means a fresh first page and makes the success callbacks
     * clear data, while moreList raises it by one.
     */
    private int index = 0;//页数
    /**
     * Server-supplied cursor read from the first legacy order of each response and sent back on
     * the next request; refreshList and the query button reset it to 0.
     */
    private int temporaryIndex = 0;
    /**
     * Rebuilt on every row click and handed to the detail screen as the "pass" extra.
     */
    private WorkOrderDetailsPassTo passTo;//发送参数
    private String mName;//页面标题特殊：派单，关注
    /**
     * Must be "dispatch" or "focus" for setList to issue a request; any other value loads nothing.
     */
    private String mEntrance;//入口标示：派单、关注
    private String villageSelect = "";//项目小区筛选查询
    private String typeSelect = "";//工单查询时筛选查询
    private String stateSelect = "";//状态查询时筛选查询
    private List<ApartmentInfoTo> villagData = new ArrayList<ApartmentInfoTo>();//项目小区筛选数据源
    private List<String> typeData = new ArrayList<String>();//工单类型筛选数据源
    /**
     * Replaced wholesale by the server map in the status callback; handler case 3 parses its keys
     * and values.
     */
    private Map<String, String> stateData = new ArrayMap<>();//类型状态筛选数据源
    private ArrayList<String> villagString = new ArrayList<String>();//项目小区筛选显示数据
    private ArrayList<String> typeString = new ArrayList<String>();//工单类型筛选显示数据
    private ArrayList<String> stateString = new ArrayList<String>();//状态筛选显示数据
    /**
     * Assigned in initPopupWindowLog, so they stay null until all three filter sources have
     * loaded; screenTab only touches them after that.
     */
    private TagAdapter mTAdapterVillage, mTAdaptertType, mTAdapterState;//筛选数据对应的适配器
    /**
     * Each ScreenTo holds a name, an id and a screen flag where 1 means selected; index 0 is the
     * "全部" entry with an empty id.
     */
    private List<ScreenTo> villageTo = new ArrayList<ScreenTo>();//项目小区筛选显示To数据
    private List<ScreenTo> typeTo = new ArrayList<ScreenTo>();//工单类型筛选显示To数据
    private List<ScreenTo> stateTo = new ArrayList<ScreenTo>();//状态筛选显示To数据
    /**
     * Rebuilt by splicingScreenData before every list request and never left empty, since an empty
     * selection becomes a single empty string.
     */
    private List<String> apiVillagData = new ArrayList<String>();//项目小区筛选查询变量
    private List<String> apiTypeData = new ArrayList<String>();//工单类型筛选查询变量
    private List<String> apiStateData = new ArrayList<String>();//状态筛选查询变量
    private PopupWindow mPopupWindowLog;//筛选弹框

    /**
     * Set in the handler once the matching request succeeds; waitPopupWindowLog skips a source
     * whose flag is already set, and screenTab waits for all three.
     */
    private boolean villageB;//判断项目小区筛选是否准备好
    private boolean typeB;//判断工单类型筛选是否准备好
    private boolean stateB = false;//判断工单状态筛选是否准备好
    /**
     * While true, getView colours the first tag as selected even though its screen flag is 0; any
     * tag click clears all three flags and Reset sets them again.
     */
    private boolean initScreenVillagTab = true;//判断项目小区筛选是否默认Tab（全选选中）
    private boolean initScreenTypeTab = true;//判断工单类型筛选是否默认Tab（全选选中）
    private boolean initScreenStateTab = true;//判断工单状态筛选是否默认Tab（全选选中）
    /**
     * Gates the filter-option requests in initData.
     */
    private boolean CirstTag = true;

    /**
     * Backing list shared with the adapter; the success callbacks change it in place, so the
     * adapter sees the changes after notifyDataSetChanged.
     */
    private List<SendOrdersTo> data = new ArrayList<>();


    /**
     * Created on the thread that builds the activity, so the filter callbacks' messages are
     * processed there; what 1, 2 and 3 carry project, type and status data.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Case 1 makes one tag per apartment, keyed by its sid, after a leading "全部"
                    // entry with an empty id.
                    villageB = true;
                    villagString.clear();
                    villageTo.clear();
                    for (int i = 0; i < villagData.size(); i++) {
                        ScreenTo screen = new ScreenTo(villagData.get(i).getApartmentName(), villagData.get(i).getApartmentSid(), 0);
                        villageTo.add(screen);
                    }
                    ;
                    villageTo.add(0, new ScreenTo("全部", "", 0));
                    for (ScreenTo screen : villageTo) {
                        villagString.add(screen.getName());
                    }
                    for (ScreenTo screen : villageTo) {
                        villagString.add(screen.getName());
                    }
                    screenTab();
                    break;
                case 2:
                    typeB = true;
                    typeString.clear();
                    typeTo.clear();
                    // The first server type is replaced by "全部" with an empty id, and the rest use
                    // their list position as id, so ["x","y","z"] gives 全部/"", y/"1", z/"2".
                    for (int i = 0; i < typeData.size(); i++) {
                        ScreenTo screen;
                        if (i == 0) {
                            screen = new ScreenTo("全部", "", 0);
                        } else {
                            screen = new ScreenTo(typeData.get(i), i + "", 0);
                        }
                        typeTo.add(screen);
                    }
                    ;
                    for (ScreenTo screen : typeTo) {
                        typeString.add(screen.getName());
                    }
                    screenTab();
                    break;
                case 3:
                    stateB = true;
                    stateString.clear();
                    stateTo.clear();
                    // The map is read through the toString of its views, which looks like "[A, B,
                    // C]"; splitting on commas gives "[A", " B", " C]", so the first piece drops
                    // its leading bracket and the last its trailing one.
                    String statData = stateData.values().toString();
                    String statDataTab = stateData.keySet().toString();
                    String[] sArray = statData.split(",");
                    String[] sArrayTab = statDataTab.split(",");
                    for (int i = 0; i < sArray.length; i++) {
                        ScreenTo screen;
                        if (i == 0) {
                            // Ids have spaces removed, while names keep the space that followed
                            // each comma; keys and values are paired by position, relying on both
                            // views iterating the map in the same order.
                            screen = new ScreenTo(sArray[i].substring(1, sArray[i].length()), sArrayTab[i].substring(1, sArrayTab[i].length()).replace(" ", ""), 0);
                        } else if (i == sArray.length - 1) {
                            screen = new ScreenTo(sArray[i].substring(0, sArray[i].length() - 1), sArrayTab[i].substring(0, sArrayTab[i].length() - 1).replace(" ", ""), 0);
                        } else {
                            screen = new ScreenTo(sArray[i], sArrayTab[i].replace(" ", ""), 0);
                        }
                        stateTo.add(screen);
                    }
                    for (ScreenTo screen : stateTo) {
                        stateString.add(screen.getName());
                    }

                    screenTab();
                    break;
                default:
                    break;

            }

        }

    };

    /**
     * Builds the pop-up only when all three filter sources have arrived, in whatever order their
     * messages come, so the last of the three messages is the one that builds it.
     */
    private void screenTab() {
        if (villageB && typeB && stateB) {
            initPopupWindowLog();
            mTAdapterVillage.notifyDataChanged();
            mTAdaptertType.notifyDataChanged();
            mTAdapterState.notifyDataChanged();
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
        // Placeholder that the success callbacks show when no rows come back.
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
        textTip.setText("暂无数据");
        mLayoutButton.setVisibility(View.GONE);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Title and entrance come from the launching intent, and setList depends on the entrance
        // value.
        mName = getIntent().getStringExtra("name");
        mEntrance = getIntent().getStringExtra("entrance");
        mToolBarTitle.setText(mName);
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter holds the same data list the callbacks fill.
        mAdapter = new WorkOrderAdapter(this, "MyDispatch");
        mAdapter.setList(data);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);

        //筛选初始值获取
        if (CirstTag) {
            // Starts the three filter-option requests; list requests can run before these finish,
            // and then splicingScreenData finds empty ScreenTo lists and sends one empty string
            // per filter.
            waitPopupWindowLog();
        }
        if (AndTools.isNetworkAvailable(this)) {
            autoRefresh();
        }
        // The query button restarts from page 0 with the current room number text and filter
        // marks.
        mTextQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoRefresh();
                index = 0;
                temporaryIndex = 0;
                setList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
            // Runs on every return to the screen, so the list reloads after coming back from a
            // detail screen.
            autoRefresh();
    }

    @Override
    protected void refreshList() {
        // Refresh path: page 0 and a reset cursor, so the callback clears data before adding.
        index = 0;
        temporaryIndex = 0;
        setList();
    }

    @Override
    protected void moreList() {
        // Asks for the next page; the callback appends instead of clearing because index is no
        // longer 0.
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
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_category, menu);
        final MenuItem item = menu.findItem(R.id.menu_screen);
        // The screen item uses an action view, which does not route clicks to
        // onOptionsItemSelected by itself, so the click is forwarded by hand.
        item.getActionView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onOptionsItemSelected(item);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (menu != null) {
            // MenuBuilder keeps setOptionalIconsVisible hidden, so it is called by reflection to
            // show icons in the overflow menu; any failure is only printed and the menu opens
            // without icons.
            if (menu.getClass().getSimpleName().equalsIgnoreCase("MenuBuilder")) {
                try {
                    Method method = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    method.setAccessible(true);
                    method.invoke(menu, true);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    private void setList() {
        if (mEntrance.equals("dispatch")) {
            setListDispatch();
        } else if (mEntrance.equals("focus")) {
            setListFocus();
        }
    }

    /* 我派的工单 */
    private void setListDispatch() {
        // Filter id lists are rebuilt from the current marks before the parameter object takes
        // them.
        splicingScreenData();

        OrdersApi api = ApiClient.create(OrdersApi.class);
        MyWorkOrdersParam param = new MyWorkOrdersParam();
        param.setIndex(index);
        param.setApartmentSidList(apiVillagData);
        param.setWorkOrderTypeIdList(apiTypeData);
        param.setServiceStatusList(apiStateData);
        // The room number text from the search field is sent as typed, possibly empty.
        param.setRoomNo(mEditCarNo.getText().toString());
        param.setOwnerSid(mUserHelper.getSid());
        param.setTemporaryIndex(temporaryIndex);
        api.myHandBill(param, new HttpCallback<MessageTo<List<SendOrdersTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<SendOrdersTo>> msg, Response response) {
                // Stops the pull or load-more spinner before anything else, on success and failure
                // alike.
                refreshOrLoaderMoreComplete();
                if (index == 0) {
                    data.clear();
                }
                if (msg != null && msg.getData() != null) {
                    // The new cursor comes from the first legacy order of the first item; when
                    // there is none, temporaryIndex keeps its previous value.
                    if(msg.getData() !=null && msg.getData().size()>0&& msg.getData().get(0).getOldWorkOrdersToList() !=null && msg.getData().get(0).getOldWorkOrdersToList().size()>0)
                    temporaryIndex =msg.getData().get(0).getOldWorkOrdersToList().get(0).getTemporaryIndex();
                    // Only while data is still empty, which always holds on page 0 after the
                    // clear, is the placeholder set here from whether legacy orders came back; the
                    // check after the merge decides it again.
                    if (data == null || data.size() == 0) {
                        if (msg.getData() != null && msg.getData().size() > 0 && msg.getData().get(0) != null && msg.getData().get(0).getOldWorkOrdersToList() != null&&msg.getData().get(0).getOldWorkOrdersToList().size()>0) {
                            textTip.setVisibility(View.GONE);
                        } else {
                            textTip.setVisibility(View.VISIBLE);
                        }
                    }
                    // Page 0 takes the items as returned; later pages append them one by one.
                    if (index == 0) {
                        data.addAll(msg.getData());
                    }
                    else {
                        for (SendOrdersTo s: msg.getData()) {
                            if (s.getSendOrderSid() != null ||s.getOldWorkOrdersToList()!= null){
                                data.add(s);
                            }
                        }
                    }

                    //将老接口数据按照一个对象只放一条数据加入Data
                    if (msg.getData().size() > 0 && msg.getData().get(0).getOldWorkOrdersToList() != null) {
                        for (int i = 0; i < msg.getData().get(0).getOldWorkOrdersToList().size(); i++) {
                            SendOrdersTo temporary = new SendOrdersTo();
                            List<OldWorkOrdersTo> temporaryList = new ArrayList<OldWorkOrdersTo>();
                            temporaryList.add(msg.getData().get(0).getOldWorkOrdersToList().get(i));
                            temporary.setOldWorkOrdersToList(temporaryList);
                            data.add(temporary);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
                if (data != null && data.size() > 0 || data != null && data.size() < 0) {
                    textTip.setVisibility(View.GONE);
                    // The response's first item is the container whose legacy orders were just
                    // split out; when that item has no apartment sid and a non-empty legacy list
                    // it is removed, leaving only the split-out rows.
                    if (msg != null && msg.getData() != null && msg.getData().size() > 0 && msg.getData().get(0).getApartmentSid() == null && msg.getData().get(0).getOldWorkOrdersToList() != null && msg.getData().get(0).getOldWorkOrdersToList().size() >= 1) {
                        data.remove(msg.getData().get(0));
                    }

                } else {
                    textTip.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the spinner stops and existing rows stay; the superclass callback
                // handles the error.
                refreshOrLoaderMoreComplete();
                if (index > 0) index--;
                super.failure(error);
            }
        });
    }

    /* 我关注的工单 */
    private void setListFocus() {
        splicingScreenData();

        // Same filters and paging as the dispatch request, sent to the follow endpoint through a
        // SendOrdersParam.
        OrdersApi api = ApiClient.create(OrdersApi.class);
        SendOrdersParam param = new SendOrdersParam();
        param.setIndex(index);
        param.setApartmentSidList(apiVillagData);
        param.setWorkOrderTypeIdList(apiTypeData);
        param.setServiceStatusList(apiStateData);
        param.setRoomNo(mEditCarNo.getText().toString());
        param.setOwnerSid(mUserHelper.getSid());
        param.setTemporaryIndex(temporaryIndex);
        api.newFindUserFollow(param, new HttpCallback<MessageTo<List<SendOrdersTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<SendOrdersTo>> msg, Response response) {
                refreshOrLoaderMoreComplete();
                if (index == 0) {
                    data.clear();
                }
                // Unlike the dispatch callback, this one decides the placeholder only after the
                // merge below and notifies the adapter once.
                if (msg != null && msg.getData() != null) {
                    // 新接口判断 sendOrderSid 是否为空
                    if (msg.getData().size() > 0 && msg.getData().get(0).getOldWorkOrdersToList() != null &&msg.getData().get(0).getOldWorkOrdersToList().size()>0)
                    temporaryIndex =msg.getData().get(0).getOldWorkOrdersToList().get(0).getTemporaryIndex();

                    if (index == 0) {
                        data.addAll(msg.getData());
                    }
                    else {
                        for (SendOrdersTo s: msg.getData()) {
                            if (s.getSendOrderSid() != null ||s.getOldWorkOrdersToList() != null ){
                                data.add(s);
                            }
                        }
                    }

                    //将老接口数据按照一个对象只放一条数据加入Data
                    if (msg.getData().size() > 0 && msg.getData().get(0).getOldWorkOrdersToList() != null) {
                        for (int i = 0; i < msg.getData().get(0).getOldWorkOrdersToList().size(); i++) {
                            SendOrdersTo temporary = new SendOrdersTo();
                            List<OldWorkOrdersTo> temporaryList = new ArrayList<OldWorkOrdersTo>();
                            temporaryList.add(msg.getData().get(0).getOldWorkOrdersToList().get(i));
                            temporary.setOldWorkOrdersToList(temporaryList);
                            data.add(temporary);
                        }
                    }
                }
                if (data != null && data.size() > 0 || data != null && data.size() < 0) {
                    textTip.setVisibility(View.GONE);
                    if (msg != null && msg.getData() != null && msg.getData().size() > 0 && msg.getData().get(0).getApartmentSid() == null && msg.getData().get(0).getOldWorkOrdersToList() != null && msg.getData().get(0).getOldWorkOrdersToList().size() >= 1) {
                        data.remove(msg.getData().get(0));
                    }
                } else {
                    textTip.setVisibility(View.VISIBLE);
                }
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

    @Override
    public void onItemClick(SendOrdersTo item) {

        passTo = new WorkOrderDetailsPassTo();

        // A null sendOrderSid marks a row built from a legacy order, whose single entry supplies
        // the title, id and type.
        if (item.getSendOrderSid() == null) {
            OldWorkOrdersTo useData = item.getOldWorkOrdersToList().get(0);
            int separate;
            if (useData.getName() != null) {
                if (useData.getWorkOrderType() == 3) {
                    String name = useData.getName();
                    //取流程名字对应的工单名字
                    separate = name.indexOf("-") + 2;
                    passTo.setTitle(name.substring(separate + 1, name.length()) + "(" + name.substring(0, separate) + ")");
                } else {
                    passTo.setTitle(useData.getName());
                }

            } else {
                passTo.setTitle("");
            }

            passTo.setAncientSid(useData.getId());
            // The legacy numeric type becomes a string so both branches can be compared with "3"
            // below.
            passTo.setWorkOrderType(useData.getWorkOrderType() + "");
        } else {
            passTo.setTitle(item.getTaskName());
            passTo.setNewSid(item.getSendOrderSid());
            passTo.setWorkOrderType(item.getWorkOrderTypeId());
        }
        // Type "3" opens the schedule task screen with only the new sid; every other type opens
        // the generic detail screen with the whole passTo.
        if (passTo.getWorkOrderType().equals("3")) {
            Intent intent = new Intent(this, ScheduleTaskDetailActivity.class);
            intent.putExtra(Constant.TASK_SID, passTo.getNewSid());
            // CLEAR_TOP finishes any activities above an existing instance of the target in the
            // task instead of stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, WorkOrderDetailsActivity.class);
            intent.putExtra("pass", passTo);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Inflates a fresh pop-up on each call and binds the three prepared ScreenTo lists; the new
     * window replaces the one held in mPopupWindowLog.
     */
    private void initPopupWindowLog() {

        final LayoutInflater inflater = LayoutInflater.from(this);
        View mView;
        mView = inflater.inflate(R.layout.popup_wallet, null);
        LinearLayout mLayout = (LinearLayout) mView.findViewById(R.id.layout);
        LinearLayout mLayoutDialog = (LinearLayout) mView.findViewById(R.id.layout_dialog);
        LinearLayout mLayoutDialog1 = (LinearLayout) mView.findViewById(R.id.layout_dialog1);
        LinearLayout mLayoutDialog2 = (LinearLayout) mView.findViewById(R.id.layout_dialog2);
        TextView mDiologName = (TextView) mView.findViewById(R.id.diolog_name);
        TextView mDiologName1 = (TextView) mView.findViewById(R.id.diolog_name1);
        TextView mDiologName2 = (TextView) mView.findViewById(R.id.diolog_name2);
        final TagFlowLayout mFlowLayout = (TagFlowLayout) mView.findViewById(R.id.flowlayout);
        final TagFlowLayout mFlowLayout1 = (TagFlowLayout) mView.findViewById(R.id.flowlayout1);
        final TagFlowLayout mFlowLayout2 = (TagFlowLayout) mView.findViewById(R.id.flowlayout2);
        TextView mButtonReset = (TextView) mView.findViewById(R.id.text_reset);
        TextView mButtonConfirm = (TextView) mView.findViewById(R.id.text_confirm);


        mLayoutDialog.setVisibility(View.VISIBLE);
        mLayoutDialog1.setVisibility(View.VISIBLE);
        mLayoutDialog2.setVisibility(View.VISIBLE);
        mDiologName.setText("项目名称");
        mDiologName1.setText("工单类型");
        mDiologName2.setText("工单状态");

        //筛选列表适配器绑定
        mTAdapterVillage = initScreen(mFlowLayout, inflater, villageTo, "village");
        mTAdaptertType = initScreen(mFlowLayout1, inflater, typeTo, "type");
        mTAdapterState = initScreen(mFlowLayout2, inflater, stateTo, "state");



        //重置按钮绑定重置事件
        mButtonReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //初始化所有数据
                for (int i = 0; i < villageTo.size(); i++) {
                    villageTo.get(i).setScreen(0);
                }
                for (int i = 0; i < typeTo.size(); i++) {
                    typeTo.get(i).setScreen(0);
                }
                for (int i = 0; i < stateTo.size(); i++) {
                    stateTo.get(i).setScreen(0);
                }
                initScreenVillagTab = true;
                initScreenTypeTab = true;
                initScreenStateTab = true;
                mFlowLayout.onChanged();
                mFlowLayout1.onChanged();
                mFlowLayout2.onChanged();
            }
        });

        //确定按钮监听事件
        mButtonConfirm.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Confirm only closes the pop-up and refreshes, since the tag clicks have already
                // stored the marks on the ScreenTo items.
                mPopupWindowLog.dismiss();
                autoRefresh();
            }

        });

        mPopupWindowLog = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with outside-touchable lets touches outside the window
        // close it.
        mPopupWindowLog.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindowLog.setFocusable(true);
        mPopupWindowLog.setOutsideTouchable(true);
        mPopupWindowLog.setBackgroundDrawable(new BitmapDrawable());
        // Coordinates are relative to the pop-up, so a press outside mLayout's bounds, such as x =
        // -5 or y equal to its height, dismisses it; false is returned so the event still goes on.
        mPopupWindowLog.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN && (x < 0 || x >= mLayout.getWidth() || y < 0 || y >= mLayout.getHeight())) {
                    mPopupWindowLog.dismiss();
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * 初始化筛选列表适配器绑定
     *
     * @param mFlowLayout 筛选标签实例对象
     * @param inflater    view转换类实例
     * @param dataScreen  数据列表
     * @param tab         项目或状态类型
     */
    private TagAdapter initScreen(TagFlowLayout mFlowLayout, final LayoutInflater inflater, List<ScreenTo> dataScreen, final String tab) {
        // One TextView per ScreenTo, with its colour showing whether it is selected.
        mFlowLayout.setAdapter(new TagAdapter<ScreenTo>(dataScreen) {
            @Override
            public View getView(FlowLayout parent, int position, ScreenTo s) {
                TextView tv = (TextView) inflater.inflate(R.layout.popup_wallet_itme,
                        mFlowLayout, false);
                tv.setText(s.getName());
                // An unmarked tag gets the selected colour only at position 0 while the default
                // flag is set, so right after loading "全部" is highlighted and all others are
                // plain.
                if (s.getScreen() == 0) {
                    //项目小区默认赋色全部
                    if (initScreenVillagTab && position == 0) {
                        tv.setTextColor(getResources().getColor(R.color.text_color27));
                        //工单类型默认赋色全部
                    } else if (initScreenVillagTab && position == 0) {
                        tv.setTextColor(getResources().getColor(R.color.text_color27));
                        //工单状态默认赋色全部
                    } else if (initScreenStateTab && position == 0) {
                        tv.setTextColor(getResources().getColor(R.color.text_color27));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.text_color24));
                    }
                } else {
                    tv.setTextColor(getResources().getColor(R.color.text_color27));
                }

                return tv;
            }
        });

        // The adapter set above is read back and returned so callers can notify it later.
        final TagAdapter tagAdapter = mFlowLayout.getAdapter();
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {


            }
        });
        // Clicks update the marks on this group's ScreenTo list and redraw it; the library's own
        // selection set is left unused.
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                //初始化，关闭默认选中的全部筛选，并改变项目/工单类/状态类别钩选内容
                initScreenVillagTab = false;
                initScreenTypeTab = false;
                initScreenStateTab = false;
                //项目小区
                if (tab.equals("village")) {
                    // Picking "全部" marks only index 0, so splicingScreenData sends its empty id,
                    // the same as sending no selection; picking another tag clears "全部" and
                    // toggles that tag, so repeated clicks on it alternate between marked and
                    // unmarked.
                    if (position == 0) {//选中tab为全部，去掉其他tab选择
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            if (i == 0) {
                                villageTo.get(i).setScreen(1);
                            } else {
                                villageTo.get(i).setScreen(0);
                            }
                        }
                        mTAdapterVillage.notifyDataChanged();
                    } else {//tab为其他Item时，
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            if (i == 0) {//全部取消钩选
                                villageTo.get(i).setScreen(0);
                            } else if (i == position) {//钩选选中的Item
                                if (villageTo.get(i).getScreen() == 1) {//已钩选状态取消钩选
                                    villageTo.get(i).setScreen(0);
                                } else {//未钩选状态钩选
                                    villageTo.get(i).setScreen(1);
                                }
                            }
                        }
                        mTAdapterVillage.notifyDataChanged();
                    }
                    //工单类型
                } else if (tab.equals("type")) {
                    if (position == 0) {//选中tab为全部，去掉其他tab选择
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            if (i == 0) {
                                typeTo.get(i).setScreen(1);
                            } else {
                                typeTo.get(i).setScreen(0);
                            }
                        }
                        mTAdaptertType.notifyDataChanged();
                    } else {//tab为其他Item时，
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            if (i == 0) {//全部取消钩选
                                typeTo.get(i).setScreen(0);
                            } else if (i == position) {//钩选选中的Item
                                if (typeTo.get(i).getScreen() == 1) {//已钩选状态取消钩选
                                    typeTo.get(i).setScreen(0);
                                } else {//未钩选状态钩选
                                    typeTo.get(i).setScreen(1);
                                }
                            }
                        }
                        mTAdaptertType.notifyDataChanged();
                    }
                    //工单状态
                } else if (tab.equals("state")) {
                    if (position == 0) {//选中tab为全部，去掉其他tab选择
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            if (i == 0) {
                                stateTo.get(i).setScreen(1);
                            } else {
                                stateTo.get(i).setScreen(0);
                            }
                        }
                        mTAdapterState.notifyDataChanged();
                    } else {//tab为其他Item时，
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            if (i == 0) {//全部取消钩选
                                stateTo.get(i).setScreen(0);
                            } else if (i == position) {//钩选选中的Item
                                if (stateTo.get(i).getScreen() == 1) {//已钩选状态取消钩选
                                    stateTo.get(i).setScreen(0);
                                } else {//未钩选状态钩选
                                    stateTo.get(i).setScreen(1);
                                }
                            }
                        }
                        mTAdapterState.notifyDataChanged();
                    }
                }
                // Returning true reports the click as handled by this listener.
                return true;
            }
        });

        return tagAdapter;
    }


    /**
     * 右上角操作按钮开启关闭筛选框
     */
    private void menuScreen() {
        // Does nothing until the pop-up exists, which is once all three filter sources have
        // loaded.
        if (mPopupWindowLog != null) {
            // A second tap on the menu item closes an open pop-up.
            if (mPopupWindowLog.isShowing()) {
                mPopupWindowLog.setOnDismissListener(null);
                mPopupWindowLog.dismiss();
            } else {
                // From API 24 the window is placed by screen coordinates just below mLayoutSearch;
                // older versions anchor it as a drop-down.
                if (Build.VERSION.SDK_INT >= 24) {
                    int[] location = new int[2];
                    mLayoutSearch.getLocationOnScreen(location);
                    if (Build.VERSION.SDK_INT == 25) {//7.1解决popWindow相对父控件不能完全覆盖问题
                        int tempHeight = mPopupWindowLog.getHeight();
                        int screenHeight = AndTools.getScreenHeightPixels(this);
                        // On API 25 a height of MATCH_PARENT (-1), or one at least the screen
                        // height, is cut to the space under the search bar, e.g. screen 1920, bar
                        // top 200 and bar height 100 give 1620.
                        if (tempHeight == -1 || screenHeight <= tempHeight) {
                            mPopupWindowLog.setHeight(screenHeight - location[1] - mLayoutSearch.getHeight());
                        }
                    }
                    // The y offset is the bar's bottom edge on screen.
                    showAtLocation(mPopupWindowLog, mLayoutSearch, 0, location[1] + mLayoutSearch.getHeight());
                } else {
                    showAsDropDown(mPopupWindowLog, mLayoutSearch, 0, 0);
                }
            }
        }
    }

    /**
     * 保证初始化访问接口成功才渲染页面
     */
    private void waitPopupWindowLog() {
        //项目
        if (!villageB) {
            ApartmentApi api = ApiClient.create(ApartmentApi.class);
            api.findByUserSid(GroupUserInfoHelper.getInstance(getThisContext()).getSid(), new HttpCallback<MessageTo<List<ApartmentInfoTo>>>(getThisContext()) {
                @Override
                public void success(MessageTo<List<ApartmentInfoTo>> msg, Response response) {
                    // getSuccess() == 0 is the success case; anything else, or a null body, shows
                    // the server message as a toast and leaves the flag false, so the pop-up is
                    // not built.
                    if (msg != null && msg.getSuccess() == 0 && msg.getData() != null) {
                        villagData.clear();
                        villagData.addAll(msg.getData());
                        Message msgHandler = Message.obtain();
                        msgHandler.what = 1;
                        handler.sendMessage(msgHandler);
                    } else {
                        AndTools.showToast(getThisContext(), msg == null ? null : msg.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                }
            });
        }
        if (!typeB) {
            //工单类型
            OrdersApi ordersApi = ApiClient.create(OrdersApi.class);
            ordersApi.getWorkOrderType(new HttpCallback<MessageTo<List<String>>>(getThisContext()) {
                @Override
                public void success(MessageTo<List<String>> msg, Response response) {
                    if (msg != null && msg.getSuccess() == 0 && msg.getData() != null) {
                        typeData.clear();
                        typeData.addAll(msg.getData());
                        Message msgHandler = Message.obtain();
                        msgHandler.what = 2;
                        handler.sendMessage(msgHandler);
                    } else {
                        AndTools.showToast(getThisContext(), msg == null ? null : msg.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                }
            });
        }
        //工单状态
        if (!stateB) {
            OrdersApi ordersApi = ApiClient.create(OrdersApi.class);
            ordersApi.getWorkOrderstatus(new HttpCallback<MessageTo<Map<String, String>>>(getThisContext()) {
                @Override
                public void success(MessageTo<Map<String, String>> msg, Response response) {

                    if (msg != null && msg.getSuccess() == 0 && msg.getData() != null) {
                        // The field is replaced by the server's map instead of being filled.
                        stateData = null;
                        stateData = msg.getData();
                        Message msgHandler = Message.obtain();
                        msgHandler.what = 3;
                        handler.sendMessage(msgHandler);
                    } else {
                        AndTools.showToast(getThisContext(), msg == null ? null : msg.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                }
            });
        }

    }

    /**
     * 适配7.0以上
     *
     * @param pw
     * @param anchor
     * @param xoff
     * @param yoff
     */
    public static void showAtLocation(PopupWindow pw, View anchor, int xoff, int yoff) {
        // From API 24 the height is set to the display height minus the anchor's visible bottom,
        // e.g. 1920 − 300 = 1620, so the window fills the screen below the anchor.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            final int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, yoff);
        } else {
            pw.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, yoff);
        }
    }

    /**
     * 适配7.0以上
     *
     * @param pw
     * @param anchor
     * @param xoff
     * @param yoff
     */
    public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        // Same height rule as showAtLocation, then the window drops down under the anchor with the
        // given offsets.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            final int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * Turns the marks into request id lists: every ScreenTo with screen 1 adds its id, and an
     * empty result becomes [""], so marks on sids s1 and s3 give [s1, s3], while only "全部", or
     * nothing marked, gives [""].
     */
    private void splicingScreenData() {
        //筛选访问数据置空
        apiVillagData.clear();
        apiTypeData.clear();
        apiStateData.clear();
        //数据整理，去除未选中，默认数组值加空字符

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
        for (int i = 0; i < stateTo.size(); i++) {
            if (stateTo.get(i).getScreen() == 1) {
                apiStateData.add(stateTo.get(i).getId());
            }
        }
        if (apiStateData.size() <= 0) {
            apiStateData.add("");
        }
    }


}
