package com.mivilia.home.projectTable;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivilia.home.R;
import com.mivilia.home.host.TableHostManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class ProjectReportTest {

    @Before
    public void loggedInWithTheReportCategories() {
        server();
        login("u1");
        // the categories, as the home page preloads them
        final LoadReportCategory categories = LoadReportCategory.getInstance(RuntimeEnvironment.getApplication());
        await(() -> categories.getReportCategoryList().size() > 0);
    }

    @Test
    public void theReportPageShowsTheFirstCategoryForTheUser() {
        HostOwnerRateActivity activity = Robolectric.buildActivity(HostOwnerRateActivity.class).setup().get();
        assertEquals("业主好评率", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        WebView page = activity.findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("category=owner-good&usid=u1&sdt="));
    }

    @Test
    public void anApartmentsOwnerReviewDetailOpensTheReviewTable() throws Exception {
        // as the report page's openProject bridge opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApartmentRateActivity.class)
                .putExtra("apartmentSid", "a1").putExtra("category", "owner-good")
                .putExtra("startDate", "2026-01-01").putExtra("endDate", "2027-01-01");
        ApartmentRateActivity activity = Robolectric.buildActivity(ApartmentRateActivity.class, intent).setup().get();
        Object bridge = shadowOf((WebView) activity.findViewById(R.id.webView)).getJavascriptInterface("ReportBridge");
        Method openDetails = bridge.getClass().getMethod("openDetails", String.class, String.class);
        openDetails.setAccessible(true);
        openDetails.invoke(bridge, "a1", "owner-good");

        Intent started = awaitStarted(activity);
        assertEquals(TableHostManagerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("a1", started.getStringExtra("ApartmentSid"));
        Robolectric.buildActivity(TableHostManagerActivity.class, started).setup().destroy(); // the user leaves: its review pages (one instance each, app-wide) are free again
    }
}
