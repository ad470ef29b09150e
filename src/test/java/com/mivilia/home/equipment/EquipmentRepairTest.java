/*
 * Checks the equipment repair screens for device e1 as user u1. A submit without text is refused.
 * The record list shows a log added directly to the server's data. A repair with text and a photo
 * is saved as a type-2 log carrying the uploaded image's key. The server's "eqpLogs" size is taken
 * before each action, so the tests assert growth, or no growth, rather than fixed counts.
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
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EquipmentRepairTest {

    private final BackendServer server = server();

    @Test
    public void aRepairWithoutTextIsRefused() {
        login("u1");
        // Taken before the screen opens, so a refused submit must leave exactly this count.
        int logs = server.data().getJSONArray("eqpLogs").size();
        Intent intent = new Intent().putExtra("EqpSid", "e1");
        EquipmentRepairActivity activity = Robolectric.buildActivity(EquipmentRepairActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_submit).performClick();

        assertEquals("请输入维修内容", ShadowToast.getTextOfLatestToast());
        assertEquals(logs, server.data().getJSONArray("eqpLogs").size());
    }

    @Test
    public void theRecordListShowsTheDevicesLogs() {
        login("u1");
        // Adds a repair log (logType 2) straight to the server's data before the list screen loads
        // it. The nested user object supplies the name shown. JSONObject(true) keeps keys in
        // insertion order.
        server.data().getJSONArray("eqpLogs").add(new JSONObject(true).fluentPut("eqpSid", "e1").fluentPut("logSid", "l1")
                .fluentPut("logType", 2).fluentPut("logDesc", "更换钢丝绳").fluentPut("logTime", System.currentTimeMillis())
                .fluentPut("user", new JSONObject().fluentPut("sid", "u1").fluentPut("name", "张管家")));
        Intent intent = new Intent().putExtra("EqpSid", "e1");
        final MaintenanceRecordListActivity activity = Robolectric.buildActivity(MaintenanceRecordListActivity.class, intent).setup().visible().get();
        // The log row's view exists only after the list has loaded, so its appearance marks the
        // load as done.
        await(() -> activity.findViewById(R.id.log_content) != null);

        assertEquals("更换钢丝绳", ((TextView) activity.findViewById(R.id.log_content)).getText().toString());
        // The name shown comes from the log's nested user object.
        assertEquals("张管家", ((TextView) activity.findViewById(R.id.text_name)).getText().toString());
    }

    @Test
    public void aRepairWithTextAndAPhotoIsSavedWithThePhoto() throws Exception {
        login("u1");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        int logs = server.data().getJSONArray("eqpLogs").size();
        Intent intent = new Intent().putExtra("EqpSid", "e1");
        EquipmentRepairActivity activity = Robolectric.buildActivity(EquipmentRepairActivity.class, intent).setup().visible().get();
        ((EditText) activity.findViewById(R.id.repair_log)).setText("更换门机皮带");
        activity.findViewById(R.id.image_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        // The album request's intent is captured so receiveResult can answer that same request.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(app.getCacheDir(), "repair.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        activity.findViewById(R.id.btn_submit).performClick();

        // Waits for exactly one new log. Index 0 is then the new repair log.
        await(() -> server.data().getJSONArray("eqpLogs").size() == logs + 1);
        JSONObject log = server.data().getJSONArray("eqpLogs").getJSONObject(0); // the stand-in puts the newest first
        assertEquals("e1", log.getString("eqpSid"));
        // logType 2 marks a repair, as in the log seeded for the record list above.
        assertEquals(2, log.getIntValue("logType"));
        assertEquals("更换门机皮带", log.getString("logDesc"));
        // A stored file under the logImages key shows the photo was uploaded and linked to the
        // log.
        assertNotNull(server.storedFile(log.getString("logImages")));
    }
}
