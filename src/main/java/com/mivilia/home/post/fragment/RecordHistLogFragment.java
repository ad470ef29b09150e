/*
 * Shows a post's log history in a paged pull-to-refresh list, and lets the user sign arrival or
 * departure at that post once a location fix lies within 2000 of it. onCreateView fixes the order
 * of work: bind views, read the post and apartment sids from the activity intent, fetch the post's
 * main data, build the adapter and register for location updates, attach the pull listeners, then
 * start the first refresh after 300 ms. The field tag holds the action the button performs next (0
 * arrive, 1 leave). The first page's response sets it, and each successful sign flips it. Adapter
 * callbacks open the edit screen or the image viewer.
 */
package com.mivilia.home.post.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.location.DPoint;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PostApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseFragment;
import com.mivilia.home.common.PictureShowActivity;
import com.mivilia.home.post.LocationPosition;
import com.mivilia.home.post.PostManagementActivity;
import com.mivilia.home.post.adapter.HistLogAdapter;
import com.mivilia.home.utils.AMapUtils;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.CustomDialog;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.post.PostFindParam;
import com.mivilia.ihome.module.post.PostLogParam;
import com.mivilia.ihome.module.post.PostLogTo;
import com.mivilia.ihome.module.post.PostMainTo;
import com.mivilia.ihome.module.post.PostSignParam;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class RecordHistLogFragment extends BaseFragment implements HistLogAdapter.IPostEdit, View.OnClickListener, LocationPosition.ILocationChanged {

    @InjectView(R.id.PullLoadMoreRecyclerView)
    protected PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @InjectView(R.id.btn_is_arrive)
    protected Button btnIsArrive;
    /**
     * Zero-based index of the page last requested. moreList increments it before requesting, and a
     * failed load-more rolls it back.
     */
    private int pageIndex = 0;

    private IUpdateTitle mIUpdateTitle;

    public IUpdateTitle getIUpdateTitle() {
        return mIUpdateTitle;
    }

    public void setIUpdateTitle(IUpdateTitle mIUpdateTitle) {
        this.mIUpdateTitle = mIUpdateTitle;
    }

    /**
     * This same list instance is handed to the adapter, so filling it and calling
     * notifyDataSetChanged updates the rows; it is never reassigned.
     */
    private List<PostLogTo> postLogToList = new ArrayList<PostLogTo>();
    private HistLogAdapter mAdapter = null;
    /**
     * Set from the first page's response tag and flipped after each successful sign.
     */
    private int tag = 0;       //0为到岗，1为离岗
    /**
     * postSign sends these values. The button can only become enabled after locationChange has
     * stored them.
     */
    private double dLat = 0;         //保存定位更新后获取的经纬度
    private double dLng = 0;

    private String sPostSid;
    private String sApartmentSid;

    /**
     * Filled by loadData. Until it arrives, isNearPost returns false and the button stays
     * disabled.
     */
    private PostMainTo postMainTo = null;
    private LocationPosition locationPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View mRootView = inflater.inflate(
                R.layout.fragment_record_position, container, false);
        ButterKnife.inject(this, mRootView);
        // getIntentData must run before loadData and the refresh, since both send sPostSid.
        // initData must run before autoRefresh, because the refresh result notifies mAdapter.
        initView();
        getIntentData();
        loadData();
        initData();
        refreshListener(); // 刷新
        autoRefresh();
        return mRootView;

    }

    @Override
    public void onDestroyView() {
        // Stops and detaches only if the shared LocationPosition still reports to this fragment,
        // so a listener registered later elsewhere is left alone.
        if (locationPosition != null && locationPosition.getiLocationChanged() == this) {
            locationPosition.setStop();
            locationPosition.setiLocationChanged(null);
        }
        super.onDestroyView();
    }

    /**
     * A refresh always starts over at page 0, whose response also replaces the list and resets
     * tag.
     */
    private void refreshList() {
        pageIndex = 0;
        setList(0);
    }

    private void moreList() {

        pageIndex++;
        setList(pageIndex);
    }

    /**
     * index is captured so that each callback knows which page it answers.
     */
    private void setList(final int index) {
        PostApi api = ApiClient.create(PostApi.class);
        PostLogParam param = new PostLogParam();
        param.setPostSid(sPostSid);
        param.setApartmentSid(sApartmentSid);
        param.setUserSid(mUserHelper.getSid());
        param.setPageIndex(index);

        api.findLog(param, new HttpCallback<MessageTo<List<PostLogTo>>>(getActivity()) {
            @Override
            public void success(MessageTo<List<PostLogTo>> msgTo, Response response) {
                refreshOrLoadMoreComplete();
                if (msgTo != null && msgTo.getSuccess() == 0) {
                    // Only page 0 clears the list and takes tag from the response; later pages
                    // just append.
                    if (index == 0) {
                        postLogToList.clear();
                        tag = (Integer) msgTo.getTag();

                        btnIsArrive.setText(getStringData(tag));
                    }
                    if (msgTo.getData() != null) {
                        postLogToList.addAll(msgTo.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    AndTools.showToast(getActivity(), msgTo != null ? msgTo.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoadMoreComplete();
                // Rolls back only when this failure belongs to the newest load-more request. For
                // example, pageIndex 2 fails, becomes 1, and the next load-more asks for page 2
                // again; page 0 is never decremented.
                if (index > 0 && index == pageIndex) {
                    pageIndex--;
                }
                super.failure(error);
            }
        });

    }

    /**
     * Fetches the post's main data, which supplies the title for the host and the coordinates used
     * by isNearPost.
     */
    private void loadData() {
        PostApi api = ApiClient.create(PostApi.class);
        PostFindParam findParam = new PostFindParam();
        findParam.setPostSid(sPostSid);
        findParam.setUserSid(mUserHelper.getSid());
        api.findMain(findParam, new HttpCallback<MessageTo<PostMainTo>>(getActivity()) {
            @Override
            public void success(MessageTo<PostMainTo> msgTo, Response response) {
                if (msgTo != null && msgTo.getSuccess() == 0) {
                    if (mIUpdateTitle != null)
                        mIUpdateTitle.updateTitle(msgTo.getData().getPostName());
                    postMainTo = msgTo.getData();
                } else {
                    AndTools.showToast(getThisContext(), msgTo != null ? msgTo.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    /**
     * Reads the "postSid" and "apartmentSid" extras; each is null if the intent lacks it.
     */
    private void getIntentData() {
        assert getActivity() != null;
        sPostSid = getActivity().getIntent().getStringExtra("postSid");
        sApartmentSid = getActivity().getIntent().getStringExtra("apartmentSid");
    }


    private void initView() {
        btnIsArrive.setOnClickListener(this);
        btnIsArrive.setEnabled(false); 			//等待获取数据定位后再可操作

    }

    private void initData() {
        mAdapter = new HistLogAdapter(getActivity());
        mAdapter.setiPostEdit(this);
        // The adapter shares postLogToList instead of copying it.
        mAdapter.setList(postLogToList);
        locationPosition = LocationPosition.getInstance(getActivity().getApplicationContext());
        // From here on this fragment receives locationChange calls until onDestroyView detaches
        // it.
        locationPosition.setiLocationChanged(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        mPullLoadMoreRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        mPullLoadMoreRecyclerView.setFooterViewBackgroundColor(android.R.color.white);
        mPullLoadMoreRecyclerView.setFooterViewTextColor(android.R.color.darker_gray);
        mPullLoadMoreRecyclerView.setFooterViewText("加载更多...");
        mPullLoadMoreRecyclerView.setLinearLayout();
    }

    /**
     * 设置刷新监听
     */
    protected void refreshListener() {
        // Pulling down reloads page 0; pushing up requests the next page.
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }

            @Override
            public void onLoadMore() {
                moreList();
            }
        });
    }


    @Override
    public void postEdit(PostLogTo l) {

        // Opens the management screen with value 1, the chosen entry and both sids. CLEAR_TOP
        // closes activities above an existing instance in the task instead of stacking a new one
        // on top of them.
        Intent intent = new Intent(getActivity(), PostManagementActivity.class);
        intent.putExtra("value", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("postSid", sPostSid);
        intent.putExtra("postLogTo", l);
        intent.putExtra("apartmentSid", sApartmentSid);

        startActivity(intent);
    }

    @Override
    public void previewImage(String path) {
        Intent intent = new Intent(getActivity(), PictureShowActivity.class);
        // path is the entry's whole semicolon-separated image string, as tagged by the adapter.
        intent.putExtra("path", path);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_is_arrive: {
                // The dialog is built for the action held in tag at the moment of the click.
                showDialog(tag);
                break;
            }
        }
    }

    /**
     * Asks for confirmation of type. Confirm signs with that type and then dismisses; cancel only
     * dismisses.
     */
    private void showDialog(final int type) {
        final CustomDialog dialog = new CustomDialog(getActivity(), R.layout.dialog_confirm_show, R.style.myDialogTheme);

        Button btnTitle = (Button) dialog.findViewById(R.id.title);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) dialog.findViewById(R.id.btn_confirm);

        btnTitle.setText(getBtnTitle(type));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                postSign(type);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void postSign(final int signType) {
        PostApi api = ApiClient.create(PostApi.class);
        PostSignParam param = new PostSignParam();
        param.setPostSid(sPostSid);
        param.setUserSid(mUserHelper.getSid());
        param.setSignType(signType);
        param.setLat(dLat);
        param.setLng(dLng);
        param.setApartmentSid(sApartmentSid);
        // A progress dialog covers the request. Both callbacks close it with
        // dismissAllowingStateLoss, so closing still works after the fragment's state has been
        // saved.
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getFragmentManager(), "");
        api.sign(param, new HttpCallback<MessageTo<Integer>>(getActivity()) {
            @Override
            public void success(MessageTo<Integer> msgTo, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msgTo != null && msgTo.getSuccess() == 0) {
                    // state is the action just performed: 0 (arrived) makes the next action leave,
                    // so tag becomes 1; 1 (left) sets tag back to 0. Any other value leaves tag
                    // and the button unchanged.
                    int state = msgTo.getData();
                    //标记当前已经处于到岗或者离岗状态
                    if (state == 0) {
                        tag = 1;
                        btnIsArrive.setText("离岗");
                        AndTools.showToast(getActivity(), "到岗成功");
                    } else if (state == 1) {
                        tag = 0;
                        btnIsArrive.setText("到岗");
                        AndTools.showToast(getActivity(), "离岗成功");
                    }
                } else {
                    AndTools.showToast(getActivity(), msgTo != null ? msgTo.getMessage() : null);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();

                super.failure(error);
            }
        });


    }


    /**
     * Returns the confirmation prompt for type; any value other than 0 or 1 gives an empty string.
     */
    private String getBtnTitle(int type) {
        String sStr = "";
        if (type == 0) {
            sStr = "请确认要进行到岗操作吗？";
        } else if (type == 1) {
            sStr = "请确认要进行离岗操作吗？";
        }
        return sStr;
    }

    @Override
    public void locationChange(final double lat, final double lng) {

        Log.d("lat", lat + "-" + lng);
        if (!TextUtils.isEmpty(String.valueOf(lat))
                && !TextUtils.isEmpty(String.valueOf(lng))) {
            // Every callback overwrites the stored coordinates, whether or not the position is
            // near the post.
            dLat = lat;
            dLng = lng;

            // View changes go through runOnUiThread, and nothing is posted once the fragment has
            // no activity.
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //判断该人员经纬度在岗位经纬度2公里以内，则标记为可进行到岗操作
                        if (isNearPost(lat, lng)) {
                            btnIsArrive.setText(getStringData(tag));
                            btnIsArrive.setEnabled(true);
                            btnIsArrive.setClickable(true);

                            // Updates stop at the first near fix, so the button stays enabled and
                            // later fixes are not received.
                            locationPosition.setStop();
                        } else {
                            // When far away only the text changes; the enabled state is not
                            // touched here.
                            btnIsArrive.setText("请移动到岗位附近");
                        }
                    }
                });

        }

    }

    /*
     * tag：0为到岗，1为离岗
     */
    private String getStringData(int tag) {
        // Returns the button label for the next action; values other than 0 or 1 give an empty
        // string.
        String mStr = "";
        if (tag == 0) {
            mStr = "到岗";
        } else if (tag == 1) {
            mStr = "离岗";
        }
        return mStr;
    }

    //判断到岗人员位置与岗位位置距离
    public boolean isNearPost(double lat, double lng) {
        boolean result = false;
        if (postMainTo != null) {
            DPoint latLng1 = new DPoint(postMainTo.getPostLat(), postMainTo.getPostLng());
            DPoint latLng2 = new DPoint(lat, lng);
            double dis = AMapUtils.calculateLineDistance(latLng1, latLng2);
            if (dis <= 2000)
                result = true;
        }
        return result;
    }

    /**
     * Performs the first list load. After 300 ms on the refresh layout it enables swipe refresh,
     * shows the spinner and requests page 0.
     */
    protected void autoRefresh() {
        mPullLoadMoreRecyclerView.getSwipeRefreshLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullLoadMoreRecyclerView.setSwipeRefreshEnable(true);
                mPullLoadMoreRecyclerView.setRefreshing(true);
                refreshList();
            }
        }, 300);
    }

    /**
     * 刷新或者加载完成
     */
    protected void refreshOrLoadMoreComplete() {
        // Called from both setList callbacks, for any page, to end the refresh or load-more
        // indicator.
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * Lets the host show the post name that loadData receives.
     */
    public interface IUpdateTitle {
        public void updateTitle(String post);
    }
}
