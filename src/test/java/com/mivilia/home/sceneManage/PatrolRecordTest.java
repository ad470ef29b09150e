/*
 * Drives the patrol screens under Robolectric against the in-process BackendServer and checks both
 * the views and the server's stored data. Both tests first log in as u1. The first goes from the
 * patrol record list, through its one patroller row, into the scene list opened with type 3, and
 * checks that list's single finding row. The second opens the point registration screen with the
 * extras a QR scan would carry, and checks that the typed location is stored on the second patrol
 * point.
 */
package com.mivilia.home.sceneManage;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.task.ListRows;
import com.mivilia.home.task.LoadProjectApartment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PatrolRecordTest {

    /**
     * Handle on the test backend; its data() is read to see what the screens wrote.
     */
    private final BackendServer server = server();

    @Test
    public void aPatrollersFindingsOpenFromThePatrolRecords() {
        login("u1");
        // Clearing the held instance before getInstance makes the project list load afresh for the
        // user just logged in, instead of reusing one kept from an earlier test.
        LoadProjectApartment.setOurInstance(null);
        final LoadProjectApartment projects = LoadProjectApartment.getInstance(RuntimeEnvironment.getApplication());
        // The records screen is only built once the project list is non-empty.
        await(() -> projects.getApartmentInfoList().size() > 0);

        PatrolRecordActivity records = Robolectric.buildActivity(PatrolRecordActivity.class).setup().get();
        final RecyclerView patrollers = ListRows.list(records.findViewById(R.id.pullLoadMoreRecyclerView));
        // Child count is checked rather than the adapter's item count, so the row must actually be
        // laid out before its name text is read.
        await(() -> patrollers.getChildCount() == 1);
        assertEquals("张管家", ((TextView) patrollers.getChildAt(0).findViewById(R.id.text_name)).getText().toString());
        patrollers.getChildAt(0).performClick();
        // The patroller tap must start an activity whose type extra is the string 3.
        Intent open = awaitStarted(records);
        assertEquals("3", open.getStringExtra("type"));

        // The captured intent is replayed unchanged, so the findings list gets exactly the extras
        // the tap produced.
        SceneManageActivity findings = Robolectric.buildActivity(SceneManageActivity.class, open).setup().get();
        final RecyclerView rows = ListRows.list(findings.findViewById(R.id.pullLoadMoreRecyclerView));
        await(() -> rows.getChildCount() == 1);
        assertEquals("作业点: 1号岗亭", ((TextView) rows.getChildAt(0).findViewById(R.id.text_1)).getText().toString());
        assertEquals("巡查类型: 设施损坏", ((TextView) rows.getChildAt(0).findViewById(R.id.text_4)).getText().toString());
    }

    @Test
    public void aNewPointsPlaceIsRegistered() {
        login("u1");
        // as the QR scan of a point not placed yet opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPatrolActivity.class)
                .putExtra("url", "http://www.community-portal.example:9000/patrol/a1/p2")
                .putExtra("title", "2号配电房").putExtra("apartmentName", "翠苑小区");
        // The url's last path segment is p2, which is the areaSid later expected on the stored
        // point.
        AddPatrolActivity activity = Robolectric.buildActivity(AddPatrolActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edit_content)).setText("地下一层东侧");
        // Submitting sends the typed text as the point's location.
        activity.findViewById(R.id.submit).performClick();

        // Index 1 is read, so the registered point is expected as the second entry of
        // patrolPoints.
        await(() -> "地下一层东侧".equals(server.data().getJSONArray("patrolPoints").getJSONObject(1).getString("areaLocation")));
        assertEquals("p2", server.data().getJSONArray("patrolPoints").getJSONObject(1).getString("areaSid"));
    }
}
