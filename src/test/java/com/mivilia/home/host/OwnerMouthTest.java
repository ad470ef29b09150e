/*
 * Opens the owner review screen as u1 and waits for its three grade tabs to show counts taken from
 * the server's reviews. It then taps the first review row and checks that it opens
 * WorkOrderDetailsActivity for that review's order.
 */
package com.mivilia.home.host;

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
public class OwnerMouthTest {

    private final BackendServer server = server();

    /**
     * Returns the text of tab i, or null while the layout has no tab at that index, so the wait
     * can poll before the tabs exist.
     */
    private static String tab(Activity activity, int i) {
        TabLayout.Tab tab = ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(i);
        return tab == null ? null : String.valueOf(tab.getText());
    }

    @Test
    public void reviewsByGradeOpenTheirWorkOrder() {
        login("u1");
        final Activity activity = Robolectric.buildActivity(OwnerMouthActivity.class, new Intent()).setup().get();
        // The middle tab's zero count is read only after the wait, once the other two tabs carry
        // their counts.
        await(() -> "好评(2)".equals(tab(activity, 0)) && "差评(1)".equals(tab(activity, 2)));
        assertEquals("中评(0)", tab(activity, 1));
        // findViewById returns the first layout_item row. Its title and the sid sr1 in the "pass"
        // extra tie the row to one review.
        View row = activity.findViewById(R.id.layout_item);
        assertEquals("水管维修", ((TextView) row.findViewById(R.id.text_title)).getText().toString());
        row.performClick();

        Intent toDetail = awaitStarted(activity);
        assertEquals(WorkOrderDetailsActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("sr1", ((WorkOrderDetailsPassTo) toDetail.getSerializableExtra("pass")).getNewSid());
    }
}
