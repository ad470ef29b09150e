/*
 * Walks the quick-pay flow under Robolectric against the shared backend server. The quick-pay
 * screen finds the bills of room 1-101, the payer and invoice screen takes a phone number and a
 * remark, and the payment screen creates an order on the server and checks whether it has been
 * paid. billInfo drives the first part and is shared by all three tests, so each starts on the
 * payer screen with the same two bills. The keepsData rule wraps every test, and the tests here
 * add payOrders entries to the server.
 */
package com.mivilia.home.payment;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.keepsData;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.constant.ConfigField;
import com.mivilia.ihome.module.bill.BillInvoiceInfoParam;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuickPayTest {

    private final BackendServer server = server();
    @Rule
    public final TestRule keptData = keepsData();

    /** Quick pay for room 1-101 of the first project, up to the payer and invoice screen. */
    private PayBillInfoActivity billInfo() {
        login("u1");
        Intent menu = new Intent().putExtra("title", "快捷缴费");
        final QuickPayActivity quickPay = Robolectric.buildActivity(QuickPayActivity.class, menu).setup().get();
        await(() -> "翠苑小区".equals(quickPay.mTextApartment.getText().toString()));
        quickPay.mEditRoomNo.setText("1-101");
        quickPay.mButtonQuery.performClick();
        // Two bills are expected for the room, and the total checked next, 1880.00, covers both of
        // them.
        await(() -> quickPay.mLayoutBills.getChildCount() == 2);
        assertEquals("￥1880.00", quickPay.mTextTotalMoney.getText().toString());
        quickPay.mButtonPay.performClick();
        // awaitStarted(quickPay) is the Intent the pay button launched, so the payer screen is
        // built from what quick pay actually passed.
        return Robolectric.buildActivity(PayBillInfoActivity.class, awaitStarted(quickPay)).setup().get();
    }

    @Test
    public void payTheRoomsBillsByWeChatUntilTheStandInSaysPaid() {
        PayBillInfoActivity info = billInfo();
        // The payer defaults to the project name followed by the room number: 翠苑小区 + 1-101.
        assertEquals("翠苑小区1-101", info.mAppCompatTextPayer.getText().toString());
        info.mAppCompatEditPhone.setText("13900000001");
        info.mAppCompatEditTicketRemark.setText("开纸质发票");
        info.mLayoutPayWX.performClick();
        info.mButtonNextStep.performClick();

        Intent toPay = awaitStarted(info);
        // The remark travels in the serialized BillInvoiceInfoParam under the
        // ConfigField.INVOICE_INFO key.
        assertEquals("开纸质发票", ((BillInvoiceInfoParam) toPay.getSerializableExtra(ConfigField.INVOICE_INFO)).getRemark());
        final PayPropertyBillActivity pay = Robolectric.buildActivity(PayPropertyBillActivity.class, toPay).setup().get();
        await(() -> ((TextView) pay.findViewById(R.id.text_total_money)).getText().toString().equals("￥1880.00"));
        // Checks that the first server order carries the two bills pb1 and pb3, the project a1,
        // and the remark typed on the previous screen.
        JSONObject order = server.data().getJSONArray("payOrders").getJSONObject(0);
        assertEquals("[\"pb1\",\"pb3\"]", order.getJSONArray("billSids").toJSONString());
        assertEquals("a1", order.getString("apartmentSid"));
        assertEquals("开纸质发票", order.getJSONObject("invoiceInfoParam").getString("remark"));

        // Once the order is marked paid on the server, the screen is expected to notice, show
        // 订单已被支付 and finish.
        order.put("paid", true);
        await(pay::isFinishing);
        assertEquals("订单已被支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPhoneIsRefused() {
        PayBillInfoActivity info = billInfo();
        info.mAppCompatEditPhone.setText("1390000");
        info.mButtonNextStep.performClick();

        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // No next screen is started: the 7-digit 1390000 fails the phone check that the 11-digit
        // 13900000001 passes.
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void leavingWhileAPaymentCheckIsUnderwayEndsTheChecks() throws Exception {
        PayBillInfoActivity info = billInfo();
        info.mAppCompatEditPhone.setText("13900000001");
        info.mLayoutPayWX.performClick();
        info.mButtonNextStep.performClick();
        final PayPropertyBillActivity pay = Robolectric.buildActivity(PayPropertyBillActivity.class, awaitStarted(info)).setup().get();
        await(() -> ((TextView) pay.findViewById(R.id.text_total_money)).getText().toString().equals("￥1880.00"));

        // the six-second wait ends and a check goes out; back is pressed before its answer (not paid) comes in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        pay.onBackPressed();
        Thread.sleep(500);
        // Marks the newest order as paid, which is the one this test's screen created; any check
        // still running would now see it as paid and show the toast.
        server.data().getJSONArray("payOrders").getJSONObject(server.data().getJSONArray("payOrders").size() - 1).put("paid", true);
        // Three seconds of real time give any leftover check a chance to run before the toast is
        // checked.
        long later = System.currentTimeMillis() + 3000;
        await(() -> System.currentTimeMillis() > later);
        assertFalse("no check runs after the screen is left", ShadowToast.showedToast("订单已被支付"));
    }
}
