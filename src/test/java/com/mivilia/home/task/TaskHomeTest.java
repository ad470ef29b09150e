/*
 * Opens the task hall as u1 and checks its tabs against the backend data. Tab titles must carry
 * counts computed here from the same collections. Ticked rows must be claimed through the receive
 * button, and a pull-up reload of the home-service list must list each order once. Rows are found
 * by walking view trees for an item layout with a matching title. Tab pages are single instances
 * held by their fragment classes, so one test resets the static field and another destroys the
 * hall.
 */
package com.mivilia.home.task;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.keepsData;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.task.fragment.HallScheduleTaskFragment;
import com.mivilia.home.task.fragment.HallServiceTaskFragment;
import com.mivilia.home.task.fragment.HallTemporaryTaskFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The old three-tab hall: each tab is titled with the number of the stand-in's orders it lists. */
@RunWith(RobolectricTestRunner.class)
public class TaskHomeTest {

    private final BackendServer server = server();
    @Rule
    public final TestRule keptData = keepsData();

    /**
     * Counts entries of a backend collection whose field, read as a string, equals value; for
     * example apartmentTasks with state "0" gives the plan tab's number. A missing collection
     * throws NullPointerException.
     */
    private int count(String collection, String field, String value) {
        int n = 0;
        for (Object o : server.data().getJSONArray(collection))
            if (value.equals(((JSONObject) o).getString(field))) n++;
        return n;
    }

    /**
     * Text of tab i as a string; a missing tab makes getTabAt return null and this throws.
     */
    private static String tab(TabLayout tabs, int i) {
        return String.valueOf(tabs.getTabAt(i).getText());
    }

    @Test
    public void theTabsCountTheOrdersToClaim() {
        login("u1");
        TaskHomeActivity activity = Robolectric.buildActivity(TaskHomeActivity.class,
                new Intent().putExtra("title", "任务大厅")).setup().visible().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Expected titles are built from the backend before waiting, so they follow whatever the
        // seed data holds.
        String plan = "计划任务(" + count("apartmentTasks", "state", "0") + ")";
        String home = "到家服务(" + count("notAssignedServiceOrders", "status", "REQUEST") + ")";
        // Titles change only when each tab's data arrives, so the test polls until both match
        // instead of asserting at once.
        await(() -> plan.equals(tab(tabs, 0)) && home.equals(tab(tabs, 1)));

        // The temporary tab's title is only awaited after that tab is selected.
        tabs.getTabAt(2).select();
        String temporary = "临时任务(" + count("serviceMains", "flowState", "1") + ")";
        await(() -> temporary.equals(tab(tabs, 2)));
    }

    /** The tick box of the plan task with this name, under view. */
    private static View tick(View view, String name) {
        // Depth-first search: a view with the item layout id whose title equals name yields its
        // check button; otherwise children are searched in order and the first hit is returned,
        // with null if none. A view that is not a ViewGroup fails the loop condition at once.
        if (view.getId() == R.id.layout_item && name.equals(((TextView) view.findViewById(R.id.text_title)).getText().toString()))
            return view.findViewById(R.id.btn_check);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tick(((ViewGroup) view).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aTickedPlanTaskIsClaimed() {
        login("u1");
        Robolectric.buildActivity(TaskHomeActivity.class, new Intent().putExtra("title", "任务大厅")).setup().visible();
        // The plan tab's page comes from the fragment's single instance; the wait covers its list
        // loading.
        View tab = HallScheduleTaskFragment.getInstance().getView();
        await(() -> ListRows.list(tab).getAdapter().getItemCount() > 0);
        // Every row with a matching box is clicked, so duplicate titles would each be ticked.
        for (View row : ListRows.rows(tab)) {
            View box = tick(row, "消防栓月检");
            if (box != null) box.performClick();
        }
        tab.findViewById(R.id.text_receive).performClick();

        JSONObject task = null;
        for (Object o : server.data().getJSONArray("apartmentTasks"))
            if ("t1".equals(((JSONObject) o).getString("taskSid"))) task = (JSONObject) o;
        // task is reassigned in the loop, so the lambda needs this unchanging copy; the claim is
        // async, so the entry is polled until its state becomes "1".
        JSONObject claimed = task;
        await(() -> "1".equals(claimed.getString("state")));
        assertEquals("u1", claimed.getJSONObject("taskOwner").getString("sid"));
    }

    @Test
    public void claimingATickedTemporaryTaskClearsTheSelection() throws Exception {
        login("u1");
        // a fresh app: the tab's page is a single instance, and an earlier test's hall is never closed to let it go
        java.lang.reflect.Field page = HallTemporaryTaskFragment.class.getDeclaredField("instance");
        page.setAccessible(true);
        page.set(null, null);
        for (Object o : server.data().getJSONArray("serviceMains")) // the open orders come unticked, as status 1
            if ("1".equals(((JSONObject) o).getString("flowState"))) ((JSONObject) o).put("serviceStatus", "1");
        TaskHomeActivity activity = Robolectric.buildActivity(TaskHomeActivity.class,
                new Intent().putExtra("title", "任务大厅")).setup().visible().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        await(() -> HallTemporaryTaskFragment.getInstance().getView() != null);
        View tab = HallTemporaryTaskFragment.getInstance().getView();
        await(() -> ListRows.texts(tab, R.id.text_title).contains("噪音投诉"));
        for (View row : ListRows.rows(tab)) {
            View box = tick(row, "噪音投诉");
            if (box != null) box.performClick();
        }
        TextView selected = tab.findViewById(R.id.text_select_number);
        // One tick must make the selection counter read one task.
        assertEquals("已选择1件任务", selected.getText().toString());
        tab.findViewById(R.id.text_receive).performClick();

        // the tab reloads once more as it opens: a reload clears the ticks too
        await(() -> "已选择0件任务".equals(selected.getText().toString()) || !ListRows.texts(tab, R.id.text_title).contains("噪音投诉"));
        // The wait also ends if the claimed row disappears, but either way the counter must read
        // zero afterwards.
        assertEquals("已选择0件任务", selected.getText().toString());
        tab.findViewById(R.id.text_receive).performClick();
        // With nothing ticked, the receive button must refuse with a toast instead of claiming.
        assertEquals("请选择要领取的任务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoadMoreOfTheHomeServiceTabListsEachOrderOnce() {
        login("u1");
        ActivityController<TaskHomeActivity> hall = Robolectric.buildActivity(TaskHomeActivity.class,
                new Intent().putExtra("title", "任务大厅")).setup().visible();
        ((TabLayout) hall.get().findViewById(R.id.tab_layout)).getTabAt(1).select();
        await(() -> HallServiceTaskFragment.getInstance().getView() != null);
        View tab = HallServiceTaskFragment.getInstance().getView();
        await(() -> ListRows.list(tab).getAdapter().getItemCount() == 1);

        // a new order comes in; the list has no pages, so a pull-up brings the whole list again
        server.data().getJSONArray("notAssignedServiceOrders").add(JSONObject.parseObject(
                server.data().getJSONArray("notAssignedServiceOrders").getJSONObject(0).toJSONString()).fluentPut("sid", "hs9"));
        // A copy of the first order, made by serializing and reparsing with only sid changed to
        // hs9, has just been added; moreList is the pull-up handler, and the whole list must come
        // back as exactly two rows, not three from appending to the old row.
        HallServiceTaskFragment.getInstance().moreList();
        // Waiting for at least two and then asserting exactly two makes an over-count fail rather
        // than hang the wait.
        await(() -> ListRows.list(tab).getAdapter().getItemCount() >= 2);
        assertEquals(2, ListRows.list(tab).getAdapter().getItemCount());
        hall.pause().stop().destroy(); // the tabs' single pages go with it
    }
}
