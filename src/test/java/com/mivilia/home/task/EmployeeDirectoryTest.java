/*
 * These Robolectric tests cover EmployeeDirectoryActivity, which lists the members of apartment a1
 * grouped by department in an ExpandableListView and returns a tapped member as the activity's
 * result. The "TAG" extra "dispatch" selects the dispatch picker. Without that extra, the screen
 * acts as the forward picker and leaves the logged-in user out of the list. Each test logs in as
 * u1, waits for the single department group, builds a member row through the adapter, taps the
 * name on it and reads the GroupUserTo from the result intent.
 */
package com.mivilia.home.task;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.constant.Constant;
import com.mivilia.ihome.module.owner.GroupUserTo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmployeeDirectoryTest {

    private final BackendServer server = server();

    @Test
    public void aTappedMemberIsReturnedToTheDispatch() {
        login("u1");
        Intent intent = new Intent().putExtra("TAG", "dispatch").putExtra(Constant.APARTMENT_SID, "a1");
        EmployeeDirectoryActivity activity = Robolectric.buildActivity(EmployeeDirectoryActivity.class, intent).setup().get();
        ExpandableListView list = activity.findViewById(R.id.expandable_list);
        // Waiting for one group shows that the departments have loaded from the backend.
        await(() -> list.getExpandableListAdapter().getGroupCount() == 1);

        // The second member of 客服部: a child view of group 0.
        View row = list.getExpandableListAdapter().getChildView(0, 1, true, null, list);
        row.findViewById(R.id.text_name).performClick();

        // The tap sets RESULT_OK with the member under Constant.GROUP_USER_TO.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        GroupUserTo picked = (GroupUserTo) shadowOf(activity).getResultIntent().getSerializableExtra(Constant.GROUP_USER_TO);
        assertEquals("u3", picked.getSid());
        assertEquals("李师傅", picked.getName());
    }

    /** The forward's picker (no "dispatch" tag) leaves the user out; a member carries the department's sid. */
    @Test
    public void theForwardPickerLeavesTheUserOut() {
        login("u1");
        EmployeeDirectoryActivity activity = Robolectric.buildActivity(EmployeeDirectoryActivity.class,
                new Intent().putExtra(Constant.APARTMENT_SID, "a1")).setup().get();
        ExpandableListView list = activity.findViewById(R.id.expandable_list);
        await(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        // Only one member is listed, because u1, the other member of the department, is left out.
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));

        list.getExpandableListAdapter().getChildView(0, 0, true, null, list).findViewById(R.id.text_name).performClick();
        GroupUserTo picked = (GroupUserTo) shadowOf(activity).getResultIntent().getSerializableExtra(Constant.GROUP_USER_TO);
        assertEquals("u3", picked.getSid());
        // deptSid "d1" is taken from the department that holds the member.
        assertEquals("d1", picked.getDeptSid());
    }
}
