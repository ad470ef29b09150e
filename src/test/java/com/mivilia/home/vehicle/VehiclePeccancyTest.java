/*
 * Checks two vehicle-violation screens as u1. The query screen must fill the owner name, the count
 * and a violation list, whose first row is bound by hand through the adapter. The SMS page must
 * load over https with the phone and plate at the end of its path. It must close when its
 * JavaScript bridge reports the send from a thread other than the UI thread.
 */
package com.mivilia.home.vehicle;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivilia.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VehiclePeccancyTest {

    @Test
    public void aCarsViolationsAreListedFromTheMenu() {
        server();
        login("u1");
        // as HomeRecyclerviewAdapter starts it for menu A024
        Intent intent = new Intent(RuntimeEnvironment.application, VehiclePeccancyActivity.class);
        // The title extra is set as the home menu adapter passes it.
        intent.putExtra("title", "车辆违章");
        final VehiclePeccancyActivity activity = Robolectric.buildActivity(VehiclePeccancyActivity.class, intent).setup().get();
        activity.mTextProvince.setText("浙");
        activity.mEditCarNo.setText("a12345");
        activity.mTextQuery.performClick();
        // The query is async; the count text is awaited before the other fields are read.
        await(() -> activity.mTextFailStopNumber.getText().toString().equals("违停记录：1次"));

        assertEquals(View.VISIBLE, activity.mPeccancyInfoLayout.getVisibility());
        assertEquals("王业主", activity.mTextOwnerName.getText().toString());
        assertEquals(1, activity.mAdapter.getItemCount());
        // Creating and binding a holder through the adapter against a plain FrameLayout lets the
        // row's texts be read without relying on the RecyclerView laying out its children.
        RecyclerView.ViewHolder holder = activity.mAdapter.onCreateViewHolder(new FrameLayout(activity), 0);
        activity.mAdapter.onBindViewHolder(holder, 0);
        // The apartment text is expected with its trailing space exactly as the adapter builds it.
        assertEquals("翠苑小区 ", ((TextView) holder.itemView.findViewById(R.id.apartment)).getText().toString());
        assertEquals("消防通道", ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void theSmsPageGoesOverHttpsAndItsSentCallbackClosesTheScreen() throws Exception {
        server();
        login("u1");
        Intent intent = new Intent(RuntimeEnvironment.application, SmsSendActivity.class)
                .putExtra("phone", "13900000001").putExtra("mCarNo", "浙A12345");
        SmsSendActivity activity = Robolectric.buildActivity(SmsSendActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        // The URL must use https and end with the phone and the plate as its last two path
        // segments.
        assertTrue(url, url.startsWith("https://") && url.endsWith("/13900000001/浙A12345"));

        // the page calls the bridge on the WebView's own thread, not the UI thread
        Object bridge = shadowOf(page).getJavascriptInterface("NativeBridge");
        // A one-element array carries any throwable out of the thread; join ensures it is set
        // before the check.
        final Throwable[] thrown = new Throwable[1];
        Thread js = new Thread(() -> {
            try {
                bridge.getClass().getMethod("smsPeccancyCallback", String.class).invoke(bridge, "{}");
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        js.start();
        js.join();
        // Null means the callback, given an empty JSON object, ran on a non-UI thread without
        // throwing.
        assertEquals(null, thrown[0]);
        // The callback must then finish the screen and show the success toast.
        await(activity::isFinishing);
        assertEquals("短信发送成功", ShadowToast.getTextOfLatestToast());
    }
}
