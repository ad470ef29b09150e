/*
 * Opens the charge screen for the old home-service order hs1 with the extras that the detail
 * screen passes. It then checks the total split into yuan and fen, the payment-method check, and
 * the charge the server stores. The total updates as other fees change, and the charge is sent
 * only once a payment method has been chosen.
 */
package com.mivilia.home.task;

import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Charging an old home-service order, as the order detail screen opens it for a claimed order. */
@RunWith(RobolectricTestRunner.class)
public class ServiceChargeTest {

    private final BackendServer server = server();

    /**
     * Returns null both when the server has no serviceCharges collection yet and when no charge
     * has this order sid.
     */
    private JSONObject charge(String orderSid) {
        if (server.data().getJSONArray("serviceCharges") == null) return null;
        for (Object c : server.data().getJSONArray("serviceCharges"))
            if (orderSid.equals(((JSONObject) c).getString("orderSid"))) return (JSONObject) c;
        return null;
    }

    @Test
    public void theTotalShowsInYuanAndFenAndTheChargeIsSent() {
        login("u1");
        WorkOrderDetailsPassTo pass = new WorkOrderDetailsPassTo();
        pass.setAncientSid("hs1");
        pass.setWorkOrderType("2");
        // orderAmount is formatted to two decimals, so 30.5 is passed as "30.50".
        ServiceReceiveTask activity = Robolectric.buildActivity(ServiceReceiveTask.class, new Intent()
                .putExtra("pass", pass).putExtra("orderSid", "hs1").putExtra("ServiceSid", "hs1")
                .putExtra("orderAmount", String.format("%.2f", 30.5))).setup().get();
        // The total shows its integer part in one view and its two-digit fraction in another:
        // 30.50 shows as 30 and 50.
        TextView yuan = activity.findViewById(R.id.integer), fen = activity.findViewById(R.id.decimal);
        assertEquals("30", yuan.getText().toString());
        assertEquals("50", fen.getText().toString());

        ((EditText) activity.findViewById(R.id.other_fees)).setText("2.25");
        // Other fees of 2.25 are added at once: 30.50 + 2.25 = 32.75, shown as 32 and 75.
        assertEquals("32", yuan.getText().toString());
        assertEquals("75", fen.getText().toString());
        ((EditText) activity.findViewById(R.id.remark)).setText("更换水龙头");

        // Confirming with no payment method chosen shows a toast, and no charge reaches the
        // server.
        activity.findViewById(R.id.text_right).performClick();
        assertEquals("选择付款方式", ShadowToast.getTextOfLatestToast());
        assertNull(charge("hs1"));

        // Choosing substitute payment and confirming sends the charge and opens the completion
        // screen.
        activity.findViewById(R.id.substitute_payment).performClick();
        activity.findViewById(R.id.text_right).performClick();
        Intent complete = awaitStarted(activity);
        assertEquals(ServiceReceiveTaskComplete.class.getName(), complete.getComponent().getClassName());
        JSONObject sent = charge("hs1");
        // The stored charge keeps the amount and other fees apart rather than as their sum, with
        // channel 1 for the chosen method and u1 as the user.
        assertEquals(30.5, sent.getDoubleValue("amount"), 0.001);
        assertEquals(2.25, sent.getDoubleValue("otherFees"), 0.001);
        assertEquals(1, sent.getIntValue("payChannel"));
        assertEquals("更换水龙头", sent.getString("remark"));
        assertEquals("u1", sent.getString("userSid"));
    }
}
