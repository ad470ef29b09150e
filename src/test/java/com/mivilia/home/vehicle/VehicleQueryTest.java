/*
 * Drives the vehicle lookup screen and the screens it opens against the data behind server(),
 * checking what each screen shows and what the server's JSON holds afterwards. Every test starts
 * through query. query logs in as u1, fills the province and plate fields and taps query. Replies
 * come back asynchronously, so each test awaits a visible change before it asserts. Some tests
 * undo their own edits to server.data() in finally blocks. Each test runs inside the keepsData
 * rule.
 */
package com.mivilia.home.vehicle;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.keepsData;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static com.mivilia.home.AppTestSupport.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VehicleQueryTest {

    /**
     * JUnit applies this rule around each test method of the class; what it does comes from
     * keepsData.
     */
    @Rule
    public final TestRule keptData = keepsData();

    /**
     * Tests read and edit the seeded JSON through data() and look up uploaded files by their
     * stored name through storedFile.
     */
    private final BackendServer server = server();

    /**
     * Builds the query screen through its full start-up, sets province 浙 and the given plate, then
     * taps query. It returns without waiting, so callers must await whatever the reply changes.
     * With "a12345" the plate later stored is 浙A12345, so the typed letters reach the server
     * joined to the province and in upper case.
     */
    private VehicleQueryActivity query(String carNo) {
        login("u1");
        VehicleQueryActivity activity = Robolectric.buildActivity(VehicleQueryActivity.class).setup().get();
        activity.mTextProvince.setText("浙");
        activity.mEditCarNo.setText(carNo);
        activity.mTextQuery.performClick();
        return activity;
    }

    @Test
    public void aCarIsFoundWithItsOwnerRoomsPlacesAndViolationCount() {
        final VehicleQueryActivity activity = query("a12345");
        // The violation count is the awaited sign that the reply was applied; the scroll view,
        // owner and both lists are expected to be filled by then.
        await(() -> activity.mTextFailStopNumber.getText().toString().equals("违停记录：1次"));

        assertEquals(View.VISIBLE, activity.mNestedScrollView.getVisibility());
        assertEquals("王业主", activity.mTextOwnerName.getText().toString());
        // findViewByPosition returns only rows that are laid out, so a row at position 0 shows the
        // room list was bound; the place list below is checked the same way.
        View room = activity.mRecyclerViewRoom.getLayoutManager().findViewByPosition(0);
        assertEquals("房号：1-1-101", ((TextView) room.findViewById(R.id.text_room_no)).getText().toString());
        View place = activity.mRecyclerViewPlace.getLayoutManager().findViewByPosition(0);
        assertEquals("状态：已租", ((TextView) place.findViewById(R.id.text_place_status)).getText().toString());
    }

    /** The car's photo goes to the image list as stored: the list puts the image host before it. */
    @Test
    public void theCarsPhotoOpensUnderItsStoredName() {
        // The first seeded car is edited in place before the query, and the finally block removes
        // the key again so that later tests see the car without a photo.
        JSONObject car = server.data().getJSONArray("cars").getJSONObject(0);
        car.put("carImages", "car-a12345.jpg");
        try {
            final VehicleQueryActivity activity = query("a12345");
            await(() -> activity.mGridView.getChildCount() == 2); // the photo and the hidden add-a-photo cell
            // Clicking the round image of the first cell starts the image viewer; awaitStarted
            // yields that start intent, whose path extra must be the bare stored name.
            activity.mGridView.getChildAt(0).findViewById(R.id.image_round).performClick();
            assertEquals("car-a12345.jpg", awaitStarted(activity).getStringExtra("path"));
        } finally {
            car.remove("carImages");
        }
    }

    @Test
    public void aViolationRecordedWithAPictureJoinsTheCarsHistory() throws Exception {
        final VehicleQueryActivity query = query("a12345");
        await(() -> query.mTextFailStopNumber.getText().toString().equals("违停记录：1次"));
        // The add-violation button starts the record screen; that start intent builds the record
        // screen, so the car's plate travels with it.
        query.mTextAddFailStopNumber.performClick();
        final RecordVehiclePeccancyActivity record = Robolectric.buildActivity(RecordVehiclePeccancyActivity.class, awaitStarted(query)).setup().get();
        // The compound row fills from the server, so the name is awaited before the other fields
        // are typed.
        record.mLayoutVillage.performClick();
        await(() -> "翠苑小区".equals(record.mTextVillage.getText().toString()));
        record.mEditPlace.setText("3幢门口");
        record.mEditDescribe.setText("占用盲道");
        // Both storage permissions are granted on the application before the photo cell is tapped,
        // so the source dialog with its album button is reached.
        shadowOf(record.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        record.noScrollGridView.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        Intent album = shadowOf(record).getNextStartedActivityForResult().intent;
        // The album request is answered with one local path in select_result; the record screen
        // keeps it as the picture it uploads on submit.
        shadowOf(record).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo("p1.jpg")))));
        record.mBtnSubmit.performClick();

        // The array is fetched before any wait so that the finally block can trim it even when a
        // wait or assertion fails.
        JSONArray violations = server.data().getJSONArray("carViolations");
        try {
            await(record::isFinishing);
            // The new record is the last entry. Every typed field must be stored on it, and
            // violationsImages must name a file the server holds.
            JSONObject violation = violations.getJSONObject(violations.size() - 1);
            assertEquals("浙A12345", violation.getString("carNo"));
            assertEquals("翠苑小区", violation.getString("apartmentName"));
            assertEquals("3幢门口", violation.getString("packingLocation"));
            assertEquals("占用盲道", violation.getString("violationsRemark"));
            assertNotNull(server.storedFile(violation.getString("violationsImages")));
            // Querying again reloads the count, which now reads 2: the seeded violation plus the
            // new one.
            query.mTextQuery.performClick();
            await(() -> query.mTextFailStopNumber.getText().toString().equals("违停记录：2次"));
        } finally {
            if (violations.size() > 1) violations.remove(1); // the demo car keeps its one violation for the other cases
        }
    }

    @Test
    public void anEditedCarIsSavedAndShownAgain() {
        final VehicleQueryActivity query = query("a12345");
        await(() -> query.mNestedScrollView.getVisibility() == View.VISIBLE);
        // Edit starts the edit screen for a result; the same intent is answered later so the query
        // screen refreshes.
        query.mButtonEdit.performClick();
        Intent edit = shadowOf(query).getNextStartedActivityForResult().intent;
        final VehicleEditActivity activity = Robolectric.buildActivity(VehicleEditActivity.class, edit).setup().get();
        // The phone field fills in from the server with the seeded 13900000002, so it is edited
        // only after loading.
        await(() -> "13900000002".equals(activity.mEditCarOwnerPhone.getText().toString()));
        activity.mEditCarOwnerPhone.setText("13900000009");
        activity.mBtnSave.performClick();

        await(activity::isFinishing);
        assertEquals("13900000009", server.data().getJSONArray("cars").getJSONObject(0).getString("carPhone"));
        // carModel was not touched, so its check shows the save kept the fields the test left
        // alone.
        assertEquals("帕萨特", server.data().getJSONArray("cars").getJSONObject(0).getString("carModel"));
        // Handing the edit screen's own result intent back with RESULT_OK makes the query screen
        // show the new phone.
        shadowOf(query).receiveResult(edit, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        await(() -> query.mTextOwnerPhone.getText().toString().equals("13900000009"));
    }

    /** A phone refused once: the corrected save uploads the new photo again and stores the car with it. */
    @Test
    public void aSaveAfterARefusedPhoneStoresTheCarWithItsNewPhoto() throws Exception {
        final VehicleQueryActivity query = query("a12345");
        await(() -> query.mNestedScrollView.getVisibility() == View.VISIBLE);
        query.mButtonEdit.performClick();
        final VehicleEditActivity activity = Robolectric.buildActivity(VehicleEditActivity.class, shadowOf(query).getNextStartedActivityForResult().intent).setup().get();
        await(() -> "13900000002".equals(activity.mEditCarOwnerPhone.getText().toString()));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The last grid cell is the add-a-photo cell, which follows any listed photos.
        activity.mGridView.performItemClick(null, activity.mGridView.getAdapter().getCount() - 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo("c1.jpg")))));

        // 1371234567 has ten digits, one short, so the save is refused with a toast; the same
        // screen then saves the eleven-digit 13712345678.
        activity.mEditCarOwnerPhone.setText("1371234567");
        activity.mBtnSave.performClick();
        await(() -> "请填写真实有效的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        activity.mEditCarOwnerPhone.setText("13712345678");
        activity.mBtnSave.performClick();

        await(activity::isFinishing);
        JSONObject car = server.data().getJSONArray("cars").getJSONObject(0);
        assertEquals("13712345678", car.getString("carPhone"));
        // storedFile must find the name saved in carImages, so c1.jpg was uploaded by the accepted
        // save and its stored name kept on the car.
        assertNotNull(server.storedFile(car.getString("carImages")));
    }

    @Test
    public void anUnknownPlateShowsTheTip() {
        final VehicleQueryActivity activity = query("B99999");
        // B99999 matches no seeded car.
        await(() -> activity.mTextTip.getVisibility() == View.VISIBLE);

        assertEquals("未查询到该车辆", activity.mTextTip.getText().toString());
        assertEquals(View.GONE, activity.mNestedScrollView.getVisibility());
    }

    @Test
    public void aShortPlateIsRefused() {
        // A123 is too short, and the toast is checked at once with no await, so the refusal
        // happens before any server reply.
        query("A123");
        assertEquals("请输入正确的车牌", ShadowToast.getTextOfLatestToast());
    }
}
