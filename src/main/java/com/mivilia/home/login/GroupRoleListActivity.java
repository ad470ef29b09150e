/*
 * Lets the user pick a role within a group passed in by intent, and return it to the caller.
 * initIntent reads the group before the delayed first refresh, whose request asks the server for
 * that group's roles. Roles are kept in two lists: mDataList holds the full reply, and
 * mGroupRoleList is the adapter's filtered view, rebuilt by role name as the user types. Tapping a
 * role sets it as the activity result and closes the screen.
 */
package com.mivilia.home.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.GroupApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.login.adapter.GroupRoleAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.group.GroupRoleTo;
import com.mivilia.ihome.module.group.GroupTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class GroupRoleListActivity extends BaseGroupListActivity<GroupRoleTo> implements OnItemClickListener<GroupRoleTo> ,View.OnClickListener{
    private GroupTo mGroupTo;
    private GroupRoleAdapter mAdapter;
    private List<GroupRoleTo> mGroupRoleList = new ArrayList<>();
    private List<GroupRoleTo> mDataList = new ArrayList<>();

    @Override
    protected void setToolBar() {
        super.setToolBar();
        mAppCompatEditContent.setHint("选择角色");
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The extra under key GroupTo must be present, because setList reads mGroupTo's sid when
        // the first refresh fires about one second later.
        mGroupTo = (GroupTo)getIntent().getSerializableExtra("GroupTo");
    }

    @Override
    protected void initView() {
        super.initView();
        mTextBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Load-more is disabled; the whole role list comes in one reply.
        mPullLoadMoreRecyclerView.setHasMore(false);
        mPullLoadMoreRecyclerView.setIsLoadMore(false);
        mAdapter = new GroupRoleAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setList(mGroupRoleList);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        mAppCompatEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is not trimmed here, so typing a single space filters to names
                // containing a space. Matching is a plain case-sensitive contains on the role
                // name.
                mGroupRoleList.clear();
                if(s.length()==0){
                    mGroupRoleList.addAll(mDataList);
                }else{
                    for(GroupRoleTo role:mDataList){
                        if(role.getRoleName().contains(s)){
                            mGroupRoleList.add(role);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void refreshList() {
        setList();
    }

    private void setList(){
        GroupApi groupApi = ApiClient.create(GroupApi.class);
        // The roles are requested for the sid of the group that arrived with the intent.
        groupApi.findRoles(mGroupTo.getGroupSid(), new HttpCallback<MessageTo<List<GroupRoleTo>>>(this) {
            @Override
            public void success(MessageTo<List<GroupRoleTo>> msg, Response response) {
                refreshOrLoaderMoreComplete();
                // Success code 0 replaces both lists with the reply, leaving them empty when data
                // is null, which shows the tip. Other replies only show a toast with the server
                // message.
                if(msg!=null && msg.getSuccess()==0){
                    mGroupRoleList.clear();
                    mDataList.clear();
                    if(msg.getData()!=null){
                        mGroupRoleList.addAll(msg.getData());
                        mDataList.addAll(msg.getData());
                    }
                    if(mGroupRoleList.size()==0){
                        mTextTip.setVisibility(View.VISIBLE);
                    }else{
                        mTextTip.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();
                }else{
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoaderMoreComplete();
                super.failure(error);
            }
        });
    }

    @Override
    protected void moreList() {

    }

    @Override
    public void onItemClick(GroupRoleTo item) {
        if(item!=null){
            Intent intent = new Intent();
            // Returned under key GroupRoleTo with RESULT_OK; the caller must read that key.
            intent.putExtra("GroupRoleTo", item);
            setResult(Activity.RESULT_OK, intent);
            onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard from the focused view, if any, before finishing.
        if(getCurrentFocus()!=null){
            AndTools.hideKeyboard(this, getCurrentFocus());
        }
        super.onBackPressed();
    }
}
