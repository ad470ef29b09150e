package com.mivilia.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.login.LoadGroupUser;
import com.mivilia.home.utils.SubscribeTimeManage;

/**
 * 主界面: 首页、待办、项目中心、我的
 */
public class MainActivity extends BaseActivity {

    /** 接单大厅的标题(首页菜单名) */
    public static String HALL_TITLE_NAME = "";
    /** 正在执行的工单, 为空时才能开始新的工单 */
    public static String ONLY_CONDUCT_TASK_SID = "";
    /** 当前工单已用时(分钟) */
    public static int onUseTime;
    public static SubscribeTimeManage.OnTimeListener onTimeListener;
    /** 当前页签 */
    public static int publicIndex;

    private TabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTabLayout = findViewById(R.id.tab_layout);
        for (String title : getResources().getStringArray(R.array.main_tabs))
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                publicIndex = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // 刷新用户信息
        LoadGroupUser.getInstance(this);
    }
}
