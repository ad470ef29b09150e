/*
 * Logs in as u1 and opens the village inspection list. It waits for exactly two submissions in a
 * fixed order, then checks that tapping the first opens TemporaryTaskDetailActivity with that
 * submission's sid in the "ServiceSid" extra.
 */
package com.mivilia.home.inspection;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mivilia.home.R;
import com.mivilia.home.task.ListRows;
import com.mivilia.home.task.TemporaryTaskDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VillageInspectionTest {

    @Test
    public void theUsersSubmissionsAreListedAndARowOpensItsDetail() {
        // The returned server is not kept; the call comes before the login.
        server();
        login("u1");
        VillageInspectionActivity activity = Robolectric.buildActivity(VillageInspectionActivity.class).setup().get();
        final RecyclerView list = ListRows.list(activity.findViewById(R.id.pullLoadMoreRecyclerView));
        // Waiting for exactly two children means both rows are laid out before their titles are
        // read by position.
        await(() -> list.getChildCount() == 2);
        assertEquals("消防通道堵塞", ((TextView) list.getChildAt(0).findViewById(R.id.text_title)).getText().toString());
        assertEquals("路灯损坏", ((TextView) list.getChildAt(1).findViewById(R.id.text_title)).getText().toString());

        list.getChildAt(0).performClick();
        Intent started = awaitStarted(activity);
        assertEquals(TemporaryTaskDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("is1", started.getStringExtra("ServiceSid"));
    }

}
