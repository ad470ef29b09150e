/*
 * Shows the visitor records of one room in a list, fetched once when the view is built. setData
 * must be called before onCreateView, because the request runs only there and only when a room has
 * been set; otherwise the list stays empty and the tip stays visible. The request's success
 * callback refills the shared visitorList, refreshes the adapter that reads it, and hides the tip
 * when rows exist.
 */
package com.mivilia.home.steward.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.VisitorApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseFragment;
import com.mivilia.home.steward.adapter.VisitorAdapter;
import com.mivilia.ihome.module.room.StewardRoomInfoTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.client.Response;

/**
 * 访客记录: 该房号的访客 (dt, name, phone, plateNo).
 */
public class VisitorFragment extends BaseFragment {

    private StewardRoomInfoTo mStewardRoomInfoTo;
    /**
     * Handed to the adapter in onCreateView; success clears and refills this same instance before
     * notifying the adapter.
     */
    private List<Map<String, String>> visitorList = new ArrayList<>();
    private VisitorAdapter mAdapter;
    private TextView mTextTip;

    public void setData(StewardRoomInfoTo data) {
        mStewardRoomInfoTo = data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_list, container, false);
        RecyclerView mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        mTextTip = (TextView) mRootView.findViewById(R.id.text_tip);
        mTextTip.setText("暂无数据");
        mAdapter = new VisitorAdapter(getActivity());
        mAdapter.setList(visitorList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // The tip starts visible and stays so until a reply brings at least one row.
        mTextTip.setVisibility(View.VISIBLE);
        if (mStewardRoomInfoTo != null) {
            loadVisitors();
        }
        return mRootView;
    }

    private void loadVisitors() {
        VisitorApi api = ApiClient.create(VisitorApi.class);
        api.findByRoom(mStewardRoomInfoTo.getApartmentSid(), mStewardRoomInfoTo.getRoomNo(), new HttpCallback<List<Map<String, String>>>(getActivity()) {
            @Override
            public void success(List<Map<String, String>> list, Response response) {
                // A null reply counts as no visitors: the list is emptied and the tip is shown
                // again.
                visitorList.clear();
                if (list != null) {
                    visitorList.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
                mTextTip.setVisibility(visitorList.size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
