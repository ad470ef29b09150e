/*
 * Opens the visitor list for apartment a1 as user u1 under Robolectric. It waits until a row's
 * room view exists, then checks the day heading and the visited room that the booking row shows.
 */
package com.mivilia.home.visit;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VisitorListTest {

    private final BackendServer server = server();

    @Test
    public void bookingsAreListedByDayWithTheVisitedRoom() {
        login("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitorListActivity.class).putExtra("apartmentSid", "a1");
        final VisitorListActivity activity = Robolectric.buildActivity(VisitorListActivity.class, intent).setup().get();
        // Rows arrive after setup finishes, and until then findViewById returns null, so the
        // assertions below would fail on a screen that has not filled yet.
        await(() -> activity.findViewById(R.id.text_room) != null);

        assertEquals("2026-12-18", ((TextView) activity.findViewById(R.id.text_category_name)).getText().toString());
        assertEquals("1幢1单元101", ((TextView) activity.findViewById(R.id.text_room)).getText().toString());
    }
}
