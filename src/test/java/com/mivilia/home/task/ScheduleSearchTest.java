/*
 * Checks the scheduled-task search screen. Apartment a1's state-"0" tasks are read from the
 * server's apartmentTasks and passed as a JSON string extra. Typing in the search field filters
 * the list by title, and ListRows reads the titles after each change of text. Clicking the one
 * result opens the detail screen for its sid and finishes the search screen.
 */
package com.mivilia.home.task;

import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.constant.Constant;
import com.mivilia.ihome.module.task.TaskTo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScheduleSearchTest {

    private final BackendServer server = server();

    @Test
    public void searchesTheListedTasksByTitleAndOpensOne() {
        login("u1");
        // the butler hall's scheduled tasks, passed as its search icon passes them
        List<TaskTo> tasks = new ArrayList<>();
        // Keeps the tasks of a1 whose state is "0" and converts each one to TaskTo.
        for (Object t : server.data().getJSONArray("apartmentTasks"))
            if ("a1".equals(((JSONObject) t).getString("apartmentSid")) && "0".equals(((JSONObject) t).getString("state")))
                tasks.add(((JSONObject) t).toJavaObject(TaskTo.class));
        // Exactly two must match, since the title filters below are written against those two
        // tasks.
        assertEquals(2, tasks.size());
        ScheduleSearchActivity activity = Robolectric.buildActivity(ScheduleSearchActivity.class, new Intent()
                .putExtra(Constant.TASK_TO, JSON.toJSONString(tasks))).setup().get();
        View root = activity.getWindow().getDecorView();
        EditText search = activity.findViewById(R.id.app_edit_content);

        // Each setText is read back with no wait, so the list is filtered as the text changes.
        search.setText("水泵");
        assertEquals(Arrays.asList("水泵房巡查"), ListRows.texts(root, R.id.text_title));
        // An empty query lists no tasks at all, not every task.
        search.setText("");
        assertEquals(Collections.emptyList(), ListRows.texts(root, R.id.text_title));

        // A single character matches just one of the two titles.
        search.setText("检");
        assertEquals(Arrays.asList("消防栓月检"), ListRows.texts(root, R.id.text_title));
        // Clicks the item layout in a freshly bound row 0, which runs the adapter's click
        // listener.
        ListRows.rows(root).get(0).findViewById(R.id.layout_item).performClick();
        Intent detail = awaitStarted(activity);
        assertEquals(ScheduleTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the task sid t1, and the search screen is finishing.
        assertEquals("t1", detail.getStringExtra(Constant.TASK_SID));
        assertTrue(activity.isFinishing());
    }
}
