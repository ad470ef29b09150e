/*
 * Shows the current user's open home-service orders in a pull-to-refresh list and reports how many
 * there are to a listener. initData gives the adapter mServiceMainExpandToList. Each successful
 * findTodo reply replaces that list's contents, the adapter redraws, and the same size goes to the
 * IServiceDataChange listener. An empty list reveals the tip text, whose link opens HallActivity.
 * refreshList, moreList and onResume all lead into setList, with pageIndex tracking the last
 * requested page, and tapping an order opens TemporaryTaskDetailActivity with the order's sid.
 */
package com.mivilia.home.home.fragment;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeServiceApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseList3Fragment;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.config.TipConfig;
import com.mivilia.home.home.adpater.ServiceTaskAdapter;
import com.mivilia.home.task.HallActivity;
import com.mivilia.home.task.TemporaryTaskDetailActivity;
import com.mivilia.ihome.module.property.PropertyServiceOrderTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**==================================
 * 到家服务任务
 ===================================*/
public class ServiceTaskFragment extends BaseList3Fragment<PropertyServiceOrderTo>
        implements OnItemClickListener<PropertyServiceOrderTo> {
    /**
     * Shared instance handed out by getInstance and cleared again in onDestroy.
     */
    private static ServiceTaskFragment instance = null;
    /**
     * Receives the list size after each successful load; it may stay null, and each use checks for
     * that.
     */
    private IServiceDataChange mIServiceDataChange;

    public IServiceDataChange getITemporaryDataChange() {
        return mIServiceDataChange;
    }

    public void setIServiceDataChange(IServiceDataChange mIServiceDataChange) {
        this.mIServiceDataChange = mIServiceDataChange;
    }


    /**
     * Page counter that moreList advances and refreshList and onResume reset to 0; it is stepped
     * back when the request for that same page fails.
     */
    private int pageIndex = 0;
    /**
     * The same list object the adapter receives in initData, so it is changed in place and never
     * reassigned.
     */
    private List<PropertyServiceOrderTo> mServiceMainExpandToList = new ArrayList<PropertyServiceOrderTo>();
    private ServiceTaskAdapter mAdapter = null;


    public interface IServiceDataChange {
        void serviceDataChange(int number);
    }

    /**
     * Creates the instance on first use; the second null check inside the lock stops two racing
     * callers from each building one.
     */
    public static ServiceTaskFragment getInstance() {
        if (instance == null) {
            synchronized (ServiceTaskFragment.class) {
                if (instance == null) {
                    instance = new ServiceTaskFragment();
                }
            }
        }
        return instance;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        // Offsets 6 up to 10 (end exclusive) get both the colour span and the click handler, so
        // the tip string must be at least 10 characters long or setSpan throws.
        SpannableString spannableString = new SpannableString(TipConfig.SCHEDULE_TIP_STRING);
        spannableString.setSpan(new ForegroundColorSpan(0xFF5C9EF8), 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(getThisContext(), HallActivity.class));
            }
        }, 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTip.setClickable(true);
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the span
        // would not respond.
        textTip.setMovementMethod(LinkMovementMethod.getInstance());
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_todo, 0, 0);
        textTip.setText(spannableString);
    }


    @Override
    protected void initIntent() {
        super.initIntent();
    }


    @Override
    protected void initData() {
        super.initData();
        mPullLoadMoreRecyclerView.setPushRefreshEnable(false);
        mAdapter = new ServiceTaskAdapter(getThisContext());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setList(mServiceMainExpandToList);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        autoRefresh();

    }


    @Override
    public void refreshList() {
        pageIndex = 0;
        setList(pageIndex);
    }

    @Override
    public void moreList() {
        pageIndex += 1;
        setList(pageIndex);
    }


    /**
     * The index is captured so the callbacks can tell whether their request is still the newest
     * page request; findTodo itself is not given the index.
     */
    private void setList(final int index) {
        HomeServiceApi serviceApi = ApiClient.create(HomeServiceApi.class);
        serviceApi.findTodo(mUserHelper.getSid()
                , new HttpCallback<List<PropertyServiceOrderTo>>(getActivity()) {
                    @Override
                    public void success(List<PropertyServiceOrderTo> serviceOrderTos, Response response) {
                        // Stops the refresh or load-more indicator on either outcome before the
                        // reply is examined.
                        refreshOrLoadMoreComplete();
                        // A null body leaves the list, the count and the tip as they were.
                        if (serviceOrderTos != null) {
                            // The endpoint has no pages: every reply, a load-more's too, is the whole list.
                            mServiceMainExpandToList.clear();
                            mServiceMainExpandToList.addAll(serviceOrderTos);
                            if (mIServiceDataChange != null) {
                                mIServiceDataChange.serviceDataChange(mServiceMainExpandToList.size());
                            }
                            // An empty reply shows the tip with its hall link in place of the
                            // list.
                            if (mServiceMainExpandToList.size() == 0) {
                                textTip.setVisibility(View.VISIBLE);
                            } else {
                                textTip.setVisibility(View.GONE);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        refreshOrLoadMoreComplete();
                        // Rolls the counter back only when this request is still the newest page
                        // request. Example: pageIndex is 2 and request 2 fails, so pageIndex
                        // returns to 1 and the next moreList asks for 2 again; if a refresh had
                        // already reset pageIndex to 0, nothing changes.
                        if (index > 0 && index == pageIndex) {
                            pageIndex--;
                        }
                        super.failure(error);
                    }
                });


    }


    @Override
    public void onItemClick(PropertyServiceOrderTo item) {
        // getActivity returns null once the fragment is detached, so no Intent is built then.
        if (item != null && getActivity() != null) {
            //点击进入详情
            Intent intent = new Intent(getActivity(), TemporaryTaskDetailActivity.class);
            intent.putExtra("ServiceSid", item.getSid());
            intent.putExtra("ServiceSign", 1);//1为到家服务任务

            startActivity(intent);

        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 0 each time the fragment resumes, so returning from the detail screen
        // shows the current orders.
        pageIndex = 0;
        setList(pageIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared field only while it still points at this fragment, so destroying an
        // older instance does not drop a newer one from getInstance.
        if (instance == this) {
            instance = null;
        }
    }


}
