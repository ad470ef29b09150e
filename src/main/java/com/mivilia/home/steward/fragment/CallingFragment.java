/*
 * Shows one steward tab's rooms in a vertical list where pulling up loads the next page. The
 * current tab and each tab's page index live in static fields of WiseStewardActivity. loadMore
 * raises the current tab's index before it sends the request, and rollBackIndex lowers it again
 * when the page does not arrive. A loaded page is passed to WiseStewardActivity.insideData rather
 * than to this list. Tapping a room opens TableManagerActivity, and the adapter's contact requests
 * are forwarded to the host activity.
 */
package com.mivilia.home.steward.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.RoomApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseFragment;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.steward.TableManagerActivity;
import com.mivilia.home.steward.WiseStewardActivity;
import com.mivilia.home.steward.adapter.CallingAdapter;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.room.StewardRoomTo;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 智慧管家的一个标签页(呼叫中/中差评/欠费/全部): 房间列表, 上拉加载下一页, 由 WiseStewardActivity.insideData 追加.
 */
public class CallingFragment extends BaseFragment implements OnItemClickListener<StewardRoomTo>, CallingAdapter.IStewardRoomTo {

    private PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    private TextView mTextTip;
    private CallingAdapter mAdapter;
    /**
     * Never null: setList turns a null into an empty list, and showList reads its size.
     */
    private List<StewardRoomTo> mList = new ArrayList<>();

    public void setList(List<StewardRoomTo> list) {
        // Keeps the caller's list object itself, not a copy.
        mList = list == null ? new ArrayList<StewardRoomTo>() : list;
        // Before onCreateView the views do not exist yet. In that case the stored list is shown
        // when the view is built.
        if (mAdapter != null) {
            showList();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calling, container, false);
        mTextTip = (TextView) view.findViewById(R.id.text_tip);
        mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) view.findViewById(R.id.pullLoadMoreRecyclerView);
        mPullLoadMoreRecyclerView.setLinearLayout();
        mPullLoadMoreRecyclerView.setSwipeRefreshEnable(false);
        mAdapter = new CallingAdapter(getActivity());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setiStewardRoomTo(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh is disabled, but any refresh callback still ends the indicator at
                // once.
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        showList();
        return view;
    }

    private void showList() {
        mAdapter.setList(mList);
        mAdapter.notifyDataSetChanged();
        mTextTip.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /** The next page of the shown tab (WiseStewardActivity.stateIndex). */
    private void loadMore() {
        RoomApi api = ApiClient.create(RoomApi.class);
        // The tab is captured now, so a rollback after the reply lowers the index of the tab that
        // was requested, even if stateIndex has changed in the meantime.
        final int state = WiseStewardActivity.stateIndex;
        String userSid = mUserHelper.getSid();
        HttpCallback<MessageTo<List<StewardRoomTo>>> callback = new HttpCallback<MessageTo<List<StewardRoomTo>>>(getActivity()) {
            @Override
            public void success(MessageTo<List<StewardRoomTo>> msg, Response response) {
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                if (msg != null && msg.getSuccess() == 0) {
                    // The page goes to the activity to merge. This fragment's list is not touched
                    // here.
                    WiseStewardActivity.insideData(msg.getData());
                } else {
                    // A rejected reply undoes the increment, so the next pull asks for the same
                    // page again.
                    rollBackIndex(state);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                rollBackIndex(state);
                super.failure(error);
            }
        };
        // The index is pre-incremented. With processingIndex at 1, tab 0 requests page 2 and the
        // index stays at 2 unless it is rolled back. Any state other than 0, 1 or 2 falls through
        // to the all-rooms query.
        switch (WiseStewardActivity.stateIndex) {
            case 0:
                api.findStewardRoomProcessing(userSid, ++WiseStewardActivity.processingIndex, callback);
                break;
            case 1:
                api.findStewardRoomBad(userSid, ++WiseStewardActivity.badIndex, callback);
                break;
            case 2:
                api.findStewardRoomBill(userSid, ++WiseStewardActivity.billIndex, callback);
                break;
            default:
                api.findStewardRoomALL(userSid, ++WiseStewardActivity.allIndex, callback);
                break;
        }
    }

    /** Steps back the page index of the given tab after a page that did not load. */
    private static void rollBackIndex(int state) {
        // Mirrors the switch in loadMore, so each state lowers the same index that loadMore
        // raised, with default meaning all rooms.
        switch (state) {
            case 0:
                WiseStewardActivity.processingIndex--;
                break;
            case 1:
                WiseStewardActivity.badIndex--;
                break;
            case 2:
                WiseStewardActivity.billIndex--;
                break;
            default:
                WiseStewardActivity.allIndex--;
                break;
        }
    }

    @Override
    public void onItemClick(StewardRoomTo item) {
        // The room is put into the extra under "StewardRoomTo" for the detail screen.
        Intent intent = new Intent(getActivity(), TableManagerActivity.class);
        intent.putExtra("StewardRoomTo", item);
        startActivity(intent);
    }

    /**
     * Casts the host activity, so this fragment must sit inside a WiseStewardActivity.
     */
    @Override
    public void contacts(String roomSid) {
        ((WiseStewardActivity) getActivity()).contacts(roomSid);
    }
}
