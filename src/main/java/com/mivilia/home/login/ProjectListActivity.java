/*
 * Lets the user pick projects (apartments) belonging to a group and returns the picked ones as a
 * JSON extra. The group and any earlier choice arrive in the intent. refreshList fetches the
 * group's apartments once through findByGroup, marks the earlier choices with room tag 1 and moves
 * them to the head of the list. onItemClick moves entries between the display list and
 * mApartmentInfoList_Surplus, which keeps a trailing entry whose sid is "1" while it holds
 * anything. Typing in the search box filters into dataList, and confirm removes the "1" entry and
 * returns the rest.
 */
package com.mivilia.home.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.mivilia.common.api.ApartmentApi;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.login.adapter.ProjectAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;
import com.mivilia.ihome.module.group.GroupTo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 加入项目
 *
 *
 */
public class ProjectListActivity extends BaseGroupListActivity<ApartmentInfoTo> implements View.OnClickListener, OnItemClickListener<ApartmentInfoTo> {
    @InjectView(R.id.text_select_number)
    protected TextView mTextSelectNumber;
    @InjectView(R.id.text_confirm)
    protected TextView mTextConfirm;
    /**
     * 项目
     */
    private List<ApartmentInfoTo> mApartmentInfoList = new ArrayList<>();

    private List<ApartmentInfoTo> mDataList = new ArrayList<>();

    /**
     * Earlier choices parsed from the "ApartmentList" extra; stays null when that extra is empty,
     * which makes setList skip preselection.
     */
    private List<ApartmentInfoTo> mApartmentList;

    private List<ApartmentInfoTo> selectList = new ArrayList<>();

    /**
     * Selected apartments (room tag 1) plus a trailing entry with sid "1". The whole list is
     * re-inserted at the head of mApartmentInfoList after each change and is what confirm returns.
     */
    private List<ApartmentInfoTo> mApartmentInfoList_Surplus = new ArrayList<>();

    /**
     * Search matches, rebuilt from scratch on every text change and handed to the adapter while
     * the search box is non-empty.
     */
    private List<ApartmentInfoTo> dataList = new ArrayList<>();
    private ProjectAdapter mAdapter = null;

    private GroupTo mGroupTo;


    /**
     * Stays 0 until the first refresh, so the apartments are fetched only once per activity.
     */
    private int pageIndex = 0;

    @Override
    protected void initView() {
        super.initView();
        // Shows the bottom bar that holds the selection count and the confirm button.
        mLayoutBottomTab.setVisibility(View.VISIBLE);
        mTextBack.setOnClickListener(this);
        mTextConfirm.setOnClickListener(this);
        updateSelectNumber(0);
    }

    private void updateSelectNumber(int number) {
        String text = "已选" + number + "个项目";
        SpannableString spannableString = new SpannableString(text);
        // For number 12 the text "已选12个项目" has length 7, so the span [2, 4) covers exactly the
        // digits. The start skips the two-character prefix and the end drops the three-character
        // suffix.
        spannableString.setSpan(new ForegroundColorSpan(-10706696), 2, spannableString.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextSelectNumber.setText(spannableString);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // setList reads this group's sid for its request.
        mGroupTo = (GroupTo) getIntent().getSerializableExtra("GroupTo");
        String value = getIntent().getStringExtra("ApartmentList");
        // An empty or missing extra leaves mApartmentList null.
        if (!TextUtils.isEmpty(value))
            mApartmentList = JSON.parseArray(value, ApartmentInfoTo.class);
    }

    @Override
    protected void setToolBar() {
        super.setToolBar();
        mAppCompatEditContent.setHint("选择加入项目");
    }

    @Override
    protected void initData() {
        super.initData();
        // Load-more and pull-to-refresh are switched off because one request returns the whole
        // list.
        mPullLoadMoreRecyclerView.setIsLoadMore(false);
        mPullLoadMoreRecyclerView.setHasMore(false);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(false);
        mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setEnabled(false);
        mAdapter = new ProjectAdapter(this);
        mAdapter.setOnItemClickListener(this);
        // The adapter holds this same list object, so in-place changes to mApartmentInfoList show
        // up after notifyDataSetChanged.
        mAdapter.setList(mApartmentInfoList);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);

        mAppCompatEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dataList.clear();
                if (s.length() > 0) {
                    for (ApartmentInfoTo to : mApartmentInfoList) {
                        // Because && binds tighter than ||, this reads as (name non-empty and
                        // (name contains s, or full pinyin contains S)) or short pinyin contains
                        // S, where S is the upper-cased text. So a short-pinyin match counts even
                        // when the name is empty. Typing "zj" compares "ZJ" against both pinyin
                        // fields.
                        boolean isSelect = !TextUtils.isEmpty(to.getApartmentName()) && (to.getApartmentName().contains(s)
                                || !TextUtils.isEmpty(to.getNamePinyin()) && to.getNamePinyin().contains(s.toString().toUpperCase()))
                                || !TextUtils.isEmpty(to.getNameShortPinyin()) && to.getNameShortPinyin().contains(s.toString().toUpperCase());
                        if (isSelect)
                            dataList.add(to);
                    }
                    // While text is present the adapter shows dataList. Clearing the box points it
                    // back at the full list.
                    mAdapter.setList(dataList);
                } else {
                    mAdapter.setList(mApartmentInfoList);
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
        // Only the first call fetches. Later calls just end the refresh indicator.
        if (pageIndex == 0) {
            pageIndex = pageIndex + 1;
            setList();
        } else {
            refreshOrLoaderMoreComplete();
        }
    }

    private void setList() {
        ApartmentApi api = ApiClient.create(ApartmentApi.class);
        api.findByGroup(mGroupTo.getGroupSid(), new HttpCallback<MessageTo<List<ApartmentInfoTo>>>(ProjectListActivity.this) {
            @Override
            public void success(MessageTo<List<ApartmentInfoTo>> messageTo, Response response) {
                // The indicator is stopped before the result is checked, so it ends on any
                // response.
                refreshOrLoaderMoreComplete();
                // A success code of 0 means the data is usable. Any other code, or a null body,
                // shows the server message as a toast.
                if (messageTo != null && messageTo.getSuccess() == 0) {
                    mApartmentInfoList.clear();
                    mDataList.clear();
                    if (messageTo.getData() != null) {
                        mApartmentInfoList.addAll(messageTo.getData());
                        mDataList.addAll(messageTo.getData());
                    }
                    //设置初始化
                    for (ApartmentInfoTo to : mApartmentInfoList) {
                        to.setRoomTag(0);
                    }
                    for (ApartmentInfoTo to : mDataList) {
                        to.setRoomTag(0);
                    }
                    // Each fetched apartment whose sid matches an earlier choice gets tag 1 and
                    // moves into the surplus list, and a "1" entry is appended. The surplus list
                    // is then put at index 0. With fetched A, B, C and earlier choice B, the list
                    // becomes B, the "1" entry, A, C, and the count shows 1.
                    if (mApartmentList != null && mApartmentList.size() > 0) {
                        selectList.addAll(mApartmentList);
                        ApartmentInfoTo to = new ApartmentInfoTo();
                        to.setApartmentSid("1");
                        selectList.add(to);
                        Iterator<ApartmentInfoTo> it = mApartmentInfoList.iterator();
                        while (it.hasNext()) {
                            ApartmentInfoTo value = it.next();
                            for (ApartmentInfoTo apartmentInfoTo : mApartmentList) {
                                if (TextUtils.equals(value.getApartmentSid(), apartmentInfoTo.getApartmentSid())) {
                                    value.setRoomTag(1);
                                    mApartmentInfoList_Surplus.add(value);
                                    it.remove();
                                }
                            }
                        }
                        to.setApartmentSid("1");
                        mApartmentInfoList_Surplus.add(to);
                        mApartmentInfoList.addAll(0, mApartmentInfoList_Surplus);
                        // Subtracting one leaves the "1" entry out of the count.
                        if (mApartmentInfoList_Surplus.size() > 0)
                            updateSelectNumber(mApartmentInfoList_Surplus.size() - 1);
                    }
                    // Checked after the selected entries are re-inserted, so the tip only shows
                    // when nothing at all was returned.
                    if (mApartmentInfoList.size() == 0)
                        mTextTip.setVisibility(View.VISIBLE);
                    else
                        mTextTip.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                } else {
                    AndTools.showToast(getThisContext(), messageTo != null ? messageTo.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Ends the indicator before the base callback handles the error.
                refreshOrLoaderMoreComplete();
                super.failure(error);
            }
        });
    }


    @Override
    protected void moreList() {


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_back:
                onBackPressed();
                break;
            case R.id.text_confirm:
                //完成
                Iterator<ApartmentInfoTo> iterator = mApartmentInfoList_Surplus.iterator();
                while (iterator.hasNext()) {
                    ApartmentInfoTo to = iterator.next();
                    if (TextUtils.equals("1", to.getApartmentSid())) {
                        iterator.remove();
                        break;
                    }
                }
                if (mApartmentInfoList_Surplus.size() == 0) {
                    AndTools.showToast(getThisContext(), "请选择项目名称");
                    return;
                }
                Intent intent = new Intent();
                // Uses the same "ApartmentList" key that initIntent reads, so the result can be
                // passed back in as the earlier choice next time.
                intent.putExtra("ApartmentList", JSON.toJSONString(mApartmentInfoList_Surplus));
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Hides the keyboard for the focused view before the screen closes.
        if (getCurrentFocus() != null) {
            AndTools.hideKeyboard(this, getCurrentFocus());
        }
        super.onBackPressed();
    }

    @Override
    public void onItemClick(ApartmentInfoTo to) {
        if (mApartmentInfoList_Surplus.size() > 0) {
            // The current selected block is first taken off the head of the display list, so the
            // toggle below works on the unselected body alone.
            mApartmentInfoList.removeAll(mApartmentInfoList_Surplus);
        }
        // For an unselected item (tag 0), the entry with the same sid is found in the display
        // list, tagged 1 and moved to the surplus list. Otherwise the entry is found in the
        // surplus list, tagged 0 and put at index 0 of the display list. Re-adding the block at
        // index 0 later leaves that item just below the selected ones.
        if (to.getRoomTag() == 0) {
            Iterator<ApartmentInfoTo> it = mApartmentInfoList.iterator();
            while (it.hasNext()) {
                ApartmentInfoTo apartmentInfoTo = it.next();
                if (TextUtils.equals(apartmentInfoTo.getApartmentSid(), to.getApartmentSid())) {
                    to.setRoomTag(1);
                    mApartmentInfoList_Surplus.add(to);
                    it.remove();
                    break;
                }
            }
        } else {
            Iterator<ApartmentInfoTo> it = mApartmentInfoList_Surplus.iterator();
            while (it.hasNext()) {
                ApartmentInfoTo apartmentInfoTo = it.next();
                if (TextUtils.equals(apartmentInfoTo.getApartmentSid(), to.getApartmentSid())) {
                    to.setRoomTag(0);
                    mApartmentInfoList.add(0, to);
                    it.remove();
                    break;
                }
            }
        }

        // The old "1" entry and one entry with an empty sid are dropped, then a fresh "1" entry is
        // appended and the block goes back to the head. Starting from [X, "1"] and selecting Y
        // gives [X, "1", Y], then [X, Y], then [X, Y, "1"], and the count shows 2.
        if (mApartmentInfoList_Surplus.size() > 0) {
            Iterator<ApartmentInfoTo> iterator = mApartmentInfoList_Surplus.iterator();
            while (iterator.hasNext()) {
                ApartmentInfoTo apartmentInfoTo = iterator.next();
                if (TextUtils.equals("1", apartmentInfoTo.getApartmentSid())) {
                    iterator.remove();
                    break;
                }
            }
            ApartmentInfoTo infoTo = new ApartmentInfoTo();
            infoTo.setApartmentSid("1");
            Iterator<ApartmentInfoTo> it = mApartmentInfoList_Surplus.iterator();
            while (it.hasNext()) {
                ApartmentInfoTo apartmentInfoTo = it.next();
                if (TextUtils.isEmpty(apartmentInfoTo.getApartmentSid())) {
                    it.remove();
                    break;
                }
            }
            mApartmentInfoList_Surplus.add(infoTo);

            mApartmentInfoList.addAll(0, mApartmentInfoList_Surplus);
        } else {
            // With nothing in the surplus list, any leftover "1" entry is taken out of the display
            // list.
            Iterator<ApartmentInfoTo> iterator = mApartmentInfoList.iterator();
            while (iterator.hasNext()) {
                ApartmentInfoTo apartmentInfoTo = iterator.next();
                if (TextUtils.equals("1", apartmentInfoTo.getApartmentSid())) {
                    iterator.remove();
                    break;
                }
            }
        }
        if (dataList.size() > 0) {
            Iterator<ApartmentInfoTo> infoToIterator = dataList.iterator();
            while (infoToIterator.hasNext()) {
                ApartmentInfoTo infoTo = infoToIterator.next();
                if (TextUtils.equals(infoTo.getApartmentSid(), to.getApartmentSid())) {
                    infoTo.setRoomTag(to.getRoomTag());
                    break;
                }
            }
        }
        // Subtracting one again leaves out the trailing "1" entry. Deselecting the last item
        // leaves only that entry, so the count shows 0.
        if (mApartmentInfoList_Surplus.size() > 0)
            updateSelectNumber(mApartmentInfoList_Surplus.size() - 1);
        // A single redraw covers every list change made above.
        mAdapter.notifyDataSetChanged();
    }

}
