/*
 * Tests the property-fee screens under Robolectric against the shared backend server. The first
 * test walks from u1's project list to its bill items, then to the unpaid owners of one item. It
 * checks that confirming the dial dialog sends an ACTION_DIAL Intent for the owner's phone. Each
 * next screen is built from the Intent its predecessor started. The second test adds 15 unpaid
 * bills to bill main bm1 and checks that scrolling to the end of the owner list adds no rows
 * twice.
 */
package com.mivilia.home.propertyFee;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.keepsData;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.task.ListRows;
import com.mivilia.ihome.module.bill.PropertyBillItemReportTo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PropertyFeeTest {

    private final BackendServer server = server();
    @Rule
    public final TestRule keptData = keepsData();

    private static String text(Activity activity, int id) {
        // Returns null when the screen has no view with this id, so await conditions can ask
        // before the layout is filled.
        View view = activity.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    @Test
    public void fromProjectsToBillItemsToUnpaidOwnersAndDialOne() {
        login("u1");
        final Activity projects = Robolectric.buildActivity(PropertyFeeActivity.class).setup().get();
        await(() -> "翠苑小区".equals(text(projects, R.id.apartment_name)));
        assertEquals("2", text(projects, R.id.project_number));
        projects.findViewById(R.id.item).performClick();

        Intent toItems = awaitStarted(projects);
        final Activity items = Robolectric.buildActivity(PropertyFeeInformationActivity.class, toItems).setup().get();
        await(() -> "2026年物业费".equals(text(items, R.id.year)));
        // The item is 50% paid, with one household still unpaid.
        assertEquals("50%", text(items, R.id.pay_percent));
        assertEquals("未缴：1", text(items, R.id.unpaid_households_number));
        items.findViewById(R.id.layout_item).performClick();

        Intent toOwners = awaitStarted(items);
        assertEquals(PropertyFeeManagerTableActivity.class.getName(), toOwners.getComponent().getClassName());
        final Activity owners = Robolectric.buildActivity(PropertyFeeManagerTableActivity.class, toOwners).setup().get();
        await(() -> "李业主".equals(text(owners, R.id.user_name)));
        assertEquals("13900000001", text(owners, R.id.phone));
        owners.findViewById(R.id.phone).performClick();
        // Clicking btn_add in the dialog the phone tap opened is what leads to the dial Intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_add).performClick();

        Intent dial = awaitStarted(owners);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    /** The report takes no page: a scroll to the list's end shows each household once, not the list again. */
    @Test
    public void loadingMoreShowsEachHouseholdOnce() {
        login("u1");
        for (int i = 0; i < 15; i++)
            server.data().getJSONArray("propertyBills").add(new JSONObject(true).fluentPut("sid", "more" + i)
                    .fluentPut("billMainSid", "bm1").fluentPut("roomNo", "9-" + i).fluentPut("billStatus", 1));
        PropertyBillItemReportTo item = new PropertyBillItemReportTo();
        item.setBillMainSid("bm1");
        Activity owners = Robolectric.buildActivity(PropertyFeeManagerTableActivity.class,
                new Intent().putExtra("PropertyBillItemReportTo", item)).setup().get();
        View root = owners.getWindow().getDecorView();
        // 16 is the one bill already on the server plus the 15 added above.
        await(() -> ListRows.list(root).getAdapter().getItemCount() == 16);
        RecyclerView list = ListRows.list(root);
        // The load-more footer is taken as the second child of the list's grandparent in this
        // layout.
        View footer = ((ViewGroup) list.getParent().getParent()).getChildAt(1);
        // A scroll far past the end triggers loading more.
        list.scrollBy(0, 100000);
        // The footer shows while the load runs and hides afterwards; the count staying at 16 shows
        // nothing was appended again.
        assertEquals(View.VISIBLE, footer.getVisibility());
        await(() -> footer.getVisibility() == View.GONE);
        assertEquals(16, list.getAdapter().getItemCount());
    }
}
