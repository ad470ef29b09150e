/*
 * Lets the user pick a company group from a server list and return it to the caller. The first
 * refresh fetches the groups into two lists: mDataList keeps the full result, while mGroupList is
 * what the adapter shows. Typing in the search box rebuilds mGroupList from mDataList by name or
 * pinyin match. Tapping a row returns that row as the activity result and closes the screen.
 * Load-more is switched off, and moreList does nothing.
 */
package com.mivilia.home.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.GroupApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.login.adapter.GroupAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.group.GroupTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class GroupListActivity extends BaseGroupListActivity<GroupTo> implements View.OnClickListener, OnItemClickListener<GroupTo> {
    /**
     * List handed to the adapter. It is cleared and refilled in place, then notifyDataSetChanged
     * is called, rather than being replaced.
     */
    private List<GroupTo> mGroupList = new ArrayList<>();//组
    /**
     * Full last server result, used as the source for every filter pass.
     */
    private List<GroupTo> mDataList = new ArrayList<>();//临时组
    private GroupAdapter mAdapter;

    @Override
    protected void initIntent() {
        super.initIntent();
    }

    @Override
    protected void setToolBar() {
        mAppCompatEditContent.setHint("选择加入公司");
    }

    @Override
    protected void initView() {
        super.initView();
        mTextBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only one fetch fills the list, so the load-more footer is switched off after the base
        // setup enabled pushing.
        mPullLoadMoreRecyclerView.setHasMore(false);
        mPullLoadMoreRecyclerView.setIsLoadMore(false);
        mAdapter = new GroupAdapter(this);
        mAdapter.setList(mGroupList);
        mAdapter.setOnItemClickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        mAppCompatEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only text restores the whole list.
                if(s.toString().trim().length()==0){
                    mGroupList.clear();
                    mGroupList.addAll(mDataList);
                }else{
                    //如果组名，拼音符合规则
                    mGroupList.clear();
                    for(GroupTo groupTo:mDataList){
                        boolean flag = false;
                        // The group name is matched as typed, case-sensitive. Pinyin and short
                        // pinyin are then tried with the text upper-cased, so typing bj can match
                        // a short pinyin BJ. Rows whose pinyin fields are empty are kept only on a
                        // name match.
                        flag = groupTo.getGroupName().contains(s)?true:false;
                        if(!flag){
                            flag = TextUtils.isEmpty(groupTo.getPinyin())?flag:(groupTo.getPinyin().contains(s.toString().toUpperCase()));
                        }
                        if(!flag){
                            flag = TextUtils.isEmpty(groupTo.getShortPinyin())?flag:(groupTo.getShortPinyin().contains(s.toString().toUpperCase()));
                        }
                        if(flag){
                            mGroupList.add(groupTo);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void refreshList() {
        setList();
    }

    private void setList(){
        GroupApi groupApi = ApiClient.create(GroupApi.class);
        groupApi.find(new HttpCallback<MessageTo<List<GroupTo>>>(this) {
            @Override
            public void success(MessageTo<List<GroupTo>> msg, Response response) {
                // The spinner is stopped first, on both success and failure, before the reply is
                // inspected.
                refreshOrLoaderMoreComplete();
                // A success code of 0 marks a good reply. Both lists are replaced even when data
                // is null, which leaves them empty and shows the tip. Any other reply, or a null
                // one, only shows a toast with the message, if any.
                if(msg!=null && msg.getSuccess()==0){
                    mGroupList.clear();
                    mDataList.clear();
                    if(msg.getData()!=null){
                        mGroupList.addAll(msg.getData());
                        mDataList.addAll(msg.getData());
                    }
                    if(mGroupList.size()==0){
                        mTextTip.setVisibility(View.VISIBLE);
                    }else{
                        mTextTip.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();
                }else{
                    AndTools.showToast(getThisContext(),msg!=null?msg.getMessage():null);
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
    public void onItemClick(GroupTo item) {
        if(item!=null){
            Intent intent = new Intent();
            // The chosen group travels under the key GroupTo; GroupRoleListActivity reads that
            // same key in initIntent.
            intent.putExtra("GroupTo", item);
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
        // The keyboard is hidden from the focused view before finishing; with no focused view this
        // step is skipped.
        if(getCurrentFocus()!=null){
            AndTools.hideKeyboard(getThisContext(), getCurrentFocus());
        }
        super.onBackPressed();
    }
}
