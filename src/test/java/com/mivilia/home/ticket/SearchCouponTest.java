/*
 * Checks that the coupon screen, started with the signed-in user's sid as an extra, loads its web
 * page with that sid in the query.
 */
package com.mivilia.home.ticket;

import static com.mivilia.home.AppTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.mivilia.home.R;
import com.mivilia.home.helper.GroupUserInfoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchCouponTest {

    @Test
    public void theCouponPageIsOpenedWithTheSignedInUsersSid() {
        login("u1");
        // as the home menu (A021) starts it
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), SearchCouponActivity.class)
                .putExtra("sid", GroupUserInfoHelper.getInstance(RuntimeEnvironment.getApplication()).getSid());
        // The sid extra is read from the user info helper after login, so it is u1.
        SearchCouponActivity activity = Robolectric.buildActivity(SearchCouponActivity.class, menu).setup().get();

        WebView webView = activity.findViewById(R.id.webView);
        // The WebView shadow records the last URL loaded, so the assertion sees exactly what the
        // screen requested.
        assertEquals("https://coupon.example/receive-coupon?sid=u1", shadowOf(webView).getLastLoadedUrl());
    }
}
