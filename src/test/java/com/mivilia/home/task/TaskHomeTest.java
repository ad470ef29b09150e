package com.mivilia.home.task;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old three-tab hall: each tab is titled with the number of the stand-in's orders it lists. */
@RunWith(RobolectricTestRunner.class)
public class TaskHomeTest {

    private final BackendServer server = server();

    private int count(String collection, String field, String value) {
        int n = 0;
        for (Object o : server.data().getJSONArray(collection))
            if (value.equals(((JSONObject) o).getString(field))) n++;
        return n;
    }

    private static String tab(TabLayout tabs, int i) {
        return String.valueOf(tabs.getTabAt(i).getText());
    }

    @Test
    public void theTabsCountTheOrdersToClaim() {
        login("u1");
        TaskHomeActivity activity = Robolectric.buildActivity(TaskHomeActivity.class,
                new Intent().putExtra("title", "任务大厅")).setup().visible().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        String plan = "计划任务(" + count("apartmentTasks", "state", "0") + ")";
        String home = "到家服务(" + count("notAssignedServiceOrders", "status", "REQUEST") + ")";
        await(() -> plan.equals(tab(tabs, 0)) && home.equals(tab(tabs, 1)));

        tabs.getTabAt(2).select();
        String temporary = "临时任务(" + count("serviceMains", "flowState", "1") + ")";
        await(() -> temporary.equals(tab(tabs, 2)));
    }
}
