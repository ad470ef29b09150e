/*
 * Shows a list of service orders supplied from outside and opens the details screen for a tapped
 * one. setData copies the caller's orders into mainToList; onCreateView inflates the list layout,
 * binds the views, hands mainToList to a ComplainAndRepairAdapter and shows a no-data tip when the
 * list is empty. A tap builds a WorkOrderDetailsPassTo from the order and starts
 * WorkOrderDetailsActivity in read-only mode.
 */
package com.mivilia.home.steward.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseFragment;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.steward.adapter.ComplainAndRepairAdapter;
import com.mivilia.home.task.WorkOrderDetailsActivity;
import com.mivilia.ihome.module.home.ServiceMainTo;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉与报修
 */
public class ComplainAndRepairFragment extends BaseFragment implements OnItemClickListener<ServiceMainTo> {

	@InjectView(R.id.recycler_view) RecyclerView mRecyclerView;
	@InjectView(R.id.text_tip) protected TextView mTextTip; //空数据提示

	private List<ServiceMainTo> mainToList = new ArrayList<>();

	/**
	 * Clears first so repeated calls replace rather than append, and a null argument leaves the
	 * list empty. It notifies no adapter and does not touch the tip.
	 */
	public void setData(List<ServiceMainTo> data) {
		mainToList.clear();
		if (data != null) {
			mainToList.addAll(data);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View mRootView = inflater.inflate(R.layout.fragment_list, container, false);
		// Must come before any use of mRecyclerView or mTextTip, which stay null until bound.
		ButterKnife.inject(this, mRootView);

		ComplainAndRepairAdapter mAdapter = new ComplainAndRepairAdapter(getActivity());
		mAdapter.setList(mainToList);
		mAdapter.setOnItemClickListener(this);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getThisContext()));
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

		mTextTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
		mTextTip.setText("暂无数据");

		// Tip visibility is decided only here, from the list size at the moment the view is
		// created.
		if (mainToList.size() == 0) {
			mTextTip.setVisibility(View.VISIBLE);
		} else {
			mTextTip.setVisibility(View.GONE);
		}

		return mRootView;
	}

	@Override
	public void onItemClick(ServiceMainTo item) {
		WorkOrderDetailsPassTo passTo = new WorkOrderDetailsPassTo();
		passTo.setTitle(item.getTypeName());
		passTo.setApartmentSid(item.getApartmentSid());
		// An isNewOrder of 0 sends the service sid as the ancient sid; any other value sends it as
		// the new sid.
		if(item.getIsNewOrder() == 0){
			passTo.setAncientSid(item.getServiceSid());
		}else{
			passTo.setNewSid(item.getServiceSid());
		}
		passTo.setWorkOrderType(item.getWorkOrderType());
		passTo.setReadOnly(true);
		Intent intent = new Intent(getContext(), WorkOrderDetailsActivity.class);
		intent.putExtra("pass", passTo);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
