/*
 * Drives the visitor registration screen under Robolectric as user u1 and checks what it writes
 * into the BackendServer's in-memory visitorBooks data. Every test starts from open(), which
 * grants permissions, reloads the project list and launches the activity. It then answers the door
 * dialog and the room picker, and waits until the host name for that room is shown. Photos enter
 * through album results fed to the grid, and gridPath reads back the path a cell carries. Bookings
 * are looked up by phone, because submission is asynchronous and the tests poll the server data
 * until the record appears.
 */
package com.mivilia.home.visit;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static com.mivilia.home.AppTestSupport.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.task.LoadProjectApartment;
import com.mivilia.home.verifyOwner.SelectHouseNoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VisitorRegistrationTest {

    private final BackendServer server = server();

    /** The screen as menu A020 opens it, with a door and the visited room picked. */
    private VisitorRegistrationActivity open() {
        login("u1");
        Application app = RuntimeEnvironment.getApplication();
        // Storage and camera permissions are granted, and external storage is marked mounted,
        // before the activity is built, so these conditions already hold when the screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The LoadProjectApartment instance is set to null before getInstance, and the await then
        // blocks until that instance reports at least one apartment, so the activity opens with
        // the project list present.
        LoadProjectApartment.setOurInstance(null);
        final LoadProjectApartment projects = LoadProjectApartment.getInstance(app);
        await(() -> !projects.getApartmentInfoList().isEmpty());
        final VisitorRegistrationActivity activity = Robolectric.buildActivity(VisitorRegistrationActivity.class,
                new Intent(app, VisitorRegistrationActivity.class)).setup().get();
        // the project's doors, in the door picker
        activity.mLayoutVisitorEnter.performClick();
        // The door picker is a dialog that appears after the click; confirming it without choosing
        // keeps the door that the next assertion reads.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals("北门", activity.mTextVisitorEnter.getText().toString());
        activity.mLayoutRoomNo.performClick();
        // Robolectric does not start the picker, so the started intent is answered by hand:
        // receiveResult returns the room under the selectRoom extra, and the await waits for the
        // host name loaded for that room.
        Intent picker = awaitStarted(activity);
        assertEquals(SelectHouseNoActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectRoom", "1幢1单元101"));
        await(() -> activity.mTextHostName.getText().toString().equals("王业主"));
        return activity;
    }

    /** Picks these photos from the album, as the grid's add cell does. */
    private void pick(VisitorRegistrationActivity activity, String... paths) {
        // Clicks position 0. Every caller runs this on a fresh screen whose grid holds only the
        // add cell, and that cell opens the dialog with the album button.
        activity.mGridView.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        // The album is started for a result, and its answer carries the chosen paths as a string
        // list under select_result.
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        for (String p : paths) picked.add(p);
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
    }

    private static String gridPath(VisitorRegistrationActivity activity, int position) {
        ListAdapter adapter = activity.mGridView.getAdapter();
        // Builds a new view for the position and reads the tag of its round image view, which
        // these tests treat as the photo's path.
        return (String) adapter.getView(position, null, activity.mGridView).findViewById(R.id.image_round).getTag();
    }

    private JSONObject book(String tel) {
        // Returns the first booking whose visitorTel equals the phone, or null while the app's
        // request has not been stored yet; the awaits poll this method.
        for (Object o : server.data().getJSONArray("visitorBooks"))
            if (tel.equals(((JSONObject) o).getString("visitorTel"))) return (JSONObject) o;
        return null;
    }

    @Test
    public void aVisitorIsRegisteredWithTheRoomAndAPhoto() throws Exception {
        VisitorRegistrationActivity activity = open();
        pick(activity, photo("v1.jpg"));
        activity.mEditVisitorPhone.setText("13912340001");
        activity.mEditVisitorName.setText("周访客");
        activity.mTextProvince.setText("浙");
        activity.mEditCarNo.setText("A54321");
        activity.mButtonSubmit.performClick();

        // Submission reaches the server asynchronously, so the test polls until the booking exists
        // before reading its fields.
        await(() -> book("13912340001") != null);
        JSONObject book = book("13912340001");
        assertEquals("1幢1单元101", book.getString("roomNo"));
        assertEquals("北门", book.getString("entryDoor"));
        assertEquals("周访客", book.getString("visitorName"));
        // The stored plate is the province text followed by the typed number, for example "浙" +
        // "A54321".
        assertEquals("浙A54321", book.getString("visitorPlateNo"));
        // The images field holds the upload key, and storedFile returns the bytes uploaded under
        // that key, so a non-null result shows the photo reached the server.
        assertNotNull(server.storedFile(book.getString("images")));
    }

    /** Left before the user's compounds had come: the next opening starts on the first compound. */
    @Test
    public void leavingBeforeTheCompoundsCameStillOpensOnTheFirstCompound() {
        login("u1");
        LoadProjectApartment.setOurInstance(null);
        // Built with no intent, right after the instance is cleared and before any apartment list
        // has loaded, so the title still shows the generic text.
        ActivityController<VisitorRegistrationActivity> early = Robolectric.buildActivity(VisitorRegistrationActivity.class).setup();
        assertEquals("小区", early.get().mTextTitle.getText().toString());
        // The screen is torn down through pause, stop and destroy before loading completes. The
        // fresh open() that follows must still title the screen with the first compound's name.
        early.pause().stop().destroy();

        VisitorRegistrationActivity activity = open();
        assertEquals("翠苑小区", activity.mTextTitle.getText().toString());
    }

    @Test
    public void aVisitorWithoutAPhoneIsRefused() {
        VisitorRegistrationActivity activity = open();
        activity.mEditVisitorName.setText("无电话");
        activity.mButtonSubmit.performClick();

        // A missing phone is refused with a toast, and the loop checks that no booking carries the
        // name typed here.
        assertEquals("请输入正确的访客电话", ShadowToast.getTextOfLatestToast());
        for (Object o : server.data().getJSONArray("visitorBooks"))
            assertEquals(false, "无电话".equals(((JSONObject) o).getString("visitorName")));
    }

    @Test
    public void removingAPhotoRemovesThatPhoto() throws Exception {
        VisitorRegistrationActivity activity = open();
        pick(activity, photo("a.jpg"), photo("b.jpg"));
        // The second photo's path is captured before the removal, so the test can check that this
        // photo moves to position 0 rather than the first one staying.
        String second = gridPath(activity, 1);
        // Presses the cancel button inside a newly built view of cell 0; the adapter's count and
        // cell 0's tag must both change afterwards.
        activity.mGridView.getAdapter().getView(0, null, activity.mGridView).findViewById(R.id.btn_cancel).performClick();

        assertEquals(2, activity.mGridView.getAdapter().getCount()); // one photo and the add cell
        assertEquals(second, gridPath(activity, 0));
    }

    @Test
    public void deletingInThePreviewKeepsTheRoom() throws Exception {
        VisitorRegistrationActivity activity = open();
        pick(activity, photo("c.jpg"));
        String path = gridPath(activity, 0);
        activity.mGridView.performItemClick(null, 0, 0);
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answers the preview with RESULT_OK and the photo's path, which the screen takes as
        // deleting that photo; the room text must survive this result.
        shadowOf(activity).receiveResult(preview, Activity.RESULT_OK, new Intent().putExtra("path", path));

        assertEquals("1幢1单元101", activity.mTextRoomNo.getText().toString());
        assertEquals(1, activity.mGridView.getAdapter().getCount()); // only the add cell
    }

    @Test
    public void aPhotoNotOnTheDeviceDoesNotHoldTheBookingBack() {
        VisitorRegistrationActivity activity = open();
        // A bare key with no file behind it on the device: the booking must still be posted, with
        // a null images value.
        pick(activity, "visitor-old-key.jpg");
        activity.mEditVisitorPhone.setText("13912340002");
        activity.mButtonSubmit.performClick();

        await(() -> book("13912340002") != null);
        assertNull(book("13912340002").getString("images"));
    }
}
