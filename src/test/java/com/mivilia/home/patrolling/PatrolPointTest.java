/*
 * Tests the patrol-point screen under Robolectric with u1 logged in against the shared backend
 * server. The first test fills the app's cached patrol points and sets up location permission, GPS
 * and Bluetooth on the shadowed device. It then starts a scan from the dot screen, feeds the
 * scanner one beacon result, and checks that confirming the dialog posts one patrol log for pt1 by
 * u1. The second test seeds the server's patrol logs and checks the list order under the default
 * sort and under the count sort. It clears the logs before and after, so its entries do not reach
 * other tests.
 */
package com.mivilia.home.patrolling;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.task.ListRows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PatrolPointTest {

    private final BackendServer server = server();

    @Test
    public void aPointFoundByTheBluetoothScanIsRecordedAndSent() {
        login("u1");
        final Application app = RuntimeEnvironment.getApplication();
        // the user's patrol points with their MACs, as the app caches them at start
        LoadPatrolTo.getInstance(app);
        // The cache fills asynchronously, so the test waits until the user_patrol preference is
        // non-empty before the scan needs it.
        await(() -> !TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(app).getString("user_patrol", "")));
        // the device: location allowed and on, Bluetooth on
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);

        PatrollingDotActivity activity = Robolectric.buildActivity(PatrollingDotActivity.class).setup().get();
        activity.findViewById(R.id.image_dot).performClick();
        // the scan reports the point's beacon
        ScanCallback scan = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        // Callback type 1 is ScanSettings.CALLBACK_TYPE_ALL_MATCHES; the scan record is null, the
        // RSSI is -60 dBm and the timestamp is 0. The log checked below names pt1 for this device
        // address.
        scan.onScanResult(1, new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), null, -60, 0));

        ShadowDialog.getLatestDialog().findViewById(R.id.image_off).performClick();
        final JSONArray logs = server.data().getJSONArray("patrolLogs");
        // Exactly one entry is expected, because a single beacon result should yield a single log.
        await(() -> logs.size() == 1);
        JSONObject log = logs.getJSONObject(0);
        assertEquals("pt1", log.getString("patrolSid"));
        assertEquals("u1", log.getJSONObject("createdby").getString("sid"));
    }

    /**
     * Builds a server-side patrol log in the same shape the first test reads back: a point sid, a
     * time, and a creator u1.
     */
    private static JSONObject log(String patrolSid, long patrolTime) {
        return new JSONObject().fluentPut("patrolSid", patrolSid).fluentPut("patrolTime", patrolTime)
                .fluentPut("createdby", new JSONObject().fluentPut("sid", "u1").fluentPut("name", "张管家"));
    }

    private static TextView firstName(RecyclerView rows) {
        // Returns null while the list has no rows, so await conditions can call it before data
        // arrives; otherwise it returns the name view of the first laid-out row.
        return rows.getChildCount() == 0 ? null : (TextView) rows.getChildAt(0).findViewById(R.id.text_dot_name);
    }

    @Test
    public void thePointsSortByTheirLatestPatrolOrByTheirCount() {
        login("u1");
        JSONArray logs = server.data().getJSONArray("patrolLogs");
        logs.clear();
        // 1号楼大堂 patrolled twice, last yesterday; 地下车库 once, today
        long now = System.currentTimeMillis(), day = 24 * 3600 * 1000L;
        // pt1 gets logs from two days ago and one day ago, and pt2 gets one log now. By latest
        // patrol pt2 leads; by count pt1 leads, 2 against 1.
        logs.addAll(Arrays.asList(log("pt1", now - 2 * day), log("pt1", now - day), log("pt2", now)));
        try {
            PatrollingDotActivity activity = Robolectric.buildActivity(PatrollingDotActivity.class).setup().get();
            RecyclerView rows = ListRows.list(activity.findViewById(R.id.pullLoadMoreRecyclerView));
            // The default order puts the most recent patrol first, so 地下车库 (pt2, patrolled now) is
            // on top.
            await(() -> firstName(rows) != null && "地下车库".equals(firstName(rows).getText().toString()));
            // A width above zero shows the row was actually laid out, not just bound.
            assertTrue(firstName(rows).getWidth() > 0);

            // The times sort puts pt1, with two patrols, ahead of pt2, with one.
            activity.findViewById(R.id.text_times_sort).performClick();
            await(() -> "1号楼大堂".equals(firstName(rows).getText().toString()));
        } finally {
            // Clearing in finally keeps the seeded logs away from other tests even when an
            // assertion fails.
            logs.clear();
        }
    }
}
