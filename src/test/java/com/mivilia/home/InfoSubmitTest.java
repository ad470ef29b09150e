/*
 * Robolectric tests of the patrol-finding form opened from a scanned point URL. Setup logs in u1,
 * resets the double-click guard, opens InfoSubmitActivity and waits until the patrol-type picker
 * can open. One test confirms a type, types a description, attaches an album photo and checks the
 * record the test back end stores; the other cancels the picker and checks that submitting is
 * refused.
 */
package com.mivilia.home;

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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class InfoSubmitTest {

    /**
     * server() from AppTestSupport starts the back end; no rule here restores its data, so
     * findings from earlier tests remain.
     */
    private final BackendServer server = server();
    private InfoSubmitActivity activity;

    @Before
    public void openTheScannedPoint() throws Exception {
        // Stores u1 as the logged-in user, which is why the finding's createdBy is u1.
        login("u1");
        // a fresh app: the double-click guard's last click (a static) must not come from an earlier test's clock
        java.lang.reflect.Field last = com.mivilia.home.utils.AndTools.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        // as the QR scan of an already placed patrol point opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoSubmitActivity.class)
                .putExtra("url", "http://www.community-portal.example:9000/patrol/a1/p1").putExtra("title", "1号岗亭");
        activity = Robolectric.buildActivity(InfoSubmitActivity.class, intent).setup().get();
        final TextView category = activity.findViewById(R.id.text_category);
        // the types have loaded once the picker opens from the category row
        await(() -> {
            // Clicked on every poll: until the types have loaded, the click does not open the
            // picker.
            activity.findViewById(R.id.layout_category).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null;
        });
    }

    /**
     * Reads the live array from the back-end data, so later size checks see new submissions.
     */
    private JSONArray findings() {
        return server.data().getJSONArray("housekeeperPatrols");
    }

    @Test
    public void aFindingArrivesWithItsAreaTypeAndPhotoKey() throws Exception {
        // Confirming the picker left open by setup must show 设施损坏 in the category row.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals("设施损坏", ((TextView) activity.findViewById(R.id.text_category)).getText().toString());
        ((EditText) activity.findViewById(R.id.edit_content)).setText("消防栓箱门损坏");

        Application app = RuntimeEnvironment.getApplication();
        // Permissions and a mounted storage state let the photo flow go ahead; MEDIA_MOUNTED is
        // the state FileUtil.isExistsSDCard requires.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((GridView) activity.findViewById(R.id.no_scroll_grid_view)).performItemClick(null, 0, 0);
        // Tapping grid cell 0 opened the photo source dialog; choosing the album starts a picker
        // for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(app.getCacheDir(), "finding.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // Answers the picker the way a gallery would, with the JPEG's path under select_result.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));

        // Counting first and indexing from that count keeps the checks valid whatever earlier
        // tests left behind.
        int before = findings().size();
        activity.findViewById(R.id.submit).performClick();
        // Submitting is asynchronous, so the main looper runs until the back end holds one more
        // record.
        await(() -> findings().size() == before + 1);
        JSONObject finding = findings().getJSONObject(before);
        // Apartment a1 and area p1 come from the point URL path ending in /patrol/a1/p1.
        assertEquals("a1", finding.getString("apartmentSid"));
        assertEquals("p1", finding.getString("areaSid"));
        assertEquals("ptt1", finding.getString("dictionarySid"));
        assertEquals("u1", finding.getString("createdBy"));
        assertEquals("消防栓箱门损坏", finding.getString("patrolDesc"));
        // patrolImage holds an upload key, and storedFile must find a file for it.
        assertNotNull(server.storedFile(finding.getString("patrolImage")));
        await(activity::isFinishing);
    }

    @Test
    public void withoutAPatrolTypeTheFindingIsRefused() {
        // Cancel closes the picker with no type chosen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        int before = findings().size();
        activity.findViewById(R.id.submit).performClick();
        // Read without waiting: the refusal toast shows up synchronously, before any request is
        // sent.
        assertEquals("请选择巡查类型", ShadowToast.getTextOfLatestToast());
        assertEquals(before, findings().size());
    }
}
