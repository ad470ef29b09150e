/*
 * Shows a room's bills in a plain vertical list through OweAdapter, with a "暂无数据" tip when there
 * are none. setData copies the given bills into billList. onCreateView hands billList to the
 * adapter and sets the tip's visibility from its size.
 */
package com.mivilia.home.steward.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseFragment;
import com.mivilia.home.steward.adapter.OweAdapter;
import com.mivilia.ihome.module.bill.PropertyBillTo;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费情况: 房间的账单列表.
 */
public class PaymentSituationFragment extends BaseFragment {

    private List<PropertyBillTo> billList = new ArrayList<>();

    public void setData(List<PropertyBillTo> data) {
        // Fills the existing list rather than replacing it, so an adapter already holding billList
        // sees the same object. A null argument leaves the list empty.
        billList.clear();
        if (data != null) {
            billList.addAll(data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_list, container, false);
        RecyclerView mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        TextView mTextTip = (TextView) mRootView.findViewById(R.id.text_tip);
        OweAdapter mAdapter = new OweAdapter(getActivity());
        mAdapter.setList(billList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mTextTip.setText("暂无数据");
        // Visibility is decided once here, from the list's size when the view is created.
        mTextTip.setVisibility(billList.size() == 0 ? View.VISIBLE : View.GONE);
        return mRootView;
    }
}
