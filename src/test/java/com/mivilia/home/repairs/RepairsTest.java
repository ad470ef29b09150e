/*
 * Follows the repairs screens under Robolectric as u1 against the shared backend server. The
 * overview of 翠苑小区 shows repair counts, and a tap opens the tables for project a1 with one tab per
 * state. A row in the tables opens the work order detail for sm3. Each screen is built from the
 * Intent the one before it started.
 */
package com.mivilia.home.repairs;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.task.WorkOrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RepairsTest {

    private final BackendServer server = server();

    private static String text(Activity activity, int id) {
        // Returns null when the id is absent, so await conditions can run before the layout
        // exists.
        View view = activity.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static String tab(Activity activity, int i) {
        TabLayout.Tab tab = ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(i);
        // getTabAt returns null while there are fewer than i + 1 tabs, which lets await poll
        // before the tabs are added.
        return tab == null ? null : String.valueOf(tab.getText());
    }

    @Test
    public void fromTheProjectOverviewToARepairsWorkOrder() {
        login("u1");
        final Activity overview = Robolectric.buildActivity(RepairsManagementActivity.class).setup().get();
        await(() -> "翠苑小区".equals(text(overview, R.id.apartment)));
        assertEquals("1", text(overview, R.id.pending)); // counted from the project's repairs, as the tabs below
        assertEquals("1", text(overview, R.id.processing));
        assertEquals("0", text(overview, R.id.processed));
        // The total of 2 is pending 1 plus processing 1 plus processed 0.
        assertEquals("2", text(overview, R.id.repair));
        overview.findViewById(R.id.layout).performClick();

        Intent toTables = awaitStarted(overview);
        assertEquals("a1", toTables.getStringExtra("ApartmentSid"));
        final Activity tables = Robolectric.buildActivity(RepairsTableActivity.class, toTables).setup().get();
        await(() -> "待领取(1)".equals(tab(tables, 0)) && "处理中(1)".equals(tab(tables, 1)));
        assertEquals("已处理(0)", tab(tables, 2));
        // Only the first view with this id is read, which is the first row of the tab shown.
        assertEquals("水管漏水", text(tables, R.id.text_title));
        tables.findViewById(R.id.layout_item).performClick();

        Intent toDetail = awaitStarted(tables);
        assertEquals(WorkOrderDetailsActivity.class.getName(), toDetail.getComponent().getClassName());
        // The passed work order is identified by getAncientSid, which is sm3 for this repair.
        assertEquals("sm3", ((WorkOrderDetailsPassTo) toDetail.getSerializableExtra("pass")).getAncientSid());
    }
}
