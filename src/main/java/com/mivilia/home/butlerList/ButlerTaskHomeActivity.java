/*
 * Hosts three task fragments (schedule, home service and temporary) in a tabbed ViewPager, for the
 * apartment and work-order state passed in the starting intent. onCreate binds the views, reads
 * the intent into static fields, sets the toolbar title from the state and then builds the pager;
 * initIntent must run first because both later steps read mProcessingSing. The fragments report
 * count changes through three callbacks, which rewrite the tab titles in mArrayTitle, and one
 * network request seeds the temporary-task count. The static apartmentSid and mProcessingSing are
 * also read by other classes, such as the list adapter.
 */
package com.mivilia.home.butlerList;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PropertyTaskApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.common.adapter.CommonViewPageAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ButlerTaskHomeActivity extends BaseActivity
        implements View.OnClickListener, ButlerHallTemporaryTaskFragment.IHallTemporaryTaskDataChange, ButlerHallScheduleTaskFragment.IScheduleTask
        , ButlerHallServiceTaskFragment.IServiceTask{

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;//工具栏
    @InjectView(R.id.viewPager)
    protected ViewPager mViewPager;
    @InjectView(R.id.tab_layout)
    protected TabLayout mTabLayout;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    private CommonViewPageAdapter mAdapter;
    /**
     * Tab titles in pager order. Indexes 0, 1 and 2 match the fragment order in initData, and the
     * callbacks edit these strings in place before refreshing the adapter that was given this
     * array.
     */
    private String[] mArrayTitle = {"计划任务(0)", "到家服务(0)", "临时任务(0)"};
    public static String apartmentSid ="";
    String PENDING;//待响应
    String HANDLE;//正在处理
    String COMPLETE;//已完成
    private String mProcessingSing_String = "FINISH"; //工单状态
    /**
     * Holds 1, 2 or 3 as set by initIntent. Because it is static, every reader sees the value from
     * the last activity created.
     */
    public static int mProcessingSing = 1; //工单状态码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_home);
        ButterKnife.inject(this);
        initIntent();
        setToolBar();
        initData();
    }

    private void initIntent() {
        apartmentSid = getIntent().getStringExtra("ApartmentSid");
        mProcessingSing_String = getIntent().getStringExtra("state");
        // Matches by substring, checked in this order, so a state containing both REQUEST and
        // HANDLE maps to 1. A state that matches none of them also falls back to 1.
        if (mProcessingSing_String.indexOf("REQUEST") != -1) {
            mProcessingSing = 1;
        } else if (mProcessingSing_String.indexOf("HANDLE") != -1) {
            mProcessingSing = 2;
        } else if (mProcessingSing_String.indexOf("FINISH") != -1) {
            mProcessingSing = 3;
        } else {
            mProcessingSing = 1;
        }
    }


    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        mToolbar.setTitle("");
        if (mProcessingSing == 1) {
            mTextTitle.setText("待响应");
        } else if (mProcessingSing == 2) {
            mTextTitle.setText("处理中");
        } else if (mProcessingSing == 3) {
            mTextTitle.setText("已完成");
        }
        mTextTitle.setTextColor(Color.WHITE);
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initData() {
        // The request answers later through a callback that calls mAdapter.notifyDataSetChanged,
        // so mAdapter, created further down in this method, must exist before that callback
        // arrives.
        loadTemporaryTaskCount();
        mTabLayout.setTabTextColors(0xFF333333, 0xFF5C9EF8);
        mTabLayout.setSelectedTabIndicatorColor(0xFF5C9EF8);
        mTabLayout.setSelectedTabIndicatorHeight(AndTools.dp2px(this, 2.0F));
        List<Fragment> fragmentList = new ArrayList<>();
        ButlerHallScheduleTaskFragment scheduleTaskFragment = ButlerHallScheduleTaskFragment.getInstance();
        scheduleTaskFragment.setIScheduleTask(this);
        fragmentList.add(scheduleTaskFragment);
        ButlerHallServiceTaskFragment serviceTaskFragment = ButlerHallServiceTaskFragment.getInstance();
        serviceTaskFragment.setIServiceTaskFragment(this);
        fragmentList.add(serviceTaskFragment);
        ButlerHallTemporaryTaskFragment temporaryTaskFragment = ButlerHallTemporaryTaskFragment.getInstance();
        temporaryTaskFragment.setIHallTemporaryTaskDataChange(this);
        fragmentList.add(temporaryTaskFragment);
        mAdapter = new CommonViewPageAdapter(getSupportFragmentManager(), fragmentList, mArrayTitle);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // The home item calls onBackPressed and is then still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void serviceTaskDataChange(int dataNumber) {
        // A count of 0 or more replaces the total, and a negative count is added to the current
        // total. Example: with the title 到家服务(7) and -1, substring(5, length - 1) takes the digits
        // between the four-character label's brackets, giving 7, so the title becomes 到家服务(6).
        if (dataNumber >= 0) {
            mArrayTitle[1] = "到家服务(" + dataNumber + ")";
        } else {
            String str = mArrayTitle[1].substring(5, mArrayTitle[1].length() - 1);
            int value = Integer.parseInt(str);
            mArrayTitle[1] = "到家服务(" + (value + dataNumber) + ")";
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void hallTemporaryTaskDataChange(int dataNumber) {
        // As in serviceTaskDataChange, 0 or more replaces the count and a negative count is added
        // to the current count.
        if (dataNumber >= 0) {
            mArrayTitle[2] = "临时任务(" + dataNumber + ")";
        } else {
            String str = mArrayTitle[2].substring(5, mArrayTitle[2].length() - 1);
            int value = Integer.parseInt(str);
            mArrayTitle[2] = "临时任务(" + (value + dataNumber) + ")";
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void scheduleTaskDataChange(int dataNumber) {
        // Uses the same parsing as the service tab: values of 0 or more replace the count, and
        // negative values are added to the count in the title.
        if (dataNumber>=0){
            mArrayTitle[0] = "计划任务(" +dataNumber+ ")";
        } else {
            String str = mArrayTitle[0].substring(5, mArrayTitle[0].length() - 1);
            int value = Integer.parseInt(str);
            mArrayTitle[0] = "计划任务(" + (value + dataNumber) + ")";
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 临时任务条数
     */
    public void loadTemporaryTaskCount(){
        PropertyTaskApi propertyTaskApi = ApiClient.create(PropertyTaskApi.class);
        String Status = "1";
        // State 1 asks for status 1, state 2 for status 2 and state 3 for the list 4,6. Any other
        // state keeps 1.
        if (mProcessingSing==1){
             Status = "1";
        }else if(mProcessingSing==2){
             Status = "2";
        }else if(mProcessingSing==3) {
             Status = "4,6";
        }
        int PriorityType = 0;
        propertyTaskApi.findByApartmentSidAndState(apartmentSid,Status,PriorityType, new HttpCallback<MessageTo<List<ServiceMainExpandTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<ServiceMainExpandTo>> listMessageTo, Response response) {
                // Updates only on a success code of 0. The tab takes the reported total rather
                // than the size of the returned list, and the adapter is refreshed even when data
                // is null.
                if (listMessageTo != null && listMessageTo.getSuccess() == 0) {
                    if (listMessageTo.getData()!=null){
                        mArrayTitle[2] = "临时任务(" + (int) listMessageTo.getTotal() + ")";
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }
}
