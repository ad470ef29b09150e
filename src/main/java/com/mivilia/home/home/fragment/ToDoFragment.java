/*
 * Hosts three task lists as tabs in a ViewPager, ordered schedule, home service, then temporary,
 * and keeps each tab title showing its list's count. initData binds the shared instances of the
 * three child fragments and registers this fragment as their count listener. Each callback
 * rewrites one entry of mArrayTitle and notifies the pager adapter. loadTemporaryTaskCount fills
 * in the temporary tab's count from page 0 before that tab has loaded anything.
 */
package com.mivilia.home.home.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.MainActivity;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseFragment;
import com.mivilia.home.common.adapter.CommonViewPageAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**==================================
 * 待办模块（计划任务，到家服务，临时任务）
 ===================================*/
public class ToDoFragment extends BaseFragment
        implements ScheduleTaskFragment.IScheduleTask,TemporaryTaskFragment.ITemporaryDataChange
        ,ServiceTaskFragment.IServiceDataChange{
    /**
     * Shared instance returned by getInstance.
     */
    private static ToDoFragment instance = null;
    @InjectView(R.id.tab_layout)
    protected TabLayout mTabLayout;
    @InjectView(R.id.viewPager)
    protected ViewPager mViewPager;

    /**
     * Tab titles in the same order the fragments are added in initData; the callbacks overwrite
     * entries by position.
     */
    private String[] mArrayTitle = new String[]{"计划任务(0)", "到家服务(0)","临时任务(0)"};
    private CommonViewPageAdapter mAdapter = null;


    /**
     * Returns the stored instance, creating it when the field is null.
     */
    public static ToDoFragment getInstance()
    {
        if (instance == null) {
            synchronized (ToDoFragment.class) {
                instance = new ToDoFragment();
            }
        }
        return instance;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        final View mRootView = inflater.inflate(R.layout.fragment_comment, container, false);
        // Views must be injected before initData, which uses mTabLayout and mViewPager straight
        // away.
        ButterKnife.inject(this, mRootView);
        initData();
        return mRootView;
    }
    private void initData()
    {
        loadTemporaryTaskCount();
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // An indicator height of 2 dp, converted to pixels for the screen's density.
        mTabLayout.setSelectedTabIndicatorHeight(AndTools.dp2px(getThisContext(), 2));
        mTabLayout.setTabTextColors(0xFF333333, 0xFF5C9EF8);
        mTabLayout.setSelectedTabIndicatorColor(0xFF5C9EF8);

        List<Fragment> fragmentList = new ArrayList<Fragment>();
        ScheduleTaskFragment scheduleTaskFragment = ScheduleTaskFragment.getInstance();
        // Each child gets this fragment as its count listener before it is paged in, so its first
        // load can update its title.
        scheduleTaskFragment.setIScheduleTask(this);
        fragmentList.add(scheduleTaskFragment);
        ServiceTaskFragment serviceTaskFragment = ServiceTaskFragment.getInstance();
        serviceTaskFragment.setIServiceDataChange(this);
        fragmentList.add(serviceTaskFragment);

        TemporaryTaskFragment temporaryTaskFragment = TemporaryTaskFragment.getInstance();
        temporaryTaskFragment.setITemporaryDataChange(this);
        fragmentList.add(temporaryTaskFragment);


        // Titles come from mArrayTitle, so the fragment list and the title array must keep the
        // same length and order.
        mAdapter = new CommonViewPageAdapter(getChildFragmentManager(), fragmentList, mArrayTitle);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        // Runs after setAdapter so the tabs are built from the adapter's pages and titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void scheduleTaskDataChange(int dataNumber){
        // Example: a count of 4 makes the first title 计划任务(4).
        mArrayTitle[0] = "计划任务(" + dataNumber + ")";
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void serviceDataChange(int number){
        mArrayTitle[1] =  "到家服务(" + number + ")";
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void temporaryDataChange(int number){
        mArrayTitle[2] = "临时任务(" + number + ")";
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Counts only the items in page 0; the title is replaced once TemporaryTaskFragment calls
     * temporaryDataChange with its own total.
     */
    public void loadTemporaryTaskCount(){
        HomeApi homeApi = ApiClient.create(HomeApi.class);
        homeApi.findByResponseUser(mUserHelper.getSid()
                , 0
                , new HttpCallback<MessageTo<List<ServiceMainExpandTo>>>(getActivity()) {
                    @Override
                    public void success(MessageTo<List<ServiceMainExpandTo>> serviceMainExpandToMessageTo, Response response) {
                        // Rejected or null replies leave the title unchanged, and a null data
                        // field counts as 0.
                        if (serviceMainExpandToMessageTo != null && serviceMainExpandToMessageTo.getSuccess() == 0){
                            int size = serviceMainExpandToMessageTo.getData() != null ? serviceMainExpandToMessageTo.getData().size() : 0;
                            mArrayTitle[2] = "临时任务(" + size +")";
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ToDoFragment", "ToDoFragment");
        Log.d("",MainActivity.publicIndex+"");
    }

}
