/*
 * Tests the project report screens under Robolectric; before each test, u1 logs in and the report
 * categories are waited for. One test checks that the owner-rating page opens on its last pager
 * page and loads an https URL carrying this month's category, user and date range. Another checks
 * that a project's plan tasks split into incomplete and complete tabs, and that a row opens the
 * task detail. The last test calls the web page's ReportBridge directly and checks that it opens
 * the review table for the project.
 */
package com.mivilia.home.projectTable;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static com.mivilia.home.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivilia.home.R;
import com.mivilia.home.task.ListRows;
import com.mivilia.home.host.TableHostManagerActivity;
import com.mivilia.home.projectTable.fragment.ScheduleUnCompleteFragment;
import com.mivilia.home.task.ScheduleTaskDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ProjectReportTest {

    @Before
    public void loggedInWithTheReportCategories() {
        // Only the call is needed here, made before logging in; the returned server is not kept.
        server();
        login("u1");
        // the categories, as the home page preloads them
        final LoadReportCategory categories = LoadReportCategory.getInstance(RuntimeEnvironment.getApplication());
        // The categories load asynchronously, so the test waits until at least one is present
        // before the report page reads them.
        await(() -> categories.getReportCategoryList().size() > 0);
    }

    @Test
    public void theReportPageShowsTheFirstCategoryForTheUserThisMonth() {
        HostOwnerRateActivity activity = Robolectric.buildActivity(HostOwnerRateActivity.class).setup().get();
        assertEquals("业主好评率", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        // the page shown is the last one, this month's
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The pager settles on its last page, which is checked as the current month's page.
        await(() -> pager.getCurrentItem() == pager.getAdapter().getCount() - 1);
        // Reaches the WebView of the current page through the adapter's getItem and the fragment's
        // view.
        WebView page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.webView);
        Calendar month = Calendar.getInstance();
        // %tY-%<tm-01 formats year-month-01 for today, the start of the range; %< reuses the same
        // Calendar argument.
        String from = String.format("%tY-%<tm-01", month);
        // Adding one month gives the end of the range, the first day of next month; in December
        // the year rolls over as well.
        month.add(Calendar.MONTH, 1);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue("the session id goes over https only: " + url, url.startsWith("https://"));
        // The query ends with the category key, the user sid, and the month range sdt to edt.
        assertTrue(url, url.endsWith("category=owner-good&usid=u1&sdt=" + from + "&edt=" + String.format("%tY-%<tm-01", month)));
    }

    @Test
    public void thePlanTasksOfAProjectShowByState() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleTableManageActivity.class).putExtra("ApartmentSid", "a1");
        ScheduleTableManageActivity activity = Robolectric.buildActivity(ScheduleTableManageActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The tab titles carry counts: two incomplete tasks and one complete task for project a1.
        await(() -> "未完成(2)".equals(String.valueOf(tabs.getTabAt(0).getText())) && "已完成(1)".equals(String.valueOf(tabs.getTabAt(1).getText())));
        RecyclerView rows = ListRows.list(ScheduleUnCompleteFragment.getInstance().getView());
        await(() -> rows.getChildCount() == 2);
        assertEquals("消防栓月检", ((TextView) rows.getChildAt(0).findViewById(R.id.text_title)).getText().toString());
        assertEquals("水泵房巡查", ((TextView) rows.getChildAt(1).findViewById(R.id.text_title)).getText().toString());

        // Checks that rows fill the whole width of the list rather than wrapping to their content.
        assertEquals("a row is as wide as its list", rows.getWidth(), rows.getChildAt(0).getWidth());
        // a row opens the plan task's detail
        tap(rows.getChildAt(0).findViewById(R.id.layout_item));
        Intent started = awaitStarted(activity);
        ScheduleTaskDetailActivity detail = Robolectric.buildActivity(ScheduleTaskDetailActivity.class, started).setup().get();
        await(() -> "消防栓月检".equals(((TextView) detail.findViewById(R.id.text_title)).getText().toString()));
    }

    @Test
    public void anApartmentsOwnerReviewDetailOpensTheReviewTable() throws Exception {
        // as the report page's openProject bridge opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApartmentRateActivity.class)
                .putExtra("apartmentSid", "a1").putExtra("category", "owner-good")
                .putExtra("startDate", "2026-01-01").putExtra("endDate", "2027-01-01");
        ApartmentRateActivity activity = Robolectric.buildActivity(ApartmentRateActivity.class, intent).setup().get();
        // The JavaScript interface the activity registered on its WebView under the name
        // ReportBridge.
        Object bridge = shadowOf((WebView) activity.findViewById(R.id.webView)).getJavascriptInterface("ReportBridge");
        Method openDetails = bridge.getClass().getMethod("openDetails", String.class, String.class);
        // setAccessible lets the reflective call reach the method even when the bridge class is
        // not public.
        openDetails.setAccessible(true);
        // Called the way the page's script would call it, with project a1 and category owner-good.
        openDetails.invoke(bridge, "a1", "owner-good");

        Intent started = awaitStarted(activity);
        // The bridge is expected to open the review table host for the project it was given.
        assertEquals(TableHostManagerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("a1", started.getStringExtra("ApartmentSid"));
        Robolectric.buildActivity(TableHostManagerActivity.class, started).setup().destroy(); // the user leaves: its review pages (one instance each, app-wide) are free again
    }
}
