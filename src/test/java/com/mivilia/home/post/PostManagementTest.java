/*
 * Tests the post management screen under Robolectric for post p1 of project a1, with u1 logged in
 * against the shared backend server. Before each test, openPost grants location permission, opens
 * the screen and waits for the post name in the toolbar. deviceAt feeds a GPS fix through the
 * shadow LocationManager and runs the main looper, so the screen has reacted to the position
 * before the next assertion. The tests cover check-in near and far from the post, saving a written
 * log, and refusing an empty one.
 */
package com.mivilia.home.post;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PostManagementTest {

    private final BackendServer server = server();
    /**
     * The controller is kept so a test can drive this screen through pause, stop and destroy.
     */
    private ActivityController<PostManagementActivity> post;
    private PostManagementActivity activity;

    @Before
    public void openPost() {
        login("u1");
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so the screen has location access from its first
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(app, PostManagementActivity.class)
                .putExtra("postSid", "p1").putExtra("apartmentSid", "a1");
        post = Robolectric.buildActivity(PostManagementActivity.class, intent).setup();
        activity = post.get();
        final TextView title = activity.findViewById(R.id.toolbar_title);
        await(() -> "翠苑东门岗".equals(title.getText().toString()));
    }

    /** The device reports its position, as the GPS would. */
    private void deviceAt(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        // Both the wall-clock time and elapsed realtime are set to now, so the fix is current by
        // either clock.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Runs the main-thread work the fix posted, so listeners have handled it before the caller
        // asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void nearThePostTheUserChecksIn() {
        Button arrive = activity.findViewById(R.id.btn_is_arrive);
        // A position close to the post, which should enable the arrive button.
        deviceAt(30.2750, 120.1560);
        assertTrue(arrive.isEnabled());
        arrive.performClick();
        // Check-in first asks for confirmation in a dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await(() -> "离岗".equals(arrive.getText().toString()));

        // The newest postSigns entry is the one this check-in posted; it should be for u1 with
        // signType 0.
        JSONObject sign = server.data().getJSONArray("postSigns").getJSONObject(server.data().getJSONArray("postSigns").size() - 1);
        assertEquals("u1", sign.getString("userSid"));
        assertEquals(0, sign.getIntValue("signType"));
        // once in range the position is no longer followed, however long after
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        deviceAt(31.0, 121.0);
        assertEquals("离岗", arrive.getText().toString());
    }

    @Test
    public void farFromThePostCheckInIsRefused() {
        Button arrive = activity.findViewById(R.id.btn_is_arrive);
        // About 0.025° north and 0.044° east of the in-range point, roughly 5 km away, so the
        // button turns off and asks the user to move closer.
        deviceAt(30.30, 120.20);
        assertFalse(arrive.isEnabled());
        assertEquals("请移动到岗位附近", arrive.getText().toString());
    }

    @Test
    public void aWrittenLogIsSaved() {
        // The count before submitting, so the new log is expected at index logs.
        int logs = server.data().getJSONArray("postLogs").size();
        ((EditText) activity.findViewById(R.id.et_content)).setText("东门巡查正常");
        activity.findViewById(R.id.btn_commit).performClick();
        await(() -> server.data().getJSONArray("postLogs").size() == logs + 1);
        assertEquals("东门巡查正常", server.data().getJSONArray("postLogs").getJSONObject(logs).getString("logContent"));

        // the saved log is no draft: the post page opened next starts with an empty log
        Intent next = awaitStarted(activity);
        // The first screen is torn down before the second is built, so nothing it holds can fill
        // the new screen's field.
        post.pause().stop().destroy();
        PostManagementActivity again = Robolectric.buildActivity(PostManagementActivity.class, next).setup().get();
        assertEquals("", ((EditText) again.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void anEmptyLogIsRefused() {
        int logs = server.data().getJSONArray("postLogs").size();
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("您还没有填写岗位日志内容！", ShadowToast.getTextOfLatestToast());
        // The server's log count is unchanged, so nothing was posted.
        assertEquals(logs, server.data().getJSONArray("postLogs").size());
    }
}
