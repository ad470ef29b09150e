package com.mivilia.home.equipment;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;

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
        server.data().getJSONArray("eqpLogs").add(new JSONObject(true).fluentPut("eqpSid", "e1").fluentPut("logSid", "l1")
                .fluentPut("logType", 2).fluentPut("logDesc", "更换钢丝绳").fluentPut("logTime", System.currentTimeMillis())
                .fluentPut("user", new JSONObject().fluentPut("sid", "u1").fluentPut("name", "张管家")));
        Intent intent = new Intent().putExtra("EqpSid", "e1");
        final MaintenanceRecordListActivity activity = Robolectric.buildActivity(MaintenanceRecordListActivity.class, intent).setup().visible().get();
        await(() -> activity.findViewById(R.id.log_content) != null);

        assertEquals("更换钢丝绳", ((TextView) activity.findViewById(R.id.log_content)).getText().toString());
        assertEquals("张管家", ((TextView) activity.findViewById(R.id.text_name)).getText().toString());
    }
}
