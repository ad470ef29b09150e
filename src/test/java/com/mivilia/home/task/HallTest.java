/*
 * These Robolectric tests cover HallActivity, the order hall. setUp logs in as u1 and adds SEEDED
 * unclaimed orders whose sids start with "hall". tearDown removes those orders and resets the
 * statuses of the old-style orders, because claims write into the backend's shared data. open()
 * starts the hall and waits for its first page. tick() taps the tick box on a shown row, and
 * find() reads a record back so the tests can check what a claim, a filter, a page load or a room
 * search did.
 */
package com.mivilia.home.task;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static com.mivilia.home.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The order hall: its list and count, the filters, ticking rows and claiming them, loading more. */
@RunWith(RobolectricTestRunner.class)
public class HallTest {

    /**
     * With twelve orders, loadingMoreAddsTheNextPage can wait for the last one, "大厅工单11".
     */
    private static final int SEEDED = 12;
    private final BackendServer server = server();

    /** Twelve unclaimed orders of 阳光花园, more than one page of the stand-in's hall. */
    @Before
    public void setUp() {
        login("u1");
        for (int i = 0; i < SEEDED; i++) {
            // Each order costs 10. Room numbers run from "5-500" (i = 0) to "5-5011" (i = 11).
            server.data().getJSONArray("sendOrders").add(new JSONObject(true).fluentPut("sendOrderSid", "hall" + i)
                    .fluentPut("taskName", "大厅工单" + i).fluentPut("workOrderTypeId", "1").fluentPut("apartmentSid", "a2")
                    .fluentPut("apartmentName", "阳光花园").fluentPut("roomNo", "5-50" + i).fluentPut("serviceStatus", "unclaimed")
                    .fluentPut("priority", 0).fluentPut("workOrderPrice", 10).fluentPut("ownerSid", ""));
        }
    }

    @After
    public void tearDown() {
        // Only orders whose sid starts with "hall" are removed, which leaves the seeded data
        // untouched.
        server.data().getJSONArray("sendOrders").removeIf(o -> ((JSONObject) o).getString("sendOrderSid").startsWith("hall"));
        for (Object o : server.data().getJSONArray("oldWorkOrders")) {
            JSONObject old = (JSONObject) o;
            // Old orders of type 2 go back to daoJiaServiceStatus "REQUEST", and all others to
            // temporaryServiceStatus "1". This undoes a claim, which sets "RESPONSE" or "2".
            old.put(old.getIntValue("workOrderType") == 2 ? "daoJiaServiceStatus" : "temporaryServiceStatus",
                    old.getIntValue("workOrderType") == 2 ? "REQUEST" : "1");
        }
    }

    /**
     * Returns the first record whose field equals value, or null; records that lack the field are
     * skipped.
     */
    private JSONObject find(String collection, String field, String value) {
        for (Object o : server.data().getJSONArray(collection))
            if (value.equals(((JSONObject) o).getString(field))) return (JSONObject) o;
        return null;
    }

    /** Starts the hall as the home menu's A001 entry does, and waits for its first page. */
    private HallActivity open() {
        // visible() attaches the window, so the list lays out rows that tick() can find on screen.
        HallActivity activity = Robolectric.buildActivity(HallActivity.class,
                new Intent().putExtra("title", "接单大厅")).setup().visible().get();
        // The first page counts as loaded once the old order "楼道堆放杂物" is listed.
        await(() -> ListRows.texts(root(activity), R.id.text_order_name).contains("楼道堆放杂物"));
        return activity;
    }

    private static View root(HallActivity activity) {
        return activity.findViewById(R.id.pullLoadMoreRecyclerView);
    }

    /** Ticks the rows with these names: the tick box of the row on the screen, as bound by the list's adapter. */
    private static void tick(HallActivity activity, String... names) {
        for (String name : names)
            tap(ListRows.shownRow(root(activity), R.id.text_order_name, name).findViewById(R.id.check_work_order));
    }

    private static String text(HallActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aTickedOrderIsClaimed() {
        HallActivity activity = open();
        int open = 0;
        double money = 0;
        for (Object o : server.data().getJSONArray("sendOrders"))
            if ("unclaimed".equals(((JSONObject) o).getString("serviceStatus"))) {
                open++;
                money += ((JSONObject) o).getDoubleValue("workOrderPrice");
            }
        // The sum adds every unclaimed order's price in the backend, truncated to whole yuan. The
        // count adds 2 to the number of those orders, while nothing is added to the sum for those
        // two.
        String title = "接单大厅共计¥" + (int) money + "，合计" + (open + 2) + "个工单待领取！";
        await(() -> title.equals(text(activity, R.id.text_total_title)));

        // One tick sets the count to "已选择1件任务".
        tick(activity, "大厅工单0");
        assertEquals("已选择1件任务", text(activity, R.id.text_select_number));
        tap(activity.findViewById(R.id.text_receive));

        // A claim sets the status to "wait" and the owner to u1, but only for the ticked order;
        // hall1 stays "unclaimed".
        await(() -> "wait".equals(find("sendOrders", "sendOrderSid", "hall0").getString("serviceStatus")));
        assertEquals("u1", find("sendOrders", "sendOrderSid", "hall0").getString("ownerSid"));
        assertEquals("unclaimed", find("sendOrders", "sendOrderSid", "hall1").getString("serviceStatus"));
    }

    /** The reloaded rows after a claim show no ticks, and the next tick counts from nothing. */
    @Test
    public void theRowsLeftAfterAClaimStartUnticked() {
        HallActivity activity = open();
        tick(activity, "大厅工单0", "大厅工单1", "大厅工单2");
        tap(activity.findViewById(R.id.text_receive));
        // The claimed order leaving the list shows that the list has reloaded.
        await(() -> !ListRows.texts(root(activity), R.id.text_order_name).contains("大厅工单0"));

        RecyclerView list = ListRows.list(root(activity));
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = list.getChildAt(i).findViewById(R.id.check_work_order);
            // A row without a tick box is allowed; every box that is present must be unticked.
            assertTrue(box == null || !box.isChecked());
        }
        tick(activity, "大厅工单3");
        assertTrue(((CheckBox) ListRows.shownRow(root(activity), R.id.text_order_name, "大厅工单3").findViewById(R.id.check_work_order)).isChecked());
        assertEquals("已选择1件任务", text(activity, R.id.text_select_number));
    }

    /** The old temporary order goes to the old temporary claim, the old home-service order to its own. */
    @Test
    public void tickedOldOrdersAreClaimedEachByItsOwnRequest() {
        HallActivity activity = open();
        tick(activity, "楼道堆放杂物", "空调清洗");
        assertEquals("已选择2件任务", text(activity, R.id.text_select_number));
        tap(activity.findViewById(R.id.text_receive));

        // The old temporary order moves from "1" to "2", and the old home-service order from
        // "REQUEST" to "RESPONSE" with u1 as owner.
        await(() -> "2".equals(find("oldWorkOrders", "id", "ow1").getString("temporaryServiceStatus")));
        await(() -> "RESPONSE".equals(find("oldWorkOrders", "id", "ow2").getString("daoJiaServiceStatus")));
        assertEquals("u1", find("oldWorkOrders", "id", "ow2").getString("ownerSid"));
        await(() -> !ListRows.texts(root(activity), R.id.text_order_name).contains("空调清洗"));
    }

    @Test
    public void aProjectChipFiltersTheList() {
        HallActivity activity = open();
        View screen = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_screen).getActionView();
        // The click is repeated inside the wait until a popup window is showing.
        await(() -> {
            screen.performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup chips = popup.findViewById(R.id.flowlayout);
        // Only the chip reading 阳光花园 is clicked; the filter is applied when text_confirm is
        // clicked.
        for (int i = 0; i < chips.getChildCount(); i++)
            if ("阳光花园".equals(((TextView) chips.getChildAt(i)).getText().toString())) chips.getChildAt(i).performClick();
        popup.findViewById(R.id.text_confirm).performClick();

        // The old order 楼道堆放杂物 leaving the list marks the filter as applied. At least one row must
        // remain, and every remaining row's source must be 阳光花园.
        await(() -> !ListRows.texts(root(activity), R.id.text_order_name).contains("楼道堆放杂物"));
        List<String> sources = ListRows.texts(root(activity), R.id.text_source);
        assertTrue(sources.contains("阳光花园"));
        for (String source : sources) assertEquals("阳光花园", source);
    }

    /** A later page leads with an empty entry: the orders after it are still added. */
    @Test
    public void loadingMoreAddsTheNextPage() {
        HallActivity activity = open();
        RecyclerView list = ListRows.list(root(activity));
        // Scrolling is repeated inside the wait, since each scroll to the end can load at most one
        // further page.
        await(() -> {
            list.scrollBy(0, 100000);
            return ListRows.texts(root(activity), R.id.text_order_name).contains("大厅工单" + (SEEDED - 1));
        });
        List<String> names = ListRows.texts(root(activity), R.id.text_order_name);
        for (int i = 0; i < SEEDED; i++) assertTrue(names.contains("大厅工单" + i));
    }

    /** The title counts what the room search finds: the rooms 5-501, 5-5010 and 5-5011, no old-style order. */
    @Test
    public void theTitleCountsWhatTheRoomSearchFinds() {
        HallActivity activity = open();
        ((TextView) activity.findViewById(R.id.edit_car_no)).setText("5-501");
        activity.findViewById(R.id.text_query).performClick();

        // The ¥30 is three matching orders at a price of 10 each.
        await(() -> "接单大厅共计¥30，合计3个工单待领取！".equals(text(activity, R.id.text_total_title)));
    }
}
