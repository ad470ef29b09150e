/*
 * Hosts the task hall: fragments for scheduled tasks, home-service tasks and temporary tasks,
 * shown as tabs of a ViewPager, each titled with a name and a count. The fragments report count
 * changes through the three callback interfaces this activity implements. Each callback rewrites
 * one slot of mArrayTitle and asks the adapter to refresh. On creation the activity also asks the
 * server to clear the task "new" mark and fetches the temporary-task count. The intent title is
 * applied last so that the blank title set in setToolBar does not overwrite it.
 */
package com.mivilia.home.task;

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
import com.mivilia.common.api.HomeApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.UserApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.common.adapter.CommonViewPageAdapter;
import com.mivilia.home.home.fragment.HomeFragment;
import com.mivilia.home.task.fragment.HallScheduleTaskFragment;
import com.mivilia.home.task.fragment.HallServiceTaskFragment;
import com.mivilia.home.task.fragment.HallTemporaryTaskFragment;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.infrastructure.SortParam;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;
import com.mivilia.ihome.module.home.ServiceNotAssignParam;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TaskHomeActivity extends BaseActivity implements View.OnClickListener, HallTemporaryTaskFragment.IHallTemporaryTaskDataChange, HallScheduleTaskFragment.IScheduleTask, HallServiceTaskFragment.IServiceTask {

    @InjectView(R.id.toolbar) protected Toolbar mToolbar;
    @InjectView(R.id.text_title) protected TextView mTextTitle;
    @InjectView(R.id.viewPager) protected ViewPager mViewPager;
    @InjectView(R.id.tab_layout) protected TabLayout mTabLayout;

    /**
     * Slot order must match the order in which initData adds the fragments: 0 scheduled, 1 home
     * service, 2 temporary. Every title is a four-character name, an opening parenthesis at index
     * 4, the count, and a closing parenthesis, and the callbacks rely on that layout when parsing.
     */
    private String[] mArrayTitle = {"计划任务(" + 0 + ")", "到家服务(" + 0 + ")", "临时任务(" + 0 + ")"};
    /**
     * Created in initData; the count callbacks call notifyDataSetChanged on it, so they must not
     * arrive before onCreate has run initData.
     */
    private CommonViewPageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_home);
        ButterKnife.inject(this);

        setToolBar();
        setClearTask();
        initData();
        initIntentDatas();

    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        mToolbar.setTitle("");
        mTextTitle.setText("");
        mTextTitle.setTextColor(Color.WHITE);
        mToolbar.setNavigationIcon(R.drawable.back_ic);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 清除首页任务红点
     */
    private void setClearTask(){
        UserApi api = ApiClient.create(UserApi.class);
        api.clearNew(mUserHelper.getSid(), new HttpCallback<Void>(this) {

            @Override
            public void success(Void msg, Response response) {
                // On success HomeFragment's static taskNewMark flag is cleared; on failure it is
                // left as it was and HttpCallback's default failure handling runs.
                HomeFragment.taskNewMark = false;
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    private void initData() {
        //获取临时任务个数

        loadTemporaryTaskCount();

        // The first color is for unselected tab text and the second for the selected tab, which
        // also colors the 2dp indicator.
        mTabLayout.setTabTextColors(0xFF333333, 0xFF5C9EF8);
        mTabLayout.setSelectedTabIndicatorColor(0xFF5C9EF8);
        mTabLayout.setSelectedTabIndicatorHeight(AndTools.dp2px(this, 2));
        List<Fragment> fragmentList = new ArrayList<>();

        /* 计划任务 */
        HallScheduleTaskFragment hallScheduleTaskFragment = HallScheduleTaskFragment.getInstance();
        hallScheduleTaskFragment.setIScheduleTask(this);
        fragmentList.add(hallScheduleTaskFragment);

        /* 到家服务 */
        HallServiceTaskFragment hallServiceTaskFragment = HallServiceTaskFragment.getInstance();
        hallServiceTaskFragment.setIServiceTaskFragment(this);
        fragmentList.add(hallServiceTaskFragment);

        /* 临时任务 */
        HallTemporaryTaskFragment mHallTemporaryTaskFragment = HallTemporaryTaskFragment.getInstance();
        mHallTemporaryTaskFragment.setIHallTemporaryTaskDataChange(this);
        fragmentList.add(mHallTemporaryTaskFragment);


        // The same title array that the callbacks later rewrite is handed to the adapter here.
        mAdapter = new CommonViewPageAdapter(getSupportFragmentManager(), fragmentList, mArrayTitle);
        mViewPager.setAdapter(mAdapter);

        mTabLayout.setupWithViewPager(mViewPager);

    }

    /**
     * 获取Intent数据,及给组件设置数据
     */
    public void initIntentDatas() {
        String title = getIntent().getStringExtra("title");
        mTextTitle.setText(title);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        switch (mi.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(mi);
    }


    @Override
    public void serviceTaskDataChange(int dataNumber) {

        // A non-negative value is taken as the new absolute count. A negative value is added to
        // the count parsed from the current title: for example, a count of 5 in the title with -1
        // gives substring(5, 6) = "5" and a new title showing 4.
        if (dataNumber >= 0) {
            mArrayTitle[1] = "到家服务(" + dataNumber + ")";
        } else {
            int mNumber = Integer.parseInt(mArrayTitle[1].substring(5, mArrayTitle[1].length() - 1));  // 获取当前个数
            mArrayTitle[1] = "到家服务(" + (mNumber + dataNumber) + ")";
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void hallTemporaryTaskDataChange(int dataNumber) {

        // As in serviceTaskDataChange, zero or a positive value is absolute and a negative value is
        // added to the current count. So 0 shows a count of 0, and a count of 3 with -1 gives 2.
        if (dataNumber >= 0) {
            mArrayTitle[2] = "临时任务(" + dataNumber + ")";
        } else {
            int mNumber = Integer.parseInt(mArrayTitle[2].substring(5, mArrayTitle[2].length() - 1));  // 获取当前个数
            mArrayTitle[2] = "临时任务(" + (mNumber + dataNumber) + ")";
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void scheduleTaskDataChange(int dataNumber) {

        // Same rule as the temporary tab: zero or positive counts replace the title count, while
        // negative values adjust the count parsed from index 5 up to the closing parenthesis.
        if (dataNumber >= 0) {
            mArrayTitle[0] = "计划任务(" + dataNumber + ")";
        } else {
            int mNumber = Integer.parseInt(mArrayTitle[0].substring(5, mArrayTitle[0].length() - 1));  // 获取当前个数
            mArrayTitle[0] = "计划任务(" + (mNumber + dataNumber) + ")";
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取临时任务个数
     */
    public void loadTemporaryTaskCount() {

        // Requests the first page (index 0) of unassigned services for the current user, sorted
        // newest first by createdOn.
        HomeApi homeApi = ApiClient.create(HomeApi.class);

        ServiceNotAssignParam serviceNotAssignParam = new ServiceNotAssignParam();
        serviceNotAssignParam.setUserSid(mUserHelper.getSid());

        List<SortParam> sortParamList = new ArrayList<>();

        SortParam sortParam = new SortParam();
        sortParam.setDirection("DESC");
        sortParam.setProperty("createdOn");

        serviceNotAssignParam.setSorts(sortParamList);
        sortParamList.add(sortParam);

        serviceNotAssignParam.setIndex(0);

        homeApi.findServiceNotAssign(serviceNotAssignParam, new HttpCallback<MessageTo<List<ServiceMainExpandTo>>>(getApplicationContext()) {
            @Override
            public void success(MessageTo<List<ServiceMainExpandTo>> listMessageTo, Response response) {
                if (null != listMessageTo) {
                    // A success code of 0 is the only case handled; the response tag is cast to
                    // Integer and taken as the temporary-task count for slot 2.
                    if (listMessageTo.getSuccess() == 0) {
                        mArrayTitle[2] = "临时任务(" + ((Integer) listMessageTo.getTag()).intValue() + ")";
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });

    }


}
