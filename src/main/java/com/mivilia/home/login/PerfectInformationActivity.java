/*
 * Collects a user's real name, a company group, one or more projects and a role, then submits a
 * request to join that group. At start it does one of two things: if the launching intent carries
 * value 1 it fetches an application already under review from the server, otherwise it restores a
 * draft from shared preferences. Picks come back from three list screens through onActivityResult.
 * Going back saves the draft. A successful request clears the draft, marks the user as under group
 * review, opens ApplyActivity and finishes every activity in Constant.activityArrayList.
 */
package com.mivilia.home.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.GroupApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentBasicTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;
import com.mivilia.ihome.module.group.GroupApplyJoinParam;
import com.mivilia.ihome.module.group.GroupApplyJoinTo;
import com.mivilia.ihome.module.group.GroupRoleTo;
import com.mivilia.ihome.module.group.GroupTo;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.mivilia.library.utils.ConfigUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Selections are held in three fields, and each one depends on the one before it, so changing the
 * company or the projects clears whatever was picked after it.
 */
public class PerfectInformationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that onActivityResult uses to tell which list screen returned.
     */
    private static final int REQUEST_CODE_COMPANY = 1;
    private static final int REQUEST_CODE_PROJECT = 2;
    private static final int REQUEST_CODE_GROUP_ROLE = 3;

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.app_edit_name)
    protected AppCompatEditText mAppCompatEditName;
    @InjectView(R.id.app_text_add_company)
    protected AppCompatTextView mAppCompatTextCompany;
    @InjectView(R.id.app_text_add_project)
    protected AppCompatTextView mAppCompatTextProject;
    @InjectView(R.id.app_text_add_department)
    protected AppCompatTextView mAppCompatTextDepartment;
    @InjectView(R.id.app_button_apply_join)
    protected AppCompatButton mAppCompatButtonApplyJoin;

    /**
     * Chosen company; null until picked or restored, and the project and role pickers refuse to
     * open without it.
     */
    private GroupTo mGroupTo;
    /**
     * Chosen projects, which also supply the apartment sids sent by applyJoin; may be an empty
     * list after a company change.
     */
    private List<ApartmentInfoTo> mApartmentList;
    /**
     * Chosen role; reset to null whenever the company or the projects change.
     */
    private GroupRoleTo mGroupRoleTo;

    /**
     * Launch mode taken from the intent extra "value": 1 loads the pending application from the
     * server, anything else restores the local draft.
     */
    private int value = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_information);
        // Registers this screen in the shared list so a successful request can finish it together
        // with the rest of the flow; onBackPressed removes it again.
        Constant.activityArrayList.add(PerfectInformationActivity.this);
        // Must run before setToolBar and initView, which use the injected views.
        ButterKnife.inject(this);

        setToolBar();
        initView();
        // initIntent has to come before initData, which branches on value.
        initIntent();
        initData();

    }

    private void initIntent() {
        value = getIntent().getIntExtra("value", 0);
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("完善资料");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        // All four views route to onClick, which dispatches on view id.
        mAppCompatTextCompany.setOnClickListener(this);
        mAppCompatTextProject.setOnClickListener(this);
        mAppCompatTextDepartment.setOnClickListener(this);
        mAppCompatButtonApplyJoin.setOnClickListener(this);
    }

    private void initData() {
        if (value == 1) {
            GroupApi api = ApiClient.create(GroupApi.class);
            // The progress dialog stays up until either success or failure dismisses it.
            CustomDialogFragment dialogFragment = new CustomDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "");
            api.getInReviewApply(mUserHelper.getSid(), new HttpCallback<MessageTo<GroupApplyJoinTo>>(PerfectInformationActivity.this) {
                @Override
                public void success(MessageTo<GroupApplyJoinTo> messageTo, Response response) {
                    dialogFragment.dismissAllowingStateLoss();
                    // A success code of 0 means the request went through; any other result shows
                    // the server's message instead.
                    if (messageTo != null && messageTo.getSuccess() == 0) {
                        GroupApplyJoinTo to = messageTo.getData();
                        mAppCompatEditName.setText(to.getName());

                        // Rebuilds the company and role objects from the sid and name fields of
                        // the returned application, so the pickers and applyJoin can use them as
                        // if the user had chosen them by hand.
                        mGroupTo = new GroupTo();
                        mGroupTo.setGroupSid(to.getGroupSid());
                        mGroupTo.setGroupName(to.getGroupName());
                        mAppCompatTextCompany.setText(to.getGroupName());

                        mGroupRoleTo = new GroupRoleTo();
                        mGroupRoleTo.setRoleSid(to.getRoleSid());
                        mGroupRoleTo.setRoleName(to.getRoleName());
                        mAppCompatTextDepartment.setText(to.getRoleName());

                        List<ApartmentBasicTo> list = to.getApartments();
                        // Reuses an existing list and appends to it rather than replacing it.
                        if (mApartmentList == null) {
                            mApartmentList = new ArrayList<>();
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        // Each apartment name is followed by the "、" separator, and each apartment
                        // is copied into an ApartmentInfoTo with room tag 1.
                        for (ApartmentBasicTo apartment : list) {
                            stringBuilder.append(apartment.getApartmentName()).append("、");
                            ApartmentInfoTo apartmentInfoTo = new ApartmentInfoTo();
                            apartmentInfoTo.setApartmentSid(apartment.getApartmentSid());
                            apartmentInfoTo.setApartmentName(apartment.getApartmentName());
                            apartmentInfoTo.setRoomTag(1);
                            mApartmentList.add(apartmentInfoTo);
                        }
                        // Drops the trailing separator: for apartments A and B the builder holds
                        // "A、B、" (length 4), and subSequence(0, 3) gives "A、B".
                        mAppCompatTextProject.setText(stringBuilder.subSequence(0, stringBuilder.length() - 1));
                        // Enabled here because every field has now been filled from the
                        // application.
                        mAppCompatButtonApplyJoin.setEnabled(true);
                    } else {
                        AndTools.showToast(getThisContext(), messageTo != null ? messageTo.getMessage() : null);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    dialogFragment.dismissAllowingStateLoss();
                    super.failure(error);
                }
            });
        } else {
            // Draft branch: these are the four keys written by save; an empty string means nothing
            // was saved, so that field is left unset.
            String nameJson = ConfigUtil.getString(sp, "perfect_name", "");
            String groupJson = ConfigUtil.getString(sp, "perfect_GROUP", "");
            String projectJson = ConfigUtil.getString(sp, "perfect_project", "");
            String groupRoleJson = ConfigUtil.getString(sp, "perfect_role", "");
            mAppCompatEditName.setText(nameJson);
            if (!TextUtils.isEmpty(groupJson)) {
                // The null check after parsing leaves the label untouched if the stored text
                // yields no object.
                mGroupTo = JSON.parseObject(groupJson, GroupTo.class);
                if (mGroupTo != null) {
                    mAppCompatTextCompany.setText(mGroupTo.getGroupName());
                }
            }
            if (!TextUtils.isEmpty(projectJson)) {
                mApartmentList = JSON.parseArray(projectJson, ApartmentInfoTo.class);
                // Uses the same separator trimming as the server branch; the size check keeps an
                // empty list away from subSequence.
                if (mApartmentList != null && mApartmentList.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (ApartmentInfoTo to : mApartmentList) {
                        stringBuilder.append(to.getApartmentName()).append("、");
                    }
                    mAppCompatTextProject.setText(stringBuilder.subSequence(0, stringBuilder.length() - 1));
                }
            }
            if (!TextUtils.isEmpty(groupRoleJson)) {
                mGroupRoleTo = JSON.parseObject(groupRoleJson, GroupRoleTo.class);
                if (mGroupRoleTo != null) {
                    mAppCompatTextDepartment.setText(mGroupRoleTo.getRoleName());
                }
            }
            // Enabled even when the draft is incomplete; checking() catches any missing field when
            // the button is tapped.
            mAppCompatButtonApplyJoin.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_text_add_company: {
                Intent intent = new Intent(PerfectInformationActivity.this, GroupListActivity.class);
                startActivityForResult(intent, REQUEST_CODE_COMPANY);
            }
            break;
            case R.id.app_text_add_project: {
                // Projects are chosen within a company, so the picker needs mGroupTo; without it a
                // toast asks for a company and no screen opens.
                if (mGroupTo == null) {
                    AndTools.showToast(PerfectInformationActivity.this, "请选择要加入的公司");
                    break;
                }
                Intent intent = new Intent(PerfectInformationActivity.this, ProjectListActivity.class);
                intent.putExtra("GroupTo", mGroupTo);
                // The current picks go along as JSON, so the project screen receives the existing
                // selection.
                if (mApartmentList != null && mApartmentList.size() > 0) {
                    intent.putExtra("ApartmentList", JSON.toJSONString(mApartmentList));
                }
                startActivityForResult(intent, REQUEST_CODE_PROJECT);
            }
            break;
            case R.id.app_text_add_department: {
                if (mGroupTo == null) {
                    AndTools.showToast(PerfectInformationActivity.this, "请选择要加入的公司");
                    break;
                }
                Intent intent = new Intent(PerfectInformationActivity.this, GroupRoleListActivity.class);
                intent.putExtra("GroupTo", mGroupTo);
                startActivityForResult(intent, REQUEST_CODE_GROUP_ROLE);
            }
            break;
            case R.id.app_button_apply_join: {
                // checking() returns true when something is missing, so the request is sent only
                // when it returns false.
                if (!checking()) {
                    applyJoin();
                }
            }
            break;
        }
    }

    /**
     * Checks the fields in the order name, company, projects, role, and shows a toast for the
     * first missing one only. Returns true if any field is missing and false when all are set. The
     * name is trimmed, so whitespace alone counts as empty.
     */
    private boolean checking() {
        boolean state = true;
        if (TextUtils.isEmpty(mAppCompatEditName.getText().toString().trim())) {
            AndTools.showToast(getThisContext(), "请输入真实姓名");
        } else if (mGroupTo == null) {
            AndTools.showToast(getThisContext(), "请选择加入公司");
        } else if (mApartmentList == null || mApartmentList.size() == 0) {
            AndTools.showToast(getThisContext(), "请选择项目名称");
        } else if (mGroupRoleTo == null) {
            AndTools.showToast(getThisContext(), "请选择角色");
        } else {
            state = false;
        }
        return state;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves all selections as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_COMPANY: {
                    // A new company invalidates the projects and role chosen under the old one, so
                    // both are cleared and the button stays disabled until a role is picked again;
                    // the list is cleared in place rather than set to null.
                    mGroupTo = (GroupTo) data.getSerializableExtra("GroupTo");
                    mAppCompatTextCompany.setText(mGroupTo.getGroupName());
                    if (mApartmentList != null)
                        mApartmentList.clear();
                    mAppCompatTextProject.setText("");
                    mGroupRoleTo = null;
                    mAppCompatTextDepartment.setText("");
                    mAppCompatButtonApplyJoin.setEnabled(false);
                    break;
                }
                case REQUEST_CODE_PROJECT: {
                    // If the screen returns no JSON the previous list is kept, but the role is
                    // still reset below.
                    String jsonStr = data.getStringExtra("ApartmentList");
                    if (!TextUtils.isEmpty(jsonStr)) {
                        mApartmentList = JSON.parseArray(jsonStr, ApartmentInfoTo.class);
                    }
                    if (mApartmentList != null && mApartmentList.size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (ApartmentInfoTo to : mApartmentList) {
                            stringBuilder.append(to.getApartmentName()).append("、");
                        }
                        mAppCompatTextProject.setText(stringBuilder.subSequence(0, stringBuilder.length() - 1));
                    }
                    mGroupRoleTo = null;
                    mAppCompatTextDepartment.setText("");
                    mAppCompatButtonApplyJoin.setEnabled(false);
                    break;
                }
                case REQUEST_CODE_GROUP_ROLE: {
                    // Picking a role is the last step, so it re-enables the button.
                    mGroupRoleTo = (GroupRoleTo) data.getSerializableExtra("GroupRoleTo");
                    mAppCompatTextDepartment.setText(mGroupRoleTo.getRoleName());
                    mAppCompatButtonApplyJoin.setEnabled(true);
                    break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void applyJoin() {
        // Only reached after checking() passes, so the company, the role and a non-empty project
        // list are all set here; the name is sent untrimmed.
        List<String> list = new ArrayList<>();
        for (ApartmentInfoTo to : mApartmentList) {
            list.add(to.getApartmentSid());
        }
        GroupApplyJoinParam param = new GroupApplyJoinParam();
        param.setGroupSid(mGroupTo.getGroupSid());
        param.setName(mAppCompatEditName.getText().toString());
        param.setRoleSid(mGroupRoleTo.getRoleSid());
        param.setApartmentSids(list);
        param.setUserSid(mUserHelper.getSid());

        GroupApi api = ApiClient.create(GroupApi.class);

        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.apply(param, new HttpCallback<MessageTo<GroupApplyJoinTo>>() {
            @Override
            public void success(MessageTo<GroupApplyJoinTo> messageTo, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (messageTo != null && messageTo.getSuccess() == 0) {
                    // Clears the draft so the next visit starts empty.
                    save(false);
                    // Marks the local user as having no group and an application under review,
                    // and stores it, so that the next start opens the pending page.
                    mUserHelper.getGroupUserTo().setGroupTo(null);
                    mUserHelper.getGroupUserTo().setGroupReview(true);
                    mUserHelper.updateUser(mUserHelper.getGroupUserTo());
                    Intent intent = new Intent(getThisContext(), ApplyActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("GroupApplyJoinTo", messageTo.getData());
                    startActivity(intent);
                    // Finishes every registered activity in the flow, this one included.
                    for (Activity activity : Constant.activityArrayList) {
                        activity.finish();
                    }
                    Constant.activityArrayList.clear();
                } else {
                    AndTools.showToast(getThisContext(), messageTo != null ? messageTo.getMessage() : null);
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
    protected void onDestroy() {
        Constant.activityArrayList.remove(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow acts like the back key, so it also saves the draft.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (getCurrentFocus() != null) {
            AndTools.hideKeyboard(getThisContext(), getCurrentFocus());
        }
        // Saves the draft before leaving, so a later visit in draft mode restores it.
        save(true);
        // Unregisters only this instance; the loop stops at the first match.
        Iterator<Activity> it = Constant.activityArrayList.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity == this) {
                it.remove();
                break;
            }
        }
        super.onBackPressed();
    }

    /**
     * With true, stores the current name and the JSON of each selection; with false, overwrites
     * every key with an empty string, which initData treats as no draft.
     */
    private void save(boolean ifSave) {
        if (ifSave) {
            ConfigUtil.saveString(sp, "perfect_name", mAppCompatEditName.getText().toString());
            ConfigUtil.saveString(sp, "perfect_GROUP", JSON.toJSONString(mGroupTo));
            ConfigUtil.saveString(sp, "perfect_project", JSON.toJSONString(mApartmentList));
            ConfigUtil.saveString(sp, "perfect_role", JSON.toJSONString(mGroupRoleTo));
        } else {
            ConfigUtil.saveString(sp, "perfect_name", "");
            ConfigUtil.saveString(sp, "perfect_GROUP", "");
            ConfigUtil.saveString(sp, "perfect_project", "");
            ConfigUtil.saveString(sp, "perfect_role", "");
        }

    }

}
