/*
 * Opens the temporary-order detail screen as u1 in three ways: with a full order object, by sid
 * alone, and by sid with a service sign for a home-service order. It checks the fields the screen
 * fills. In the first case it also checks that claiming posts a response to the backend and
 * finishes with the order's sid as the result.
 */
package com.mivilia.home.task;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.keepsData;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.constant.Constant;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemporaryTaskDetailTest {

    private final BackendServer server = server();
    @Rule
    public final TestRule keptData = keepsData();

    @Test
    public void aWaitingTemporaryOrderIsShownAndClaimed() {
        login("u1");
        ServiceMainExpandTo order = new ServiceMainExpandTo();
        order.setServiceSid("sm3");
        order.setServiceStatus("1");
        order.setServiceDesc("厨房水管漏水");
        // With a status-1 order passed in, the screen must show the claim button and not need a
        // fetch before showing the description.
        Intent intent = new Intent().putExtra("ServiceSid", "sm3").putExtra("Temporary", 1).putExtra("ServiceMainExpandTo", order);
        TemporaryTaskDetailActivity activity = Robolectric.buildActivity(TemporaryTaskDetailActivity.class, intent).setup().get();

        assertEquals("厨房水管漏水", activity.mContent.getText().toString());
        assertEquals(View.VISIBLE, activity.mTextReceive.getVisibility());
        assertEquals("领取", activity.mTextReceive.getText().toString());
        // The order has no price, so the price view must not be shown.
        assertFalse("no price, none shown", activity.mPrice.isShown());
        activity.mTextReceive.performClick();

        // The claim finishes the activity only after the backend replies, so the test waits on
        // isFinishing.
        await(activity::isFinishing);
        // The first serviceResponses entry is taken as this claim, so the assertions rely on
        // nothing having been stored before it.
        JSONObject claim = server.data().getJSONArray("serviceResponses").getJSONObject(0);
        assertEquals("sm3", claim.getString("serviceSid"));
        assertEquals("u1", claim.getString("groupUserSid"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("sm3", shadowOf(activity).getResultIntent().getStringExtra(Constant.SERVICE_SID));
    }

    /** Opened by its sid alone, as the project centre and the inspection and follow lists open it. */
    @Test
    public void aTemporaryOrderOpenedBySidIsLoaded() {
        login("u1");
        // With only the sid passed, the screen must fetch the order, so its content is awaited
        // rather than read at once.
        TemporaryTaskDetailActivity activity = Robolectric.buildActivity(TemporaryTaskDetailActivity.class,
                new Intent().putExtra("ServiceSid", "is1")).setup().get();

        await(() -> "3幢消防通道堆放杂物".equals(activity.mContent.getText().toString()));
        assertEquals("处理中", activity.mTip.getText().toString());
    }

    @Test
    public void aHomeServiceOrderOpenedBySidIsLoaded() {
        login("u1");
        TemporaryTaskDetailActivity activity = Robolectric.buildActivity(TemporaryTaskDetailActivity.class,
                new Intent().putExtra("ServiceSid", "hs2").putExtra("ServiceSign", 1)).setup().get();

        await(() -> "李业主".equals(activity.mUser.getText().toString()));
        assertEquals(View.VISIBLE, activity.mTextReceive.getVisibility());
    }
}
