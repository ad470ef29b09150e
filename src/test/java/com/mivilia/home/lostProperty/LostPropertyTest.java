/*
 * Drives the lost-property list and detail screens under Robolectric against the shared backend
 * server, logged in as u1. The find helper searches the view tree for a TextView by its exact
 * text, and the tests use it to reach list cards and dialog options. One test checks that only
 * items of u1's projects are listed and that a tapped card opens a detail screen built from that
 * item. The other picks "钥匙" in the filter dialog and checks that the list narrows to that
 * category.
 */
package com.mivilia.home.lostProperty;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LostPropertyTest {

    private final BackendServer server = server();

    /** The first TextView under root that shows this text, or null. */
    private static TextView find(View root, String text) {
        // Searches depth-first in child index order, so when two views show the same text, the one
        // earliest in layout order is returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
            return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static View content(Activity activity) {
        // The decor view spans the whole window, toolbar included, so text searches also reach
        // views outside the content layout.
        return activity.getWindow().getDecorView();
    }

    @Test
    public void theUsersProjectsItemsOpenOnesDetail() {
        login("u1");
        final LostPropertyActivity list = Robolectric.buildActivity(LostPropertyActivity.class).setup().get();
        await(() -> find(content(list), "钱包遗失") != null && find(content(list), "钥匙遗失") != null);
        assertEquals(null, find(content(list), "手机遗失")); // a3 is not u1's project
        View wallet = find(content(list), "钱包遗失");
        while (wallet.getId() != R.id.card_view) wallet = (View) wallet.getParent();
        wallet.performClick();

        // awaitStarted(list) gives the Intent the click launched, so the detail screen is built
        // from exactly what the list passed.
        final LostPropertyDetailActivity detail = Robolectric.buildActivity(LostPropertyDetailActivity.class, awaitStarted(list)).setup().get();
        assertEquals("钱包遗失", detail.mTextTitle.getText().toString());
        assertEquals("翠苑小区", detail.mTextProjectName.getText().toString());
        assertEquals(View.VISIBLE, detail.mLayoutReceiveDate.getVisibility());
        assertEquals(2, detail.mLinearLayoutPoints.getChildCount());
    }

    @Test
    public void filterByADictionaryCategory() {
        login("u1");
        final LostPropertyActivity list = Robolectric.buildActivity(LostPropertyActivity.class).setup().get();
        await(() -> find(content(list), "钱包遗失") != null);
        list.findViewById(R.id.text_right).performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        await(() -> find(dialog.getWindow().getDecorView(), "钥匙") != null);
        find(dialog.getWindow().getDecorView(), "钥匙").performClick();
        dialog.findViewById(R.id.text_confirm).performClick();

        // Waiting for the wallet item to disappear shows that the filtered list has replaced the
        // old one before the key item is checked.
        await(() -> find(content(list), "钱包遗失") == null);
        assertEquals("钥匙遗失", find(content(list), "钥匙遗失").getText().toString());
    }
}
