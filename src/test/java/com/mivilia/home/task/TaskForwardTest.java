/*
 * Drives the forward screens under Robolectric against the in-process backend and checks both what
 * they show and what the backend stores. Each test builds a forward activity with the extras the
 * order detail screen passes. It picks recipient u3 through the employee directory, submits, waits
 * for the return to the detail screen, then reads the stored record from the backend data. Old
 * orders are looked up in the forwards array by serviceSid or orderSid. A new send order is
 * checked by the owner and status it ends up with in sendOrders.
 */
package com.mivilia.home.task;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.keepsData;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.bean.ForwardTo;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.constant.Constant;
import com.mivilia.ihome.module.owner.GroupUserTo;
import com.mivilia.ihome.module.property.PropertyServiceOrderTo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Forwarding an old order to another employee, as the order detail screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class TaskForwardTest {

    /**
     * The backend handle from AppTestSupport.server(); the assertions read its data() after each
     * submit.
     */
    private final BackendServer server = server();
    @Rule
    public final TestRule keptData = keepsData();

    @Before
    public void setUp() {
        // Every test acts as u1, which is why each stored forward must carry userSid u1.
        login("u1");
    }

    /**
     * Returns the first forwards entry whose given field equals sid, or null when the array is
     * absent or nothing matches; a null makes the caller's next getter throw, failing the test.
     */
    private JSONObject forward(String field, String sid) {
        // The forwards array may not exist before anything is forwarded, so its absence is checked
        // before iterating.
        if (server.data().getJSONArray("forwards") == null) return null;
        for (Object f : server.data().getJSONArray("forwards"))
            if (sid.equals(((JSONObject) f).getString(field))) return (JSONObject) f;
        return null;
    }

    /** Picks the recipient in the employee directory the screen opens. */
    private void chooseRecipient(Activity activity) {
        // Tapping the send row must start the directory for a result, and the intent it recorded
        // is taken from Robolectric's for-result queue.
        activity.findViewById(R.id.layout_send).performClick();
        Intent directory = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Draining the plain queue too means the next started intent read from this activity is
        // the one the submit causes, not the directory.
        shadowOf(activity).getNextStartedActivity(); // the same start, in the plain list
        assertEquals(EmployeeDirectoryActivity.class.getName(), directory.getComponent().getClassName());
        // The directory is scoped to the order's apartment, which both forwarding tests set to a1.
        assertEquals("a1", directory.getStringExtra(Constant.APARTMENT_SID));
        GroupUserTo member = new GroupUserTo();
        member.setSid("u3");
        member.setName("李师傅");
        // Feeds back the result the directory would return, a GroupUserTo for u3; the screen must
        // then show that member's name as the recipient.
        shadowOf(activity).receiveResult(directory, Activity.RESULT_OK, new Intent().putExtra(Constant.GROUP_USER_TO, member));
        assertEquals("李师傅", ((TextView) activity.findViewById(R.id.text_sender_to)).getText().toString());
    }

    @Test
    public void anOldTemporaryOrderIsForwardedWithTheChosenUrgency() {
        ForwardTo forwardTo = new ForwardTo();
        forwardTo.setApartmentSid("a1");
        forwardTo.setServiceSid("sv1");
        WorkOrderDetailsPassTo pass = new WorkOrderDetailsPassTo();
        // An ancient sid together with ancientTab true puts the screen on the old-order path, so
        // the record lands in forwards keyed by serviceSid.
        pass.setAncientSid("sv1");
        pass.setWorkOrderType("1");
        TaskForwardActivity activity = Robolectric.buildActivity(TaskForwardActivity.class, new Intent()
                .putExtra("data", forwardTo).putExtra("pass", pass).putExtra("ancientTab", true)).setup().get();
        chooseRecipient(activity);

        activity.findViewById(R.id.layout_emergency).performClick();
        // The picker is the latest dialog shown; choosing the urgency label and confirming must
        // copy it into the urgency field, and the submitted record must carry priority 2 for it.
        Pickers.pick(ShadowDialog.getLatestDialog(), "紧急");
        Pickers.confirm(ShadowDialog.getLatestDialog());
        assertEquals("紧急", ((TextView) activity.findViewById(R.id.text_degree_emergency)).getText().toString());
        ((EditText) activity.findViewById(R.id.edit_forward_desc)).setText("请协助更换灯管");
        activity.findViewById(R.id.text_submit).performClick();

        // The submit ends by starting the order detail screen; waiting for that start means the
        // backend record exists before it is read.
        Intent back = awaitStarted(activity);
        assertEquals(WorkOrderDetailsActivity.class.getName(), back.getComponent().getClassName());
        JSONObject sent = forward("serviceSid", "sv1");
        assertEquals(2, sent.getIntValue("priority"));
        assertEquals("u3", sent.getString("assistTo"));
        assertEquals("u1", sent.getString("userSid"));
        assertEquals("请协助更换灯管", sent.getString("assistDesc"));
    }

    @Test
    public void anOldHomeServiceOrderIsForwarded() {
        // For a home-service order the screen takes the order itself under mainExpand, and the
        // backend keys the record by orderSid rather than serviceSid.
        PropertyServiceOrderTo order = new PropertyServiceOrderTo();
        order.setSid("hs1");
        order.setApartmentSid("a1");
        WorkOrderDetailsPassTo pass = new WorkOrderDetailsPassTo();
        pass.setAncientSid("hs1");
        pass.setWorkOrderType("2");
        ServiceForwardActivity activity = Robolectric.buildActivity(ServiceForwardActivity.class, new Intent()
                .putExtra("mainExpand", order).putExtra("pass", pass)).setup().get();
        chooseRecipient(activity);
        activity.findViewById(R.id.text_submit).performClick();

        Intent back = awaitStarted(activity);
        assertEquals(WorkOrderDetailsActivity.class.getName(), back.getComponent().getClassName());
        // The pass handed back must still name the old order hs1, so the detail screen reopens the
        // same order.
        assertEquals("hs1", ((WorkOrderDetailsPassTo) back.getSerializableExtra("pass")).getAncientSid());
        JSONObject sent = forward("orderSid", "hs1");
        assertEquals("u3", sent.getString("assistTo"));
        assertEquals("u1", sent.getString("userSid"));
    }

    /** A send order forwarded to an employee picked in the directory becomes theirs to start. */
    @Test
    public void aNewOrderForwardedToAnEmployeeIsTheirsToStart() {
        ForwardTo forwardTo = new ForwardTo();
        forwardTo.setApartmentSid("a1");
        forwardTo.setServiceSid("so3");
        WorkOrderDetailsPassTo pass = new WorkOrderDetailsPassTo();
        // A new sid with ancientTab false takes the new-order path, which reassigns the send order
        // instead of adding to forwards.
        pass.setNewSid("so3");
        pass.setWorkOrderType("1");
        TaskForwardActivity activity = Robolectric.buildActivity(TaskForwardActivity.class, new Intent()
                .putExtra("data", forwardTo).putExtra("pass", pass).putExtra("ancientTab", false)).setup().get();
        activity.findViewById(R.id.layout_send).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity(); // the same start, in the plain list
        // This test builds the directory from the intent the forward screen sent, so its own
        // loading and result are exercised as well.
        EmployeeDirectoryActivity directory = Robolectric.buildActivity(EmployeeDirectoryActivity.class, asked).setup().get();
        ExpandableListView list = directory.findViewById(R.id.expandable_list);
        // The directory loads its employees asynchronously; the wait ends once its adapter reports
        // one group.
        await(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        // Clicking the name of child 1 in that group sets the directory's result, which the final
        // assertions show is u3; that result intent is then fed back to the forward screen
        // unchanged.
        list.getExpandableListAdapter().getChildView(0, 1, true, null, list).findViewById(R.id.text_name).performClick();
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, shadowOf(directory).getResultIntent());
        ((EditText) activity.findViewById(R.id.edit_forward_desc)).setText("请上门更换水管");
        activity.findViewById(R.id.text_submit).performClick();

        assertEquals(WorkOrderDetailsActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        JSONObject order = null;
        // Keeps the so3 entry; if it is missing, order stays null and the next assertion throws.
        for (Object o : server.data().getJSONArray("sendOrders"))
            if ("so3".equals(((JSONObject) o).getString("sendOrderSid"))) order = (JSONObject) o;
        assertEquals("u3", order.getString("ownerSid"));
        // The forward makes u3 the owner and leaves the order waiting, ready for u3 to start.
        assertEquals("wait", order.getString("serviceStatus"));
    }
}
