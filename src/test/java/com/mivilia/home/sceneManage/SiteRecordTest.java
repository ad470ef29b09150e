/*
 * Exercises the site record screens against BackendServer data: the work log list (type 0), the
 * illegal-building list (type 1), their add/modify form and the single record view. Each test
 * starts from the @Before method, logged in as u1 with a freshly loaded project list, and runs
 * inside the keepsData rule. The last test switches to u2, who has no projects. Results are
 * checked either as on-screen text or in the JSON collections the screens write to, such as
 * dailyWorkLogs, sceneComments and illegalBuildLogs.
 */
package com.mivilia.home.sceneManage;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitLoaded;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.keepsData;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.photo;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.task.ListRows;
import com.mivilia.home.bean.SceneRecordAddTo;
import com.mivilia.home.common.ShowImageActivity;
import com.mivilia.home.task.LoadProjectApartment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SiteRecordTest {

    private final BackendServer server = server();

    @Rule
    public final TestRule keptData = keepsData();

    @Before
    public void loggedInWithTheUsersProjects() {
        login("u1");
        // the user's projects, as the main screen loads them at start
        LoadProjectApartment.setOurInstance(null);
        final LoadProjectApartment projects = LoadProjectApartment.getInstance(RuntimeEnvironment.getApplication());
        await(() -> projects.getApartmentInfoList().size() > 0);
    }

    /**
     * Builds the list screen through its full lifecycle with the given type extra; the tests pass
     * 0 for work logs and 1 for illegal-building records.
     */
    private SceneManageActivity openList(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SceneManageActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(SceneManageActivity.class, intent).setup().get();
    }

    /**
     * Fetched from server.data() again on every call, so the await lambdas that call it see
     * entries written after the test started waiting.
     */
    private JSONArray items(String collection) {
        return server.data().getJSONArray(collection);
    }

    /** The illegal-building record ib1 opened for change, with its one stored picture. */
    private SceneRecordAddActivity modifyRecord() {
        // Room, description, one stored picture name and record id ib1. Together with type 1,
        // model modify and apartment a1, these are the extras the form's modify path is opened
        // with.
        SceneRecordAddTo record = new SceneRecordAddTo("1-1-101", "阳台违规搭建", new String[]{"ib1photo"}, "ib1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SceneRecordAddActivity.class)
                .putExtra("type", "1").putExtra("model", "modify").putExtra("apartmentSid", "a1").putExtra("data", record);
        return Robolectric.buildActivity(SceneRecordAddActivity.class, intent).setup().get();
    }

    @Test
    public void aWorkLogIsWrittenWithItsType() {
        SceneManageActivity list = openList("0");
        final RecyclerView rows = ListRows.list(list.findViewById(R.id.pullLoadMoreRecyclerView));
        await(() -> rows.getChildCount() == 1);
        list.findViewById(R.id.layout_add).performClick();
        // The started intent must target SceneRecordAddActivity; it is then used unchanged to
        // build the form.
        Intent add = awaitStarted(list);
        assertEquals(SceneRecordAddActivity.class.getName(), add.getComponent().getClassName());

        final SceneRecordAddActivity activity = Robolectric.buildActivity(SceneRecordAddActivity.class, add).setup().get();
        // The click sits inside the polled condition, so it is repeated until a dialog is showing
        // rather than tried only once.
        await(() -> {
            activity.findViewById(R.id.layout_choice).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // Confirming the dialog with its default choice must fill the type text; the saved log is
        // later expected to carry logType 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals("日常工作", ((TextView) activity.findViewById(R.id.text_choice_content)).getText().toString());
        ((EditText) activity.findViewById(R.id.edit_desc)).setText("更换2号楼道灯");
        // The count is taken before submitting so the new log can be found by its index, before,
        // rather than by its content.
        int before = items("dailyWorkLogs").size();
        activity.findViewById(R.id.confirm).performClick();

        await(() -> items("dailyWorkLogs").size() == before + 1);
        JSONObject log = items("dailyWorkLogs").getJSONObject(before);
        assertEquals("a1", log.getString("apartmentSid"));
        assertEquals(1, log.getIntValue("logType"));
        assertEquals("u1", log.getString("userSid"));
        assertEquals("更换2号楼道灯", log.getString("logDesc"));
        // The form must close itself after saving, before the list is opened again.
        await(activity::isFinishing);
        // the new log leads the list, with its time to the minute
        final RecyclerView again = ListRows.list(openList("0").findViewById(R.id.pullLoadMoreRecyclerView));
        await(() -> again.getChildCount() == 2);
        // The expected text is formatted from the stored createdOn millis in the JVM's default
        // zone, so the row must show the same minute.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(log.getLongValue("createdOn"))),
                ((TextView) again.getChildAt(0).findViewById(R.id.text_date)).getText().toString());
    }

    @Test
    public void aRecordIsReadAndCommentedOn() {
        SceneManageActivity list = openList("1");
        final RecyclerView rows = ListRows.list(list.findViewById(R.id.pullLoadMoreRecyclerView));
        await(() -> rows.getChildCount() == 1);
        // Tapping the only illegal-building row must start the item view; its intent is passed on
        // unchanged.
        rows.getChildAt(0).performClick();
        Intent open = awaitStarted(list);

        final SceneItemActivity item = Robolectric.buildActivity(SceneItemActivity.class, open).setup().get();
        awaitLoaded(item);
        assertEquals("1-1-101", ((TextView) item.findViewById(R.id.type_content)).getText().toString());
        assertEquals("阳台违规搭建", ((TextView) item.findViewById(R.id.detailed_content)).getText().toString());
        ((EditText) item.findViewById(R.id.edit_comment)).setText("已通知业主整改");
        item.findViewById(R.id.text_comment).performClick();

        final RecyclerView comments = item.findViewById(R.id.recycler_view);
        await(() -> comments.getAdapter().getItemCount() == 1);
        // Comment index 0 is read, so sceneComments is expected to be empty before this test runs.
        assertEquals("ib1", items("sceneComments").getJSONObject(0).getString("sendOrdersId"));
        assertEquals(View.VISIBLE, item.findViewById(R.id.layout_comment_list).getVisibility());
        assertEquals("", ((EditText) item.findViewById(R.id.edit_comment)).getText().toString());
    }

    @Test
    public void comingBackFromAPictureKeepsTheRoom() {
        SceneRecordAddActivity activity = modifyRecord();
        TextView room = activity.findViewById(R.id.text_choice_content);
        assertEquals("1-1-101", room.getText().toString());

        ((GridView) activity.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        Intent viewer = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ShowImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer's OK result, carrying the same path, is delivered back; handling it must
        // leave the room text as it was.
        shadowOf(activity).receiveResult(viewer, Activity.RESULT_OK, new Intent().putExtra("path", "ib1photo"));
        assertEquals("1-1-101", room.getText().toString());
    }

    @Test
    public void aPhotoAddedBesideTheStoredPictureCanBeTakenOffAgain() throws Exception {
        // Storage and camera permissions are granted, and external storage is marked mounted,
        // before the form is built; the add-photo path is driven under these conditions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SceneRecordAddActivity activity = modifyRecord();
        GridView grid = activity.findViewById(R.id.gridView);
        // With one stored picture, position 1 is the add cell; tapping it shows the dialog whose
        // album button starts the picker for a result.
        grid.performItemClick(null, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo("record.jpg"));
        // The picker result is a select_result list holding one local photo file made by the photo
        // helper.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        assertEquals(3, grid.getAdapter().getCount()); // the stored picture, the photo and the add cell

        // getView builds position 1, the added photo, afresh; its cancel button must remove it and
        // leave the stored picture and the add cell.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.btn_cancel).performClick();
        assertEquals(2, grid.getAdapter().getCount());
        activity.findViewById(R.id.confirm).performClick();
        // After saving, images must hold only the stored name, so the removed photo was neither
        // kept nor stored.
        await(() -> "ib1photo".equals(items("illegalBuildLogs").getJSONObject(0).getString("images")));
    }

    @Test
    public void aUserWithoutProjectsGetsAnEmptyListAndIsAskedForOne() {
        login("u2");
        // The reset comes after logging in as u2, so the project list loads for a user who has
        // none.
        LoadProjectApartment.setOurInstance(null);
        SceneManageActivity list = openList("0");
        final RecyclerView rows = ListRows.list(list.findViewById(R.id.pullLoadMoreRecyclerView));
        // A fixed half-second wait is used because an empty list gives no condition to wait for.
        long later = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > later);
        assertEquals(0, rows.getChildCount());

        list.findViewById(R.id.layout_add).performClick();
        // With no project chosen, the add button must only show the toast and start nothing.
        assertEquals("请选择小区", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
