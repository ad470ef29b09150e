/*
 * 员工通讯录: the departments of the project and their members (UserApi.findGroupDeptMember), one
 * expandable group per department. Tapping a member returns it under Constant.GROUP_USER_TO; the
 * search action opens EmployeeDirectorySearchActivity over the same tree and passes its pick back.
 * Started for a result by the dispatch and forward screens with "TAG" and Constant.APARTMENT_SID.
 */
package com.mivilia.home.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.UserApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.task.adapter.DepartMemberAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.owner.DeptMemberFindParam;
import com.mivilia.ihome.module.owner.DeptMemberTo;
import com.mivilia.ihome.module.owner.GroupUserTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

/**
 * The activity is its own item listener, so a tapped member and a pick relayed back from the
 * search screen both end in onItemClick.
 */
public class EmployeeDirectoryActivity extends BaseActivity implements OnItemClickListener<GroupUserTo> {

    /**
     * Matched in onActivityResult to pick out the search screen's result.
     */
    private static final int REQUEST_SEARCH = 1;

    private ExpandableListView mListView;
    private TextView mTextEmpty;
    private DepartMemberAdapter mAdapter;
    /**
     * Single list instance given to the adapter; loadMembers clears and refills it, and onSearch
     * serialises it for the search screen.
     */
    private List<DeptMemberTo> mDeptList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_directory);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.text_title)).setText("选择员工");
        TextView textSearch = (TextView) findViewById(R.id.text_right);
        textSearch.setText("搜索");
        textSearch.setOnClickListener(this::onSearch);
        mTextEmpty = (TextView) findViewById(R.id.text_tip);
        mListView = (ExpandableListView) findViewById(R.id.expandable_list);
        mAdapter = new DepartMemberAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setList(mDeptList);
        mListView.setAdapter(mAdapter);
        // Members load once per creation; the tree stays empty until the reply arrives.
        loadMembers();
    }

    private void loadMembers() {
        // The apartment sid comes from the launching intent; without that extra a null is sent.
        DeptMemberFindParam param = new DeptMemberFindParam();
        param.setApartmentSid(getIntent().getStringExtra(Constant.APARTMENT_SID));
        param.setUserSid(mUserHelper.getSid());
        // Dispatching may name oneself; the other pickers leave the current user out.
        param.setFilterSelf(!"dispatch".equals(getIntent().getStringExtra("TAG")));
        ApiClient.create(UserApi.class).findGroupDeptMember(param,
                new HttpCallback<MessageTo<List<DeptMemberTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<DeptMemberTo>> msg, Response response) {
                // A non-zero success flag is a refusal: its message is shown and the tree keeps
                // its previous contents.
                if (msg.getSuccess() != 0) {
                    AndTools.showToast(getThisContext(), msg.getMessage());
                    return;
                }
                mDeptList.clear();
                if (msg.getData() != null) {
                    for (DeptMemberTo dept : msg.getData()) {
                        // The adapter counts each department's members, so a department without
                        // a member list is shown empty.
                        if (dept.getMembers() == null) {
                            dept.setMembers(new ArrayList<>());
                        }
                        mDeptList.add(dept);
                    }
                }
                // Groups are expanded only after the adapter is notified, so each index from 0 to
                // size minus one already exists when expandGroup is called; every department opens
                // by default.
                mAdapter.notifyDataSetChanged();
                for (int i = 0; i < mDeptList.size(); i++) {
                    mListView.expandGroup(i);
                }
                // The tip shows only when no department came back; a department with an empty
                // member list still counts as a row.
                mTextEmpty.setVisibility(mDeptList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void onSearch(View view) {
        Intent intent = new Intent(this, EmployeeDirectorySearchActivity.class);
        // The search screen receives the tree as loaded so far; opened before the reply, it gets
        // an empty JSON array.
        intent.putExtra(Constant.DEPT_MEMBER_TO, JSON.toJSONString(mDeptList));
        startActivityForResult(intent, REQUEST_SEARCH);
    }

    @Override
    public void onItemClick(GroupUserTo item) {
        Intent intent = new Intent();
        // The member goes in under the same key and in the same Serializable form that
        // onActivityResult reads back from the search screen.
        intent.putExtra(Constant.GROUP_USER_TO, item);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or one without data is ignored and the directory stays open.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null) {
            // Reusing onItemClick makes a searched pick return exactly like a tapped one and close
            // this screen as well.
            onItemClick((GroupUserTo) data.getSerializableExtra(Constant.GROUP_USER_TO));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow behaves like the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
