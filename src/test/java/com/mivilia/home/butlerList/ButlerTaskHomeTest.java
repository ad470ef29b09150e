/*
 * Follows project a2's empty "in progress" work-order list through its tip link into the butler
 * task hall. It then checks the hall's scheduled-task tab and the task list its search button
 * passes on. mProcessingSing is a static field on ButlerTaskHomeActivity that these screens read.
 * The test sets it to 2 and tearDown resets it to 1, so the change does not carry over to later
 * tests in the same JVM.
 */
package com.mivilia.home.butlerList;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static com.mivilia.home.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.task.ListRows;
import com.mivilia.home.task.ScheduleSearchActivity;
import com.mivilia.home.task.WorkOrderListActivity;
import com.mivilia.ihome.module.task.TaskTo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The butler's task hall of one project, as the "go to the hall" tip of an empty list opens it. */
@RunWith(RobolectricTestRunner.class)
public class ButlerTaskHomeTest {

    private final BackendServer server = server();

    @After
    public void tearDown() {
        // Runs even when the test fails, so the static flag never stays at 2.
        ButlerTaskHomeActivity.mProcessingSing = 1;
    }

    @Test
    public void theTipOpensTheProjectsHallWithItsOpenScheduledTasks() {
        login("u1");
        // the butler screens are in their "in progress" state, where an empty list links to the hall
        ButlerTaskHomeActivity.mProcessingSing = 2;
        // The extras match those the list is opened with: a title, an entry key, the apartment sid
        // and the three states it lists.
        WorkOrderListActivity list = Robolectric.buildActivity(WorkOrderListActivity.class, new Intent()
                .putExtra("name", "处理中").putExtra("entry", "project_underway").putExtra("apartmentSid", "a2")
                .putStringArrayListExtra("stateList", new ArrayList<>(Arrays.asList("wait", "underway", "suspended")))).setup().get();
        TextView tip = list.findViewById(R.id.text_tip);
        // Both conditions are needed: the tip must be visible and the list empty, so the tip being
        // clicked is the empty-list link.
        await(() -> tip.getVisibility() == View.VISIBLE && ListRows.list(list.getWindow().getDecorView()).getAdapter().getItemCount() == 0);
        ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(tip);
        Intent hall = awaitStarted(list);
        assertEquals(ButlerTaskHomeActivity.class.getName(), hall.getComponent().getClassName());
        assertEquals("REQUEST", hall.getStringExtra("state"));
        // The hall's extra key is "ApartmentSid", while the list used "apartmentSid". The value a2
        // passes through unchanged.
        assertEquals("a2", hall.getStringExtra("ApartmentSid"));

        ButlerTaskHomeActivity activity = Robolectric.buildActivity(ButlerTaskHomeActivity.class, hall).setup().get();
        assertEquals("待响应", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        // The fragment is reached through its static getInstance. Its view exists once the
        // activity's setup has completed.
        View schedule = ButlerHallScheduleTaskFragment.getInstance().getView();
        await(() -> ListRows.list(schedule).getAdapter().getItemCount() == 2);
        List<View> rows = ListRows.rows(schedule);
        // Each task row groups exactly one item.
        for (View row : rows) assertEquals(1, ((ViewGroup) row.findViewById(R.id.layout_group)).getChildCount());
        assertEquals(Arrays.asList("电梯年检", "屋顶防水检查"), ListRows.texts(schedule, R.id.text_title));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The tab title's count matches the two listed rows.
        assertEquals("计划任务(2)", tabs.getTabAt(0).getText().toString());

        // its search gets the listed tasks
        tap(schedule.findViewById(R.id.image_search));
        Intent search = awaitStarted(activity);
        assertEquals(ScheduleSearchActivity.class.getName(), search.getComponent().getClassName());
        // No category extra is set, so the search is opened without a category filter.
        assertNull(search.getStringExtra(Constant.CATEGORY_TASK_TO));
        List<String> passed = new ArrayList<>();
        for (TaskTo t : JSON.parseArray(search.getStringExtra(Constant.TASK_TO), TaskTo.class)) passed.add(t.getTaskSid());
        // The tasks are passed in the same order the hall lists them.
        assertEquals(Arrays.asList("t4", "t5"), passed);
    }
}
