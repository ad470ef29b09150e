/*
 * Checks the third main tab, which loads a web page for the chosen project. It waits for the
 * user's two projects to load, then checks that the page and title follow the first project.
 * Picking the second from the title's popup changes both at once. Finally it calls the page's
 * JSBridge method through reflection and checks that the steward ranking page opens for that
 * project. The project list comes from LoadProjectApartment, whose instance is cleared first so it
 * loads again for this test.
 */
package com.mivilia.home.home;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivilia.backend.BackendServer;
import com.mivilia.home.MainActivity;
import com.mivilia.home.R;
import com.mivilia.home.gardening.GardeningWebViewActivity;
import com.mivilia.home.home.fragment.ProjectCenterFragment;
import com.mivilia.home.task.ListRows;
import com.mivilia.home.task.LoadProjectApartment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** The project centre tab: the chosen project's page, the project picker, and a call from the page's script. */
@RunWith(RobolectricTestRunner.class)
public class ProjectCenterTest {

    private final BackendServer server = server();

    /**
     * Each project's page URL is this prefix followed by the project's sid.
     */
    private static final String PAGE = "https://www.project-portal.example:9000/web/project/";

    @Test
    public void theProjectsPageLoadsThePickerChangesItAndTheBridgeOpensThePage() throws Exception {
        login("u1");
        ToDoTest.freshTabPages();
        // Clearing the held instance makes the project list load again for this test.
        LoadProjectApartment.setOurInstance(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home tab preloads the user's projects
        await(() -> LoadProjectApartment.getInstance(RuntimeEnvironment.getApplication()).getApartmentInfoList().size() == 2);
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // The fragment's view exists only once its tab has been selected.
        await(() -> ProjectCenterFragment.getInstance().getView() != null);
        View tab = ProjectCenterFragment.getInstance().getView();
        WebView web = tab.findViewById(R.id.webView);
        TextView title = tab.findViewById(R.id.text_title);
        // The first project, a1, is loaded first, and the title shows its name.
        await(() -> (PAGE + "a1").equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals("翠苑小区", title.getText().toString());

        // the picker: choose the second project
        title.performClick();
        // Clicking the title opened this popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(true, popup.isShowing());
        // The row at index 1 is the second project.
        View row = ListRows.rows(popup.getContentView()).get(1);
        ((TextView) row.findViewById(R.id.text_content)).performClick();
        // Choosing a row closes the popup and reloads the page right away, so these checks do not
        // wait.
        assertEquals(false, popup.isShowing());
        assertEquals("阳光花园", title.getText().toString());
        // The page now ends with the second project's sid, a2.
        assertEquals(PAGE + "a2", shadowOf(web).getLastLoadedUrl());

        // the page's script calls the bridge: the steward ranking of the chosen project opens
        Object bridge = shadowOf(web).getJavascriptInterface("JSBridge");
        // getMethod finds only public methods, with the single String parameter the page's script
        // passes.
        Method call = bridge.getClass().getMethod("openStewardSort", String.class);
        // Needed so invoke can be called even if the bridge's class is not public.
        call.setAccessible(true);
        // a2 is passed as the project whose ranking opens.
        call.invoke(bridge, "a2");
        Intent started = awaitStarted(activity);
        assertEquals(GardeningWebViewActivity.class.getName(), started.getComponent().getClassName());
        GardeningWebViewActivity page = Robolectric.buildActivity(GardeningWebViewActivity.class, started).setup().get();
        assertEquals("管家排名", ((TextView) page.findViewById(R.id.text_title)).getText().toString());
        // The ranking page is the prefix followed by steward_sort/ and the project sid.
        assertEquals(PAGE + "steward_sort/a2", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
