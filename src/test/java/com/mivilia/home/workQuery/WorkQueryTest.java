/*
 * Tests the work query screen as user u1 against the BackendServer's in-memory sendOrders and
 * serviceMains data. The @Before method logs in, reloads the project list, opens WorkQuery and
 * checks that its title is the first apartment's name. Each test computes the expected counts or
 * name lists directly from the server data, then compares them with what a screen shows once
 * asynchronous loading has caught up through await. Intents started by a tap or a menu item are
 * taken with awaitStarted and replayed through Robolectric to build the next screen: the order
 * list, the search, or the temporary order hall opened with state 1.
 */
package com.mivilia.home.workQuery;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.keepsData;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.task.ListRows;
import com.mivilia.home.task.LoadProjectApartment;
import com.mivilia.home.task.WorkOrderListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Work query (home menu A023): the user's order counts by state in a project, their lists, the search. */
@RunWith(RobolectricTestRunner.class)
public class WorkQueryTest {

    private final BackendServer server = server();
    @Rule
    public final TestRule keptData = keepsData();
    private WorkQuery activity;

    @Before
    public void open() {
        login("u1");
        // the user's projects, as the home page has them loaded
        LoadProjectApartment.setOurInstance(null);
        LoadProjectApartment projects = LoadProjectApartment.getInstance(RuntimeEnvironment.getApplication());
        // Waits for a non-empty list, because the title check below reads element 0.
        await(() -> projects.getApartmentInfoList().size() > 0);
        activity = Robolectric.buildActivity(WorkQuery.class).setup().get();
        // The title must match the first loaded apartment, so each test starts on that project.
        assertEquals(projects.getApartmentInfoList().get(0).getApartmentName(),
                ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
    }

    /** Names of the stand-in's orders of the query's category in the project with one of these states, that u1 handles or asked for. */
    private List<String> orders(String apartmentSid, String... states) {
        // Results keep the order of the sendOrders array. The list assertions compare against that
        // order, so a reordered screen fails even when the same names are present.
        List<String> names = new ArrayList<>();
        for (Object o : server.data().getJSONArray("sendOrders")) {
            JSONObject order = (JSONObject) o;
            // An order counts for u1 when u1 is its ownerSid or its createdUserId. For example,
            // orders(p, "wait", "underway", "suspended") gives the names behind the handle count.
            if (apartmentSid.equals(order.getString("apartmentSid")) && WorkQuery.TYPE.equals(order.getString("serviceCategory"))
                    && ("u1".equals(order.getString("ownerSid")) || "u1".equals(order.getString("createdUserId")))
                    && Arrays.asList(states).contains(order.getString("serviceStatus")))
                names.add(order.getString("taskName"));
        }
        return names;
    }

    private String count(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void countsByStateOpenTheirLists() {
        String project = WorkQuery.APARTMENT_SID;
        List<String> handled = orders(project, "wait", "underway", "suspended");
        assertFalse(handled.isEmpty());
        // The counts arrive asynchronously, and only the handle count is awaited; the other three
        // are read straight after, so they must already be filled by then.
        await(() -> count(R.id.handle_text).equals(String.valueOf(handled.size())));
        assertEquals(String.valueOf(orders(project, "unclaimed").size()), count(R.id.unclaimed_text));
        assertEquals(String.valueOf(orders(project, "evlauated").size()), count(R.id.evaluate_text));
        // The completed count covers both the finish and unfinish states.
        assertEquals(String.valueOf(orders(project, "finish", "unfinish").size()), count(R.id.complete_text));

        activity.findViewById(R.id.handle_layout).performClick();
        // Robolectric records the started intent without launching it, so the intent is checked
        // here and then used to build the list screen.
        Intent started = awaitStarted(activity);
        assertEquals(WorkOrderListActivity.class.getName(), started.getComponent().getClassName());
        WorkOrderListActivity list = Robolectric.buildActivity(WorkOrderListActivity.class, started).setup().get();
        View root = list.getWindow().getDecorView();
        // Waits for rows, then expects exactly the names of the handled orders, in data order.
        await(() -> ListRows.list(root).getAdapter().getItemCount() > 0);
        assertEquals(handled, ListRows.texts(root, R.id.text_order_name));
    }

    @Test
    public void theSearchFindsTheProjectsOrdersByName() {
        // clickMenuItem fires the search item of the options menu as a tap would, which starts
        // WorkQuerySearch.
        shadowOf(activity).clickMenuItem(R.id.menu_search);
        Intent started = awaitStarted(activity);
        assertEquals(WorkQuerySearch.class.getName(), started.getComponent().getClassName());
        WorkQuerySearch search = Robolectric.buildActivity(WorkQuerySearch.class, started).setup().get();
        View root = search.getWindow().getDecorView();

        List<String> all = new ArrayList<>(), found = new ArrayList<>();
        for (Object o : server.data().getJSONArray("sendOrders"))
            if (WorkQuery.APARTMENT_SID.equals(((JSONObject) o).getString("apartmentSid"))) all.add(((JSONObject) o).getString("taskName"));
        for (String name : all) if (name.contains("巡检")) found.add(name);
        assertFalse(found.isEmpty());
        // it opens on the project's orders, then the typed name narrows them
        await(() -> ListRows.list(root).getAdapter().getItemCount() == all.size());
        assertEquals(all, ListRows.texts(root, R.id.text_order_name));
        ((EditText) search.findViewById(R.id.app_search)).setText("巡检");
        // The typed text narrows the rows to names that contain it, matching the substring filter
        // computed above.
        await(() -> ListRows.list(root).getAdapter().getItemCount() == found.size());
        assertEquals(found, ListRows.texts(root, R.id.text_order_name));
    }

    @Test
    public void aNameTypedAgainAfterClearingTheFieldFindsItsOrdersAgain() {
        shadowOf(activity).clickMenuItem(R.id.menu_search);
        WorkQuerySearch search = Robolectric.buildActivity(WorkQuerySearch.class, awaitStarted(activity)).setup().get();
        View root = search.getWindow().getDecorView();
        List<String> found = new ArrayList<>();
        for (Object o : server.data().getJSONArray("sendOrders"))
            if (WorkQuery.APARTMENT_SID.equals(((JSONObject) o).getString("apartmentSid")) && ((JSONObject) o).getString("taskName").contains("巡检"))
                found.add(((JSONObject) o).getString("taskName"));
        EditText field = root.findViewById(R.id.app_search);
        field.setText("巡检");
        await(() -> ListRows.list(root).getAdapter().getItemCount() == found.size());
        // Clearing the field must empty the list at once, with no wait. Typing the same text again
        // must then load its orders anew rather than stay empty.
        field.setText("");
        assertEquals(0, ListRows.list(root).getAdapter().getItemCount());
        field.setText("巡检");
        await(() -> ListRows.list(root).getAdapter().getItemCount() == found.size());
        assertEquals(found, ListRows.texts(root, R.id.text_order_name));
    }

    @Test
    public void theTemporaryOrderHallListsTheWaitingOrders() {
        List<String> waiting = new ArrayList<>();
        // The hall's expected rows come from serviceMains, not sendOrders: project, category and
        // flowState "1", with typeName as each row's title.
        for (Object o : server.data().getJSONArray("serviceMains"))
            if (WorkQuery.APARTMENT_SID.equals(((JSONObject) o).getString("apartmentSid")) && WorkQuery.TYPE.equals(((JSONObject) o).getString("serviceCategory"))
                    && "1".equals(((JSONObject) o).getString("flowState")))
                waiting.add(((JSONObject) o).getString("typeName"));
        assertFalse(waiting.isEmpty());
        // The hall is opened directly with a state extra of 1, without going through WorkQuery.
        HallTemporaryTaskActivity hall = Robolectric.buildActivity(HallTemporaryTaskActivity.class, new Intent().putExtra("state", 1)).setup().get();
        View root = hall.getWindow().getDecorView();
        await(() -> ListRows.list(root).getAdapter().getItemCount() == waiting.size());
        assertEquals(waiting, ListRows.texts(root, R.id.text_title));
    }

    @Test
    public void aTickedOrderOfTheHallIsClaimedUnderALoadingDialog() {
        HallTemporaryTaskActivity hall = Robolectric.buildActivity(HallTemporaryTaskActivity.class, new Intent().putExtra("state", 1)).setup().get();
        View root = hall.getWindow().getDecorView();
        await(() -> ListRows.list(root).getAdapter().getItemCount() > 0);
        // Only the check button of the first row is used, so exactly one order ends up chosen.
        View tick = ListRows.rows(root).get(0).findViewById(R.id.btn_check);
        tick.performClick(); // the stand-in's orders come with no status: the first tap marks them unticked
        tick.performClick();
        TextView selected = hall.findViewById(R.id.text_select_number);
        // After the two taps, the footer reports one chosen order.
        assertEquals("已选择1件任务", selected.getText().toString());
        // Pressing receive claims the ticked order. The test waits until the chosen count drops
        // back to zero, then requires that the latest dialog is a ProgressDialog.
        hall.findViewById(R.id.text_receive).performClick();

        await(() -> "已选择0件任务".equals(selected.getText().toString()));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }
}
