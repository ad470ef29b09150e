/*
 * These Robolectric tests drive TableManagerActivity, the file screen for one room, against the
 * backend that server() returns. Each test logs in as u1 and starts the screen with a
 * StewardRoomTo under the "StewardRoomTo" extra. Before checking tabs, rows or stored data, it
 * waits until the owner's name is shown. The static helpers build that intent, read a TextView by
 * id and look up a record in the backend's data. The last test stops the server before the screen
 * starts, so the screen runs without any room data.
 */
package com.mivilia.home.steward;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.steward.fragment.BasicInfoEditActivityNew;
import com.mivilia.home.steward.fragment.ComplainAndRepairFragment;
import com.mivilia.home.steward.fragment.PaymentSituationFragment;
import com.mivilia.home.task.ListRows;
import com.mivilia.ihome.module.room.StewardRoomTo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TableManagerTest {

    /**
     * Tests read this backend's data() to check what a click stored, and one test stops it to cut
     * the screen off.
     */
    private final BackendServer server = server();

    /**
     * The room carries only its sid and number, so the screen has to fetch the owner, family and
     * orders from the backend itself.
     */
    static Intent roomIntent(String roomSid, String roomNo) {
        StewardRoomTo room = new StewardRoomTo();
        room.setRoomSid(roomSid);
        room.setRoomNo(roomNo);
        return new Intent(RuntimeEnvironment.getApplication(), TableManagerActivity.class).putExtra("StewardRoomTo", room);
    }

    /**
     * Returns null rather than throwing when the view is absent, so an await condition can keep
     * polling until the view exists.
     */
    static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Scans the collection in order and returns the first item whose field, read as text, equals
     * value, or null if none does; value must not be null because equals is called on it.
     */
    static JSONObject record(BackendServer server, String collection, String field, String value) {
        for (Object item : server.data().getJSONArray(collection)) {
            if (value.equals(((JSONObject) item).getString(field))) return (JSONObject) item;
        }
        return null;
    }

    @Test
    public void aRoomsFileShowsItsFiveTabsAndFollowsTheRoom() {
        login("u1");
        final Activity activity = Robolectric.buildActivity(TableManagerActivity.class, roomIntent("rm1", "1幢1单元101")).setup().get();
        // The owner's name showing marks the room's data as loaded; every later check in the test
        // runs only after this point.
        await(() -> "王业主".equals(text(activity, R.id.df_owner_name_content)));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("2020-05-01", text(activity, R.id.property_date_content));
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.family_group)).getChildCount());

        // One tap on follow must do two things: relabel the button to "已关注" and write follow = 1
        // on the room's record in the backend.
        activity.findViewById(R.id.property_follow).performClick();
        await(() -> "已关注".equals(text(activity, R.id.property_follow)));
        assertEquals(1, record(server, "roomInfos", "roomSid", "rm1").getIntValue("follow"));
    }

    /** The rows of the file's tab (its fragment of that class), once the tab is shown. */
    private static View tab(final AppCompatActivity file, int index, final Class<?> fragment) {
        ((TabLayout) file.findViewById(R.id.tab_layout)).getTabAt(index).select();
        // A one-slot array is used because the lambda can only capture effectively final locals;
        // the await lambda fills the slot.
        final View[] view = new View[1];
        await(() -> {
            // A fragment's view stays null until the fragment is created, so the loop polls until
            // an instance of the requested class has a view.
            for (Fragment f : file.getSupportFragmentManager().getFragments()) if (fragment.isInstance(f)) view[0] = f.getView();
            return view[0] != null;
        });
        return view[0];
    }

    @Test
    public void theFileListsTheRoomsOrdersAndBills() {
        login("u1");
        final AppCompatActivity file = Robolectric.buildActivity(TableManagerActivity.class, roomIntent("rm1", "1幢1单元101")).setup().get();
        await(() -> "王业主".equals(text(file, R.id.df_owner_name_content)));
        View orders = tab(file, 1, ComplainAndRepairFragment.class);
        assertEquals("[已完成]", ListRows.texts(orders, R.id.status).toString());
        // The published time depends on the current clock, so only its shape is checked, for
        // example "已经发布3天" or "已经发布5小时".
        assertTrue(ListRows.texts(orders, R.id.published_time).get(0).matches("已经发布\\d+(天|小时|分钟)"));
        // Tab index 2 is the payment tab; its rows list the room's bill names in the order shown.
        assertEquals("[2026年物业费, 2026年停车费]", ListRows.texts(tab(file, 2, PaymentSituationFragment.class), R.id.bill_name).toString());
    }

    @Test
    public void withoutTheRoomTheModifyLinksOpenNoEditor() {
        login("u1");
        // The server is stopped before the screen is built, so its room request fails and the
        // modify links have no room to edit.
        server.stop();
        final Activity activity = Robolectric.buildActivity(TableManagerActivity.class, roomIntent("rm1", "1幢1单元101")).setup().get();
        // The wait only ensures the layout is inflated; the screen's data is never loaded in this
        // test.
        await(() -> activity.findViewById(R.id.property_modify) != null);
        activity.findViewById(R.id.property_modify).performClick();
        activity.findViewById(R.id.df_modify).performClick();
        // getNextStartedActivity returns null here, which shows that neither click started any
        // activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
