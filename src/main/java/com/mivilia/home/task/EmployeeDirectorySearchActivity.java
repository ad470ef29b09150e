/*
 * Lets the user search a member directory by name and returns the chosen member to the caller. The
 * directory arrives in an intent extra as a JSON array of departments. On each text change the
 * shared result list is emptied and refilled with the members whose names contain the typed text,
 * and then the adapter is refreshed. Tapping a result puts it in the result intent with RESULT_OK
 * and closes the screen.
 */
package com.mivilia.home.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.task.adapter.SearchEmployeeAdapter;
import com.mivilia.ihome.module.owner.DeptMemberTo;
import com.mivilia.ihome.module.owner.GroupUserTo;

import java.util.ArrayList;
import java.util.List;

public class EmployeeDirectorySearchActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener<GroupUserTo> {

    @InjectView(R.id.text_back)
    protected TextView mTextBack;
    @InjectView(R.id.app_edit_content)
    protected AppCompatEditText mAppCompatEditText;
    @InjectView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    /**
     * Stays null when the extra is missing or empty, in which case filterName never adds anything
     * or refreshes the adapter.
     */
    private List<DeptMemberTo> mDeptMemberToList;
    /**
     * This is the one list instance handed to the adapter; it is cleared and refilled in place and
     * never replaced.
     */
    private List<GroupUserTo> mGroupUserToList = new ArrayList<>();
    private SearchEmployeeAdapter mAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_directory_serach);
        // Must follow setContentView so the ids can be found, and must come before initView, which
        // uses mTextBack.
        ButterKnife.inject(this);

        initView();
        initIntent();
        initData();
    }

    private void initView() {
        mTextBack.setOnClickListener(this);
    }

    private void initIntent() {
        String jsonString = getIntent().getStringExtra(Constant.DEPT_MEMBER_TO);
        if (!TextUtils.isEmpty(jsonString)) {
            // Each array element becomes one department object, whose getMembers supplies the
            // people searched by filterName.
            mDeptMemberToList = JSON.parseArray(jsonString, DeptMemberTo.class);
        }
    }

    private void initData() {
        mAdapter = new SearchEmployeeAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setList(mGroupUserToList);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mAppCompatEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Clearing first keeps only the matches for the current text; without it, matches
                // from earlier keystrokes would pile up.
                mGroupUserToList.clear();
                filterName(charSequence);
            }

            @Override
            public void afterTextChanged(Editable charSequence) {

            }
        });
    }

    /**
     * 根据名字过滤
     */
    private void filterName(CharSequence charSequence) {
        if (mDeptMemberToList != null) {
            // Empty text adds nothing, so deleting the whole query shows an empty list rather than
            // every member.
            if (!TextUtils.isEmpty(charSequence)) {
                for (DeptMemberTo deptMemberTo : mDeptMemberToList) {
                    for (GroupUserTo groupUserTo : deptMemberTo.getMembers()) {
                        // This is a case-sensitive substring test: typing "an" matches "Joan" but
                        // not "Anna". A member listed under several departments is added once for
                        // each of them.
                        if (groupUserTo.getName().contains(charSequence)) {
                            mGroupUserToList.add(groupUserTo);
                        }
                    }
                }
            }

            // Runs even when nothing matched, so a list emptied by onTextChanged is also redrawn.
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 返回选中的员工
     */
    @Override
    public void onItemClick(GroupUserTo item) {
        // A null item is ignored and the screen stays open.
        if (item != null) {
            Intent intent = new Intent();
            intent.putExtra(Constant.GROUP_USER_TO, item);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
