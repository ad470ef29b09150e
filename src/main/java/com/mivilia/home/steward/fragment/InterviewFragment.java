/*
 * Pages through interview records for one customer room and opens the detail of a tapped record.
 * initIntent takes the room from the host activity's intent, initData attaches an InterviewAdapter
 * over mInterviewList, and onResume calls autoRefresh. refreshList asks for page 0 and moreList
 * for the next page; setList sends the request through RoomApi and, on success, replaces the list
 * for page 0 or appends to it for later pages, then toggles the no-data tip. A failed later page
 * lowers pageIndex again so that the same page is retried.
 */
package com.mivilia.home.steward.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.RoomApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseList3Fragment;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.steward.InterviewDetailActivity;
import com.mivilia.home.steward.adapter.InterviewAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.room.RoomInterviewFindParam;
import com.mivilia.ihome.module.room.RoomInterviewTo;
import com.mivilia.ihome.module.room.StewardRoomTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 列表
 */
public class InterviewFragment extends BaseList3Fragment<RoomInterviewTo> implements OnItemClickListener<RoomInterviewTo> {
	/**
	 * 客户房间
	 */
	private StewardRoomTo stewardRoomTo = null;
	/**
	 * page 列表数据
	 */
	private List<RoomInterviewTo> mInterviewList = new ArrayList<>();
	/**
	 * 当前页
	 */
	private int pageIndex = 0;
	/**
	 * adapter
	 */
	private InterviewAdapter mAdapter = null;

	@Override
	protected void initView(View view) {
		super.initView(view);
		textTip.setText("暂无数据");
		textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
	}

	@Override
	protected void initIntent() {
		super.initIntent();
		// setList reads the room sid from this object, so the activity must be started with a
		// StewardRoomTo extra.
		stewardRoomTo = (StewardRoomTo) getActivity().getIntent().getSerializableExtra("StewardRoomTo");
	}

	@Override
	protected void initData() {
		super.initData();
		mAdapter = new InterviewAdapter(getThisContext());
		mAdapter.setOnItemClickListener(this);
		mAdapter.setList(mInterviewList);
		mPullLoadMoreRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public void refreshList() {
		pageIndex = 0;
		setList(0);
	}

	@Override
	public void onResume() {
		super.onResume();

		autoRefresh();
	}

	@Override
	public void moreList() {
		pageIndex++;
		setList(pageIndex);
	}

	/**
	 * 获取列表
	 */
	private void setList(final int index) {
		//列表数据
		RoomApi api = ApiClient.create(RoomApi.class);
		RoomInterviewFindParam param = new RoomInterviewFindParam();
		param.setIndex(index);
		param.setRoomSid(stewardRoomTo.getRoomSid());
		param.setUserSid(mUserHelper.getSid());
		api.findByRoom(param, new HttpCallback<MessageTo<List<RoomInterviewTo>>>() {
			@Override
			public void success(MessageTo<List<RoomInterviewTo>> msg, Response response) {
				refreshOrLoadMoreComplete();
				// A success code of 0 counts as success; any other code, or a null message, goes
				// to the error branch.
				if (msg != null && msg.getSuccess() == 0) {
					if (index == 0) {
						mInterviewList.clear();
					}
					if (msg.getData() != null) {
						mInterviewList.addAll(msg.getData());
					}
					if (mInterviewList.size() > 0) {
						textTip.setVisibility(View.GONE);
					} else {
						textTip.setVisibility(View.VISIBLE);
					}
					mAdapter.notifyDataSetChanged();
				} else {
					// The page number is rolled back only for a load-more whose index is still the
					// current one: with pageIndex 2 and a failed page 2 it returns to 1, so the
					// next moreList asks for page 2 again.
					if (index > 0 && pageIndex == index) {
						pageIndex--;
					}
					AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
				}
			}

			@Override
			public void failure(RetrofitError error) {
				refreshOrLoadMoreComplete();
				if (index > 0 && pageIndex == index) {
					pageIndex--;
				}
				super.failure(error);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result with request code 1 reloads the list.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
				case 1:
					autoRefresh();
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(RoomInterviewTo item) {
		// Skips a null item, or a fragment that is no longer attached to an activity.
		if(item != null && getActivity() != null){
			Intent intent = new Intent(getActivity(), InterviewDetailActivity.class);
			intent.putExtra("interviewSid", item.getInterviewSid());
			startActivity(intent);
		}
	}
}
