package com.mivilia.home.equipment;

import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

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
        Intent intent = new Intent().putExtra("EqpSid", "e1");
        EquipmentRepairActivity activity = Robolectric.buildActivity(EquipmentRepairActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_submit).performClick();

        assertEquals("请输入维修内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.data().getJSONArray("eqpLogs").size());
    }
}
