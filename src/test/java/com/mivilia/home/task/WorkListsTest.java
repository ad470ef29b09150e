/*
 * Checks two project screens as u1 against the backend data: the work-order list filtered by
 * project and states, and the work log grouped by day with a date filter. Expected rows are
 * computed from the backend collections first, and the screen's rows are then compared in order.
 * Tapping a row must start the right detail screen with the sid that screen needs.
 */
package com.mivilia.home.task;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static com.mivilia.home.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The work-order list of a project and state, and the daily work log. */
@RunWith(RobolectricTestRunner.class)
public class WorkListsTest {

    private final BackendServer server = server();

    @Before
    public void setUp() {
        login("u1");
    }

    @Test
    public void aProjectsOrdersInProgressAreListedAndOpen() {
        // The same states are passed to the screen as stateList, so the expected rows use the same
        // filter.
        ArrayList<String> states = new ArrayList<>(Arrays.asList("wait", "underway", "suspended"));
        List<JSONObject> expected = new ArrayList<>();
        // Expected rows keep the backend's order, so the screen must list them in that same order.
        for (Object o : server.data().getJSONArray("sendOrders"))
            if ("a1".equals(((JSONObject) o).getString("apartmentSid")) && states.contains(((JSONObject) o).getString("serviceStatus")))
                expected.add((JSONObject) o);
        List<String> names = new ArrayList<>();
        for (JSONObject o : expected) names.add(o.getString("taskName"));
        // Guards the seed data: an empty expected list would make the comparison and the tap below
        // meaningless.
        assertFalse(names.isEmpty());
        // as the project centre's page opens it
        WorkOrderListActivity activity = Robolectric.buildActivity(WorkOrderListActivity.class, new Intent()
                .putExtra("name", "处理中").putExtra("entry", "project_underway")
                .putExtra("apartmentSid", "a1").putStringArrayListExtra("stateList", states)).setup().get();
        View root = activity.getWindow().getDecorView();
        await(() -> ListRows.list(root).getAdapter().getItemCount() > 0);
        assertEquals(names, ListRows.texts(root, R.id.text_order_name));

        tap(ListRows.shownRow(root, R.id.text_order_name, names.get(0)).findViewById(R.id.layout));
        Intent detail = awaitStarted(activity);
        // The detail screen depends on the order type: type "3" must open the schedule task detail
        // with the sid as TASK_SID, and any other type the work-order details with it as the
        // pass's new sid.
        if ("3".equals(expected.get(0).getString("workOrderTypeId"))) {
            assertEquals(ScheduleTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(expected.get(0).getString("sendOrderSid"), detail.getStringExtra(Constant.TASK_SID));
        } else {
            assertEquals(WorkOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(expected.get(0).getString("sendOrderSid"), ((WorkOrderDetailsPassTo) detail.getSerializableExtra("pass")).getNewSid());
        }
    }

    /**
     * Collects the description of every entry in every day row's group layout, in display order; a
     * day row without that layout throws NullPointerException.
     */
    private static List<String> logTexts(View root) {
        List<String> texts = new ArrayList<>();
        for (View day : ListRows.rows(root)) {
            ViewGroup group = day.findViewById(R.id.layout_group);
            for (int i = 0; i < group.getChildCount(); i++)
                texts.add(((TextView) group.getChildAt(i).findViewById(R.id.text_desc)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theWorkLogIsListedByDayAndFilteredByTheChosenDate() {
        List<String> days = new ArrayList<>();
        for (Object d : server.data().getJSONArray("workLogs"))
            if ("u1".equals(((JSONObject) d).getString("userSid"))) days.add(((JSONObject) d).getString("date"));
        // The seed must give u1 exactly two log days, listed newest first, and the screen must
        // show them as its two rows in that order.
        assertEquals(Arrays.asList("2026-12-18", "2026-12-17"), days);
        // as the project centre's page opens it
        WorkLogActivity activity = Robolectric.buildActivity(WorkLogActivity.class, new Intent()
                .putExtra("ApartmentSid", "a1").putExtra("name", "工作日志")).setup().get();
        View root = activity.getWindow().getDecorView();
        await(() -> ListRows.list(root).getAdapter().getItemCount() == 2);
        assertEquals(days, ListRows.texts(root, R.id.text_category_name));

        // The calendar menu opens a date picker; picking year, month and day and pressing add must
        // filter the log down to that single day.
        shadowOf(activity).clickMenuItem(R.id.menu_calendar);
        Dialog picker = ShadowDialog.getLatestDialog();
        Pickers.pick(picker, "2026年", "12月", "17日");
        picker.findViewById(R.id.btn_add).performClick();
        await(() -> ListRows.list(root).getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("2026-12-17"), ListRows.texts(root, R.id.text_category_name));
        // The chosen day holds a single entry.
        assertEquals(Arrays.asList("走访业主 1-101"), logTexts(root));

        // an old-system order's log opens that order
        ((ViewGroup) ListRows.rows(root).get(0).findViewById(R.id.layout_group)).getChildAt(0).performClick();
        // That entry belongs to an old-system order, so it must open the work-order details with
        // ancient sid iv1 and type "2".
        Intent detail = awaitStarted(activity);
        assertEquals(WorkOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        WorkOrderDetailsPassTo pass = (WorkOrderDetailsPassTo) detail.getSerializableExtra("pass");
        assertEquals("iv1", pass.getAncientSid());
        assertEquals("2", pass.getWorkOrderType());
    }

    @Test
    public void aPlanTasksLogOpensItsSchedule() {
        WorkLogActivity activity = Robolectric.buildActivity(WorkLogActivity.class, new Intent()
                .putExtra("ApartmentSid", "a1").putExtra("name", "工作日志")).setup().get();
        View root = activity.getWindow().getDecorView();
        // Once the plan task's text appears, the second entry of the first day row is that
        // plan-task log; it must open the schedule detail with task sid so2.
        await(() -> logTexts(root).contains("完成电梯巡检"));
        ((ViewGroup) ListRows.rows(root).get(0).findViewById(R.id.layout_group)).getChildAt(1).performClick();

        Intent detail = awaitStarted(activity);
        assertEquals(ScheduleTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("so2", detail.getStringExtra(Constant.TASK_SID));
    }
}
