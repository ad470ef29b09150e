/*
 * Checks the commission statistics screen: it opens on the current month, lists the logged-in
 * user's bills for that month with their total, and narrows them by a type picked in a popup or by
 * text typed into a query field. The month is set through a year/month picker dialog, and after
 * each change the list, the amount label and the month income label are read back. Every step
 * polls with await because each reload answers asynchronously.
 */
package com.mivilia.home.home;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivilia.backend.BackendServer;
import com.mivilia.home.Commission;
import com.mivilia.home.R;
import com.mivilia.home.task.ListRows;
import com.mivilia.home.task.Pickers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/** Commission statistics: the user's bills of the chosen month, narrowed by the chosen type. */
@RunWith(RobolectricTestRunner.class)
public class CommissionTest {

    /**
     * Both tests rely on the data this server returns for user u1.
     */
    private final BackendServer server = server();

    private static String text(Commission activity, int id) {
        // Throws ClassCastException if the id does not name a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void pickMonth(Commission activity, String year, String month) {
        activity.findViewById(R.id.layout_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The year and month strings must match the picker's own labels, suffixes included.
        Pickers.pick(picker, year, month);
        // The selection takes effect only when the dialog's confirm button is clicked.
        picker.findViewById(R.id.btn_add).performClick();
    }

    @Test
    public void theMonthsBillsAreListedAndTheChosenTypeAndMonthNarrowThem() {
        login("u1");
        // as the "mine" tab opens it
        Commission activity = Robolectric.buildActivity(Commission.class, new Intent()).setup().get();
        final View root = activity.getWindow().getDecorView();
        // The month label uses the yyyy.MM pattern, for example 2025.12, and starts at the
        // device's current month.
        assertEquals(new SimpleDateFormat("yyyy.MM").format(new Date()), text(activity, R.id.text_time));
        // Waits for the opening month's total, so the month change that follows starts from a
        // settled screen.
        await(() -> !text(activity, R.id.amount).isEmpty()); // the current month's answer is in

        // the stand-in's bills are of December 2025
        pickMonth(activity, "2025年", "12月");
        await(() -> ListRows.list(root).getAdapter().getItemCount() == 2);
        // The rows are compared in list order, not as a set.
        assertEquals(Arrays.asList("更换门锁", "上门保洁"), ListRows.texts(root, R.id.content));
        // The total is the sum of both bills: 30.00 plus 45.50 gives 75.50, as the narrowed
        // results below show.
        assertEquals("75.50", text(activity, R.id.amount));

        // the type filter: 酬金 only
        await(() -> {
            // Each poll first checks whether the type popup is already open.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) return true;
            // Otherwise it clicks the menu item again, since a click made before the types are
            // loaded opens nothing.
            shadowOf(activity).clickMenuItem(R.id.menu_screen); // does nothing until the types are in
            return false;
        });
        // The latest popup is the type filter opened by the loop above.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup tags = popup.findViewById(R.id.flowlayout);
        for (int i = 0; i < tags.getChildCount(); i++)
            if ("酬金".equals(((TextView) tags.getChildAt(i)).getText().toString())) tags.getChildAt(i).performClick();
        // The chosen tag applies only when the popup's confirm text is clicked.
        popup.findViewById(R.id.text_confirm).performClick();
        // With the type applied, one bill of 45.50 remains.
        await(() -> ListRows.list(root).getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("上门保洁"), ListRows.texts(root, R.id.content));
        assertEquals("45.50", text(activity, R.id.amount));

        // another month: no bills
        pickMonth(activity, "2025年", "11月");
        await(() -> ListRows.list(root).getAdapter().getItemCount() == 0);
        assertEquals("2025.11", text(activity, R.id.text_time));
        // Even with no bills the amount keeps two decimals, so zero shows as 0.00.
        assertEquals("0.00", text(activity, R.id.amount));
    }

    @Test
    public void aRoomNarrowsTheBillsWhileTheMonthTotalCountsThemAll() {
        login("u1");
        // The screen is started with an empty intent, as in the first test.
        Commission activity = Robolectric.buildActivity(Commission.class, new Intent()).setup().get();
        final View root = activity.getWindow().getDecorView();
        await(() -> !text(activity, R.id.amount).isEmpty()); // the current month's answer is in
        pickMonth(activity, "2025年", "12月");
        await(() -> ListRows.list(root).getAdapter().getItemCount() == 2);

        ((TextView) activity.findViewById(R.id.edit_car_no)).setText("3-303");
        // The query text typed above matches only the door-lock bill, worth 30.00.
        activity.findViewById(R.id.text_query).performClick();
        await(() -> ListRows.list(root).getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("更换门锁"), ListRows.texts(root, R.id.content));
        assertEquals("30.00", text(activity, R.id.amount));
        // The month income label is not narrowed by the query: it still shows 30.00 plus 45.50 as
        // 75.5, with no trailing zero, unlike the amount label.
        assertEquals("收入：75.5", text(activity, R.id.text_month_enter)); // both of December's bills
    }
}
