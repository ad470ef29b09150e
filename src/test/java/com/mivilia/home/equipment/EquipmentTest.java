/*
 * Drives the equipment screens under Robolectric against the BackendServer that server() returns.
 * One test walks from the apartment equipment list through three management lists by tapping the
 * first row of each, then checks that the last tap targets the information screen for device e1
 * and that this screen shows e1's name and status. The other opens e3's information screen,
 * reports an abnormal inspection through two dialogs, and checks the task screen this opens and
 * the records the server's data gains. Each list screen is started with the intent the previous
 * one fired, so the screens pass their selection along through intent extras.
 */
package com.mivilia.home.equipment;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.task.AssignTaskActivity;
import com.mivilia.ihome.module.task.TaskTo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EquipmentTest {

    /**
     * Each test reads this server's data() directly to check what the screens wrote.
     */
    private final BackendServer server = server();

    /** Starts the screen as its caller did, waits for its first row and taps it. */
    private static Intent tapFirstRow(Class<? extends Activity> screen, Intent intent) {
        // setup().visible() runs the activity through create, start and resume and attaches its
        // window, so the clicks below reach real views.
        final Activity activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        // findViewById returns null until the first row is bound, so clicking before this await
        // would throw a NullPointerException.
        await(() -> activity.findViewById(R.id.layout_item) != null);
        activity.findViewById(R.id.layout_item).performClick();
        // The intent the click fired is returned unchanged, so the next call can start the
        // following screen with exactly the extras this one sent.
        return awaitStarted(activity);
    }

    private static EquipmentInformationActivity information(String eqpSid) {
        // "EqpSid" is the same extra key the last list screen sends, as the first test asserts.
        Intent intent = new Intent().putExtra("EqpSid", eqpSid);
        final EquipmentInformationActivity activity = Robolectric.buildActivity(EquipmentInformationActivity.class, intent).setup().visible().get();
        // An empty name means the device's details have not been shown yet.
        await(() -> ((TextView) activity.findViewById(R.id.equipment_name)).getText().length() > 0);
        return activity;
    }

    @Test
    public void drillingDownFromTheProjectReachesOneDevice() {
        login("u1");
        // The first screen is started with a null intent and so receives no extras.
        Intent next = tapFirstRow(ApartmentEquipmentListActivity.class, null);
        next = tapFirstRow(EquipmentManagementActivity.class, next);
        next = tapFirstRow(EquipmentManagement2Activity.class, next);
        next = tapFirstRow(EquipmentManagement3Activity.class, next);
        assertEquals(EquipmentInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("e1", next.getStringExtra("EqpSid"));

        // The intent from the last tap is not launched; a new one carrying the same id is built by
        // information() instead.
        EquipmentInformationActivity activity = information("e1");
        assertEquals("1号楼客梯", ((TextView) activity.findViewById(R.id.equipment_name)).getText().toString());
        assertEquals("正常", ((TextView) activity.findViewById(R.id.equipment_status)).getText().toString());
    }

    @Test
    public void anAbnormalInspectionReportsATaskForTheDevicesProject() {
        login("u1");
        EquipmentInformationActivity activity = information("e3");
        // The log count is taken before the clicks, so the await below can wait for exactly one
        // new entry.
        final int logs = server.data().getJSONArray("eqpLogs").size();
        activity.findViewById(R.id.btn_inspection).performClick();
        // The inspection button opens a dialog whose error option opens a second dialog;
        // getLatestDialog returns the newest dialog each time, so these calls must follow this
        // order.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_error).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_add).performClick();

        Intent started = awaitStarted(activity);
        assertEquals(AssignTaskActivity.class.getName(), started.getComponent().getClassName());
        // a1 is the apartment the task is raised for, read from the TaskTo sent to the task
        // screen.
        assertEquals("a1", ((TaskTo) started.getSerializableExtra(Constant.TASK_TO)).getApartmentSid());
        // The report reaches the server's data asynchronously, so this polls for the one extra log
        // before the status is read.
        await(() -> server.data().getJSONArray("eqpLogs").size() == logs + 1);
        // Index 2 is positional: it works only while e3 stays the third entry of the equipments
        // array.
        assertEquals(1, server.data().getJSONArray("equipments").getJSONObject(2).getIntValue("eqpStatus")); // e3 is now abnormal
    }
}
