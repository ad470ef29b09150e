package com.mivilia.home.home;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;

import android.view.View;
import android.widget.TextView;

import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.task.ListRows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The work-plan history, opened from the "mine" tab: the user's done orders, with the calendar above. */
@RunWith(RobolectricTestRunner.class)
public class HistoryListTest {

    private final BackendServer server = server();

    private static List<String> orderNames(View list) {
        List<String> names = new ArrayList<>();
        for (View row : ListRows.rows(list)) {
            TextView name = row.findViewById(R.id.text_order_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** The calendar also drives the to-do tab's arrow: the screen opens though that tab was never shown. */
    @Test
    public void theDoneOrdersAreListed() {
        login("u1");
        HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        final View list = activity.findViewById(R.id.pullLoadMoreRecyclerView);
        await(() -> orderNames(list).contains("消防通道巡查") && orderNames(list).contains("换水龙头"));
    }
}
