/*
 * Checks the equipment maintenance screen for device e1 as user u1. A submit with no checked item
 * is refused and writes nothing. A full submit records a log with the checked items, the chosen
 * next date and an uploaded photo, and updates the plan's next date. The maintenance helper opens
 * the screen and waits for the plan's two items, which both tests rely on. Log counts are taken
 * before the screen opens, so the tests compare against the server's "eqpLogs" size rather than a
 * fixed number.
 */
package com.mivilia.home.equipment;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EquipmentMaintenanceTest {

    private final BackendServer server = server();

    /** Starts the screen as EquipmentInformationActivity's 保养 button does, and waits for the plan's items. */
    private static EquipmentMaintenanceActivity maintenance(String eqpSid) {
        Intent intent = new Intent().putExtra("EqpSid", eqpSid);
        final EquipmentMaintenanceActivity activity = Robolectric.buildActivity(EquipmentMaintenanceActivity.class, intent).setup().visible().get();
        await(() -> activity.findViewById(R.id.item_group) != null
                && ((ViewGroup) activity.findViewById(R.id.item_group)).getChildCount() == 2);
        return activity;
    }

    @Test
    public void aMaintenanceWithoutACheckedItemIsRefused() {
        login("u1");
        int logs = server.data().getJSONArray("eqpLogs").size();
        EquipmentMaintenanceActivity activity = maintenance("e1");
        activity.findViewById(R.id.btn_submit).performClick();

        assertEquals("请至少选择一项保养内容", ShadowToast.getTextOfLatestToast());
        // An unchanged count shows the refused submit sent nothing.
        assertEquals(logs, server.data().getJSONArray("eqpLogs").size());
    }

    @Test
    public void aMaintenanceIsSavedWithItsCheckedItemsNextDateAndPhoto() throws Exception {
        login("u1");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final int logs = server.data().getJSONArray("eqpLogs").size();
        EquipmentMaintenanceActivity activity = maintenance("e1");
        LinearLayout items = (LinearLayout) activity.findViewById(R.id.item_group);
        assertEquals("润滑导轨", ((TextView) items.getChildAt(1).findViewById(R.id.text_content)).getText().toString());
        // Only item 1 is checked. As a result, the saved items below have selected 0 for item 0
        // and 1 for item 1.
        items.getChildAt(1).findViewById(R.id.checkbox).performClick();

        activity.findViewById(R.id.select_date).performClick();
        // The date picker is a popup window, not a dialog, so it is fetched from the shadow
        // application.
        DatePickerPopWin picker = (DatePickerPopWin) shadowOf(app).getLatestPopupWindow();
        // Child 1 of the picker's content holds the year, month and day wheels, in that order.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.getContentView()).getChildAt(1);
        // Next year keeps the chosen date in the future whenever the test runs. The screen shows
        // month 2 and day 15 without zero padding, giving year + "-2-15".
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        ((NumberPicker) wheels.getChildAt(0)).setValue(year);
        ((NumberPicker) wheels.getChildAt(1)).setValue(2);
        ((NumberPicker) wheels.getChildAt(2)).setValue(15);
        // confirmBtn is a field of the picker and is clicked directly to apply the wheel values.
        picker.confirmBtn.performClick();
        assertEquals(year + "-2-15", ((TextView) activity.findViewById(R.id.next_main_date)).getText().toString());

        activity.findViewById(R.id.image_add).performClick();
        // The image button opens the source dialog. Its album button starts the picker for a
        // result, and that intent is captured next.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(app.getCacheDir(), "maintain.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // Returns the written JPEG's path under "select_result", the same way the repair and asset
        // screens receive photos.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        activity.findViewById(R.id.btn_submit).performClick();

        await(() -> server.data().getJSONArray("eqpLogs").size() == logs + 1);
        JSONObject log = server.data().getJSONArray("eqpLogs").getJSONObject(0); // the stand-in puts the newest first
        assertEquals("e1", log.getString("eqpSid"));
        // logType 1 marks a maintenance log. The repair test expects 2.
        assertEquals(1, log.getIntValue("logType"));
        assertEquals("m1", log.getString("maintainType"));
        assertEquals(year + "-2-15", log.getString("nextMaintainDate"));
        JSONArray checked = log.getJSONArray("maintainItems");
        assertEquals(0, checked.getJSONObject(0).getIntValue("selected"));
        assertEquals(1, checked.getJSONObject(1).getIntValue("selected"));
        assertNotNull(server.storedFile(log.getString("logImages")));
        assertEquals("月度保养", log.getString("maintainTypeName"));
        // The chosen date is also written to the first maintenance plan, not only to the log.
        assertEquals(year + "-2-15", server.data().getJSONArray("eqpMaintainPlans").getJSONObject(0).getString("nextMaintainDate"));
        await(activity::isFinishing); // the screen closes once the log is saved
    }
}
