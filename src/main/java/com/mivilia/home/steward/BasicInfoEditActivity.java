/*
 * Collects one household member's details in a form and sends them to the room service, either as
 * a new member or as an edit of an existing one. The intent decides the mode: when a RoomMemberTo
 * extra arrives, the fields are prefilled, the title reads as an edit and a delete menu appears;
 * otherwise the room and apartment sids from the intent are used. Three wheel pickers (birth date,
 * member role, committee yes/no) are built in onCreate after view injection and write their choice
 * into the matching TextView, and the save button validates before posting every field's text.
 * After a successful save or delete, control goes back to TableManagerActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, carrying the StewardRoomTo this screen received.
 */
package com.mivilia.home.steward;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.RoomApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.room.RoomMemberParam;
import com.mivilia.ihome.module.room.RoomMemberTo;
import com.mivilia.ihome.module.room.StewardRoomTo;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.mivilia.library.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Screen that edits or adds a room member; it is its own click listener for the picker rows and
 * the save button.
 */
public class BasicInfoEditActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.text_name)
    protected EditText mTextName;
    @InjectView(R.id.text_birth_date)
    protected TextView mTextBirthDate;
    @InjectView(R.id.home_role)
    protected TextView mTextHomeRole;
    @InjectView(R.id.tetx_telephone)
    protected EditText mTextPhone;
    @InjectView(R.id.layout_member_role)
    protected LinearLayout mLayoutMemberRole;
    @InjectView(R.id.tetx_position)
    protected EditText mTextPosition;
    @InjectView(R.id.tetx_unit)
    protected EditText mTextUnit;
    @InjectView(R.id.tetx_hobby)
    protected EditText mTextHobby;
    @InjectView(R.id.layout_committee)
    protected LinearLayout mLayoutCommittee;
    @InjectView(R.id.text_committee)
    protected TextView mTextCommittee;
    @InjectView(R.id.tetx_remarks)
    protected EditText mTextRemarks;
    @InjectView(R.id.btn_save)
    protected Button mButtonSave;
    @InjectView(R.id.layout_birth_date)
    protected LinearLayout mLayoutBirthDate;
    /**
     * Null means add mode, non-null means edit mode; this one value decides the title, the
     * prefill, whether the delete menu exists and which sids saveInformation sends.
     */
    private RoomMemberTo memberTo = null;
    /**
     * Read from the "RoomSid" and "ApartmentSid" extras and sent only in add mode; getStringExtra
     * replaces the "" default with null when the extra is absent.
     */
    private String mRoomSid = "";
    private String mApartSid = "";
    private int mType = -1;
    /**
     * Read from the "stewardRoomTo" extra and forwarded under the key "StewardRoomTo" when
     * returning to TableManagerActivity.
     */
    private StewardRoomTo mStewardRoomTo;
    /**
     * The three pickers stay null until their init methods run at the end of onCreate, which is
     * why onClick checks each one before showing it.
     */
    private TimePickerView rqDatePicker;//出生日期
    private OptionsPickerView jtOptions;//成员角色
    private OptionsPickerView YesNoPicker;//是否为行业委员会成员

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info_edit);
        // Injection must follow setContentView and come before every later step, because they all
        // touch the injected view fields.
        ButterKnife.inject(this);

        setToolBar();
        initView();
        // Must run before initData, since initData reads the memberTo set here.
        getIntentData();
        initData();
        // The pickers are built last; their listeners write straight into the injected TextViews.
        initDatePicker();//出生日期
        jt_initOptionPicker();//成员角色
        initYesNoPicker();//是否为行业委员会成员

    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // The toolbar's own title is emptied so that mTextTitle, set in getIntentData, is the only
        // visible heading.
        mToolbar.setTitle(""); // 设置标题
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);

        // Up navigation makes the back icon deliver android.R.id.home to onOptionsItemSelected,
        // which goes through onBackPressed.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Only these four views are clickable through onClick; the EditTexts take input directly.
     */
    private void initView() {
        mLayoutMemberRole.setOnClickListener(this);
        mLayoutCommittee.setOnClickListener(this);
        mButtonSave.setOnClickListener(this);
        mLayoutBirthDate.setOnClickListener(this);
    }

    private void getIntentData() {
        memberTo = (RoomMemberTo) getIntent().getSerializableExtra("RoomMemberTo");
        mRoomSid = getIntent().getStringExtra("RoomSid");
        mApartSid = getIntent().getStringExtra("ApartmentSid");
        mType = getIntent().getIntExtra("type", -1);
        mStewardRoomTo = (StewardRoomTo) getIntent().getSerializableExtra("stewardRoomTo");
        if (memberTo != null) {
            mTextTitle.setText("编辑成员");
        } else {
            mTextTitle.setText("添加成员");
        }
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // A field is copied only when the stored value is non-empty, so empty values leave the
        // layout's own text in place. The committee value is shown as stored, and saveInformation
        // later maps only the texts "是" and "否" back to numbers.
        if (memberTo != null) {
            if (!TextUtils.isEmpty(memberTo.getMemberName())) {
                mTextName.setText(memberTo.getMemberName());
            }
            if (!TextUtils.isEmpty(memberTo.getMemberPhone())) {
                mTextPhone.setText(memberTo.getMemberPhone());
            }
            if (!TextUtils.isEmpty(memberTo.getMemberTitle())) {
                mTextHomeRole.setText(memberTo.getMemberTitle());
            }
            if (!TextUtils.isEmpty(memberTo.getMemberBirthday())) {
                mTextBirthDate.setText(memberTo.getMemberBirthday());
            }
            if (!TextUtils.isEmpty(memberTo.getPosition())) {
                mTextPosition.setText(memberTo.getPosition());
            }
            if (!TextUtils.isEmpty(memberTo.getWorkUnit())) {
                mTextUnit.setText(memberTo.getWorkUnit());
            }
            if (!TextUtils.isEmpty(memberTo.getHobby())) {
                mTextHobby.setText(memberTo.getHobby());
            }
            if (!TextUtils.isEmpty(memberTo.getIsIndustryCommitteeMember())) {
                mTextCommittee.setText(memberTo.getIsIndustryCommitteeMember());
            }
            if (!TextUtils.isEmpty(memberTo.getRemark())) {
                mTextRemarks.setText(memberTo.getRemark());
            }
        }
    }

    /**
     * Turns a numeric code into a label: 1 gives "男", 2 gives "女", and any other value gives null.
     */
    private String getGender(int type) {
        if (type == 1) {
            return "男";
        } else if (type == 2) {
            return "女";
        } else {
            return null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // checking returns true when it found a problem and has already shown a toast, so
                // saving runs only when it returns false.
                if (!checking()) {
                    saveInformation();
                }
                break;
            case R.id.layout_member_role://成员角色
                // AndTools.popupoutMethodWindow is called before each picker opens.
                AndTools.popupoutMethodWindow(BasicInfoEditActivity.this);
                if (jtOptions != null){
                    jtOptions.show();
                }
                break;
            case R.id.layout_birth_date:
                AndTools.popupoutMethodWindow(BasicInfoEditActivity.this);
                if (rqDatePicker != null){
                    rqDatePicker.show();
                }
                break;
            case R.id.layout_committee://是否为行业委员会成员
                AndTools.popupoutMethodWindow(BasicInfoEditActivity.this);
                if (YesNoPicker != null){
                    YesNoPicker.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lets the user pick a birthday through DialogUtils and writes the chosen text into
     * mTextBirthDate.
     */
    private void selectDate() {
        DialogUtils.selectBirthDay(BasicInfoEditActivity.this, new DialogUtils.ICallback<String>() {
            @Override
            public void callback(String item) {
                mTextBirthDate.setText(item);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 先判断是否为编辑成员
        if (memberTo != null) {
            // The delete menu exists only in edit mode, and that is what ensures memberTo is
            // non-null whenever deleteMemberInfo runs.
            getMenuInflater().inflate(R.menu.menu_delete, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes through onBackPressed, so the keyboard is hidden the same way
                // the back key hides it.
                BasicInfoEditActivity.this.onBackPressed();
                break;
            case R.id.menu_delete:
                deleteMemberInfo();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the member's own apartment, room and member sids, its stored birthday flag and the
     * current user's sid. A progress dialog stays up until either callback closes it.
     */
    private void deleteMemberInfo() {
        RoomApi api = ApiClient.create(RoomApi.class);
        RoomMemberParam param = new RoomMemberParam();
        param.setApartmentSid(memberTo.getApartmentSid());
        param.setRoomSid(memberTo.getRoomSid());
        param.setMemberSid(memberTo.getMemberSid());
        param.setUserSid(mUserHelper.getSid());
        param.setBirthdayFlag(memberTo.getBirthdayFlag());
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");

        api.delRoomMember(param, new HttpCallback<MessageTo<Void>>(this) {
            @Override
            public void success(MessageTo<Void> msg, Response response) {
                // dismissAllowingStateLoss is used because the response can arrive after the
                // activity has saved its state.
                dialogFragment.dismissAllowingStateLoss();
                // A success code of 0 counts as success; any other code, or a null message, shows
                // a toast with the server text instead, and that text is null when msg is null.
                if (msg != null && msg.getSuccess() == 0) {
                    Intent intent = new Intent(getThisContext(), TableManagerActivity.class);
                    intent.setClass(getThisContext(), TableManagerActivity.class);
                    // With CLEAR_TOP, the activities above an existing TableManagerActivity, this
                    // one included, are removed from the stack, so the member list is shown again
                    // with the passed StewardRoomTo.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("StewardRoomTo", mStewardRoomTo);
                    startActivity(intent);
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

    /**
     * Checks run in order and stop at the first failure: the name must be non-blank, the trimmed
     * phone must be exactly 11 characters and pass AndTools.regexPhone, and the birth date text
     * must be non-empty. For example, "1380000000" has 10 characters and fails on length before
     * the regex is tried.
     */
    private boolean checking() {
        if (TextUtils.isEmpty(mTextName.getText().toString().trim())) {
            AndTools.showToast(BasicInfoEditActivity.this, "请输入姓名!");
            return true;
        }
        if (TextUtils.isEmpty(mTextPhone.getText().toString().trim()) || mTextPhone.getText().toString().trim().length() != 11 || !AndTools.regexPhone(mTextPhone.getText().toString())) {
            AndTools.showToast(BasicInfoEditActivity.this, "请输入正确的联系方式");
            return true;
        }
        if (TextUtils.isEmpty(mTextBirthDate.getText().toString().trim())) {
            AndTools.showToast(BasicInfoEditActivity.this, "请输入正确的出生年月");
            return true;
        }
        return false;
    }

    // 保存
    private void saveInformation() {
        RoomApi api = ApiClient.create(RoomApi.class);
        RoomMemberParam param = new RoomMemberParam();
        // In edit mode the member's own room and apartment sids are kept, plus its memberSid when
        // present. In add mode the intent sids are sent and no memberSid is set; this is the only
        // difference between the two modes in the request.
        if (memberTo != null) {
            param.setRoomSid(memberTo.getRoomSid());
            param.setApartmentSid(memberTo.getApartmentSid());
            if (!TextUtils.isEmpty(memberTo.getMemberSid())) {
                param.setMemberSid(memberTo.getMemberSid());
            }
        } else {
            param.setRoomSid(mRoomSid);
            param.setApartmentSid(mApartSid);
        }
        param.setMemberPhone(mTextPhone.getText().toString());
        param.setMemberTitle(mTextHomeRole.getText().toString());
        param.setMemberName(mTextName.getText().toString());
        param.setUserSid(mUserHelper.getSid());
        // Saving always sends a birthday flag of 0, while deleting forwards the member's stored
        // flag.
        param.setBirthdayFlag(0);
        // The birth date goes out as the exact text shown, for example "1990-03-05" when it comes
        // from the date wheel.
        param.setMemberBirthday(mTextBirthDate.getText().toString());
        param.setPosition(mTextPosition.getText().toString());
        param.setWorkUnit(mTextUnit.getText().toString());
        param.setHobby(mTextHobby.getText().toString());
        // "否" maps to 0 and "是" maps to 1; any other text, such as when no choice was made, leaves
        // the committee field unset on the param.
        if (mTextCommittee.getText().toString().equals("否")) {
            param.setIsIndustryCommitteeMember(0);
        } else if(mTextCommittee.getText().toString().equals("是")){
            param.setIsIndustryCommitteeMember(1);
        }
        param.setRemark(mTextRemarks.getText().toString());
        // Uses the same progress-dialog and dismissal pattern as deleteMemberInfo.
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.updateTenantRoomMember(param, new HttpCallback<MessageTo<RoomMemberTo>>(this) {
            @Override
            public void success(MessageTo<RoomMemberTo> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    Intent intent = new Intent(getThisContext(), TableManagerActivity.class);
                    intent.setClass(getThisContext(), TableManagerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("StewardRoomTo", mStewardRoomTo);
                    startActivity(intent);
                } else {
                    AndTools.showToast(BasicInfoEditActivity.this, msg != null ? msg.getMessage() : null);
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
     * Reverses the int overload: "男" gives 1, "女" gives 2, and anything else, including null,
     * gives 0.
     */
    private int getGender(CharSequence text) {
        if (TextUtils.equals(text, "男")) {
            return 1;
        } else if (TextUtils.equals(text, "女")) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Offers the same ten roles as the role wheel, but through a DialogUtils list dialog, and
     * writes the chosen role into mTextHomeRole.
     */
    private void memberRoleDialogShow() {
        String[] mArrayList = {"男主人", "女主人", "女儿", "儿子", "父亲", "母亲", "岳父", "丈母娘", "租客", "其他"};
        ArrayList<String> dataList = new ArrayList<>();
        Collections.addAll(dataList, mArrayList);
        DialogUtils.showSelectDegreeEmergencyDialog(this, dataList, new DialogUtils.ISelectDegreeEmergency() {
            @Override
            public void callback(String item) {
                mTextHomeRole.setText(item);
            }

        });
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard for whichever view has focus, if any, before the normal back
        // handling finishes the screen.
        if (getCurrentFocus() != null) {
            AndTools.hideKeyboard(getThisContext(), getCurrentFocus());
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key is routed through onBackPressed so that keyboard hiding
            // applies to it as well.
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

     /**
     * 选择生日
     * */
    private void initDatePicker() {
        // The wheel opens on today's date.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR,5);
        //时间选择器
        rqDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is stored as yyyy-MM-dd text, for example 1990-03-05, and that
                // text is what save later sends.
                mTextBirthDate.setText(DateUtil.getDateTimeFormat("yyyy-MM-dd",date));

            }
        })
                .setDate(selectedDate)
                .setLayoutRes(R.layout.wheel_date_picker_new, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons. Confirm must call returnData
                        // so that onTimeSelect fires and then dismiss the picker, while cancel
                        // only dismisses it, which leaves the shown date unchanged.
                        TextView tvSubmit = (TextView) v.findViewById(R.id.btn_add);
                        TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rqDatePicker.returnData();
                                rqDatePicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rqDatePicker.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false)
                .setDividerColor(0xff24ad9d)
                .build();
    }

    /**
     * 选择成员角色
     * */
    private void jt_initOptionPicker() {//条件选择器

        // This list is captured by the listener and also given to setPicker, so the selected index
        // matches its label; for example, index 8 gives "租客". Changing the order changes which
        // role each wheel position saves.
        final List<String> data = new ArrayList<String>();
        data.add("男主人");
        data.add("女主人");
        data.add("女儿");
        data.add("儿子");
        data.add("父亲");
        data.add("母亲");
        data.add("岳父");
        data.add("丈母娘");
        data.add("租客");
        data.add("其他");
        //条件选择器

        jtOptions = new OptionsPickerBuilder(BasicInfoEditActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = data.get(options1);
                mTextHomeRole.setText(tx);
            }
        })
                .setLayoutRes(R.layout.wheel_view_comment_new, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Confirm calls returnData so that onOptionsSelect runs before the picker
                        // closes; cancel closes it without touching mTextHomeRole.
                        TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
                        TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jtOptions.returnData();
                                jtOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jtOptions.dismiss();
                            }
                        });

                    }
                })
                .isDialog(false)
                .build();
        // The options are attached after build, and they must be the same list the listener
        // indexes into.
        jtOptions.setPicker(data);
    }
    /**
     * 是否为行业委员会成员
     * */
    private void initYesNoPicker() {
        // Index 0 is "是" and index 1 is "否"; saveInformation turns the chosen text into 1 or 0.
        final List<String> data = new ArrayList<String>();
        data.add("是");
        data.add("否");
        //条件选择器

        YesNoPicker = new OptionsPickerBuilder(BasicInfoEditActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mTextCommittee.setText(data.get(options1));
            }
        }).setLayoutRes(R.layout.wheel_view_comment_new, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
                TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);

                // Same confirm and cancel wiring as the role picker: only confirm delivers the
                // selection to mTextCommittee.
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YesNoPicker.returnData();
                        YesNoPicker.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YesNoPicker.dismiss();
                    }
                });

            }
        })
                .isDialog(false)
                .build();
        YesNoPicker.setPicker(data);
    }
}
