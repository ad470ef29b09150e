/*
 * Lets a steward edit one of four sections of a room record (property, family, personalised or
 * remarks), chosen by the "state" extra, and posts that section to the server. onCreate reads the
 * intent, shows only the chosen section's layout and fills its views from the StewardRoomInfoTo,
 * then builds the pickers, whose option lists also come from that record. Tapping a selectable
 * field opens a picker, and tag strings tell a shared picker which view to write. Saving reads the
 * views back into a request and shows a loading dialog; a zero success code returns to
 * TableManagerActivity, any other code toasts the server's message.
 */
package com.mivilia.home.steward.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.RoomApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.steward.TableManagerActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.room.RoomInfoParam;
import com.mivilia.ihome.module.room.RoomInfoTo;
import com.mivilia.ihome.module.room.StewardRoomInfoTo;
import com.mivilia.ihome.module.room.StewardRoomTo;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.mivilia.library.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 描述：编辑信息修改版
 */

public class BasicInfoEditActivityNew extends BaseActivity implements View.OnClickListener {

    /* ------------------------------ 房产信息 ---------------------------------- */
    /* 房产信息 */
    @InjectView(R.id.property_layout)
    protected LinearLayout mPropertyLayout;
    /**
     * Only displayed: initProperty fills it from the record's build type, it has no click
     * listener, and setProperty never reads it.
     */
    @InjectView(R.id.property_type)
    protected TextView mPropertyType;                 // 建筑产权类型
    /**
     * Tapping opens the shared date picker, and setProperty sends this yyyy-MM-dd text unchanged
     * as the join date.
     */
    @InjectView(R.id.property_date)
    protected TextView mPropertyDate;                 // 入伙日期
    /**
     * Record passed in the intent under "data". It supplies the initial view values, the option
     * lists for most pickers and the roomSid that every save sends. The picker builders skip their
     * picker when it or its list is null.
     */
    private StewardRoomInfoTo data = null;
    /**
     * Never displayed; saveReturn only hands it back to TableManagerActivity after a successful
     * save.
     */
    private StewardRoomTo mStewardRoomTo;
    /* ------------------------------ 房产信息结束 ---------------------------------- */

    /* ------------------------------ 家庭信息 ---------------------------------- */
    /* 家庭信息 */
    @InjectView(R.id.df_layout)
    protected LinearLayout mDfLayout;
    /**
     * Chosen from HouseTypePicker, whose entries come from the record's house type list, and sent
     * as houseStatus.
     */
    @InjectView(R.id.df_room_state)
    protected TextView mDfRoomState;                  // 房屋状态
    /**
     * Tapping opens a dialog page through classifyDialog; nothing here fills this view from the
     * record or reads it on save.
     */
    @InjectView(R.id.df_customer_classify)
    protected TextView mDfCustomerClassify;           // 客户分类
    /**
     * Filled from ServicePicker's operate list and sent as customerTypeOperate.
     */
    @InjectView(R.id.df_service)
    protected TextView mDfService;                    // 运营服务
    /**
     * Filled by CustomerPicker with the "key value" strings built from the record's continue map,
     * and sent as customerTypeContinue.
     */
    @InjectView(R.id.df_customer)
    protected TextView mDfCustomer;                   // 续约管家服务
    /**
     * The text must stay in yyyy-MM-dd form because setDf parses it with dateFormat.
     */
    @InjectView(R.id.df_move_into_date)
    protected TextView mDfMoveIntoDate;               // 入住日期
    /**
     * Required on save; a name that is empty or only whitespace is rejected before any request.
     */
    @InjectView(R.id.df_owner_name)
    protected EditText mDfOwnerName;                  // 业主姓名
    /**
     * Required on save; set only from the record or from the two fixed entries of sexPicker.
     */
    @InjectView(R.id.df_gender)
    protected TextView mDfGender;                     // 性别
    /**
     * Required on save; it is sent as the yyyy-MM-dd text the date picker writes, not parsed.
     */
    @InjectView(R.id.df_birth)
    protected TextView mDfBirth;                      // 出生日期
    /**
     * Required on save: it must be exactly 11 characters long and pass AndTools.regexPhone.
     */
    @InjectView(R.id.df_phone)
    protected EditText mDfPhone;                      // 联系电话
    /**
     * Optional: blank is accepted, otherwise the same 11-character and regex rules as the main
     * phone apply.
     */
    @InjectView(R.id.df_urgent_phone)
    protected EditText mDfUrgentPhone;                // 紧急联系人电话
    @InjectView(R.id.df_position)
    protected EditText mDfPosition;                   // 职位
    @InjectView(R.id.df_address)
    protected EditText mDfAddress;                    // 邮寄地址
    /**
     * Holds "是" or "否", which setDf turns into 1 or 0.
     */
    @InjectView(R.id.df_committee)
    protected TextView mDfCommittee;                  // 是否行委成员
    @InjectView(R.id.df_hobby)
    protected EditText mDfHobby;                      // 兴趣爱好
    @InjectView(R.id.df_home_constitute)
    protected EditText mDfHomeConstitute;             // 家庭构成
    /* ------------------------------ 家庭信息 ---------------------------------- */

    /* ------------------------------ 个性化信息 ---------------------------------- */
    /* 个性化信息 */
    @InjectView(R.id.personality_layout)
    protected LinearLayout mPersonalityLayout;
    @InjectView(R.id.personality_1)
    protected EditText mPersonality_1;                // 有无投诉
    /**
     * A TextView set from HabitPicker, so the user can only pick from the record's fee payment
     * list.
     */
    @InjectView(R.id.personality_2)
    protected TextView mPersonality_2;                // 物业费缴费情况
    @InjectView(R.id.personality_3)
    protected EditText mPersonality_3;                // 房屋违规
    /**
     * Has no click listener, so it cannot be changed here. initPersonality shows "否" for 0 and "是"
     * for any other value, and setPersonality maps those texts back to 0 and 1.
     */
    @InjectView(R.id.personality_4)
    protected TextView mPersonality_4;                // 会员APP
    /**
     * Set from HabitLifePicker using the record's consumption habit list.
     */
    @InjectView(R.id.personality_5)
    protected TextView mPersonality_5;                // 消费习惯

    /* ------------------------------ 个性化信息 ---------------------------------- */
    /* 备注 */
    @InjectView(R.id.remarks_layout)
    protected LinearLayout mRemarksLayout;
    /* ------------------------------ 备注信息 ---------------------------------- */
    @InjectView(R.id.remarks_edit)
    protected EditText mRemarksEdit;                 // 备注内容

    /* 公用 */
    @InjectView(R.id.btn_save)
    protected TextView mBtnSave;                       // 保存
    /**
     * Carries the section title that initData sets; the toolbar's own title is cleared.
     */
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;                     // 标题
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;

    /**
     * Loading dialog shared by the property, personality and remarks saves; setDf creates its own
     * instead.
     */
    private CustomDialogFragment dialogFragment; // 加载框
    /**
     * Parses the check-in date text in setDf; its pattern matches the one the date picker and
     * initDF write.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Section key from the intent: "property", "df", "personality" or "remarks". Any other value,
     * including null, leaves every section untouched and makes the save button do nothing.
     */
    private String state = "";
    /**
     * Tells the single date picker which of three views to write: onClick sets it just before
     * show, and the picker's callback reads it.
     */
    private String DateTab = "";
    /**
     * Set to "df_gender" before the sex picker opens; the callback writes only when it matches.
     */
    private String sexTab = "";
    /**
     * Plays the same routing role as sexTab, for the yes/no picker and the committee field.
     */
    private String YesNoTab = "";

    /**
     * A single date picker reused for the join date, the check-in date and the birth date.
     */
    private TimePickerView rqDatePicker;
    private OptionsPickerView sexPicker;
    private OptionsPickerView YesNoPicker;
    /**
     * Stays null when the record or its list is missing; onClick's null checks then make the tap
     * do nothing. The same holds for the three pickers below.
     */
    private OptionsPickerView ServicePicker;          // 运营服务类型
    private OptionsPickerView CustomerPicker;         // 客户类型
    private OptionsPickerView HouseTypePicker;        // 房屋状态
    private OptionsPickerView HabitPicker;            // 物业费缴费情况
    private OptionsPickerView HabitLifePicker;        // 消费习惯

    /**
     * Order matters here. ButterKnife must inject the views first because every later step touches
     * them. getIntentData must run before initData and the picker builders, since both read data
     * and state. The loading dialog and date format are created after initData because only the
     * save methods use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info_edit_new);
        ButterKnife.inject(this);

        setToolBar();
        getIntentData();
        initView();
        initData();

        dialogFragment= new CustomDialogFragment();
        dateFormat=new SimpleDateFormat("yyyy-MM-dd");

        // The pickers are built last, after initView has registered the listeners that show them;
        // no tap can arrive before onCreate returns.
        initDatePicker();
        initSexPicker();
        initYesNoPicker();
        initServicePicker();
        initCustomerPicker();
        initHouseTypePicker();
        initHabitPicker();
        initHabitLifePicker();
    }

    /**
     * 初始化toolbar
     */
    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // The visible title lives in mTextTitle, so the toolbar's own title is blanked to keep
        // only one.
        mToolbar.setTitle("");                //修改原ActionBar为toolbar布局
        mToolbar.setNavigationIcon(R.drawable.back_ic);//设置toolbar的开始位置为返回按钮
        mTextTitle.setText("");                   //设置toolbar标题
        setSupportActionBar(mToolbar);                //将toolbar视图设置为ActionBar
        // Enables the up arrow; its taps arrive in onOptionsItemSelected as android.R.id.home.
        if (getSupportActionBar() != null) {        //使用HomeAsUp功能(既返回按钮)
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    /**
     * 接收意图数据
     */
    private void getIntentData() {
        // Missing extras leave these null; initData checks state for blank before using it.
        state = getIntent().getStringExtra("state");
        data = (StewardRoomInfoTo) getIntent().getSerializableExtra("data");
        // Read under the key "stewardRoomTo", starting with a lowercase s.
        mStewardRoomTo = (StewardRoomTo) getIntent().getSerializableExtra("stewardRoomTo");
    }

    /**
     * Registers taps only for fields filled by pickers or dialogs, plus save. The text fields are
     * typed directly, and mPropertyType and mPersonality_4 get no listener.
     */
    private void initView() {
        mPropertyDate.setOnClickListener(this);
        mDfCustomerClassify.setOnClickListener(this);
        mDfMoveIntoDate.setOnClickListener(this);
        mDfRoomState.setOnClickListener(this);
        mDfService.setOnClickListener(this);
        mDfCustomer.setOnClickListener(this);
        mDfGender.setOnClickListener(this);
        mDfBirth.setOnClickListener(this);
        mDfCommittee.setOnClickListener(this);
        mPersonality_2.setOnClickListener(this);
        mPersonality_5.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
    }

    private void initData() {
        // Shows only the section named by state, hides the other three, sets its title and fills
        // its views; an unmatched value changes nothing.
        if(StringUtils.isNotBlank(state)){
            if ("property".equals(state)) {
                mTextTitle.setText("房产信息");
                mPropertyLayout.setVisibility(View.VISIBLE);
                mDfLayout.setVisibility(View.GONE);
                mPersonalityLayout.setVisibility(View.GONE);
                mRemarksLayout.setVisibility(View.GONE);
                initProperty();
            }else if ("df".equals(state)) {
                mTextTitle.setText("家庭信息");
                mPropertyLayout.setVisibility(View.GONE);
                mDfLayout.setVisibility(View.VISIBLE);
                mPersonalityLayout.setVisibility(View.GONE);
                mRemarksLayout.setVisibility(View.GONE);
                initDF();
            }else if ("personality".equals(state)) {
                mTextTitle.setText("个性化信息");
                mPropertyLayout.setVisibility(View.GONE);
                mDfLayout.setVisibility(View.GONE);
                mPersonalityLayout.setVisibility(View.VISIBLE);
                mRemarksLayout.setVisibility(View.GONE);
                initPersonality();
            }else if ("remarks".equals(state)) {
                mTextTitle.setText("备注信息");
                mPropertyLayout.setVisibility(View.GONE);
                mDfLayout.setVisibility(View.GONE);
                mPersonalityLayout.setVisibility(View.GONE);
                mRemarksLayout.setVisibility(View.VISIBLE);
                initRemarks();
            }
        }


    }

    /**
     *  初始化房产信息
     */
    private void initProperty() {
        // Each value is copied only when it is non-blank, so a blank value keeps the layout's
        // default text.
        if(StringUtils.isNotBlank(data.getBuildType())){
            mPropertyType.setText(data.getBuildType());                 // 建筑产权类型
        }
        if(StringUtils.isNotBlank(data.getJoinDate())){
            mPropertyDate.setText(data.getJoinDate());                 // 入伙日期
        }
    }

    /*  初始化家庭信息
     */
    private void initDF() {
        // The check-in date is a date object, so it is formatted as yyyy-MM-dd, the same form
        // setDf parses back.
        if (data.getRoomInfoTo().getCheckInDate() != null) {
            mDfMoveIntoDate.setText(DateUtil.getDateString(data.getRoomInfoTo().getCheckInDate(),"yyyy-MM-dd"));            // 入住日期
        }
        if(StringUtils.isNotBlank(data.getRoomInfoTo().getHouseStatus())){
            mDfRoomState.setText(data.getRoomInfoTo().getHouseStatus()); // 房屋状态
        }
        if(StringUtils.isNotBlank(data.getRoomInfoTo().getCustomerTypeOperate())){
            mDfService.setText(data.getRoomInfoTo().getCustomerTypeOperate());  // 运营服务类型
        }
        if(StringUtils.isNotBlank(data.getRoomInfoTo().getCustomerTypeContinue())){
            mDfCustomer.setText(data.getRoomInfoTo().getCustomerTypeContinue()); // 客户类型
        }
        if(StringUtils.isNotBlank(data.getRoomInfoTo().getOwnerName())){
            mDfOwnerName.setText(data.getRoomInfoTo().getOwnerName()); // 业主姓名
        }
        if(StringUtils.isNotBlank(data.getRoomInfoTo().getSex())){
            mDfGender.setText(data.getRoomInfoTo().getSex()); // 性别
        }
        if(StringUtils.isNotBlank(data.getRoomInfoTo().getBirthday())){
            mDfBirth.setText(data.getRoomInfoTo().getBirthday()); // 出生日期
        }
        if(StringUtils.isNotBlank(data.getRoomInfoTo().getPhone())){
            mDfPhone.setText(data.getRoomInfoTo().getPhone());  // 联系电话
        }
        if(StringUtils.isNotBlank(data.getRoomInfoTo().getEmergencyPhone())){
            mDfUrgentPhone.setText(data.getRoomInfoTo().getEmergencyPhone()); // 紧急联系人电话
        }
        if(StringUtils.isNotBlank(data.getRoomInfoTo().getPosition())){
            mDfPosition.setText(data.getRoomInfoTo().getPosition());    // 职位
        }
        if(StringUtils.isNotBlank(data.getRoomInfoTo().getMailingAddress())){
            mDfAddress.setText(data.getRoomInfoTo().getMailingAddress());    // 邮寄地址
        }
        if(StringUtils.isNotBlank(data.getRoomInfoTo().getHobby())){
            mDfHobby.setText(data.getRoomInfoTo().getHobby());           // 兴趣爱好
        }
        // Trimmed so that padded server text still matches "是" or "否" exactly in setDf's mapping.
        if(StringUtils.isNotBlank(data.getRoomInfoTo().getIsIndustryCommitteeMember())) {
            mDfCommittee.setText(data.getRoomInfoTo().getIsIndustryCommitteeMember().trim());  // 是否行委成员
        }
        if(StringUtils.isNotBlank(data.getRoomInfoTo().getFamilyComposition())) {
            mDfHomeConstitute.setText(data.getRoomInfoTo().getFamilyComposition());  // 家庭构成
        }
    }

    /*
     *  初始化个性化信息
     */
    private void initPersonality() {
        if(StringUtils.isNotBlank(data.getIndividualizationInfo().getComplaint())){
            mPersonality_1.setText(data.getIndividualizationInfo().getComplaint());// 有无投诉
        }
        if(StringUtils.isNotBlank(data.getIndividualizationInfo().getManagementFeePayment())){
            mPersonality_2.setText(data.getIndividualizationInfo().getManagementFeePayment());// 物业费缴费情况
        }
        if(StringUtils.isNotBlank(data.getIndividualizationInfo().getHouseViolation())){
            mPersonality_3.setText(data.getIndividualizationInfo().getHouseViolation());//房产违规
        }
        // Any non-zero value shows as "是". For example, 2 would display "是" and be saved back as
        // 1.
        if(0 == data.getIndividualizationInfo().getIsMemberApp()){         // 会员app
            mPersonality_4.setText("否");
        }else{
            mPersonality_4.setText("是");
        }
        if(StringUtils.isNotBlank(data.getIndividualizationInfo().getConsumptionHabit())){// 消费习惯
            mPersonality_5.setText(data.getIndividualizationInfo().getConsumptionHabit());
        }
    }

    /*
     *  初始化备注信息
     */
    private void initRemarks() {
        // Remarks is the only field in this section; a blank remark leaves the box empty for new
        // input.
        if(StringUtils.isNotBlank(data.getRemark())){
            mRemarksEdit.setText(data.getRemark()); // 备注内容
        }
    }


    @Override
    public void onClick(View v) {
        // Save dispatches on state; every other case opens the picker or dialog for the tapped
        // field.
        switch (v.getId()) {
            case R.id.btn_save:
                if ("property".equals(state)) {
                    setProperty();
                }else if ("df".equals(state)) {
                    // The family section validates in a fixed order and stops at the first failure
                    // with a toast: owner name, gender and birth date must be non-blank, then the
                    // phone is checked.
                    if (!StringUtils.isNotBlank(mDfOwnerName.getText().toString())) {
                        AndTools.showToast(BasicInfoEditActivityNew.this, "请输入业主姓名");
                    } else if (!StringUtils.isNotBlank(mDfGender.getText().toString())) {
                        AndTools.showToast(BasicInfoEditActivityNew.this, "请输入性别");
                    } else if (!StringUtils.isNotBlank(mDfBirth.getText().toString())) {
                        AndTools.showToast(BasicInfoEditActivityNew.this, "请输入出生日期");
                    } else if (TextUtils.isEmpty(mDfPhone.getText().toString()) ||
                            mDfPhone.getText().toString().length() != 11 ||
                            !AndTools.regexPhone(mDfPhone.getText().toString())) {
                        // Reached when the phone is empty, not exactly 11 characters long (a
                        // 10-digit entry, say), or rejected by AndTools.regexPhone.
                        AndTools.showToast(BasicInfoEditActivityNew.this, "请输入正确的手机号码");
                    } else  if (StringUtils.isNotBlank(mDfUrgentPhone.getText().toString())){
                        if(TextUtils.isEmpty(mDfUrgentPhone.getText().toString()) ||
                                mDfUrgentPhone.getText().toString().length() != 11 ||
                                !AndTools.regexPhone(mDfUrgentPhone.getText().toString())){
                            AndTools.showToast(BasicInfoEditActivityNew.this, "请输入正确的手机号码");
                        }else{
                            setDf();
                        }
                    } else {
                        setDf();
                    }
                }else if ("personality".equals(state)) {
                    setPersonality();
                }else if ("remarks".equals(state)) {
                    setRemarks();
                }
                break;
            case R.id.property_date: // 入伙日期
                // The tag is set before show so that the shared picker's callback knows which view
                // to update.
                DateTab = "property_date";
                AndTools.popupoutMethodWindow(this);
                if (rqDatePicker != null) {
                    rqDatePicker.show();
                }
                break;
            case R.id.df_move_into_date: // 入住日期
                DateTab = "df_move_into_date";
                AndTools.popupoutMethodWindow(this);
                if (rqDatePicker != null) {
                    rqDatePicker.show();
                }
                break;
            case R.id.df_room_state: // 房屋状态
                AndTools.popupoutMethodWindow(this);
                if (HouseTypePicker != null) {
                    HouseTypePicker.show();
                }
                break;
            case R.id.df_customer_classify: // 客户分类
                // Customer classification has no picker; it opens a dialog page instead.
                classifyDialog();
                break;
            case R.id.df_service: // 运营服务
                AndTools.popupoutMethodWindow(this);
                if (ServicePicker != null) {
                    ServicePicker.show();
                }
                break;
            case R.id.df_customer: // 续约管家服务
                AndTools.popupoutMethodWindow(this);
                if (CustomerPicker != null) {
                    CustomerPicker.show();
                }
                break;
            case R.id.df_gender: // 性别
                AndTools.popupoutMethodWindow(this);
                sexTab = "df_gender";
                if (sexPicker != null) {
                    sexPicker.show();
                }
                break;
            case R.id.df_birth: // 出生日期
                DateTab = "df_birth";
                AndTools.popupoutMethodWindow(this);
                if (rqDatePicker != null) {
                    rqDatePicker.show();
                }
                break;
            case R.id.df_committee: // 是否行委成员
                YesNoTab = "df_committee";
                AndTools.popupoutMethodWindow(this);
                if (YesNoPicker != null) {
                    YesNoPicker.show();
                }
                break;
            case R.id.personality_2: // 物业费缴费情况
                AndTools.popupoutMethodWindow(this);
                if (HabitPicker != null) {
                    HabitPicker.show();
                }
                break;
            case R.id.personality_5: // 消费习惯
                AndTools.popupoutMethodWindow(this);
                if (HabitLifePicker != null) {
                    HabitLifePicker.show();
                }
                break;

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; super is still called afterwards for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // 日期选择框
    private void initDatePicker() {
        // The picker opens on today's date, not on the date already shown in the field.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 0);

        //时间选择器
        rqDatePicker = new TimePickerBuilder(this, (date, v) -> {   //选中事件回调
            // Routes the chosen date by DateTab, and an unmatched tag writes nothing. All three
            // branches store yyyy-MM-dd text.
            if (DateTab.equals("property_date")) {
                mPropertyDate.setText(DateUtil.getDateTimeFormat("yyyy-MM-dd", date));
            } else if (DateTab.equals("df_move_into_date")) {
                mDfMoveIntoDate.setText(DateUtil.getDateTimeFormat("yyyy-MM-dd", date));
            }  else if (DateTab.equals("df_birth")) {
                mDfBirth.setText(DateUtil.getDateTimeFormat("yyyy-MM-dd", date));
            }
        }).setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setLayoutRes(R.layout.wheel_date_picker_new, v -> {
                    // The custom layout supplies its own buttons. Confirm calls returnData, which
                    // hands the wheel's current selection to the callback above, and then closes.
                    // Cancel closes without writing anything.
                    final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_add);
                    TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);

                    tvSubmit.setOnClickListener(v1 -> {
                        rqDatePicker.returnData();
                        rqDatePicker.dismiss();
                    });
                    ivCancel.setOnClickListener(v12 -> rqDatePicker.dismiss());
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    // 性别选择框
    private void initSexPicker() {
        // This local list hides the data field. options1 indexes it, so position 0 writes "男" and
        // position 1 writes "女".
        final List<String> data = new ArrayList<String>();
        data.add("男");
        data.add("女");

        // 按钮监听
        sexPicker = new OptionsPickerBuilder(BasicInfoEditActivityNew.this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (sexTab.equals("df_gender")) {
                mDfGender.setText(data.get(options1));
            }
        }).setLayoutRes(R.layout.wheel_view_comment_new, v -> {
            final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
            TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);

            tvSubmit.setOnClickListener(v1 -> {
                sexPicker.returnData();
                sexPicker.dismiss();
            });

            ivCancel.setOnClickListener(v12 -> sexPicker.dismiss());
        }).isDialog(false).build();
        // The entries are set after build. They are the same list the callback indexes, so wheel
        // positions line up with list indices.
        sexPicker.setPicker(data);
    }

    // 是否选择框
    private void initYesNoPicker() {
        // Index 0 is "是" and index 1 is "否"; setDf maps these texts to 1 and 0.
        final List<String> data = new ArrayList<String>();
        data.add("是");
        data.add("否");

        // 按钮监听
        YesNoPicker = new OptionsPickerBuilder(BasicInfoEditActivityNew.this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (YesNoTab.equals("df_committee")) {
                mDfCommittee.setText(data.get(options1).trim());
            }
        }).setLayoutRes(R.layout.wheel_view_comment_new, v -> {
            final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
            TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);

            tvSubmit.setOnClickListener(v1 -> {
                YesNoPicker.returnData();
                YesNoPicker.dismiss();
            });

            ivCancel.setOnClickListener(v12 -> YesNoPicker.dismiss());
        }).isDialog(false).build();
        YesNoPicker.setPicker(data);
    }

    // 运营服务
    private void initServicePicker(){
        // Built only when the record carries an operate list; otherwise ServicePicker stays null
        // and tapping the field does nothing.
        if(data != null && data.getOperateList() != null){
            // The callback reads getOperateList() again when a choice is made, so it indexes the
            // same list that setPicker receives below.
            ServicePicker = new OptionsPickerBuilder(BasicInfoEditActivityNew.this, (options1, option2, options3, v) -> //返回的分别是三个级别的选中位置
                    mDfService.setText(data.getOperateList().get(options1))).setLayoutRes(R.layout.wheel_view_comment_new, v -> {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
                TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);

                tvSubmit.setOnClickListener(v1 -> {
                    ServicePicker.returnData();
                    ServicePicker.dismiss();
                });

                ivCancel.setOnClickListener(v12 -> ServicePicker.dismiss());
            }).isDialog(false).build();
            ServicePicker.setPicker(data.getOperateList());
        }
    }

    // 客户状态
    private void initCustomerPicker(){
        // Needs the record's continue map, and each map entry becomes one wheel line.
        if(data != null && data.getContinueMap() != null){
            // This local list hides the data field, so the loop reaches the record through
            // this.data.
            final List<String> data = new ArrayList<String>();
            for(Map.Entry<String, String> entry : this.data.getContinueMap().entrySet()) {
                // Key and value are joined by a space, so key "A" with value "B" gives "A B". That
                // whole string is what setDf later sends as the continue type. The wheel follows
                // the map's iteration order.
                data.add(entry.getKey() + " " + entry.getValue());
            }
            CustomerPicker = new OptionsPickerBuilder(BasicInfoEditActivityNew.this, (options1, option2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                mDfCustomer.setText(data.get(options1));
            }).setLayoutRes(R.layout.wheel_view_comment_new, v -> {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
                TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);

                tvSubmit.setOnClickListener(v1 -> {
                    CustomerPicker.returnData();
                    CustomerPicker.dismiss();
                });

                ivCancel.setOnClickListener(v12 -> CustomerPicker.dismiss());
            }).isDialog(false).build();
            // setPicker receives the same local list the callback indexes.
            CustomerPicker.setPicker(data);
        }
    }

    // 房屋状态
    private void initHouseTypePicker(){
        // Works like the operate picker: it is skipped when the house type list is missing, and
        // taps on the room state then do nothing.
        if(data != null && data.getHouseTypeList() != null){
            HouseTypePicker = new OptionsPickerBuilder(BasicInfoEditActivityNew.this, (options1, option2, options3, v) -> //返回的分别是三个级别的选中位置
                    mDfRoomState.setText(data.getHouseTypeList().get(options1))).setLayoutRes(R.layout.wheel_view_comment_new, v -> {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
                TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);

                tvSubmit.setOnClickListener(v1 -> {
                    HouseTypePicker.returnData();
                    HouseTypePicker.dismiss();
                });

                ivCancel.setOnClickListener(v12 -> HouseTypePicker.dismiss());
            }).isDialog(false).build();
            // The wheel shows the record's list directly, so the chosen text is one of its
            // entries.
            HouseTypePicker.setPicker(data.getHouseTypeList());
        }
    }

    // 物业费缴费情况
    private void initHabitPicker(){
        // Skipped when the fee payment list is missing; otherwise setPersonality sends the chosen
        // entry's text.
        if(data != null && data.getManagementFeePaymentList() != null){
            HabitPicker = new OptionsPickerBuilder(BasicInfoEditActivityNew.this, (options1, option2, options3, v) -> //返回的分别是三个级别的选中位置
                    mPersonality_2.setText(data.getManagementFeePaymentList().get(options1))).setLayoutRes(R.layout.wheel_view_comment_new, v -> {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
                TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);

                tvSubmit.setOnClickListener(v1 -> {
                    HabitPicker.returnData();
                    HabitPicker.dismiss();
                });

                ivCancel.setOnClickListener(v12 -> HabitPicker.dismiss());
            }).isDialog(false).build();
            HabitPicker.setPicker(data.getManagementFeePaymentList());
        }
    }

    // 消费习惯
    private void initHabitLifePicker(){
        // Skipped when the consumption habit list is missing; otherwise the selected string fills
        // mPersonality_5.
        if(data != null && data.getConsumptionHabitList() != null){
            HabitLifePicker = new OptionsPickerBuilder(BasicInfoEditActivityNew.this, (options1, option2, options3, v) -> //返回的分别是三个级别的选中位置
                    mPersonality_5.setText(data.getConsumptionHabitList().get(options1))).setLayoutRes(R.layout.wheel_view_comment_new, v -> {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
                TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);

                tvSubmit.setOnClickListener(v1 -> {
                    HabitLifePicker.returnData();
                    HabitLifePicker.dismiss();
                });

                ivCancel.setOnClickListener(v12 -> HabitLifePicker.dismiss());
            }).isDialog(false).build();
            HabitLifePicker.setPicker(data.getConsumptionHabitList());
        }
    }

    /**
     * 保存房产/房主资料
     * */
    private void setProperty() {
        // Sends only the room id and the join date text; the build type is not part of this
        // request.
        RoomApi api = ApiClient.create(RoomApi.class);
        RoomInfoParam param = new RoomInfoParam();
        param.setRoomSid(data.getRoomSid());
        param.setJoinDate(mPropertyDate.getText().toString());

        // The dialog is shown before the call and dismissed in both the success and the failure
        // callback.
        dialogFragment.show(getSupportFragmentManager(),"");
        api.update_property_info(param, new HttpCallback<MessageTo<String>>(BasicInfoEditActivityNew.this) {
            @Override
            public void success(MessageTo<String> msg, Response response) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws if the
                // activity's state was already saved when the response arrives.
                dialogFragment.dismissAllowingStateLoss();
                // A success code of 0 means the save worked; any other code shows the server's
                // message instead.
                if (msg.getSuccess() == 0) {
                    saveReturn();
                } else {
                    AndTools.showToast(getThisContext(), null != msg ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                // super.failure runs the shared HttpCallback error handling once the dialog is
                // closed.
                super.failure(error);
            }
        });
    }

    /**
     * 保存/更新基础资料
     */
    private void setDf() {
        RoomApi api = ApiClient.create(RoomApi.class);
        RoomInfoParam param = new RoomInfoParam();
        param.setRoomSid(data.getRoomSid());
        // A date that does not parse, such as empty text when none was picked, is caught and
        // logged. The request is then sent without a check-in date.
        try {
            param.setCheckInDate(dateFormat.parse(mDfMoveIntoDate.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Picker-filled fields go out as their displayed text, including the "key value" string
        // for the continue type.
        param.setHouseStatus(mDfRoomState.getText().toString());                         // 房屋状态
        param.setCustomerTypeOperate(mDfService.getText().toString());                   // 运营服务
        param.setCustomerTypeContinue(mDfCustomer.getText().toString());                 // 续约服务
        param.setOwnerName(mDfOwnerName.getText().toString());                           // 业主姓名
        param.setSex(mDfGender.getText().toString());                                    // 性别
        param.setBirthday(mDfBirth.getText().toString());                                // 出生日期
        param.setPhone(mDfPhone.getText().toString());                                   // 联系电话
        param.setEmergencyPhone(mDfUrgentPhone.getText().toString());                    // 紧急联系人电话
        param.setPosition(mDfPosition.getText().toString());                             // 职位
        param.setMailingAddress(mDfAddress.getText().toString());                        // 邮寄地址
        param.setHobby(mDfHobby.getText().toString());                                   // 兴趣爱好
        // Only the exact texts "否" and "是" set the flag; any other text, such as an empty field,
        // leaves it unset in the request.
        if(mDfCommittee.getText().toString().equals("否")){                                  // 是否行委成员
            param.setIsIndustryCommitteeMember(0);
        }else if(mDfCommittee.getText().toString().equals("是")){
            param.setIsIndustryCommitteeMember(1);
        }
        param.setFamilyComposition(mDfHomeConstitute.getText().toString());              // 家庭构成

        // Uses its own loading dialog rather than the shared one; the callback captures this local
        // to dismiss it.
        CustomDialogFragment dialogFragmentDf = new CustomDialogFragment();
        dialogFragmentDf.show(getSupportFragmentManager(), "");
        api.update_family_info(param, new HttpCallback<MessageTo<RoomInfoTo>>(BasicInfoEditActivityNew.this) {
            @Override
            public void success(MessageTo<RoomInfoTo> msg, Response response) {
                dialogFragmentDf.dismissAllowingStateLoss();
                // A null response body takes the failure branch, which then toasts a null message.
                if (msg != null && msg.getSuccess() == 0) {
                    saveReturn();
                } else {
                    AndTools.showToast(getThisContext(), null != msg ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragmentDf.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    /**
     * 保存/更新个性化资料
     *
     */
    private void setPersonality() {
        RoomApi api = ApiClient.create(RoomApi.class);
        // Unlike the other saves, this request is a RoomInfoTo rather than a RoomInfoParam.
        RoomInfoTo param = new RoomInfoTo();
        param.setRoomSid(data.getRoomSid());
        param.setComplaint(mPersonality_1.getText().toString());
        param.setManagementFeePayment(mPersonality_2.getText().toString());             // 物业缴费情况
        param.setHouseViolation(mPersonality_3.getText().toString());

        // Maps the displayed text back to 0 or 1; any other text leaves the flag unset.
        if(mPersonality_4.getText().toString().equals("否")){                  // 会员app
            param.setIsMemberApp(0);
        }else if(mPersonality_4.getText().toString().equals("是")){
            param.setIsMemberApp(1);
        }

        param.setConsumptionHabit(mPersonality_5.getText().toString());                   // 消费习惯

        dialogFragment.show(getSupportFragmentManager(), "");
        api.update_personality_info(param, new HttpCallback<MessageTo<RoomInfoTo>>(BasicInfoEditActivityNew.this) {
            @Override
            public void success(MessageTo<RoomInfoTo> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();

                // Same rule as the other saves: only a non-null body with code 0 counts as saved.
                if (msg != null && msg.getSuccess() == 0) {
                    saveReturn();
                } else {
                    AndTools.showToast(getThisContext(), null != msg ? msg.getMessage() : null);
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
     * 保存/备注信息
     *
     */
    private void setRemarks() {
        RoomApi api = ApiClient.create(RoomApi.class);
        RoomInfoParam param = new RoomInfoParam();
        param.setRoomSid(data.getRoomSid());
        // Empty text is still sent, as an empty string, so clearing the box submits a blank
        // remark.
        param.setRemark(mRemarksEdit.getText().toString());          // 备注内容

        dialogFragment.show(getSupportFragmentManager(), "");
        api.update_remark_info(param, new HttpCallback<MessageTo<String>>(BasicInfoEditActivityNew.this) {
            @Override
            public void success(MessageTo<String> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();

                if (msg != null && msg.getSuccess() == 0) {
                    saveReturn();
                } else {
                    AndTools.showToast(getThisContext(), null != msg ? msg.getMessage() : null);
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
     * Returns to TableManagerActivity with the room record under the key "StewardRoomTo".
     * FLAG_ACTIVITY_CLEAR_TOP means that if that activity is already in the task, the activities
     * above it, this editor included, are cleared instead of stacking a new copy.
     */
    private void  saveReturn(){
        Intent intent = new Intent(getThisContext(), TableManagerActivity.class);
               intent.setClass(getThisContext(), TableManagerActivity.class);
               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               intent.putExtra("StewardRoomTo",mStewardRoomTo);
        startActivity(intent);

    }

    /**
     * Opens a fixed page address in a dialog through AndTools.classifyCustomerDialog; it never
     * writes to mDfCustomerClassify.
     */
    private void classifyDialog() {
        String url = "http://www.community.example:9000/static/html/continuationService.html";
        AndTools.classifyCustomerDialog(url,getThisContext());
    }


}
