/*
 * These Robolectric tests cover AssignTaskActivity, the screen that creates a work order. pick()
 * taps a row, waits for a new picker dialog that has the given confirm button, and confirms it.
 * classified() logs in as u1 and uses pick() to choose the first project and its first
 * classification. The tests then dispatch an order and read it back from sendOrders, check that
 * changing the project or category clears the classification, check that classifications need a
 * project, and check that the screen's loading state ends when the server is down.
 */
package com.mivilia.home.task;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitLoaded;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AssignTaskTest {

    private final BackendServer server = server();

    /** Taps a row, waits for its picker (after any loading dialog), turns it to the label given, if any, and confirms. */
    private static void pick(View row, int confirm, String... label) {
        // The dialog shown before the tap is remembered so the wait accepts only a new, showing
        // dialog with the confirm button. This skips a loading dialog or a picker that was already
        // open.
        Dialog before = ShadowDialog.getLatestDialog();
        row.performClick();
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != before && d.isShowing() && d.findViewById(confirm) != null;
        });
        Pickers.pick(ShadowDialog.getLatestDialog(), label);
        // The dialog is looked up again rather than taken from the wait, which runs inside a
        // lambda and returns only a boolean.
        ShadowDialog.getLatestDialog().findViewById(confirm).performClick();
    }

    /** The dispatch screen for user u1, with the first project and its first classification picked. */
    private static AssignTaskActivity classified() {
        login("u1");
        AssignTaskActivity activity = Robolectric.buildActivity(AssignTaskActivity.class).setup().get();
        // The default category "临时工单" appears once the screen is set up, and awaitLoaded is passed
        // before any picker is tapped.
        await(() -> "临时工单".equals(activity.mTextCategory.getText().toString()));
        awaitLoaded(activity);

        // Without a label the picker is confirmed as it stands, which yields the first project,
        // "翠苑小区".
        pick(activity.mLayoutName, R.id.btn_confirm);
        assertEquals("翠苑小区", activity.mTextName.getText().toString());
        pick(activity.mLayoutClassify, R.id.btn_confirm);
        assertEquals("水电维修", activity.mTextClassify.getText().toString());
        return activity;
    }

    @Test
    public void aNewOrderIsDispatchedToTheHall() {
        AssignTaskActivity activity = classified();
        // The time picker's confirming button is btn_add, not btn_confirm.
        pick(activity.mLayoutTime, R.id.btn_add);
        activity.mLayoutRoom.performClick();
        // The room screen is started for a result. The test answers it directly with "3-301" under
        // "selectRoom" instead of driving that screen.
        Intent rooms = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(rooms, Activity.RESULT_OK, new Intent().putExtra("selectRoom", "3-301"));
        activity.mEditPrice.setText("30");
        pick(activity.layoutEmergency, R.id.btn_confirm);
        activity.mEditTextDesc.setText("电梯按钮失灵");
        activity.mTextSubmit.performClick();
        // Submitting shows a confirmation dialog, and only its confirm button sends the order.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();

        JSONArray orders = server.data().getJSONArray("sendOrders");
        // orders is the backend's live array, so each poll reads whatever order was appended last.
        await(() -> "电梯按钮失灵".equals(orders.getJSONObject(orders.size() - 1).getString("workContent")));
        JSONObject order = orders.getJSONObject(orders.size() - 1);
        // apartmentSid "a1" and type id "1" come from the project and category chosen in
        // classified(); a new order starts out "unclaimed".
        assertEquals("a1", order.getString("apartmentSid"));
        assertEquals("1", order.getString("workOrderTypeId"));
        assertEquals("3-301", order.getString("roomNo"));
        assertEquals("unclaimed", order.getString("serviceStatus"));
    }

    @Test
    public void aNewTypeOrProjectEmptiesTheClassificationPickedBefore() {
        AssignTaskActivity activity = classified();

        // Choosing 阳光花园 instead empties the classification, and the first classification can then
        // be picked again.
        pick(activity.mLayoutName, R.id.btn_confirm, "阳光花园");
        assertEquals("", activity.mTextClassify.getText().toString());
        pick(activity.mLayoutClassify, R.id.btn_confirm);
        assertEquals("水电维修", activity.mTextClassify.getText().toString());

        pick(activity.mLayoutCategory, R.id.btn_confirm, "到家工单");
        assertEquals("", activity.mTextClassify.getText().toString());
        // With the classification empty, submit is refused with a toast.
        activity.mTextSubmit.performClick();
        assertEquals("请选择工单分类", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theClassificationsWaitForAProject() {
        login("u2"); // no projects
        // Clears the shared LoadProjectApartment instance so that none left by an earlier test is
        // in place when u2 logs in.
        LoadProjectApartment.setOurInstance(null);
        AssignTaskActivity activity = Robolectric.buildActivity(AssignTaskActivity.class).setup().get();
        awaitLoaded(activity);
        // With no project chosen, tapping classification only shows a toast.
        activity.mLayoutClassify.performClick();
        assertEquals("请选择项目名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLoadingDialogsCloseWhenTheServerCannotBeReached() {
        login("u1");
        server.stop();
        AssignTaskActivity activity = Robolectric.buildActivity(AssignTaskActivity.class).setup().get();
        // Idling the main looper runs the callbacks of the failed requests; awaitLoaded returning
        // is the whole check.
        shadowOf(Looper.getMainLooper()).idle();
        awaitLoaded(activity);
    }
}
