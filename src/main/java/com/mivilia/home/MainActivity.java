/*
 * Hosts the four main tabs in one container. Each page is added under a fixed tag the first time
 * it is shown, then only shown and hidden. onCreate also starts the user refresh, the
 * underway-order fetch and a silent update check. Public static fields hold shared state outside
 * any instance. A RESULT_OK from the settings screen clears the cached singletons and static
 * strings, then replaces this screen with the login screen.
 */
package com.mivilia.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.mivilia.home.asyntask.MainTask;
import com.mivilia.home.asyntask.TaskParams;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.home.LogoutUser;
import com.mivilia.home.home.fragment.HomeFragment;
import com.mivilia.home.home.fragment.MineFragment;
import com.mivilia.home.home.fragment.ProjectCenterFragment;
import com.mivilia.home.home.fragment.WaitiDoFragment;
import com.mivilia.home.login.LoadGroupUser;
import com.mivilia.home.login.MobileLoginActivity;
import com.mivilia.home.steward.LoadHouseStatus;
import com.mivilia.home.task.LoadProjectApartment;
import com.mivilia.home.task.LoadUnderwayOrder;
import com.mivilia.home.task.LoadWorkOrderType;
import com.mivilia.home.utils.SubscribeTimeManage;

/**
 * 主界面: 首页、待办、项目中心、我的
 */
public class MainActivity extends BaseActivity {

    /** 通用设置 (我的 → 通用设置), 返回 RESULT_OK 表示已退出登录 */
    public static final int REQUEST_SETTING = 100;
    /** 扫码权限 (首页菜单在本页申请) */
    private static final int REQUEST_SCAN_PERMISSION = 1;

    /** 接单大厅的标题(首页菜单名) */
    public static String HALL_TITLE_NAME = "";
    /** 正在执行的工单, 为空时才能开始新的工单 */
    public static String ONLY_CONDUCT_TASK_SID = "";
    /** 当前工单已用时(分钟) */
    public static int onUseTime;
    public static SubscribeTimeManage.OnTimeListener onTimeListener;
    /** 当前页签 */
    public static int publicIndex;

    /**
     * Index i here, tabFragment(i) and tab position i must name the same page. A tab position of 4
     * or more would hide every page and add none.
     */
    private static final String[] TAGS = {"home", "todo", "project", "mine"};

    private TabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTabLayout = findViewById(R.id.tab_layout);
        // One tab is added per main_tabs string.
        for (String title : getResources().getStringArray(R.array.main_tabs))
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // publicIndex is static and outlives earlier instances, so it is reset. The first addTab
        // already selected tab 0 before the listener existed, which is why showTab(0) is called
        // directly.
        publicIndex = 0;
        showTab(0);
        // 刷新用户信息
        LoadGroupUser.getInstance(this);
        // 取正在执行的工单
        LoadUnderwayOrder.getInstance(this, "get", "", "");
        // 静默检查新版本: 有新版本才提示
        new MainTask.UpdateTask(this, false).execute(new TaskParams());
    }

    /**
     * Returns the tab singletons; the default branch maps index 3 and anything above it to the
     * Mine page.
     */
    private Fragment tabFragment(int index) {
        switch (index) {
            case 0:
                return HomeFragment.getInstance();
            case 1:
                return WaitiDoFragment.getInstance();
            case 2:
                return ProjectCenterFragment.getInstance();
            default:
                return MineFragment.getInstance();
        }
    }

    /** 页签第一次显示时才加入, 之后只切换显示 */
    private void showTab(int index) {
        publicIndex = index;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            // Looking the page up by tag lets a fragment the FragmentManager already holds be
            // shown again instead of added twice.
            Fragment added = fm.findFragmentByTag(TAGS[i]);
            if (i == index) {
                Fragment fragment = tabFragment(i);
                if (added == null) {
                    ft.add(R.id.layout_content, fragment, TAGS[i]);
                } else {
                    ft.show(added);
                }
            } else if (added != null) {
                ft.hide(added);
            }
        }
        // Allowing state loss lets a switch run even after onSaveInstanceState without an
        // exception; such a change may be missing after a restore.
        ft.commitAllowingStateLoss();
    }

    /** 退出登录时由通用设置调用: 丢掉待办页, 下次显示时重新创建 */
    public static void rebuildWaitiDoFragment() {
        WaitiDoFragment.setInstance(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_SETTING together with RESULT_OK logs out; any other result leaves the
        // session untouched.
        if (requestCode == REQUEST_SETTING && resultCode == RESULT_OK) {
            logout();
        }
    }

    /** 已退出登录: 清掉各页和缓存的单例, 回到登录页 */
    private void logout() {
        // These singletons and static fields outlive this activity, so they are all cleared before
        // the login screen starts.
        HomeFragment.setInstance(null);
        WaitiDoFragment.setInstance(null);
        ProjectCenterFragment.setInstance(null);
        MineFragment.setInstance(null);
        LogoutUser.setInstance(null);
        LoadGroupUser.setInstance(null);
        LoadProjectApartment.setOurInstance(null);
        LoadWorkOrderType.setOurInstance(null);
        LoadHouseStatus.setOurInstance(null);
        HALL_TITLE_NAME = "";
        ONLY_CONDUCT_TASK_SID = "";
        Intent intent = new Intent(this, MobileLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // finish() removes this screen, so back from the login screen does not return to it.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 首页菜单 (访客核验 → 扫码) 在本页申请相机权限, 结果交给首页去扫码
        if (requestCode == REQUEST_SCAN_PERMISSION) {
            // Only request code 1 is forwarded to the home page singleton; other codes get just
            // the superclass handling above.
            HomeFragment.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This runs whichever tab is shown, and the event still goes to the superclass, so default
        // back handling continues afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 先关掉项目中心的项目选择
            ProjectCenterFragment.getInstance().setKeyBack();
        }
        return super.onKeyDown(keyCode, event);
    }
}
