package com.mivilia.home.task;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.constant.Constant;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemporaryTaskDetailTest {

    private final BackendServer server = server();

    @Test
    public void aWaitingTemporaryOrderIsShownAndClaimed() {
        login("u1");
        ServiceMainExpandTo order = new ServiceMainExpandTo();
        order.setServiceSid("s9");
        order.setServiceStatus("1");
        order.setServiceDesc("楼道灯不亮");
        Intent intent = new Intent().putExtra("ServiceSid", "s9").putExtra("Temporary", 1).putExtra("ServiceMainExpandTo", order);
        TemporaryTaskDetailActivity activity = Robolectric.buildActivity(TemporaryTaskDetailActivity.class, intent).setup().get();

        assertEquals("楼道灯不亮", activity.mContent.getText().toString());
        assertEquals(View.VISIBLE, activity.mTextReceive.getVisibility());
        activity.mTextReceive.performClick();

        await(activity::isFinishing);
        JSONObject claim = server.data().getJSONArray("serviceResponses").getJSONObject(0);
        assertEquals("s9", claim.getString("serviceSid"));
        assertEquals("u1", claim.getString("groupUserSid"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("s9", shadowOf(activity).getResultIntent().getStringExtra(Constant.SERVICE_SID));
    }
}
