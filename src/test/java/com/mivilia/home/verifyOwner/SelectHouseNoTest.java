/*
 * Checks the room picker for compound a1: it lists the compound's rooms, narrows them by typed
 * text and returns the chosen room as the activity result. open logs in, starts the screen with
 * apartmentSid and a TAG extra, and waits until all three seeded rooms are listed. The TAG decides
 * whether the public-area row is offered.
 */
package com.mivilia.home.verifyOwner;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mivilia.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectHouseNoTest {

    private final BackendServer server = server();

    private SelectHouseNoActivity open(String tag) {
        login("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectHouseNoActivity.class)
                .putExtra("apartmentSid", "a1").putExtra("TAG", tag);
        final SelectHouseNoActivity activity = Robolectric.buildActivity(SelectHouseNoActivity.class, intent).setup().get();
        await(() -> activity.mRecyclerView.getAdapter().getItemCount() == 3);
        return activity;
    }

    @Test
    public void filterAndPickARoomReturnsItsNumberAndSid() {
        SelectHouseNoActivity activity = open(null);
        // With no TAG the public-area row stays hidden.
        assertEquals(View.GONE, activity.mLayoutDispatch.getVisibility());
        activity.mAutoCompleteSearch.setText("2-2");
        // The count is asserted without waiting, so the typed filter applies at once; 2-2 leaves a
        // single room.
        assertEquals(1, activity.mRecyclerView.getAdapter().getItemCount());
        // The RecyclerView is measured and laid out by hand so that it has a child view to click.
        activity.mRecyclerView.measure(0, 0);
        activity.mRecyclerView.layout(0, 0, 480, 800);
        activity.mRecyclerView.getChildAt(0).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The typed 2-2 matches the display text 2幢2单元201, which comes back with that room's sid
        // rm3.
        assertEquals("2幢2单元201", shadow.getResultIntent().getStringExtra("selectRoom"));
        assertEquals("rm3", shadow.getResultIntent().getStringExtra("roomSid"));
    }

    @Test
    public void dispatchOffersThePublicArea() {
        SelectHouseNoActivity activity = open("dispatch");
        // Under the dispatch TAG the row is offered, and choosing it returns the public-area text
        // with an empty roomSid.
        activity.mLayoutDispatch.performClick();
        assertEquals("公共区域", shadowOf(activity).getResultIntent().getStringExtra("selectRoom"));
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("roomSid"));
    }
}
