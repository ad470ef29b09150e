package com.mivilia.home.home;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.mivilia.backend.BackendServer;
import com.mivilia.home.MainActivity;
import com.mivilia.home.home.fragment.HomeFragment;
import com.mivilia.home.home.fragment.MineFragment;
import com.mivilia.home.home.fragment.ProjectCenterFragment;
import com.mivilia.home.home.fragment.WaitiDoFragment;
import com.mivilia.home.R;
import com.mivilia.home.task.ListRows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The to-do tab: the user's orders not yet done, from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ToDoTest {

    private final BackendServer server = server();

    private static List<String> orderNames(View list) {
        List<String> names = new ArrayList<>();
        if (ListRows.list(list) == null || ListRows.list(list).getAdapter() == null) return names;
        for (View row : ListRows.rows(list)) {
            TextView name = row.findViewById(R.id.text_order_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void theUsersOpenOrdersAreListed() {
        login("u1");
        freshTabPages();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        await(() -> activity.findViewById(R.id.pullLoadMoreRecyclerView) != null);
        final View list = activity.findViewById(R.id.pullLoadMoreRecyclerView);
        await(() -> orderNames(list).contains("电梯巡检") && orderNames(list).contains("水管漏水"));
    }

    /** A fresh start of the app: the tab pages are app-wide single instances that only a logout clears. */
    static void freshTabPages() {
        HomeFragment.setInstance(null);
        WaitiDoFragment.setInstance(null);
        ProjectCenterFragment.setInstance(null);
        MineFragment.setInstance(null);
    }
}
