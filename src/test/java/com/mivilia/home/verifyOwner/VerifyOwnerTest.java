/*
 * Walks the owner verification screen through picking a compound and a room and then submitting,
 * checking the owner shown and the QR code that results. The compound is chosen in a real
 * SelectApartmentActivity, whose result intent is handed back. The room screen is only checked for
 * the sid it receives and is answered with a hand-made result.
 */
package com.mivilia.home.verifyOwner;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VerifyOwnerTest {

    private final BackendServer server = server();

    /**
     * Reads the text of the TextView with the given id in the activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aCompoundAndRoomPickedShowTheOwnerAndMakeAVerificationCode() {
        login("u1");
        ActivityController<VerifyOwnerActivity> controller = Robolectric.buildActivity(VerifyOwnerActivity.class, new Intent()).setup();
        final VerifyOwnerActivity verify = controller.get();

        verify.findViewById(R.id.layout_apartment_name).performClick();
        Intent toApartments = awaitStarted(verify);
        final Activity apartments = Robolectric.buildActivity(SelectApartmentActivity.class, toApartments).setup().get();
        final ListView list = apartments.findViewById(R.id.list_view);
        // The compound list fills after the server replies, and two compounds are expected.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(list).performItemClick(0);
        // The picker's own result intent is returned to the verify screen as if the picker had
        // finished.
        shadowOf(verify).receiveResult(toApartments, Activity.RESULT_OK, shadowOf(apartments).getResultIntent());
        assertEquals("翠苑小区", text(verify, R.id.text_apartment_name));

        verify.findViewById(R.id.layout_house_no).performClick();
        Intent toRooms = awaitStarted(verify);
        // The room picker must get the sid a1 of the compound chosen at item 0.
        assertEquals("a1", toRooms.getStringExtra("apartmentSid"));
        Intent picked = new Intent().putExtra("selectRoom", "1幢1单元101").putExtra("roomSid", "rm1");
        shadowOf(verify).receiveResult(toRooms, Activity.RESULT_OK, picked);
        // After the room result the screen goes through pause and resume, as on coming back from
        // the picker, and only then is the owner name awaited.
        controller.pause().resume();
        await(() -> "王业主".equals(text(verify, R.id.text_owner_name)));

        verify.findViewById(R.id.btn_submit).performClick();
        // Submitting shows the QR layout, and its image view must then hold a drawable.
        await(() -> verify.findViewById(R.id.layout_qr_code).getVisibility() == View.VISIBLE);
        assertNotNull(((ImageView) verify.findViewById(R.id.image_verify_code)).getDrawable());
    }
}
