/*
 * These Robolectric tests cover WiseStewardActivity, the steward's room list. It shows per-status
 * counts on four radio buttons, lists rooms by tab and searches as the user types into
 * mAutoCompleteTextSearch. The first test follows one search result through dialling a contact and
 * opening the room's file. The second test adds ten rooms so that a search spans two pages, then
 * checks that a narrower search starts again from its own first page. Both tests log in as u1
 * under the keepsData() rule and check requests through the backend's stewardSearchLog collection.
 */
package com.mivilia.home.steward;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.keepsData;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.task.ListRows;
import com.mivilia.ihome.module.room.StewardRoomTo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WiseStewardTest {

    /**
     * The backend's data is read to check search requests, and the second test adds rooms to it
     * before logging in.
     */
    private final BackendServer server = server();

    @Rule
    public final TestRule keptData = keepsData();

    /**
     * Takes a root view so the same lookup can read rows from either mContentLayout or
     * mSearchLayout.
     */
    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void roomsByStatusSearchedOnceAContactDialledAndARoomOpened() {
        login("u1");
        final WiseStewardActivity activity = Robolectric.buildActivity(WiseStewardActivity.class).setup().get();
        // The "all" count arriving marks the counts as loaded; the other three buttons are read
        // only after it.
        await(() -> "全部(3)".equals(activity.mRadioButton24.getText().toString()));
        assertEquals("呼叫中(1)", activity.mRadioButton21.getText().toString());
        assertEquals("中差评(1)", activity.mRadioButton22.getText().toString());
        assertEquals("欠费(1)", activity.mRadioButton23.getText().toString()); // rm1: two unpaid bills
        // Selecting the calling tab loads that tab's list, which holds only room 1幢1单元101.
        activity.mRadioButton21.performClick();
        await(() -> "1幢1单元101".equals(text(activity.mContentLayout, R.id.room_no)));

        // a second tab has loaded: one keystroke still searches once
        activity.mAutoCompleteTextSearch.setText("1幢");
        await(() -> "1幢1单元101".equals(text(activity.mSearchLayout, R.id.room_no)));
        // Each search request adds one entry to stewardSearchLog, so exactly one entry shows that
        // the second tab's load did not repeat the search.
        assertEquals(1, server.data().getJSONArray("stewardSearchLog").size());

        activity.mSearchLayout.findViewById(R.id.phone).performClick();
        // The phone icon opens a dialog listing the room's contacts; the wait requires the
        // dialog's list view to be present, not just the dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.list) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView contacts = dialog.findViewById(R.id.list);
        assertEquals(2, contacts.getAdapter().getCount());
        // Tapping the first contact starts an ACTION_DIAL intent carrying that contact's number,
        // so nothing is called directly.
        shadowOf(contacts).performItemClick(0);
        Intent dial = awaitStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        // Tapping the row body, rather than the phone icon, opens the room's file with the same
        // extra that TableManagerTest.roomIntent builds.
        activity.mSearchLayout.findViewById(R.id.layout_item).performClick();
        Intent toRoom = awaitStarted(activity);
        assertEquals(TableManagerActivity.class.getName(), toRoom.getComponent().getClassName());
        assertEquals("rm1", ((StewardRoomTo) toRoom.getSerializableExtra("StewardRoomTo")).getRoomSid());
    }

    @Test
    public void aLongerSearchTextListsItsOwnFirstPageAfterALoadMore() {
        // twelve rooms in building 1: a search for them fills a page and more
        for (int i = 1; i <= 10; i++)
            server.data().getJSONArray("stewardRooms").add(new JSONObject(true).fluentPut("userSid", "u1")
                    .fluentPut("roomSid", "rm2" + i).fluentPut("roomNo", "1幢2单元2" + (i < 10 ? "0" : "") + i).fluentPut("processing", 0).fluentPut("badReview", 0));
        login("u1");
        final WiseStewardActivity activity = Robolectric.buildActivity(WiseStewardActivity.class).setup().get();
        await(() -> "全部(13)".equals(activity.mRadioButton24.getText().toString()));
        activity.mAutoCompleteTextSearch.setText("1幢");
        // The first page holds ten of the twelve matches.
        await(() -> ListRows.texts(activity.mSearchLayout, R.id.room_no).size() == 10);
        // Running the main looper's pending tasks first lets the list finish laying out before it
        // is scrolled.
        shadowOf(Looper.getMainLooper()).idle();
        ListRows.list(activity.mSearchLayout).scrollBy(0, 100000); // to the end of the page: the next one loads
        await(() -> ListRows.texts(activity.mSearchLayout, R.id.room_no).size() == 12);

        // The narrower text must start a new search at page "0" rather than continue from the page
        // already reached. The list must then hold only its two rooms and none of the earlier
        // rows.
        activity.mAutoCompleteTextSearch.setText("1幢1");
        await(() -> "1幢1".equals(lastSearch().getString("roomNo")));
        assertEquals("0", lastSearch().getString("page"));
        await(() -> ListRows.texts(activity.mSearchLayout, R.id.room_no).equals(Arrays.asList("1幢1单元101", "1幢1单元102")));
    }

    /**
     * The newest search request is the last entry in the log.
     */
    private JSONObject lastSearch() {
        JSONArray log = server.data().getJSONArray("stewardSearchLog");
        return log.getJSONObject(log.size() - 1);
    }
}
