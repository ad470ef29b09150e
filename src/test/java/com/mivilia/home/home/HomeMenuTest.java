package com.mivilia.home.home;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.mivilia.backend.BackendServer;
import com.mivilia.home.MainActivity;
import com.mivilia.home.R;
import com.mivilia.home.task.HallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home tab's menu, from the stand-in's grouped menu: a code opens its screen, an unknown one says so. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    private final BackendServer server = server();

    @Test
    public void aMenuCodeOpensItsScreenAndAnUnknownOneIsComing() {
        login("u1");
        ToDoTest.freshTabPages();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView menu = activity.findViewById(R.id.recycleView2);
        await(() -> menu.getChildCount() == 2);

        GridView orders = menu.getChildAt(0).findViewById(R.id.grid);
        orders.performItemClick(null, 0, 0); // A001
        Intent hall = awaitStarted(activity);
        assertEquals(HallActivity.class.getName(), hall.getComponent().getClassName());
        assertEquals("接单大厅", hall.getStringExtra("title"));

        GridView services = menu.getChildAt(1).findViewById(R.id.grid);
        services.performItemClick(null, 2, 2); // A099: no screen for it
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }

}
