/*
 * Looks up a plate on the vehicle management screen, then builds the information screen from the
 * intent that lookup started. It checks the owner name, the room list and the violation count that
 * screen fills in.
 */
package com.mivilia.home.vehicle;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivilia.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VehicleInformationTest {

    @Test
    public void aPlateFoundByTheOlderLookupShowsTheCarWithItsRoomsAndViolations() {
        // The return value is unused; the call makes the backend available before the screens
        // query it.
        server();
        login("u1");
        VehicleManagementActivity management = Robolectric.buildActivity(VehicleManagementActivity.class).setup().get();
        ((TextView) management.findViewById(R.id.license_left)).setText("浙");
        ((EditText) management.findViewById(R.id.license_right)).setText("a12345");
        // Finding the plate must start the information screen; Robolectric records that start but
        // does not run it, so the recorded intent is used to build the screen below.
        management.findViewById(R.id.btn_find).performClick();
        Intent shown = awaitStarted(management);
        assertEquals(VehicleInformationActivity.class.getName(), shown.getComponent().getClassName());

        final VehicleInformationActivity activity = Robolectric.buildActivity(VehicleInformationActivity.class, shown).setup().get();
        // The violation count arrives asynchronously; once it reads 1, the owner and rooms are
        // expected to be filled as well.
        await(() -> activity.mFailStopNumber.getText().toString().equals("1"));
        assertEquals("王业主", activity.mCarOwnerName.getText().toString());
        assertEquals(1, activity.mRecyclerView01.getAdapter().getItemCount());
        // The house section must be visible because the car has a room row.
        assertEquals(View.VISIBLE, activity.mLayoutHouseInfo.getVisibility());
    }
}
