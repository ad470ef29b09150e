/*
 * Shows one work order's details and lets the current user act on it. It handles two kinds of
 * record. Older orders (ancientTab true) are backed by a ServiceMainExpandTo for type "1" or a
 * PropertyServiceOrderTo for type "2"; newer send-order records (ancientTab false) are read
 * straight from SendOrdersTo. onCreate reads the passed WorkOrderDetailsPassTo, and setDetails
 * then fetches the record into data. updateData picks the sub-record and posts a handler message;
 * the handler draws the header with temporaryAncient, homeServiceAncient or newContextLayout, then
 * the progress list with assembleData. Those layout methods set the bottom buttons, the follow bar
 * and the two menu flags that refreshMenu applies. Button taps go through buttonClassify to claim,
 * start, pause, resume, finish or evaluate calls and screens, and most successful actions relaunch
 * this page through callThis so it reloads from the server.
 */
package com.mivilia.home.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HomeServiceApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.OrdersApi;
import com.mivilia.common.bean.ServiceType;
import com.mivilia.home.GlideApp;
import com.mivilia.home.MainActivity;
import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.bean.ForwardTo;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.bean.WorkOrderDetailsTo;
import com.mivilia.home.common.PictureShowActivity;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.home.adpater.WorkOrderDetailsAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.home.utils.FullyLinearLayoutManager;
import com.mivilia.home.utils.ShapedImageView;
import com.mivilia.home.utils.SubscribeTimeManage;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceFollowParam;
import com.mivilia.ihome.module.home.ServiceHistTo;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;
import com.mivilia.ihome.module.home.ServiceMainTo;
import com.mivilia.ihome.module.home.ServiceResponseParam;
import com.mivilia.ihome.module.home.ServiceTypeChangeParam;
import com.mivilia.ihome.module.home.ServiceTypeFindParam;
import com.mivilia.ihome.module.property.PropertyServiceOrderHistoryTo;
import com.mivilia.ihome.module.property.PropertyServiceOrderResponseParam;
import com.mivilia.ihome.module.property.PropertyServiceOrderTo;
import com.mivilia.ihome.module.property.PropertyServiceTypeTo;
import com.mivilia.ihome.module.sendorders.ModifyServiceTypeParam;
import com.mivilia.ihome.module.sendorders.SendOrdersParam;
import com.mivilia.ihome.module.sendorders.SendOrdersTo;
import com.mivilia.ihome.module.task.TaskFollowParam;
import com.mivilia.ihome.module.technologicalprocess.TechnologicalProcessParam;
import com.mivilia.ihome.module.technologicalprocess.TechnologicalProcessTo;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements View.OnClickListener for the header and bottom buttons, and
 * WorkOrderDetailsAdapter.IPreviewImage so list rows can open the image viewer. mUserHelper and
 * getThisContext are inherited, not declared here.
 */
public class WorkOrderDetailsActivity extends BaseActivity implements View.OnClickListener, WorkOrderDetailsAdapter.IPreviewImage {

    /**
     * Every view below is bound by ButterKnife.inject in onCreate, so none of them may be touched
     * before that call.
     */
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.img_phone)
    ImageView mImgPhone;
    @InjectView(R.id.text_forward)
    TextView mTextForward;
    @InjectView(R.id.text_follow)
    TextView mTextFollow;
    @InjectView(R.id.img_news)
    ImageView mImgNews;
    @InjectView(R.id.tip)
    TextView mTip;
    @InjectView(R.id.text_button1)
    TextView mTextButton1;
    @InjectView(R.id.text_button2)
    TextView mTextButton2;
    @InjectView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;
    @InjectView(R.id.text_follow2)
    TextView mTextFollow2;
    @InjectView(R.id.layout_follow)
    LinearLayout mLayoutFollow;
    @InjectView(R.id.text_customer_name)
    TextView mTextCustomerName;
    @InjectView(R.id.text_perform_time)
    TextView mTextPerformTime;
    @InjectView(R.id.text_price_title)
    TextView mTextPriceTitle;
    @InjectView(R.id.text_price)
    TextView mTextPrice;
    @InjectView(R.id.text_create_time)
    TextView mTextCreateTime;
    @InjectView(R.id.text_content)
    TextView mTextContent;
    @InjectView(R.id.shape_image)
    ShapedImageView mShapeImage;
    @InjectView(R.id.text_state)
    TextView mTextState;
    @InjectView(R.id.text_window_time)
    TextView mTextWindowTime;
    @InjectView(R.id.text_window_content)
    TextView mTextWindowContent;
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.flowLayout)
    LinearLayout mFlowLayout;
    @InjectView(R.id.layout_window)
    LinearLayout mLayoutWindow;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Arguments from the launching Intent under "pass". initIntent rewrites its sid and the
     * category picker rewrites its title. The same object is sent along on forward, on relaunch
     * and on goBack.
     */
    private WorkOrderDetailsPassTo passTo;
    private WorkOrderDetailsAdapter mAdapter;
    private OptionsPickerView flOptions;
    /**
     * Backing list shared with mAdapter by reference; assembleData clears and refills it in place,
     * and the adapter sees the change after notifyDataSetChanged.
     */
    private List<WorkOrderDetailsTo> listData = new ArrayList<>();
    /**
     * Whole response from setDetails. It starts as an empty SendOrdersTo and is replaced by each
     * successful load. Old-order paths still read the send-order sid and the image string from it.
     */
    private SendOrdersTo data = new SendOrdersTo();
    /**
     * Old type "1" record taken from data in updateData; it stays null until then and for other
     * types.
     */
    private ServiceMainExpandTo temporaryData;
    /**
     * Old type "2" home-service record taken from data in updateData; it stays null for other
     * types.
     */
    private PropertyServiceOrderTo homeData;
    /**
     * True when the pass carries no new sid. It selects the HomeApi and HomeServiceApi calls and
     * layouts instead of the OrdersApi flow used for new orders.
     */
    private boolean ancientTab = false;

    private ImageLoader mImageLoader = ImageLoader.getInstance();

    /**
     * Names shown in the category picker, rebuilt from whichever type list was fetched last.
     */
    private ArrayList<String> categoryDialog = new ArrayList<>();
    /**
     * Type lists behind the picker: mServiceData for task categories and
     * mPropertyServiceTypeToData for home-service categories. The picker looks its choice up in
     * them by name.
     */
    private List<ServiceType> mServiceData = null;
    private List<PropertyServiceTypeTo> mPropertyServiceTypeToData = null;
    /**
     * Type chosen in the picker. setModify prefers mServiceType when both are set.
     */
    private ServiceType mServiceType = null;
    private PropertyServiceTypeTo mPropertyServiceTypeTo = null;
    /**
     * Number used by the phone icon. It is filled from the owner phone for old type 1 orders, or
     * from data.getPhone() for new orders.
     */
    private String phone = "";
    /**
     * Numeric copy of the work order type (1, 2 or 3), set in updateData. It is passed to list
     * rows and sent as the work type in pause and resume requests.
     */
    private int newWorkTypeId = 0;

    /**
     * Despite the names, true makes the delete or category menu item visible and enabled.
     * refreshMenu applies both flags and then resets them to false.
     */
    private boolean hideDeleteMenu = false;
    private boolean hideClassifyMenu = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views must be injected before the toolbar and intent code touch
        // them, and passTo must be read before initView shows its title and before initData sends
        // its sids.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_details);
        ButterKnife.inject(this);
        setToolBar();
        initIntent();
        initView();
        initData();
    }


    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // The toolbar's own title is cleared because the page title is shown in mTextTitle. The
        // lint suppression covers setDefaultDisplayHomeAsUpEnabled, a restricted support-library
        // method.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true); // 显示返回按钮
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
    }

    private void initIntent() {
        // Expects the "pass" extra to be present, since every branch below reads it.
        passTo = (WorkOrderDetailsPassTo) getIntent().getSerializableExtra("pass");

        //新任务类型：ancientTab这参数为false，如果老任务类型为true
        if ((passTo.getNewSid() != null) && !passTo.getNewSid().equals("")) {
            ancientTab = false;
            passTo.setSid(passTo.getNewSid());

        } else {
            ancientTab = true;

            passTo.setSid(passTo.getAncientSid());

        }
        // Read-only views never show the action bar or the follow bar. refreshMenu repeats this
        // after each render, because the layout methods can make the bars visible again.
        if (passTo.getReadOnly()) {
            mLayoutBottom.setVisibility(View.GONE);
            mLayoutFollow.setVisibility(View.GONE);
        }

    }

    private void initView() {
        mTextTitle.setText(passTo.getTitle());

        // Every tappable header and bottom view shares onClick, which switches on the view id.
        mImgPhone.setOnClickListener(this);
        mImgNews.setOnClickListener(this);
        mTextForward.setOnClickListener(this);
        mTextFollow.setOnClickListener(this);
        mTextButton1.setOnClickListener(this);
        mTextButton2.setOnClickListener(this);
        mTextFollow2.setOnClickListener(this);

        // The adapter keeps listData itself, so the in-place changes made by assembleData show up
        // without another setList call.
        mAdapter = new WorkOrderDetailsAdapter(this);
        mAdapter.setList(listData);
        mAdapter.setIPreviewImage(this);

        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

    }

    private void initData() {
        // Only starts the remote load; all header and list content is filled later from the
        // response.
        setDetails();
    }

    @Override
    public void onClick(View v) {
        // intent stays null unless a branch launches a screen. It is handed to buttonClassify only
        // as a scratch variable.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.img_phone: //电话按钮
                // Dials whatever number the last render stored in phone.
                AndTools.mobileDialog(phone, this);
                break;
            case R.id.img_news: //留言按钮
                intent = new Intent(this, LeaveMessageActivity.class);
                // The leave-message screen receives temporaryData, which is set only for type "1"
                // orders.
                intent.putExtra("mainExpand", temporaryData);
                startActivity(intent);
                break;
            case R.id.text_forward:   //转发按钮
                // Old orders forward by type. Type "1" passes the apartment and service sids to
                // TaskForwardActivity, type "2" passes the whole homeData to
                // ServiceForwardActivity, and other types do nothing. Every screen launched from
                // here uses request code 1.
                if (ancientTab == true) {
                    if (passTo.getWorkOrderType().equals("1")) {
                        ForwardTo forwardTo = new ForwardTo();
                        forwardTo.setApartmentSid(temporaryData.getApartmentSid());
                        forwardTo.setServiceSid(temporaryData.getServiceSid());
                        intent = new Intent(this, TaskForwardActivity.class);
                        intent.putExtra("data", forwardTo);
                        intent.putExtra("pass", passTo);
                        intent.putExtra("ancientTab", true);
                        startActivityForResult(intent, 1);

                    } else if (passTo.getWorkOrderType().equals("2")) {
                        intent = new Intent(this, ServiceForwardActivity.class);
                        intent.putExtra("mainExpand", homeData);
                        intent.putExtra("pass", passTo);
                        startActivityForResult(intent, 1);

                    }
                } else {
                    // New orders always forward through TaskForwardActivity, using the send-order
                    // sid as the service sid and adding the owner sid.
                    ForwardTo forwardTo = new ForwardTo();
                    forwardTo.setApartmentSid(data.getApartmentSid());
                    forwardTo.setServiceSid(data.getSendOrderSid());
                    forwardTo.setUserSid(data.getOwnerSid());
                    intent = new Intent(this, TaskForwardActivity.class);
                    intent.putExtra("data", forwardTo);
                    intent.putExtra("pass", passTo);
                    intent.putExtra("ancientTab", false);
                    startActivityForResult(intent, 1);

                }

                break;
            // Both follow buttons fire the same toggle; the server's reply decides which label
            // both of them show.
            case R.id.text_follow://关注按钮
                if (ancientTab == true) {
                    follow(passTo.getSid());//关注接口
                } else {
                    newFollow(passTo.getSid());//关注接口
                }

                break;
            case R.id.text_follow2://底部关注按钮
                if (ancientTab == true) {
                    follow(passTo.getSid());//关注接口
                } else {
                    newFollow(passTo.getSid());//关注接口
                }
                break;

            case R.id.text_button1:
                buttonClassify(1, intent);
                break;
            case R.id.text_button2:
                buttonClassify(2, intent);
                break;

        }
    }

    private void buttonClassify(int index, Intent intent) {
        // Index 1 is the left button (mTextButton1) and index 2 the right one. Old type "1" orders
        // send both to temporaryAncientClick, old type "2" orders react only to the right button,
        // and new orders pass the index to newClick.
        if (index == 1) {


            if (ancientTab == true) {

                if (passTo.getWorkOrderType().equals("1")) {
                    temporaryAncientClick(intent, index);
                }
            } else {
                newClick(index, intent);
            }

        } else if (index == 2) {

            if (ancientTab == true) {
                if (passTo.getWorkOrderType().equals("1")) {
                    temporaryAncientClick(intent, index);
                } else if (passTo.getWorkOrderType().equals("2")) {
                    // Old home-service flow. REQUEST (labelled 未接单) claims the order when the task
                    // check passes. RESPONSE opens ServiceReceiveTask with the booking amount
                    // formatted to two decimals, so 30.5 becomes "30.50".
                    if (homeData.getStatus().name().equals("REQUEST")) {
                        // TaskSidUtil.compareTaskSid gates claims, starts and resumes on this
                        // page. When it refuses, the toast asks the user to pause their other task
                        // first.
                        if (TaskSidUtil.compareTaskSid(data.getSendOrderSid()) == true) {
                            ancientResponse();
                        } else {
                            AndTools.showToast(getThisContext(), "请先暂停手上其他的任务。");
                        }

                    } else if (homeData.getStatus().name().equals("RESPONSE")) {
                        intent = new Intent(this, ServiceReceiveTask.class);
                        intent.putExtra("pass", passTo);
                        intent.putExtra("orderSid", homeData.getSid());
                        intent.putExtra("ServiceSid", passTo.getSid());

                        intent.putExtra("orderAmount", String.format("%.2f", homeData.getBookingAmount()));
                        startActivity(intent);
                    }
                }
            } else {
                newClick(index, intent);
            }


        }
    }

    private void temporaryAncientClick(Intent intent, int index) {

        // Expects temporaryData to be loaded and its status to parse as an int. 1 claims, 2 opens
        // the finish screen, and 4 opens the not-satisfied screen for the left button and
        // evaluation for the right; other statuses do nothing. The screens receive data, not
        // temporaryData, with ancient set to true.
        switch (Integer.parseInt(temporaryData.getServiceStatus())) {
            case 1:
                if (TaskSidUtil.compareTaskSid(data.getSendOrderSid()) == true) {
                    ancientReceiveTask();
                } else {
                    AndTools.showToast(getThisContext(), "请先暂停手上其他的任务。");
                }
                break;
            case 2:
                intent = new Intent(this, FinishTaskNewActivity.class);
                intent.putExtra("mainExpand", data);
                intent.putExtra("pass", passTo);
                intent.putExtra("ancient", true);
                startActivityForResult(intent, 1);
                break;

            case 4:
                if (index == 1) {
                    intent = new Intent(this, NotSatisfiedNewActivity.class);
                    intent.putExtra("mainExpand", data);
                    intent.putExtra("pass", passTo);
                    intent.putExtra("ancient", true);
                    startActivityForResult(intent, 1);
                } else {
                    intent = new Intent(this, OwnerEvaluationActivity.class);
                    intent.putExtra("mainExpand", data);
                    intent.putExtra("pass", passTo);
                    intent.putExtra("ancient", true);
                    startActivityForResult(intent, 1);
                }
                break;

        }
    }


    private void newClick(int index, Intent intent) {
        // Maps the new-order status string to an action. Strings must match exactly, including the
        // spelling "evlauated". finish and unfinish only relabel the state and send no request.
        if (data.getServiceStatus().equals("unclaimed")) {

            // The receive API takes a list, so the single order is wrapped in one.
            List<String> sendSidList = new ArrayList<>();
            sendSidList.add(data.getSendOrderSid());
            setNewReceiving(sendSidList);

        } else if (data.getServiceStatus().equals("wait")) {
            //检查有没有未完成任务
            if (TaskSidUtil.compareTaskSid(data.getSendOrderSid()) == true) {

                setNewStart(data.getSendOrderSid());

            } else {

                AndTools.showToast(getThisContext(), "请先暂停手上其他的任务。");
            }
        } else if (data.getServiceStatus().equals("underway")) {
            if (index == 1) {
                // Pausing does nothing if the task check refuses, while start and resume show a
                // toast in that case.
                if (TaskSidUtil.compareTaskSid(data.getSendOrderSid()) == true) {
                    setNewUspended(true, data.getSendOrderSid());
                }

            } else {
                intent = new Intent(this, FinishTaskNewActivity.class);//新的完成任务界面
                intent.putExtra("mainExpand", data);
                intent.putExtra("pass", passTo);
                intent.putExtra("ancient", false);
                startActivityForResult(intent, 1);
            }
        } //暂停中，按钮二为取消暂停
        else if (data.getServiceStatus().equals("suspended")) {
            if (TaskSidUtil.compareTaskSid(data.getSendOrderSid()) == true) {
                setNewUspended(false, data.getSendOrderSid());
            } else {
                AndTools.showToast(getThisContext(), "请先暂停手上其他的任务。");
            }
        } else if (data.getServiceStatus().equals("evlauated")) {

            // Only the order's creator gets the not-satisfied and evaluation screens; for anyone
            // else the tap just swaps the forward button and shows the follow bar.
            if (data.getCreatedUserId() != null && TextUtils.equals(data.getCreatedUserId(), mUserHelper.getSid())) {
                mTextButton2.setText("评价");
                if (index == 1) {
                    intent = new Intent(this, NotSatisfiedNewActivity.class);
                    intent.putExtra("mainExpand", data);
                    intent.putExtra("pass", passTo);
                    intent.putExtra("ancient", false);

                    startActivityForResult(intent, 1);
                } else {
                    intent = new Intent(this, OwnerEvaluationActivity.class);
                    intent.putExtra("mainExpand", data);
                    intent.putExtra("pass", passTo);
                    intent.putExtra("ancient", false);

                    startActivityForResult(intent, 1);
                }

            } else {
                mTextForward.setVisibility(View.GONE);
                mLayoutFollow.setVisibility(View.VISIBLE);

            }
        } else if (data.getServiceStatus().equals("finish")) {
            mTextState.setTextColor(getResources().getColor(R.color.text_color01));
            mTextState.setText("已完成");

        } else if (data.getServiceStatus().equals("unfinish")) {
            mTextState.setText("未完成");
        }

    }
    private void updateData() {
        // Picks the sub-record by work order type and posts a message (1, 2 or 3) to draw it.
        // Messages are queued rather than run inline, so when this runs on the handler's thread,
        // newWorkTypeId is assigned before assembleData reads it.
        if (data == null) {


            handler.sendEmptyMessage(0);
        } else {
            if (passTo.getWorkOrderType().equals("1")) {
                temporaryData = data.getServiceMainExpandTo();
                handler.sendEmptyMessage(1);

                newWorkTypeId = 1;
            } else if (passTo.getWorkOrderType().equals("2")) {
                homeData = data.getPropertyServiceOrderTo();
                handler.sendEmptyMessage(2);
                newWorkTypeId = 2;
            } else if (passTo.getWorkOrderType().equals("3")) {
                handler.sendEmptyMessage(3);
                newWorkTypeId = 3;
            }
        }

    }

    private void assembleData() {
        // Rebuilds the progress list after the header is drawn. The list is always cleared first.
        // If the header just marked the order as revoked, the flag is consumed and the list is
        // left empty.
        if (listData != null) {
            listData.clear();
        }
        // STATE_REVOKE is set only by temporaryAncient or newContextLayout in the same handler
        // pass, so it skips only the rebuild that directly follows a revoke.
        if (STATE_REVOKE) {
            STATE_REVOKE = false;
        } else {

            if (ancientTab == true) {
                if (passTo.getWorkOrderType().equals("1")) {
                    if (data.getServiceMainExpandTo().getHistList() != null) {
                        // Each ServiceHistTo becomes one row. Every row of one order carries the
                        // same charge, the order's service price.
                        for (ServiceHistTo s : data.getServiceMainExpandTo().getHistList()) {
                            WorkOrderDetailsTo to = new WorkOrderDetailsTo();
                            to.setTemporaryData(s);
                            if (data.getServiceMainExpandTo() != null) {
                                to.setTemporaryCharge(data.getServiceMainExpandTo().getServicePrice());

                            }
                            listData.add(to);
                        }
                    }
                } else if (passTo.getWorkOrderType().equals("2")) {
                    if (data.getPropertyServiceOrderTo().getHistories() != null) {
                        // Type 2 rows wrap each PropertyServiceOrderHistoryTo. They take the
                        // charge from ServiceMainExpandTo only when the response has one;
                        // otherwise the charge is left unset.
                        for (PropertyServiceOrderHistoryTo s : data.getPropertyServiceOrderTo().getHistories()) {
                            WorkOrderDetailsTo to = new WorkOrderDetailsTo();
                            to.setHomeData(s);
                            if (data.getServiceMainExpandTo() != null) {
                                to.setTemporaryCharge(data.getServiceMainExpandTo().getServicePrice());

                            }
                            listData.add(to);
                        }
                    }
                }
            } else {
                // New orders expect getProcessToList to be non-null; each TechnologicalProcessTo
                // becomes one row.
                for (TechnologicalProcessTo s : data.getProcessToList()) {
                    WorkOrderDetailsTo to = new WorkOrderDetailsTo();
                    to.setData(s);
                    to.setNewType(newWorkTypeId); //判断任务类型用
                    listData.add(to);
                }
                // Follow state is 1 for followed and 2 for not followed. Any other value keeps the
                // labels as they were.
                if (data.getIsFollow() == 1) {//设置关注不关注
                    mTextFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_press, 0, 0);
                    mTextFollow.setText("已关注");
                    mTextFollow2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_press, 0, 0);
                    mTextFollow2.setText("已关注");

                } else if (data.getIsFollow() == 2) {//设置关注不关注
                    mTextFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_normal, 0, 0);
                    mTextFollow.setText("关注");
                    mTextFollow2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_normal, 0, 0);
                    mTextFollow2.setText("关注");

                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void temporaryAncient() {
        // Draws the header for an old type 1 order. Status "3" counts as revoked: actions and menu
        // items are hidden, and STATE_REVOKE makes assembleData skip the list. Otherwise it
        // fetches the message count, fills creator, date, content and images, and sets the buttons
        // and menu flags from the numeric status.
        if (temporaryData.getServiceStatus().equals("3")) {
            AndTools.showToast(getThisContext(), "当前服务已被撤销。");
            mLayoutBottom.setVisibility(View.GONE);
            mLayoutFollow.setVisibility(View.GONE);
            hideDeleteMenu = false;
            hideClassifyMenu = false;
            refreshMenu();
            STATE_REVOKE = true;

        } else {
            //初始化的信息
            getMessageQty(temporaryData.getServiceSid());
            // Defaults for an old order: message, forward and follow are visible, and the follow
            // bar is shown instead of the action bar. The status switch below can swap them.
            mImgNews.setVisibility(View.VISIBLE);
            mTextForward.setVisibility(View.VISIBLE);
            mTextFollow.setVisibility(View.VISIBLE);
            mLayoutBottom.setVisibility(View.GONE);
            mLayoutFollow.setVisibility(View.VISIBLE);

            // The owner phone both enables the call icon and becomes the number it dials.
            if (!(temporaryData.getOwnerPhone() == null) && !temporaryData.getOwnerPhone().equals("")) {
                phone = temporaryData.getOwnerPhone();
                mImgPhone.setVisibility(View.VISIBLE);
            } else {
                mImgPhone.setVisibility(View.GONE);
            }

            if (!(temporaryData.getServiceImages() == null) && !temporaryData.getServiceImages().equals("")) {
                mFlowLayout.setVisibility(View.VISIBLE);
            } else {
                mFlowLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(temporaryData.getServiceOwnerNo()) && temporaryData.getCreateUser() != null) {
                // Example: owner number "3-201" and creator name N render as "(3-201)N:"; without
                // an owner number only "N:" is shown.
                mTextCustomerName.setText("(" + temporaryData.getServiceOwnerNo() + ")" + temporaryData.getCreateUser().getName() + ":");
            } else if (temporaryData.getCreateUser() != null) {
                mTextCustomerName.setText(temporaryData.getCreateUser().getName() + ":");
            } else {
                mTextCustomerName.setText("提报人");
            }
            GlideApp.with(getApplicationContext()).load(("")).placeholder(R.drawable.head_image_2).error(
                    R.drawable.head_image_2).into(mShapeImage);
            if (temporaryData.getCreatedOn() != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                mTextPerformTime.setText("派单日期：" + sdf.format(temporaryData.getCreatedOn().getTime()));
            }
            // Old type 1 orders always show a price of zero.
            mTextPrice.setText("0" + "元");
            mTextState.setText(temporaryData.getStatusStr());
            // Only "已完成" and "进行中" get the highlight colour; other states keep the layout default.
            if (temporaryData.getStatusStr().equals("已完成") || temporaryData.getStatusStr().equals("进行中")) {
                mTextState.setTextColor(getResources().getColor(R.color.text_color01));
            }
            if (!(temporaryData.getServiceDesc() == null)) {
                mTextContent.setText(temporaryData.getServiceDesc());
            } else {
                mTextContent.setVisibility(View.GONE);
            }

            // The thumbnails come from data's work-order image string. When that string is empty
            // the gallery is hidden, whatever the earlier service-images check decided.
            if (!TextUtils.isEmpty(data.getWorkOrderImage())) {//加图片
                fillPicture(data.getWorkOrderImage());
            } else {
                mFlowLayout.setVisibility(View.GONE);
            }
            //设置关注不关注
            if (temporaryData.getFollow() == 1) {
                mTextFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_press, 0, 0);
                mTextFollow.setText("已关注");
                mTextFollow2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_press, 0, 0);
                mTextFollow2.setText("已关注");
            } else {
                mTextFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_normal, 0, 0);
                mTextFollow.setText("关注");
                mTextFollow2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_normal, 0, 0);
                mTextFollow2.setText("关注");
            }
            //按服务状态设置按钮
            switch (Integer.parseInt(temporaryData.getServiceStatus())) {
                case 1://待领取
                    hideClassifyMenu = true;
                    mTextButton2.setText("我来领取");
                    mLayoutBottom.setVisibility(View.VISIBLE);
                    mLayoutFollow.setVisibility(View.GONE);
                    // Read-only pages get no menu items. Otherwise the revoke item is shown only
                    // to the creator, and the category item to everyone.
                    if (passTo.getReadOnly()) {

                        hideDeleteMenu = false;
                        hideClassifyMenu = false;

                    } else {
                        if (temporaryData.getCreateUser() != null && TextUtils.equals(temporaryData.getServiceStatus(), "1") && TextUtils.equals(temporaryData.getCreateUser().getSid(), mUserHelper.getSid())) {
                            hideDeleteMenu = true;
                        } else {
                            hideDeleteMenu = false;
                        }
                        hideClassifyMenu = true;
                    }
                    break;
                case 2://待处理
                    // Only the user who responded may finish the service; others see the follow
                    // bar.
                    if (temporaryData.getResponseUser() != null && TextUtils.equals(temporaryData.getResponseUser().getSid(), mUserHelper.getSid())) {
                        mLayoutBottom.setVisibility(View.VISIBLE);
                        mLayoutFollow.setVisibility(View.GONE);

                    } else {
                        mLayoutBottom.setVisibility(View.GONE);
                        mLayoutFollow.setVisibility(View.VISIBLE);

                    }
                    mTextButton2.setText("处理完成");

                    break;
                case 4://待评价
                    if (temporaryData.getCreateUser() != null && TextUtils.equals(temporaryData.getCreateUser().getSid(), mUserHelper.getSid())) {
                        mLayoutBottom.setVisibility(View.VISIBLE);
                        mLayoutFollow.setVisibility(View.GONE);
                        mTextForward.setVisibility(View.GONE);
                        mTextFollow.setVisibility(View.VISIBLE);
                        mTextButton1.setVisibility(View.VISIBLE);
                        mTextButton1.setText("我不满意");
                        mTextButton2.setVisibility(View.VISIBLE);
                        mTextButton2.setText("评价");

                    } else {
                        mLayoutBottom.setVisibility(View.GONE);
                        mLayoutFollow.setVisibility(View.VISIBLE);
                    }
                    break;
                case 6:
                    mLayoutBottom.setVisibility(View.GONE);
                    mLayoutFollow.setVisibility(View.VISIBLE);

                    break;

            }

            // Applies the flags set above and re-hides both bars for read-only pages.
            refreshMenu();
        }

    }

    private void homeServiceAncient() {
        // Draws the header for an old type 2 home-service order from the name of homeData's status
        // enum. REQUEST offers claiming and RESPONSE offers the next step. HANDLE, PAYMENT,
        // EVALUATE and unknown statuses hide the action bar, while CANCEL only changes the label.
        // No menu flags are set here, so refreshMenu hides both menu items.
        mImgNews.setVisibility(View.GONE);
        mFlowLayout.setVisibility(View.GONE);
        mTextContent.setVisibility(View.GONE);
        mImgPhone.setVisibility(View.VISIBLE);
        mTextForward.setVisibility(View.VISIBLE);

        mTextPriceTitle.setText("服务价格：");

        if (homeData.getStatus().name().equals("REQUEST")) {
            mTextButton2.setText("我来领取");
            mTextState.setText("未接单");
        }
        //CANCEL取消预约
        else if (homeData.getStatus().name().equals("CANCEL")) {
            mTextState.setText("已取消预约");
        }
        //RESPONSE已接单
        else if (homeData.getStatus().name().equals("RESPONSE")) {
            mTextButton2.setText("下一步");
            mTextState.setTextColor(getResources().getColor(R.color.text_color01));
            mTextState.setText("已接单");
        }
        //HANDLE待付款
        else if (homeData.getStatus().name().equals("HANDLE")) {
            mLayoutBottom.setVisibility(View.GONE);
            mTextState.setText("待付款");
        }
        //PAYMENT待评价
        else if (homeData.getStatus().name().equals("PAYMENT")) {
            mLayoutBottom.setVisibility(View.GONE);
            mTextState.setText("待评价");
        }
        //EVALUATE已完成
        else if (homeData.getStatus().name().equals("EVALUATE")) {
            mLayoutBottom.setVisibility(View.GONE);
            mTextState.setTextColor(getResources().getColor(R.color.text_color01));
            mTextState.setText("已完成");
        } else {
            mLayoutBottom.setVisibility(View.GONE);
        }

        // The customer label combines booking name B and creator name C. Both give "B(C)", the
        // booking name alone gives "B", the creator alone gives "(C)", and neither gives "提报人".
        if (!(homeData.getBookingName() == null) && !(homeData.getCreatedUser() == null)) {
            if (!(homeData.getCreatedUser().getName() == null)) {
                mTextCustomerName.setText(homeData.getBookingName() + "(" + homeData.getCreatedUser().getName() + ")");
            } else {
                mTextCustomerName.setText(homeData.getBookingName());
            }

        } else if (!(homeData.getBookingName() == null)) {
            if (!(homeData.getBookingName() == null)) {
                mTextCustomerName.setText(homeData.getBookingName());
            } else {
                mTextCustomerName.setText("");
            }

        } else if (!(homeData.getCreatedUser() == null)) {
            if (!(homeData.getCreatedUser().getName() == null)) {
                mTextCustomerName.setText("(" + homeData.getCreatedUser().getName() + ")");
            } else {
                mTextCustomerName.setText("");
            }

        } else {
            mTextCustomerName.setText("提报人");
        }

        GlideApp.with(getApplicationContext()).load(("")).placeholder(R.drawable.head_image_2).error(
                R.drawable.head_image_2).into(mShapeImage);
        if (homeData.getCreatedOn() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            mTextPerformTime.setText("派单日期：" + sdf.format(homeData.getCreatedOn().getTime()));
        }
        // A paid amount, when present, wins over the booking amount, which is printed with
        // String.valueOf.
        if (homeData.getPayAmount() == null) {
            mTextPrice.setText(String.valueOf(homeData.getBookingAmount()) + "元");
        } else {
            mTextPrice.setText(homeData.getPayAmount() + "元");
        }
        refreshMenu();
    }

    private void newContextLayout() {
        // Draws the header for a new-style order from data's status string. "revoke" hides every
        // action and flags the list to stay empty. Otherwise it sets defaults, then per status
        // adjusts the label, the two buttons, the timer window and the menu flags.
        if (data.getServiceStatus().equals("revoke")) {
            AndTools.showToast(getThisContext(), "当前服务已被撤销。");
            mLayoutBottom.setVisibility(View.GONE);
            mLayoutFollow.setVisibility(View.GONE);
            hideDeleteMenu = false;
            hideClassifyMenu = false;
            refreshMenu();
            STATE_REVOKE = true;
        } else {
            //初始化的信息
            mImgNews.setVisibility(View.GONE);
            mTip.setVisibility(View.GONE);
            mImgPhone.setVisibility(View.VISIBLE);
            mTextForward.setVisibility(View.VISIBLE);
            mLayoutFollow.setVisibility(View.GONE);
            //不为本人只显示关注，否则转发关注都显示
            if ((data.getOwnerSid() != null) && !TextUtils.equals(data.getOwnerSid(), mUserHelper.getSid())) {
                mLayoutBottom.setVisibility(View.GONE);
                mLayoutFollow.setVisibility(View.VISIBLE);
            }

            // phone starts as a non-null string, so on the first render this copies
            // data.getPhone() for the call icon.
            if (!(phone == null)) {
                phone = data.getPhone();
            }
            if (data.getTaskName() != null) {
                mTextTitle.setText(data.getTaskName());
            } else mTextTitle.setText("");
            if (!(data.getOwnerImage() == null)) {
                GlideApp.with(getApplicationContext()).load((MainApplication.getImagePath(data.getOwnerImage()))).placeholder(R.drawable.head_image_2).error(
                        R.drawable.head_image_2).into(mShapeImage);
            }
            if (!(data.getCreatedBy() == null)) {
                mTextCustomerName.setText(data.getCreatedBy());
            } else {
                mTextCustomerName.setText("提报人");
            }

            if (!(data.getCreatedTime() == null)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                mTextPerformTime.setText((sdf.format(data.getCreatedTime().getTime())));
            }
            mTextPrice.setText(data.getWorkOrderPrice() + "元");
            mTextState.setText("");
            // The time window shows the accumulated time if present, else the server's current
            // time, else "00:00".
            if (data.getSumUseTime() != null) {
                mTextWindowTime.setText(data.getSumUseTime());
            } else if (data.getCurrentTime() != null) {
                mTextWindowTime.setText((data.getCurrentTime()));
            } else mTextWindowTime.setText("00:00");
            if (data.getServiceStatus().equals("unclaimed")) {
                //待领取时关注框隐藏，底部按钮出现。
                mTextState.setText("待领取");
                mTextButton2.setText("我来领取");
                mTextFollow.setVisibility(View.VISIBLE);
                mLayoutFollow.setVisibility(View.GONE);
                mLayoutBottom.setVisibility(View.VISIBLE);


                if (passTo.getReadOnly()) {
                    hideDeleteMenu = false;
                    hideClassifyMenu = false;
                } else {

                    // Calls equals on mUserHelper.getSid(), so the user sid must be non-null. Only
                    // the creator gets the revoke item.
                    if (mUserHelper.getSid().equals(data.getCreatedUserId())) {
                        hideDeleteMenu = true;
                    } else {
                        hideDeleteMenu = false;
                    }
                    hideClassifyMenu = true;
                }


            } else if (data.getServiceStatus().equals("wait")) {
                mTextState.setText("待接单");
                mTextButton2.setText("开始服务");
                mTextFollow.setVisibility(View.VISIBLE);
            } else if (data.getServiceStatus().equals("underway")) {
                mTextButton1.setVisibility(View.VISIBLE);
                mTextFollow.setVisibility(View.VISIBLE);

                mLayoutWindow.setVisibility(View.VISIBLE);
                mLayoutWindow.setBackgroundResource(R.drawable.order_time_round_blue);
                mTextState.setText("进行中");
                mTextState.setTextColor(getResources().getColor(R.color.text_color27));
                mTextButton1.setText("暂停处理");
                mTextButton2.setText("处理完成");

                // An underway order starts the timer right away, so the window keeps counting
                // while the page is open.
                startTime(data.getSendOrderSid());

            }
            else if (data.getServiceStatus().equals("suspended")) {
                mTextFollow.setVisibility(View.VISIBLE);

                mLayoutWindow.setVisibility(View.VISIBLE);
                mLayoutWindow.setBackgroundResource(R.drawable.order_time_round_gray);
                mTextState.setText("已暂停");
                mTextButton2.setText("取消暂停");

                mTextButton2.setBackgroundResource(R.color.button_bg_color);

            }
            //本人可评价，否则只显示关注
            else if (data.getServiceStatus().equals("evlauated")) {
                mLayoutWindow.setVisibility(View.VISIBLE);
                mLayoutWindow.setBackgroundResource(R.drawable.order_time_round_blue);
                // The creator sees not-satisfied and evaluate and loses the forward button;
                // everyone else sees only the follow bar.
                if (data.getCreatedUserId() != null && TextUtils.equals(data.getCreatedUserId(), mUserHelper.getSid())) {
                    mTextFollow.setVisibility(View.VISIBLE);
                    mTextForward.setVisibility(View.GONE);
                    mLayoutFollow.setVisibility(View.GONE);
                    mLayoutBottom.setVisibility(View.VISIBLE);
                    mTextButton1.setVisibility(View.VISIBLE);
                    mTextButton1.setText("我不满意");
                    mTextButton2.setText("评价");
                } else {
                    mLayoutFollow.setVisibility(View.VISIBLE);
                    mLayoutBottom.setVisibility(View.GONE);
                }
                mTextState.setText("待评价");
            }
            else if (data.getServiceStatus().equals("finish")) {
                mLayoutWindow.setVisibility(View.VISIBLE);
                mLayoutWindow.setBackgroundResource(R.drawable.order_time_round_blue);
                mLayoutFollow.setVisibility(View.VISIBLE);
                mLayoutBottom.setVisibility(View.GONE);

                mTextState.setText("已完成");
                mTextState.setTextColor(getResources().getColor(R.color.text_color27));

            } else if (data.getServiceStatus().equals("unfinish")) {
                mTextState.setText("未完成");

            }

            if (data.getWorkContent() != null) {
                mTextContent.setText(data.getWorkContent());
            } else {
                mTextContent.setVisibility(View.GONE);
            }
            // The image string is split on ';' by fillPicture, and the thumbnails are appended to
            // mFlowLayout.
            if (!TextUtils.isEmpty(data.getWorkOrderImage())) {//加图片
                fillPicture(data.getWorkOrderImage());
            } else {
                mFlowLayout.setVisibility(View.GONE);
            }
            refreshMenu();
        }
    }


    //--------------------------------------API-------------------------------------------------------

    //进度的列表加载
    private void setDetails() {
        // Sends both the new and the old sid, plus the type and the owner, so one call serves both
        // kinds of order. A modal loading dialog stays up until success or failure. Only success
        // code 0 replaces data and triggers updateData; other codes just close the dialog.
        OrdersApi api = ApiClient.create(OrdersApi.class);
        SendOrdersParam param = new SendOrdersParam();
        // 新旧服务的分开处理
        param.setSendOrderId(passTo.getNewSid());
        param.setOldServiceSid(passTo.getAncientSid());
        param.setWorkOrderTypeId(passTo.getWorkOrderType());
        param.setOwnerSid(mUserHelper.getSid());
        CustomDialogFragment mDialogFragment = new CustomDialogFragment();
        mDialogFragment.show(getSupportFragmentManager(), "");
        api.getWorkOrderDetails(param, new HttpCallback<MessageTo<SendOrdersTo>>(getThisContext()) {
            @Override
            public void success(MessageTo<SendOrdersTo> msg, Response response) {
                if (msg != null) {
                    if (msg.getSuccess() == 0) {
                        data = msg.getData();
                        updateData();
                    }
                }

                // Dismissing with state loss allowed keeps a response that arrives after the
                // activity saved its state from throwing.
                mDialogFragment.dismissAllowingStateLoss();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                mDialogFragment.dismissAllowingStateLoss();
            }
        });
    }

    //旧的我来领取
    private void ancientResponse() {
        // Claims an old home-service order through HomeServiceApi.response with a one-element
        // list. Any non-null reply counts as success: it records data's send-order sid through
        // LoadUnderwayOrder and relaunches this page. No loading dialog is shown.
        List<String> serviceSidList = new ArrayList<>();
        serviceSidList.add(homeData.getSid());
        HomeServiceApi api = ApiClient.create(HomeServiceApi.class);
        PropertyServiceOrderResponseParam param = new PropertyServiceOrderResponseParam();
        param.setOrders(serviceSidList);
        param.setUserSid(mUserHelper.getSid());
        api.response(param, new HttpCallback<List<PropertyServiceOrderTo>>(getThisContext()) {
            @Override
            public void success(List<PropertyServiceOrderTo> msg, Response response) {
                if (msg != null) {
                    LoadUnderwayOrder.getInstance(getThisContext(), "set", mUserHelper.getSid(),data.getSendOrderSid());
                    callThis();
                }
            }

            @Override
            public void failure(RetrofitError error) {

                super.failure(error);

            }
        });
    }

    //旧的领取接口
    private void ancientReceiveTask() {
        // Claims an old type 1 service for the current user. Success code 0 records the underway
        // order and reloads the page; anything else shows the server message.
        ServiceResponseParam param = new ServiceResponseParam();
        param.setGroupUserSid(mUserHelper.getSid());
        param.setServiceSid(temporaryData.getServiceSid());

        HomeApi api = ApiClient.create(HomeApi.class);
        CustomDialogFragment mDialogFragment = new CustomDialogFragment();
        mDialogFragment.show(getSupportFragmentManager(), "");
        api.responseService(param, new HttpCallback<MessageTo<ServiceMainExpandTo>>(this) {
            @Override
            public void success(MessageTo<ServiceMainExpandTo> msg, Response response) {
                mDialogFragment.dismissAllowingStateLoss();
                if ((msg != null) && (msg.getSuccess() == 0)) {
                    // 表示请求成功
                    LoadUnderwayOrder.getInstance(getThisContext(), "set", mUserHelper.getSid(), (data.getSendOrderSid()));
                    callThis();
                } else {
                    AndTools.showToast(getThisContext(), (msg != null) ? msg.getMessage() : null);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                mDialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }


        });
    }

    /**
     * 先请求转调接口获得分类列表
     */
    private void setTemporaryClassify() {
        // Fetches task categories for the apartment, taken from temporaryData when loaded and from
        // passTo otherwise. It fills categoryDialog and mServiceData, then posts message 10 so the
        // handler builds and shows the picker. An empty list only shows a toast.
        HomeApi api = ApiClient.create(HomeApi.class);
        ServiceTypeFindParam param = new ServiceTypeFindParam();

        if (temporaryData != null) {
            param.setApartmentSid(temporaryData.getApartmentSid());
        } else {
            param.setApartmentSid(passTo.getApartmentSid());
        }
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), " ");
        api.findServiceType(param, new HttpCallback<MessageTo<List<ServiceType>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<ServiceType>> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if ((msg != null) && (msg.getSuccess() == 0)) {
                    // 表示请求成功
                    if ((msg.getData() == null) || (msg.getData().size() == 0)) {
                        AndTools.showToast(getThisContext(), "后台未配置任务类型");
                    } else {
                        categoryDialog = categoryDialog_(msg.getData());

                        mServiceData = msg.getData();
                        handler.sendEmptyMessage(10);
                    }

                } else {
                    AndTools.showToast(getThisContext(), (msg != null) ? msg.getMessage() : null);

                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    /**
     * 先请求到家接口获得分类列表
     */
    private void setToHomeClassify() {
        // Same flow as setTemporaryClassify, but for home-service categories. It is keyed by
        // passTo's apartment and stores the list in mPropertyServiceTypeToData.
        OrdersApi api = ApiClient.create(OrdersApi.class);
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), " ");
        api.getToHomeTypeList(passTo.getApartmentSid(), new HttpCallback<MessageTo<List<PropertyServiceTypeTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<PropertyServiceTypeTo>> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                dialogFragment.dismissAllowingStateLoss();
                if ((msg != null) && (msg.getSuccess() == 0)) {
                    if ((msg.getData() == null) || (msg.getData().size() == 0)) {
                        AndTools.showToast(getThisContext(), "后台未配置任务类型");
                    } else {
                        categoryDialog = categoryDialog2_(msg.getData());
                        mPropertyServiceTypeToData = msg.getData();
                        handler.sendEmptyMessage(10);
                    }

                } else AndTools.showToast(getThisContext(), (msg != null) ? msg.getMessage() : null);
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    private void setRevoke() {
        // Revokes a new-style order. Success code 0 returns RESULT_OK with this order's sid under
        // Constant.SERVICE_SID and closes the page, so the launching screen gets the sid back.
        OrdersApi api = ApiClient.create(OrdersApi.class);
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.revokeWorkOrders(data.getSendOrderSid(), mUserHelper.getSid(), new HttpCallback<MessageTo<String>>(getThisContext()) {
            @Override
            public void success(MessageTo<String> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if ((msg != null) && (msg.getSuccess() == 0)) {
                    // 表示请求成功

                    Intent intent = new Intent();
                    intent.putExtra(Constant.SERVICE_SID, passTo.getSid());
                    setResult(RESULT_OK, intent);
                    finish();


                } else AndTools.showToast(getThisContext(), (msg != null) ? msg.getMessage() : null);
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    private void setModify() {
        // Sends the chosen category for this order. mServiceType takes precedence over
        // mPropertyServiceTypeTo; with neither set, no classification is put on the param.
        OrdersApi api = ApiClient.create(OrdersApi.class);
        ModifyServiceTypeParam param = new ModifyServiceTypeParam();
        param.setSendOrdersId(passTo.getSid());
        param.setUserSid(mUserHelper.getSid());
        if (mServiceType != null) {
            param.setWorkOrderClassification(mServiceType.getTypeSid());
        } else if (mPropertyServiceTypeTo != null) {
            param.setWorkOrderClassification(mPropertyServiceTypeTo.getTypeSid());
        }
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.modifyWorkOrderType(param, new HttpCallback<MessageTo<String>>(getThisContext()) {
            @Override
            public void success(MessageTo<String> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                // Success is judged by a non-null data string, not by the success code. That
                // string becomes the new title through message 11.
                if ((msg != null) && (msg.getData() != null)) {
                    mTitleContext = msg.getData();
                    handler.sendEmptyMessage(11);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }

        });

    }

    private void goBack() {

        // When the launcher asked for data back (isReceive 1), passTo is returned as the result
        // and only this page is removed from ActivityManagement. Otherwise
        // ActivityManagement.finishAll runs first. Both paths then go back normally.
        if (passTo.getIsReceive() == 1) {//状态代表函数处是否接收数据
            Intent intent = new Intent();
            passTo.setIsReceive(1);
            intent.putExtra("pass", passTo);
            setResult(RESULT_OK, intent);
            ActivityManagement.removeActivity(this);
            onBackPressed();
        } else {
            ActivityManagement.finishAll();
            onBackPressed();

        }



    }


    //加载图片
    private void fillPicture(String data) {

        // Fits four thumbnails to the width: w is the screen width minus 62dp, and each image is a
        // w/4 square. Example: a 1080px screen at density 3 gives w = 1080 - 186 = 894 and 223px
        // thumbnails.
        int w = AndTools.getScreenWidthPixels(this) - AndTools.dp2px(this, 62);

        // String.split drops empty segments at the end of the string, but an empty segment in the
        // middle still becomes a thumbnail.
        String[] paths = data.split(";");

        int index = -1;//用作图片循环
        for (String str : paths) {
            index++;
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(w / 4, w / 4);
            params.topMargin = AndTools.dp2px(this, 16);
            // The first thumbnail gets a 16dp left margin and the rest 10dp, so the gaps between
            // images are narrower than the leading edge.
            if (index == 0) {
                params.leftMargin = AndTools.dp2px(this, 16);
            } else {
                params.leftMargin = AndTools.dp2px(this, 10);
            }
            ShapedImageView imageView = new ShapedImageView(this);
            imageView.setmRadius(AndTools.dp2px(this, 4));
            imageView.setmShapeMode(ShapedImageView.SHAPE_MODE_ROUND_RECT);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageLoader.displayImage(MainApplication.getImagePath(str), new ImageViewAware(imageView));
            // Every thumbnail is tagged with the whole path string, so tapping any of them opens
            // the viewer with all paths.
            imageView.setTag(data);
            // Appending at the current child count keeps the thumbnails in the order of the path
            // string.
            mFlowLayout.addView(imageView, mFlowLayout.getChildCount(), params);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getThisContext(), PictureShowActivity.class);
                    intent.putExtra("path", (String) v.getTag());
                    startActivity(intent);
                }

            });
        }
    }

    private void setAncientRevoke() {
        // Revokes an old order through HomeApi using the service sid; the result is handled the
        // same way as in setRevoke.
        HomeApi api = ApiClient.create(HomeApi.class);
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.revokeServiceMain(temporaryData.getServiceSid(), mUserHelper.getSid(), new HttpCallback<MessageTo<ServiceMainTo>>(getThisContext()) {
            @Override
            public void success(MessageTo<ServiceMainTo> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && (msg.getSuccess() == 0)) {
                    // 表示请求成功
                    Intent intent = new Intent();
                    intent.putExtra(Constant.SERVICE_SID, passTo.getSid());
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }

        });
    }

    //获取消息数量
    private void getMessageQty(String sid) {
        // Shows the tip badge when the service has at least one waiting message. No loading dialog
        // is shown, and it runs alongside the rest of the header drawing.
        HomeApi api = ApiClient.create(HomeApi.class);
        api.getMessageWaitQtyByService(sid, new HttpCallback<MessageTo<Integer>>(this) {
            @Override
            @SuppressLint("SetTextI18n")
            public void success(MessageTo<Integer> msg, Response response) {
                if ((msg != null) && (msg.getSuccess() == 0)) {
                    if (msg.getData() > 0) {
                        mTip.setVisibility(View.VISIBLE);
                    } else {
                        mTip.setVisibility(View.GONE);
                    }

                } else AndTools.showToast(getThisContext(), (msg != null) ? msg.getMessage() : null);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    @Override
    public void previewImageView(int index, String images) {
        // Called by the adapter for row images. It passes the tapped index along with the path
        // string and ignores empty strings.
        if (!TextUtils.isEmpty(images)) {
            Intent intent = new Intent(this, PictureShowActivity.class);
            intent.putExtra("index", index);
            intent.putExtra("path", images);
            startActivity(intent);
        }
    }

    //弹出分类选择
    private void fl_initOptionPicker(ArrayList<String> data) {
        // Builds the category picker over the given names. On confirm, the chosen name becomes
        // passTo's title and the matching type is looked up by name, first match wins. Type 1 then
        // calls the old or new change API depending on ancientTab; type 2 always uses setModify.
        flOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            passTo.setTitle(data.get(options1));
            if (passTo.getWorkOrderType().equals("1")) {
                for (ServiceType type : mServiceData) {
                    if (TextUtils.equals(type.getTypeName(), passTo.getTitle())) {
                        mServiceType = type;
                        break;
                    }
                }
                if (ancientTab) {

                    setAncientModify();//调取变更分类接口
                } else {

                    setModify();//修改分类接口
                }
            } else if (passTo.getWorkOrderType().equals("2")) {
                for (PropertyServiceTypeTo type : mPropertyServiceTypeToData) {
                    if (TextUtils.equals(type.getName(), passTo.getTitle())) {
                        mPropertyServiceTypeTo = type;
                        break;
                    }
                }
                setModify();
            }

        }).setLayoutRes(R.layout.wheel_view_comment_new, v -> {
            // Confirm and cancel come from a custom layout. Confirm calls returnData, which fires
            // the selection callback above, before dismissing.
            TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
            TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
            tvSubmit.setOnClickListener(v1 -> {
                flOptions.returnData();
                flOptions.dismiss();
            });

            ivCancel.setOnClickListener(v12 -> {
                flOptions.dismiss();
            });
        }).isDialog(false).build();
        // The names must be set before the picker is shown; the handler shows it right after this
        // method returns.
        flOptions.setPicker(data);

    }

    private void setAncientModify() {
        // Changes an old service's type using mServiceType, which the picker has just set. The
        // service sid comes from temporaryData when loaded and from passTo otherwise. Any non-null
        // reply posts message 11 to refresh the title.
        HomeApi api = ApiClient.create(HomeApi.class);
        ServiceTypeChangeParam param = new ServiceTypeChangeParam();
        if (temporaryData != null) {
            param.setServiceSid(temporaryData.getServiceSid());
        } else {
            param.setServiceSid(passTo.getSid());
        }
        param.setTypeSid(mServiceType.getTypeSid());
        param.setUserSid(mUserHelper.getSid());
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), " ");

        api.ServiceMainExpandTo(param, new HttpCallback<ServiceMainExpandTo>(getThisContext()) {
            @Override
            public void success(ServiceMainExpandTo msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if ((msg != null)) {
                    handler.sendEmptyMessage(11);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });

    }

    //旧任务的关注接口
    private void follow(String sid) {
        // Toggles following for an old service. The server returns 1 when the service is now
        // followed and 2 when it is not, and both follow labels change together. The callback is
        // built without a context, unlike most others here.
        HomeApi api = ApiClient.create(HomeApi.class);
        ServiceFollowParam param = new ServiceFollowParam();
        param.setUserSid(mUserHelper.getSid());
        param.setServiceSid(sid);
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.follow(param, new HttpCallback<MessageTo<Integer>>() {
            @Override
            public void success(MessageTo<Integer> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && (msg.getSuccess() == 0)) {
                    // 表示请求成功
                    if (msg.getData() == 1) {
                        mTextFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_press, 0, 0);
                        mTextFollow.setText("已关注");
                        mTextFollow2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_press, 0, 0);
                        mTextFollow2.setText("已关注");

                    } else if (msg.getData() == 2) {
                        mTextFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_normal, 0, 0);
                        mTextFollow.setText("关注");
                        mTextFollow2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_normal, 0, 0);
                        mTextFollow2.setText("关注");
                    }

                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);

            }

        });
    }

    private void newFollow(String sid) {
        // Same follow toggle for new-style orders, keyed by the send-order id through OrdersApi.
        OrdersApi api = ApiClient.create(OrdersApi.class);
        TaskFollowParam param = new TaskFollowParam();
        param.setUserSid(mUserHelper.getSid());
        param.setSendOrdersId(sid);
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.newFollow(param, new HttpCallback<MessageTo<Integer>>() {
            @Override
            public void success(MessageTo<Integer> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if ((msg != null) && (msg.getSuccess() == 0)) {
                    // 表示请求成功
                    if (msg.getData() == 1) {
                        mTextFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_press, 0, 0);
                        mTextFollow.setText("已关注");
                        mTextFollow2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_press, 0, 0);
                        mTextFollow2.setText("已关注");
                    } else if (msg.getData() == 2) {
                        mTextFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_normal, 0, 0);
                        mTextFollow.setText("关注");
                        mTextFollow2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_normal, 0, 0);
                        mTextFollow2.setText("关注");
                    }
                } else AndTools.showToast(getThisContext(), (msg != null) ? msg.getMessage() : null);
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    //弹出框分类列表,获得任务的分类列表
    private ArrayList<String> categoryDialog_(List<ServiceType> data) {
        // Keeps the list order, so picker position i names data.get(i).
        ArrayList<String> dataList = new ArrayList<String>();
        for (ServiceType type : data
                ) {
            dataList.add(type.getTypeName());
        }
        return dataList;
    }

    //弹出框分类列表，获得到家服务的分类列表
    private ArrayList<String> categoryDialog2_(List<PropertyServiceTypeTo> data) {
        ArrayList<String> dataList = new ArrayList<String>();
        for (PropertyServiceTypeTo type : data
                ) {
            dataList.add(type.getName());
        }
        return dataList;
    }

    //新任务的领取接口
    private void setNewReceiving(List<String> sendOrdersIds) {
        // Claims new orders for the current user. Any reply other than null or 0 reloads the page.
        OrdersApi api = ApiClient.create(OrdersApi.class);
        TechnologicalProcessParam param = new TechnologicalProcessParam();
        param.setUserSid(mUserHelper.getSid());
        param.setSendOrdersIds(sendOrdersIds);
        api.receivingWorkOrder(param, new HttpCallback<Integer>(getThisContext()) {

            @Override
            public void success(Integer msg, Response response) {
                //返回0表示领取未成功
                if ((msg != null) && msg != 0) {
                    callThis();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    //新任务的开始
    private void setNewStart(String sendOrdersIds) {
        // Starts service on a new order. A reply with success code 0 records the order as underway,
        // starts the timer and reloads the page.
        OrdersApi api = ApiClient.create(OrdersApi.class);
        TechnologicalProcessParam param = new TechnologicalProcessParam();
        param.setUserSid(mUserHelper.getSid());
        param.setSendOrdersId(sendOrdersIds);
        api.startService(param, new HttpCallback<MessageTo<String>>(getThisContext()) {
            @Override
            public void success(MessageTo<String> msg, Response response) {
                if ((msg != null) && (msg.getSuccess() == 0)) {
                    LoadUnderwayOrder.getInstance(getThisContext(), "set", mUserHelper.getSid(),data.getSendOrderSid());
                    startTime(sendOrdersIds);
                    callThis();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    //新任务的暂停/取消暂停
    private void setNewUspended(boolean suspended, String sendOrdersIds) {
        // Pauses (suspended true, sent as 1) or resumes (false, sent as 2) a new order. The work
        // type is sent as a string, so newWorkTypeId 1 becomes "1".
        OrdersApi api = ApiClient.create(OrdersApi.class);
        TechnologicalProcessParam param = new TechnologicalProcessParam();
        param.setUserSid(mUserHelper.getSid());
        param.setSendOrdersId(sendOrdersIds);
        param.setWorkTypeId("" + newWorkTypeId);
        param.setIsSuspension(suspended ? 1 : 2);
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), CustomDialogFragment.class.getName());
        api.pauseTime(param, new HttpCallback<MessageTo<String>>(getThisContext()) {
            @Override

            public void success(MessageTo<String> msg, Response response) {

                dialogFragment.dismissAllowingStateLoss();
                // Only a data string of "1" counts as success. Pausing clears the underway record
                // and stops the timer. Resuming records the order again when the task check passes
                // and restarts the timer. Both then reload; any other reply shows a retry toast.
                if ((msg != null) && (msg.getData() != null) && msg.getData().equals("1")) {
                    // 成功。表示请求成功

                    if (suspended) {
                        LoadUnderwayOrder.getInstance(getThisContext(), "set", mUserHelper.getSid(), "");
                        endTime();
                    } else {
                        if (TaskSidUtil.compareTaskSid(data.getSendOrderSid()) == true) {
                            LoadUnderwayOrder.getInstance(getThisContext(), "set", mUserHelper.getSid(), (data.getSendOrderSid()));
                        }
                        startTime(sendOrdersIds);
                    }
                    callThis();
                } else {
                    AndTools.showToast(getThisContext(), "暂停无响应，请重新尝试。");
                }

            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                dialogFragment.dismissAllowingStateLoss();

            }
        });
    }

    private void callThis() {
        // Relaunches this activity with the same passTo and FLAG_ACTIVITY_CLEAR_TOP, clearing
        // activities above it, so the page redraws from a fresh load after every state change.
        Intent intent = new Intent(getThisContext(), WorkOrderDetailsActivity.class);
        intent.putExtra("pass", passTo);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * Listener registered by this instance, released in onDestroy if it is still the shared one.
     */
    private SubscribeTimeManage.OnTimeListener mTimeListener;

    private void startTime(String sid) {
        // The listener is kept in the static MainActivity.onTimeListener and registered with the
        // shared SubscribeTimeManage. Each tick reads the current value of the data field.
        if (MainActivity.onTimeListener != null) {
            SubscribeTimeManage.getInstance().unregister(MainActivity.onTimeListener);
        }
        mTimeListener = new SubscribeTimeManage.OnTimeListener() {
            @Override
            public void oneMinute() {
                TaskTimeUtil.countTime(mTextWindowTime, data);
            }
        };
        MainActivity.onTimeListener = mTimeListener;

        SubscribeTimeManage.getInstance().register(MainActivity.onTimeListener);
        // Updates the window once right away, so the time shows before the first tick.
        TaskTimeUtil.countTime(mTextWindowTime, data);
    }

    private void endTime() {
        // Resets MainActivity.onUseTime and unregisters the shared listener. The null check lets
        // this run when no timer is active.
        MainActivity.onUseTime = 0;
        if (MainActivity.onTimeListener != null) {
            SubscribeTimeManage.getInstance().unregister(MainActivity.onTimeListener);
            MainActivity.onTimeListener = null;
        }

    }

    @Override
    protected void onDestroy() {
        if (mTimeListener != null && MainActivity.onTimeListener == mTimeListener) {
            SubscribeTimeManage.getInstance().unregister(mTimeListener);
            MainActivity.onTimeListener = null;
        }
        mTimeListener = null;
        super.onDestroy();
    }


    /**
     * Runs the UI work posted from callbacks. Messages 1, 2 and 3 draw the header and then the
     * list, 0 tells that no order came back, 10 shows the category picker, and 11 updates the
     * title. The header must run before assembleData because it can set STATE_REVOKE.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (ancientTab) {
                        temporaryAncient();
                    } else {
                        newContextLayout();
                    }
                    assembleData();
                    break;
                case 2:
                    if (ancientTab) {
                        homeServiceAncient();
                    } else {
                        newContextLayout();
                    }
                    assembleData();
                    break;
                case 3:
                    newContextLayout();
                    assembleData();
                    break;
                case 0:
                    // No order came back: nothing to draw or act on.
                    mLayoutBottom.setVisibility(View.GONE);
                    mLayoutFollow.setVisibility(View.GONE);
                    AndTools.showToast(getThisContext(), "未找到该工单");
                    break;
                case 10:
                    fl_initOptionPicker(categoryDialog);
                    AndTools.popupoutMethodWindow(WorkOrderDetailsActivity.this);
                    if (flOptions != null) {
                        flOptions.show();
                    }
                    break;
                case 11:
                    // mTitleContext is set only by setModify. After an old-order change it stays
                    // empty unless an earlier setModify filled it, so the title the picker put on
                    // passTo is shown.
                    if (!mTitleContext.equals("")) {
                        mTextTitle.setText(mTitleContext);

                    } else {
                        mTextTitle.setText(passTo.getTitle());
                    }
                    break;
            }
        }
    };

    /**
     * Title returned by setModify; an empty value means the title falls back to passTo's title.
     */
    private String mTitleContext = "";

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through goBack. Delete asks for confirmation before revoking with the old or
        // new API. Modify fetches categories: old orders always use the task category list, and
        // new ones choose the list by work order type.
        switch (item.getItemId()) {
            case android.R.id.home:
                goBack();
                break;
            case R.id.menu_delete:
                DialogUtils.showDialogText(getThisContext(), "您是否确认撤销？", "取消", "确认", new DialogUtils.Callback() {
                    @Override
                    public void call() {
                        if (ancientTab) {
                            setAncientRevoke();
                        } else {
                            setRevoke();
                        }
                    }
                });

                break;
            case R.id.menu_modify:
                if (ancientTab) {
                    setTemporaryClassify();
                } else {
                    if (passTo.getWorkOrderType().equals("1")) {
                        setTemporaryClassify();
                    } else if (passTo.getWorkOrderType().equals("2")) {
                        setToHomeClassify();
                    }

                }

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Set in onCreateOptionsMenu; refreshMenu reads its items by position.
     */
    private Menu mMenu;
    /**
     * Set when the header finds a revoked order and consumed by the next assembleData.
     */
    private boolean STATE_REVOKE = false;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both items use action views, which do not reach onOptionsItemSelected on their own, so
        // their clicks are forwarded to it.
        getMenuInflater().inflate(R.menu.menu_delete_modify, menu);
        final MenuItem menu_delete = menu.findItem(R.id.menu_delete);
        final MenuItem menu_modify = menu.findItem(R.id.menu_modify);

        menu_delete.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menu_delete);
            }
        });

        menu_modify.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menu_modify);
            }
        });

        mMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }


    private void refreshMenu() {

        // Needs mMenu set by onCreateOptionsMenu. The first and second items follow the order
        // inflated from R.menu.menu_delete_modify. Example: an unclaimed order viewed by its
        // creator sets both flags true, so both items appear, and the flags then return to false.
        for (int i = 0; i < mMenu.size(); i++) {

            if (i == 0) {
                mMenu.getItem(i).setVisible(hideDeleteMenu);
                mMenu.getItem(i).setEnabled(hideDeleteMenu);
            } else if (i == 1) {
                mMenu.getItem(i).setVisible(hideClassifyMenu);
                mMenu.getItem(i).setEnabled(hideClassifyMenu);
            }
        }
        // Resetting both flags means every render must set them again before calling this, or both
        // items end up hidden.
        hideDeleteMenu = false;
        hideClassifyMenu = false;

        // Read-only overrides any bar visibility set by the render that just ran.
        if (passTo.getReadOnly()) {
            mLayoutBottom.setVisibility(View.GONE);
            mLayoutFollow.setVisibility(View.GONE);
        }
    }
}
