/*
 * Drives the order detail screens under Robolectric and checks both what each screen shows and
 * what the backend server stores after each action. Every test logs in as u1 and empties the
 * static order-in-hand sid first. The tests then open WorkOrderDetailsActivity with a
 * WorkOrderDetailsPassTo that carries a new sid, an old sid and a type, or open
 * ScheduleTaskDetailActivity with a task sid. Answers reach the screens asynchronously, so the
 * tests wait with await before asserting, and they re-read the server's JSON collections
 * (sendOrders, serviceMains, workStatus) to confirm each write. MainActivity.ONLY_CONDUCT_TASK_SID
 * is static and shared between tests, so some tests wait for its last write to land.
 */
package com.mivilia.home.task;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.keepsData;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.photo;
import static com.mivilia.home.AppTestSupport.server;
import static com.mivilia.home.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.MainActivity;
import com.mivilia.home.R;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.constant.Constant;
import com.mivilia.ihome.module.task.TaskCheckItemTo;
import com.mivilia.library.utils.ConfigUtil;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The detail screens of one order: a temporary order and a scheduled (plan) task. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    /**
     * The server whose data() holds the collections that the screens write to and the asserts
     * read.
     */
    private final BackendServer server = server();
    @Rule
    public final TestRule keptData = keepsData();

    /**
     * Runs before every test. Clearing the static order-in-hand sid stops a value left by an
     * earlier test from blocking a start or from satisfying a wait too early.
     */
    @Before
    public void setUp() {
        login("u1");
        MainActivity.ONLY_CONDUCT_TASK_SID = "";
    }

    /**
     * Searches sendOrders by sendOrderSid and returns null when no order has that sid. The await
     * lambdas call it anew on each poll, so each poll searches the data again.
     */
    private JSONObject order(String sid) {
        for (Object o : server.data().getJSONArray("sendOrders")) {
            if (sid.equals(((JSONObject) o).getString("sendOrderSid"))) return (JSONObject) o;
        }
        return null;
    }

    @Test
    public void aTemporaryOrderIsClaimedAndStarted() {
        // A new sid with type "1" and no old sid opens the screen on the send order so1.
        WorkOrderDetailsPassTo pass = new WorkOrderDetailsPassTo();
        pass.setNewSid("so1");
        pass.setWorkOrderType("1");
        WorkOrderDetailsActivity activity;
        synchronized (server) { // the stand-in answers once the menu exists, as a device's frame comes before the network
            activity = Robolectric.buildActivity(WorkOrderDetailsActivity.class,
                    new Intent().putExtra("pass", pass)).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The claim label only appears once the order has been bound, so the content is read after
        // that wait.
        await(() -> "我来领取".equals(activity.mTextButton2.getText().toString()));
        assertEquals("3号楼楼道灯不亮", activity.mTextContent.getText().toString());

        tap(activity.mTextButton2);
        // Polls until the server's copy of so1 shows the claimed status, then checks that the
        // logged-in user became its owner.
        await(() -> "wait".equals(order("so1").getString("serviceStatus")));
        assertEquals("u1", order("so1").getString("ownerSid"));
    }

    /** Opens the plan task with a kept draft: its checklist ticks and an already uploaded photo. */
    private ScheduleTaskDetailActivity openDraft(int ticked) {
        // Ticks the first `ticked` of the two items: 2 gives selected 1,1; 1 gives 1,0; 0 gives
        // 0,0.
        List<TaskCheckItemTo> items = new ArrayList<>();
        for (String name : new String[]{"检查水压", "检查噪音"}) {
            TaskCheckItemTo item = new TaskCheckItemTo();
            item.setItem(name);
            item.setSelected(items.size() < ticked ? 1 : 0);
            items.add(item);
        }
        com.mivilia.home.bean.PlanOrderStoreTo draft = new com.mivilia.home.bean.PlanOrderStoreTo();
        draft.setList(items);
        // The one photo URL fills both the image list and the origin list, each as its own
        // ArrayList.
        List<String> photo = Collections.singletonList("http://127.0.0.1:18080/files/old-photo");
        draft.setImgPath(new ArrayList<>(photo));
        draft.setOriginImgPath(new ArrayList<>(photo));
        draft.setContent("水泵正常");
        // The draft is stored under the task sid so4 before the activity is built, so the screen
        // can read it back while it is created.
        ConfigUtil.putObject(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()), "so4", draft);
        ScheduleTaskDetailActivity activity = Robolectric.buildActivity(ScheduleTaskDetailActivity.class,
                new Intent().putExtra(Constant.TASK_SID, "so4")).setup().get();
        // The note showing the draft's content marks that the draft has been loaded.
        await(() -> activity.mEditTextNote.getText().toString().equals("水泵正常"));
        return activity;
    }

    @Test
    public void aFinishedChecklistWithAnUploadedPhotoIsSubmitted() {
        // With both items ticked the finish goes through, and the server gains a finish record.
        ScheduleTaskDetailActivity activity = openDraft(2);
        tap(activity.mTextButton2);

        // Waits for finishRecord, then checks the status string that the server stores on
        // finishing.
        await(() -> order("so4").get("finishRecord") != null);
        assertEquals("evlauated", order("so4").getString("serviceStatus"));
    }

    @Test
    public void anUnfinishedChecklistStopsTheFinish() {
        // Only one of the two items is ticked.
        ScheduleTaskDetailActivity activity = openDraft(1);
        tap(activity.mTextButton2);

        // Asserted right after the tap with no wait: the toast is there and the server holds no
        // finish record.
        assertEquals("您的水泵巡检任务未完成，请继续处理", ShadowToast.getTextOfLatestToast());
        assertNull(order("so4").get("finishRecord"));
    }

    @Test
    public void cancellingTheFirstOfTwoPickedPhotosLeavesTheSecond() throws Exception {
        // Grants storage and camera permissions and mounts external storage, so the add cell leads
        // on to the album choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ScheduleTaskDetailActivity activity = openDraft(0);
        activity.mGridView.performItemClick(null, 1, 0); // the add cell, after the draft's photo
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        // The album was started for a result. Its intent is reused to send back two picked paths
        // under select_result.
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        String second = photo("second.jpg");
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo("first.jpg"), second))));
        ListAdapter grid = activity.mGridView.getAdapter();
        // Clicks cancel on grid cell 0. The asserts below show that after the pick, cell 0 holds
        // the first picked photo.
        grid.getView(0, null, activity.mGridView).findViewById(R.id.btn_cancel).performClick();

        assertEquals(2, grid.getCount()); // the second photo and the add cell
        // The round image's tag holds the photo path, so comparing it with `second` shows which
        // photo now comes first.
        assertEquals(second, grid.getView(0, null, activity.mGridView).findViewById(R.id.image_round).getTag());
    }

    /**
     * The same search as order() over any collection and field: it returns the first match or
     * null.
     */
    private JSONObject find(String collection, String field, String value) {
        for (Object o : server.data().getJSONArray(collection))
            if (value.equals(((JSONObject) o).getString(field))) return (JSONObject) o;
        return null;
    }

    /** The order screen on a send order's sid or an old order's, as the lists open it, once its state shows. */
    private WorkOrderDetailsActivity details(String newSid, String oldSid, String type) {
        // Either sid may be null. The callers pass only the one that fits the list the order would
        // be opened from.
        WorkOrderDetailsPassTo pass = new WorkOrderDetailsPassTo();
        pass.setNewSid(newSid);
        pass.setAncientSid(oldSid);
        pass.setWorkOrderType(type);
        WorkOrderDetailsActivity activity;
        // The same locked build and 100 ms idle as the first test, so the menu exists before the
        // order's answer is handled.
        synchronized (server) {
            activity = Robolectric.buildActivity(WorkOrderDetailsActivity.class, new Intent().putExtra("pass", pass)).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A non-empty state text marks that the order has been bound. Callers then assert on that
        // state and on the buttons.
        await(() -> activity.mTextState.getText().length() > 0);
        return activity;
    }

    @Test
    public void aPlanTaskIsStartedAndBecomesTheUsersTaskInHand() {
        // Opens so2 as a plan task that is waiting to start.
        ScheduleTaskDetailActivity activity = Robolectric.buildActivity(ScheduleTaskDetailActivity.class,
                new Intent().putExtra(Constant.TASK_SID, "so2")).setup().get();
        await(() -> "开始服务".equals(activity.mTextButton2.getText().toString()));
        assertEquals(android.view.View.VISIBLE, activity.mLayoutBottom.getVisibility());
        activity.mTextButton2.performClick();

        // Starting sets the static order-in-hand sid. Waiting for it comes before the server
        // checks that follow.
        await(() -> "so2".equals(MainActivity.ONLY_CONDUCT_TASK_SID));
        assertEquals("underway", order("so2").getString("serviceStatus"));
        // The server also records so2 as u1's work in hand and adds one process entry for the
        // start.
        assertEquals("so2", find("workStatus", "userSid", "u1").getString("workOrderSid"));
        assertEquals(1, order("so2").getJSONArray("processToList").size());
    }

    /** The order in hand, as the stand-in keeps it for the user, stops the start of another. */
    @Test
    public void theTaskInHandStopsAnotherStart() {
        // asked again until it holds: an earlier test's last write of the order in hand may still be on its way
        await(() -> {
            // Sets the server's record of u1's order in hand to so3, then has the loader fetch it.
            // The block repeats until the static sid reads so3.
            find("workStatus", "userSid", "u1").put("workOrderSid", "so3");
            LoadUnderwayOrder.getInstance(RuntimeEnvironment.getApplication(), "get", "u1", "");
            return "so3".equals(MainActivity.ONLY_CONDUCT_TASK_SID);
        });
        // sm4 has no old sid and type "1", and it opens waiting to start.
        WorkOrderDetailsActivity activity = details("sm4", null, "1");
        assertEquals("开始服务", activity.mTextButton2.getText().toString());
        activity.mTextButton2.performClick();

        // Checked at once after the click: a toast shows, and the server still has sm4 waiting.
        assertEquals("请先暂停手上其他的任务。", ShadowToast.getTextOfLatestToast());
        assertEquals("wait", order("sm4").getString("serviceStatus"));
    }

    @Test
    public void aRunningOrderIsPausedAndResumedWithItsStepsListed() {
        // so3 is running, so the first button offers a pause.
        WorkOrderDetailsActivity activity = details("so3", null, "1");
        assertEquals("暂停处理", activity.mTextButton1.getText().toString());
        activity.mTextButton1.performClick();
        // Pausing starts WorkOrderDetailsActivity again, as the started intent's class shows.
        assertEquals(WorkOrderDetailsActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertEquals("suspended", order("so3").getString("serviceStatus"));

        // Opened afresh after the pause, the screen offers a resume on the second button and lists
        // one step in its recycler view.
        WorkOrderDetailsActivity paused = details("so3", null, "1");
        assertEquals("取消暂停", paused.mTextButton2.getText().toString());
        assertEquals(1, paused.mRecyclerView.getAdapter().getItemCount());
        paused.mTextButton2.performClick();
        await(() -> "underway".equals(order("so3").getString("serviceStatus")));
    }

    @Test
    public void anOldTemporaryOrderIsShownAndClaimed() {
        // Only the old sid sm3 with type "1", so the screen shows the serviceMains record and its
        // claim state.
        WorkOrderDetailsActivity activity = details(null, "sm3", "1");
        assertEquals("厨房水管漏水", activity.mTextContent.getText().toString());
        assertEquals("待领取", activity.mTextState.getText().toString());
        assertEquals(android.view.View.VISIBLE, activity.mLayoutBottom.getVisibility());
        String noneInHand = new String(""); // no order in hand, as its own instance: the claim's answer replaces it
        MainActivity.ONLY_CONDUCT_TASK_SID = noneInHand;
        activity.mTextButton2.performClick();

        // The claim writes flowState "2" on sm3 and sets responseUser to u1.
        await(() -> "2".equals(find("serviceMains", "serviceSid", "sm3").getString("flowState")));
        assertEquals("u1", find("serviceMains", "serviceSid", "sm3").getJSONObject("responseUser").getString("sid"));
        // the claim also records the user's order in hand; its answer comes last, before the next test sets its own
        await(() -> MainActivity.ONLY_CONDUCT_TASK_SID != noneInHand);
    }

    @Test
    public void anOldHomeServiceOrderInHandGoesOnToItsCharge() {
        // hs1 has type "2" and is already taken, so the second button leads to charging.
        WorkOrderDetailsActivity activity = details(null, "hs1", "2");
        assertEquals("已接单", activity.mTextState.getText().toString());
        activity.mTextButton2.performClick();

        // The started intent targets ServiceReceiveTask with hs1 as orderSid, the same extra that
        // ServiceChargeTest passes.
        Intent charge = awaitStarted(activity);
        assertEquals(ServiceReceiveTask.class.getName(), charge.getComponent().getClassName());
        assertEquals("hs1", charge.getStringExtra("orderSid"));
    }

    @Test
    public void anOldOrderIsFollowedAndUnfollowed() {
        // Follow toggles. The label is awaited after each click before the next click.
        WorkOrderDetailsActivity activity = details(null, "sm2", "1");
        activity.mTextFollow.performClick();
        await(() -> "已关注".equals(activity.mTextFollow.getText().toString()));
        activity.mTextFollow.performClick();
        await(() -> "关注".equals(activity.mTextFollow.getText().toString()));
    }

    /** A complaint of the new kind is a send order of the same sid. */
    @Test
    public void aNewStyleComplaintOpensAsAnOrderToClaim() {
        // Opening sm1 by its new sid shows the complaint's content and the waiting-to-claim state.
        WorkOrderDetailsActivity activity = details("sm1", null, "1");
        assertEquals("楼上夜间装修噪音", activity.mTextContent.getText().toString());
        assertEquals("待领取", activity.mTextState.getText().toString());
    }

    @Test
    public void aNewClassificationRenamesTheOrder() {
        WorkOrderDetailsActivity activity = details("sm1", null, "1");
        android.support.v7.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The modify item must be visible. Its action view takes the click, not the menu item
        // itself.
        assertTrue(toolbar.getMenu().findItem(R.id.menu_modify).isVisible());
        toolbar.getMenu().findItem(R.id.menu_modify).getActionView().performClick();
        // Waits for the classification dialog with its confirm button, then turns its wheel with
        // Pickers to the new name.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        Pickers.pick(ShadowDialog.getLatestDialog(), "公共设施");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();

        // The new name becomes the title and is stored as sm1's taskName.
        await(() -> "公共设施".equals(activity.mTextTitle.getText().toString()));
        assertEquals("公共设施", order("sm1").getString("taskName"));
    }
}
