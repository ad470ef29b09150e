package com.mivilia.home.task;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static com.mivilia.home.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.MainActivity;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.constant.Constant;
import com.mivilia.ihome.module.task.TaskCheckItemTo;
import com.mivilia.library.utils.ConfigUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The detail screens of one order: a temporary order and a scheduled (plan) task. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    private final BackendServer server = server();

    @Before
    public void setUp() {
        login("u1");
        MainActivity.ONLY_CONDUCT_TASK_SID = "";
    }

    private JSONObject order(String sid) {
        for (Object o : server.data().getJSONArray("sendOrders")) {
            if (sid.equals(((JSONObject) o).getString("sendOrderSid"))) return (JSONObject) o;
        }
        return null;
    }

    @Test
    public void aTemporaryOrderIsClaimedAndStarted() {
        WorkOrderDetailsPassTo pass = new WorkOrderDetailsPassTo();
        pass.setNewSid("so1");
        pass.setWorkOrderType("1");
        WorkOrderDetailsActivity activity;
        synchronized (server) { // the stand-in answers once the menu exists, as a device's frame comes before the network
            activity = Robolectric.buildActivity(WorkOrderDetailsActivity.class,
                    new Intent().putExtra("pass", pass)).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        await(() -> "我来领取".equals(activity.mTextButton2.getText().toString()));
        assertEquals("3号楼楼道灯不亮", activity.mTextContent.getText().toString());

        tap(activity.mTextButton2);
        await(() -> "wait".equals(order("so1").getString("serviceStatus")));
        assertEquals("u1", order("so1").getString("ownerSid"));
    }

    /** Opens the plan task with a kept draft: its checklist ticks and an already uploaded photo. */
    private ScheduleTaskDetailActivity openDraft(int ticked) {
        List<TaskCheckItemTo> items = new ArrayList<>();
        for (String name : new String[]{"检查水压", "检查噪音"}) {
            TaskCheckItemTo item = new TaskCheckItemTo();
            item.setItem(name);
            item.setSelected(items.size() < ticked ? 1 : 0);
            items.add(item);
        }
        com.mivilia.home.bean.PlanOrderStoreTo draft = new com.mivilia.home.bean.PlanOrderStoreTo();
        draft.setList(items);
        List<String> photo = Collections.singletonList("http://127.0.0.1:18080/files/old-photo");
        draft.setImgPath(new ArrayList<>(photo));
        draft.setOriginImgPath(new ArrayList<>(photo));
        draft.setContent("水泵正常");
        ConfigUtil.putObject(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()), "so4", draft);
        ScheduleTaskDetailActivity activity = Robolectric.buildActivity(ScheduleTaskDetailActivity.class,
                new Intent().putExtra(Constant.TASK_SID, "so4")).setup().get();
        await(() -> activity.mEditTextNote.getText().toString().equals("水泵正常"));
        return activity;
    }

    @Test
    public void aFinishedChecklistWithAnUploadedPhotoIsSubmitted() {
        ScheduleTaskDetailActivity activity = openDraft(2);
        tap(activity.mTextButton2);

        await(() -> order("so4").get("finishRecord") != null);
        assertEquals("evlauated", order("so4").getString("serviceStatus"));
    }

    @Test
    public void anUnfinishedChecklistStopsTheFinish() {
        ScheduleTaskDetailActivity activity = openDraft(1);
        tap(activity.mTextButton2);

        assertEquals("您的水泵巡检任务未完成，请继续处理", ShadowToast.getTextOfLatestToast());
        assertNull(order("so4").get("finishRecord"));
    }
}
