/*
 * Tests the work-plan history screen, where a calendar pager sits above the list of orders the
 * logged-in user finished on the tapped day. open() clears the static selected date and waits for
 * the pager to reach its starting page; tapDay() then finds a day cell on the page shown and
 * clicks it. The tests read the order list, open a finished order's detail, or check that the
 * month tab strip stays on the month of the date label. HistoryListActivity.selectDate is static,
 * so it would carry over between tests if open() did not clear it.
 */
package com.mivilia.home.home;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static com.mivilia.home.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.common.adapter.TabViewPagerAdapter;
import com.mivilia.home.task.ListRows;
import com.mivilia.home.task.WorkOrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The work-plan history, opened from the "mine" tab: the user's orders done on the chosen day, with the calendar above. */
@RunWith(RobolectricTestRunner.class)
public class HistoryListTest {

    /**
     * The detail test synchronizes on this server while it builds the detail screen.
     */
    private final BackendServer server = server();

    /**
     * Collects the order names of the list's rows in list order.
     */
    private static List<String> orderNames(View list) {
        List<String> names = new ArrayList<>();
        for (View row : ListRows.rows(list)) {
            TextView name = row.findViewById(R.id.text_order_name);
            // Rows without an order name view are skipped, so the result can be empty even when
            // the list has rows.
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** The screen once its calendar shows the current month. */
    private static HistoryListActivity open() {
        login("u1");
        // Without this reset, a day tapped in an earlier test would decide which month the
        // calendar opens on.
        HistoryListActivity.selectDate = null;
        HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class).setup().visible().get();
        final ViewPager pager = activity.findViewById(R.id.viewpager);
        // The pager counts as settled only when its current index equals the adapter's count minus
        // 13; polling covers the pages arriving after setup().
        await(() -> pager.getCurrentItem() == pager.getAdapter().getCount() - 13);
        return activity;
    }

    /** Taps a day of the month the calendar shows, once its days are in. */
    private static void tapDay(HistoryListActivity activity, String day) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The day cells belong to the view of the fragment at the pager's current index.
        View page = ((TabViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        final View[] found = new View[1];
        // The cells are scanned again on every poll, and if several cells show the same day, the
        // last one found is clicked.
        await(() -> {
            for (View cell : ListRows.rows(page))
                if (((TextView) cell.findViewById(R.id.text_calendar)).getText().toString().equals(day)) found[0] = cell;
            return found[0] != null;
        });
        // The click goes to the cell's day text view, not to the cell itself.
        found[0].findViewById(R.id.text_calendar).performClick();
    }

    /** The calendar also drives the to-do tab's arrow: the screen opens though that tab was never shown. */
    @Test
    public void aDayListsTheOrdersDoneThatDay() {
        HistoryListActivity activity = open();
        final View list = activity.findViewById(R.id.pullLoadMoreRecyclerView);
        // the stand-in's done orders were done on the 3rd
        tapDay(activity, "3");
        // equals also checks order, so both names must appear in this sequence.
        await(() -> orderNames(list).equals(Arrays.asList("消防通道巡查", "换水龙头")));
        tapDay(activity, "5");
        // An empty day needs both an empty list and the visible tip.
        await(() -> orderNames(list).isEmpty() && activity.findViewById(R.id.text_tip).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aDoneOrderOpensWithItsDetail() {
        HistoryListActivity activity = open();
        final View list = activity.findViewById(R.id.pullLoadMoreRecyclerView);
        tapDay(activity, "3");
        await(() -> orderNames(list).contains("换水龙头"));
        // The click goes to the row's layout view, found by the row whose order name matches.
        tap(ListRows.shownRow(list, R.id.text_order_name, "换水龙头").findViewById(R.id.layout));
        Intent started = awaitStarted(activity);
        WorkOrderDetailsActivity detail;
        // All of setup() runs while this test holds the server's monitor; the await for the state
        // text below runs after the monitor is released.
        synchronized (server) { // the reply waits for the screen's menu, as OrderDetailTest does
            detail = Robolectric.buildActivity(WorkOrderDetailsActivity.class, started).setup().get();
        }
        // A non-empty state text means the order's detail has been shown.
        await(() -> ((TextView) detail.findViewById(R.id.text_state)).getText().length() > 0);
    }

    @Test
    public void theMonthTabsStayOnTheMonthOfTheLabelWhenADayIsTapped() {
        HistoryListActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // Drawing the window into a bitmap of its own size runs a draw pass, so the tab bounds and
        // strip scroll read below come from a drawn frame.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888))); // a frame
        tapDay(activity, "5");
        await(() -> activity.findViewById(R.id.text_tip).getVisibility() == View.VISIBLE);

        // the tab in the middle of the strip is the label's month
        ViewGroup strip = activity.findViewById(R.id.buying_indicator);
        // The strip's first child holds one TextView per month tab.
        ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
        // The middle is measured in the tabs' coordinates; for example, a scroll of 300 on a strip
        // 480 wide gives 540, and the tab whose left-to-right range holds 540 is the one read.
        int middle = strip.getScrollX() + strip.getWidth() / 2;
        String shown = null;
        for (int i = 0; i < tabs.getChildCount(); i++)
            if (tabs.getChildAt(i).getLeft() <= middle && middle < tabs.getChildAt(i).getRight())
                shown = ((TextView) tabs.getChildAt(i)).getText().toString();
        // A label such as 2025.12 splits on the dot into the year and the month.
        String[] label = ((TextView) activity.findViewById(R.id.text_time)).getText().toString().split("\\.");
        // The expected tab text is the month converted by getMonth3Number, then a line break, then
        // the year.
        assertEquals(com.mivilia.home.config.YearsUtil.getMonth3Number(label[1]) + "\n" + label[0], shown);
    }
}
