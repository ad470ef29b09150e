package com.mivilia.home.home;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivilia.backend.BackendServer;
import com.mivilia.home.MainActivity;
import com.mivilia.home.home.fragment.HomeFragment;
import com.mivilia.home.home.fragment.MineFragment;
import com.mivilia.home.home.fragment.ProjectCenterFragment;
import com.mivilia.home.home.fragment.WaitiDoFragment;
import com.mivilia.home.R;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.common.adapter.TabViewPagerAdapter;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.task.HallActivity;
import com.mivilia.home.task.ListRows;
import com.mivilia.home.task.ScheduleTaskDetailActivity;
import com.mivilia.home.task.WorkOrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The to-do tab: the user's orders not yet done, from the stand-in; its filters, its calendar, its rows and its hall button. */
@RunWith(RobolectricTestRunner.class)
public class ToDoTest {

    /**
     * This class never reads the server directly; the field only obtains the server before any
     * login.
     */
    private final BackendServer server = server();

    /**
     * Collects the order names of the rows now present. The result is empty while the list or its
     * adapter is not yet set, so an await condition can call it from the first poll without
     * failing. Rows without a text_order_name view are skipped.
     */
    private static List<String> orderNames(View list) {
        List<String> names = new ArrayList<>();
        if (ListRows.list(list) == null || ListRows.list(list).getAdapter() == null) return names;
        for (View row : ListRows.rows(list)) {
            TextView name = row.findViewById(R.id.text_order_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** The app after login, on the to-do tab once its list has come. */
    private static MainActivity toDoTab() {
        login("u1");
        freshTabPages();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Index 1 is the to-do tab. Its list view exists only once that page is created, so the
        // lookup waits for it first.
        tabs.getTabAt(1).select();
        await(() -> activity.findViewById(R.id.pullLoadMoreRecyclerView) != null);
        final View list = activity.findViewById(R.id.pullLoadMoreRecyclerView);
        // Requiring both names means the wait ends only when u1's open orders have loaded, not on
        // an empty list.
        await(() -> orderNames(list).contains("电梯巡检") && orderNames(list).contains("水管漏水"));
        return activity;
    }

    /**
     * Reads the trimmed text of every child of a flow layout; the cast fails on any child that is
     * not a TextView.
     */
    private static List<String> tagNames(ViewGroup tags) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) names.add(((TextView) tags.getChildAt(i)).getText().toString().trim());
        return names;
    }

    /**
     * Clicks the first child whose trimmed text equals name and stops there. If no child matches,
     * it throws an AssertionError naming the tag, so a missing filter option fails clearly.
     */
    private static void tap(ViewGroup tags, String name) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (((TextView) tags.getChildAt(i)).getText().toString().trim().equals(name)) {
                tags.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tag " + name);
    }

    @Test
    public void theUsersOpenOrdersAreListed() {
        toDoTab();
    }

    @Test
    public void theFiltersListOnlyTheOrdersTheyMatch() {
        MainActivity activity = toDoTab();
        // the filter sheet is built once the projects, types and statuses have come
        await(() -> {
            // The tap sits inside the polled condition, so it is retried until a showing popup is
            // found.
            activity.findViewById(R.id.text_right).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                    && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing();
        });
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = sheet.getContentView();
        // every status the stand-in sends is offered, the last one too
        assertEquals(Arrays.asList("全部", "待处理", "处理中", "已暂停", "未完成", "待评价"), tagNames(content.findViewById(R.id.flowlayout2)));
        // One project, one type and two statuses are chosen. After confirming, the list must hold
        // the orders matching all of these.
        tap(content.findViewById(R.id.flowlayout), "翠苑小区");
        tap(content.findViewById(R.id.flowlayout1), "计划工单");
        tap(content.findViewById(R.id.flowlayout2), "待处理"); // the first status, after 全部
        tap(content.findViewById(R.id.flowlayout2), "处理中");
        content.findViewById(R.id.text_confirm).performClick();

        // the stand-in answers only the orders in that project, of that type and in those statuses
        final View list = activity.findViewById(R.id.pullLoadMoreRecyclerView);
        // The positive and negative checks share one condition. The wait therefore ends only on a
        // list refreshed by the filtered answer, not on the earlier list that also held 电梯巡检.
        await(() -> orderNames(list).containsAll(Arrays.asList("电梯巡检", "水泵巡检"))
                && !orderNames(list).contains("水管漏水") && !orderNames(list).contains("水箱清洗"));
    }

    /**
     * Returns the first row whose text_order_name equals name exactly, or throws an AssertionError
     * naming it.
     */
    private static View row(View list, String name) {
        for (View row : ListRows.rows(list)) {
            TextView text = row.findViewById(R.id.text_order_name);
            if (text != null && text.getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void aPlanRowOpensTheScheduleAndAnotherTheWorkOrder() {
        MainActivity activity = toDoTab();
        View list = activity.findViewById(R.id.pullLoadMoreRecyclerView);

        // The click goes to the row's inner layout view. A type-3 order goes to
        // ScheduleTaskDetailActivity with its sid in Constant.TASK_SID. 水管漏水 goes to
        // WorkOrderDetailsActivity with a WorkOrderDetailsPassTo in the "pass" extra.
        row(list, "水箱清洗").findViewById(R.id.layout).performClick(); // type 3: a plan
        Intent schedule = awaitStarted(activity);
        assertEquals(ScheduleTaskDetailActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals("so21", schedule.getStringExtra(Constant.TASK_SID));
        // The captured intent is replayed to build the detail screen. Its title is loaded
        // asynchronously, so it is awaited before the bottom bar is checked.
        ScheduleTaskDetailActivity plan = Robolectric.buildActivity(ScheduleTaskDetailActivity.class, schedule).setup().get();
        await(() -> "水箱清洗".equals(((TextView) plan.findViewById(R.id.text_title)).getText().toString()));
        assertEquals(View.VISIBLE, plan.findViewById(R.id.layout_bottom).getVisibility()); // an order under way can be worked on

        row(list, "水管漏水").findViewById(R.id.layout).performClick();
        // Each tap is followed by its own awaitStarted, so this intent belongs to the second row.
        Intent order = awaitStarted(activity);
        assertEquals(WorkOrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("so3", ((WorkOrderDetailsPassTo) order.getSerializableExtra("pass")).getNewSid());
    }

    @Test
    public void theHallButtonOpensTheHall() {
        MainActivity activity = toDoTab();
        // The hall button is the left text of the title bar, and the same label travels to the
        // hall as its "title" extra.
        assertEquals("接单大厅", ((TextView) activity.findViewById(R.id.text_left)).getText().toString());
        activity.findViewById(R.id.text_left).performClick();
        Intent hall = awaitStarted(activity);
        assertEquals(HallActivity.class.getName(), hall.getComponent().getClassName());
        assertEquals("接单大厅", hall.getStringExtra("title"));
    }

    /** The day cell of the month the to-do tab's calendar shows now. */
    private static View day(String day) {
        // Reaches the calendar through WaitiDoFragment's single instance and takes the page the
        // ViewPager shows now. It matches the cell text exactly, so "3" never matches "13".
        ViewPager pager = WaitiDoFragment.getInstance().getView().findViewById(R.id.viewpager);
        View page = ((TabViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        for (View cell : ListRows.rows(page)) {
            if (((TextView) cell.findViewById(R.id.text_calendar)).getText().toString().equals(day)) return cell;
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void theCalendarMarksTheBusyDaysAndADayListsItsOrders() {
        MainActivity activity = toDoTab();
        // the stand-in's busy days of this month: the 3rd and the 12th
        await(() -> {
            // Only AssertionError from day is caught and treated as not ready, because the month
            // page may not have its cells yet. Other exceptions leave the condition.
            try {
                return day("12").findViewById(R.id.circular_point).getVisibility() == View.VISIBLE;
            } catch (AssertionError monthNotShownYet) {
                return false;
            }
        });
        assertEquals(View.VISIBLE, day("3").findViewById(R.id.circular_point).getVisibility());
        // Day 5 is the negative case; its dot is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, day("5").findViewById(R.id.circular_point).getVisibility());

        // an order planned for the 12th is listed on that day only
        final View list = activity.findViewById(R.id.pullLoadMoreRecyclerView);
        // Tapping the 3rd must drop 绿化修剪 and keep 电梯巡检. Tapping the 12th then brings 绿化修剪 back,
        // showing that the list follows the selected day.
        day("3").findViewById(R.id.text_calendar).performClick();
        await(() -> !orderNames(list).contains("绿化修剪") && orderNames(list).contains("电梯巡检"));
        day("12").findViewById(R.id.text_calendar).performClick();
        await(() -> orderNames(list).contains("绿化修剪"));
    }

    /** A fresh start of the app: the tab pages are app-wide single instances that only a logout clears. */
    static void freshTabPages() {
        // Each instance is cleared so the next MainActivity gets pages of its own rather than
        // pages an earlier test created.
        HomeFragment.setInstance(null);
        WaitiDoFragment.setInstance(null);
        ProjectCenterFragment.setInstance(null);
        MineFragment.setInstance(null);
        // the to-do page's static flags, as a new process leaves them
        WaitiDoFragment.CirstTag = true;
        WaitiDoFragment.villageB = false;
        WaitiDoFragment.typeB = false;
        WaitiDoFragment.stateB = false;
        WaitiDoFragment.createViewCount = 0;
        WaitiDoFragment.initSlideCount = 0;
        WaitiDoFragment.selectDate = null;
    }
}
