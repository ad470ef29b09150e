/*
 * Adds a new tenant to a room, or edits or deletes an existing one. A RoomMemberTo extra selects
 * edit mode, which sets the title, pre-fills the fields and offers the delete menu. Without it,
 * add mode uses the "RoomSid" and "ApartmentSid" extras. The lease term comes from a
 * year-month-day picker. Save runs checking and then updateTenantRoomMember, and delete calls
 * delTenant. Each shows a progress dialog, and on success relaunches TableManagerActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and the room read from the "stewardRoomTo" extra.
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.RoomApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.room.RoomMemberParam;
import com.mivilia.ihome.module.room.RoomMemberTo;
import com.mivilia.ihome.module.room.StewardRoomTo;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.mivilia.library.utils.DateUtil;

import java.util.Calendar;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TenantInfoEditActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.text_name)
    protected EditText mTextName;
    @InjectView(R.id.tetx_phone)
    protected EditText mTextPhone;
    @InjectView(R.id.layout_term_date)
    protected LinearLayout mLayoutTermDate;
    @InjectView(R.id.text_term)
    protected TextView mTextTerm;
    @InjectView(R.id.tetx_company)
    protected EditText mTetxCompany;
    @InjectView(R.id.tetx_other)
    protected EditText mTetxOther;
    @InjectView(R.id.btn_save)
    protected Button mButtonSave;

    private OptionsPickerView jtOptions;
    /**
     * Stays null until initDatePicker runs at the end of onCreate; the null check in onClick
     * guards against a tap before then.
     */
    private TimePickerView rqDatePicker;

    /**
     * Non-null means edit mode for the title, pre-fill, delete menu and save parameters;
     * deleteMemberInfo dereferences it and is reachable only through the menu that is inflated in
     * edit mode.
     */
    private RoomMemberTo memberTo = null;

    /**
     * Used only in add mode. getStringExtra returns null when an extra is absent, which replaces
     * the empty default.
     */
    private String mRoomSid = "";
    private String mApartSid = "";
    /**
     * Read under the lowercase key "stewardRoomTo" but forwarded under "StewardRoomTo", the key
     * TableManagerActivity reads.
     */
    private StewardRoomTo mStewardRoomTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenant_info_edit);
        ButterKnife.inject(this);
        setToolBar();
        initView();
        // Must run before initData, which reads memberTo, and sets the title text before any
        // fields are filled.
        getIntentData();
        initData();
        initDatePicker();

    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        mLayoutTermDate.setOnClickListener(this);
        mButtonSave.setOnClickListener(this);
    }

    private void getIntentData() {
        memberTo = (RoomMemberTo) getIntent().getSerializableExtra("RoomMemberTo");
        mStewardRoomTo = (StewardRoomTo) getIntent().getSerializableExtra("stewardRoomTo");
        mRoomSid = getIntent().getStringExtra("RoomSid");
        mApartSid = getIntent().getStringExtra("ApartmentSid");
        if (memberTo != null) {
            mTextTitle.setText("编辑租户");
        } else {
            mTextTitle.setText("添加租户");
        }
    }


    @SuppressLint("SetTextI18n")
    private void initData() {
        if (memberTo != null) {
            // Only non-empty values are copied, so empty ones leave whatever the layout already
            // shows.
            if (!TextUtils.isEmpty(memberTo.getMemberName())) {
                mTextName.setText(memberTo.getMemberName());
            }
            if (!TextUtils.isEmpty(memberTo.getMemberPhone())) {
                mTextPhone.setText(memberTo.getMemberPhone());
            }
            if (!TextUtils.isEmpty(memberTo.getLeaseTerm())) {
                mTextTerm.setText(memberTo.getLeaseTerm());
            }
            if (!TextUtils.isEmpty(memberTo.getWorkUnit())) {
                mTetxCompany.setText(memberTo.getWorkUnit());
            }
            if (!TextUtils.isEmpty(memberTo.getRemark())) {
                mTetxOther.setText(memberTo.getRemark());
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_save:
                // checking returns true when something is missing or invalid, and it has already
                // shown the toast, so saving happens only on false.
                if (!checking()) {
                    saveInformation();
                }
                break;
            case R.id.layout_term_date:
                AndTools.popupoutMethodWindow(this);
                if (rqDatePicker != null) {
                    // The picker writes the chosen date into mTextTerm through the select callback
                    // in initDatePicker.
                    rqDatePicker.show();
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (memberTo != null) {
            // Delete is offered only in edit mode, because deleteMemberInfo needs the member's
            // sid.
            getMenuInflater().inflate(R.menu.menu_delete, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_delete:
                deleteMemberInfo();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void deleteMemberInfo() {
        RoomApi api = ApiClient.create(RoomApi.class);
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.delTenant(
                memberTo.getMemberSid(),
                new HttpCallback<MessageTo<Void>>(this) {
                    @Override
                    public void success(MessageTo<Void> messageTo, Response response) {
                        dialogFragment.dismissAllowingStateLoss();
                        if (messageTo != null && messageTo.getSuccess() == 0) {
                            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
                            // TableManagerActivity in the task, including this one, so the user
                            // returns to the room screen with its room extra.
                            Intent intent = new Intent(getThisContext(), TableManagerActivity.class);
                            intent.setClass(getThisContext(), TableManagerActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("StewardRoomTo", mStewardRoomTo);
                            startActivity(intent);
                        } else {
                            AndTools.showToast(getThisContext(), messageTo != null ? messageTo.getMessage() : null);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialogFragment.dismissAllowingStateLoss();

                        super.failure(error);
                    }
                }
        );
    }

    /**
     * Fields are checked in order and only the first failure is reported. For example, a filled
     * name with the 10-digit phone "1380000000" fails the length-11 test, shows the contact toast
     * and returns true, and the term is not checked.
     */
    private boolean checking() {
        boolean isEmpty = false;
        if (TextUtils.isEmpty(mTextName.getText().toString().trim())) {
            isEmpty = true;
            AndTools.showToast(this, "请输入姓名!");
        } else {
            // A phone number must be non-blank, exactly 11 characters after trimming, and pass
            // AndTools.regexPhone.
            if (TextUtils.isEmpty(mTextPhone.getText().toString().trim()) || mTextPhone.getText().toString().trim().length() != 11 ||
                    !AndTools.regexPhone(mTextPhone.getText().toString().trim())) {
                isEmpty = true;
                AndTools.showToast(this, "请输入正确的联系方式");
            } else {
                if (TextUtils.isEmpty(mTextTerm.getText().toString().trim())) {
                    isEmpty = true;
                    AndTools.showToast(this, "请输入租赁期限");
                }
            }

        }

        return isEmpty;
    }

    private void saveInformation() {

        RoomApi api = ApiClient.create(RoomApi.class);
        RoomMemberParam param = new RoomMemberParam();
        // Edit mode takes the room and apartment from the member and sends the member sid only
        // when it is non-empty; add mode sends no member sid.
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

        param.setUserSid(mUserHelper.getSid());
        // The member title is always this fixed literal, whether adding or editing.
        param.setMemberTitle("租客");
        // Values are sent as typed, untrimmed, although checking trimmed them when validating.
        param.setMemberName(mTextName.getText().toString());
        param.setMemberPhone(mTextPhone.getText().toString());
        param.setLeaseTerm(mTextTerm.getText().toString());
        param.setWorkUnit(mTetxCompany.getText().toString());
        param.setRemark(mTetxOther.getText().toString());
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.updateTenantRoomMember(
                param,
                new HttpCallback<MessageTo<RoomMemberTo>>(this) {
                    @Override
                    public void success(MessageTo<RoomMemberTo> messageTo, Response response) {
                        dialogFragment.dismissAllowingStateLoss();
                        // Success uses the same return path as delete, so the room screen is
                        // reopened rather than this screen simply finishing.
                        if (messageTo != null && messageTo.getSuccess() == 0) {
                            Intent intent = new Intent(getThisContext(), TableManagerActivity.class);
                            intent.setClass(getThisContext(), TableManagerActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("StewardRoomTo", mStewardRoomTo);
                            startActivity(intent);
                        } else {
                            AndTools.showToast(TenantInfoEditActivity.this, messageTo != null ? messageTo.getMessage() : null);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialogFragment.dismissAllowingStateLoss();

                        super.failure(error);
                    }
                }
        );
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard of the focused field before leaving, so it does not stay open over
        // the previous screen.
        if (getCurrentFocus() != null) {
            AndTools.hideKeyboard(getThisContext(), getCurrentFocus());
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initDatePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // endDate is five years after now; startDate is the current moment.
        endDate.add(Calendar.YEAR, 5);
        //时间选择器
        rqDatePicker = new TimePickerBuilder(this, (date, view) -> {
            // The chosen date is stored as text in "yyyy-MM-dd" form: four-digit year, then
            // two-digit month and day, joined by hyphens.
            mTextTerm.setText(DateUtil.getDateTimeFormat("yyyy-MM-dd",date));        //选中事件回调
        }).setDate(selectedDate).setLayoutRes(R.layout.wheel_date_picker_new, view1 -> {
            TextView tvSubmit = (TextView) view1.findViewById(R.id.btn_add);
            TextView ivCancel = (TextView) view1.findViewById(R.id.btn_cancel);
            tvSubmit.setOnClickListener(v -> {
                rqDatePicker.returnData();
                rqDatePicker.dismiss();
            });
            ivCancel.setOnClickListener(v -> rqDatePicker.dismiss());
        })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false)
                .setDividerColor(0xff24ad9d)
                .build();

    }
}
