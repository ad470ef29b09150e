package com.mivilia.home.vehicle;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VehicleQueryTest {

    private final BackendServer server = server();

    private VehicleQueryActivity query(String carNo) {
        login("u1");
        VehicleQueryActivity activity = Robolectric.buildActivity(VehicleQueryActivity.class).setup().get();
        activity.mTextProvince.setText("浙");
        activity.mEditCarNo.setText(carNo);
        activity.mTextQuery.performClick();
        return activity;
    }

    @Test
    public void aCarIsFoundWithItsOwnerRoomsPlacesAndViolationCount() {
        final VehicleQueryActivity activity = query("a12345");
        await(() -> activity.mTextFailStopNumber.getText().toString().equals("违停记录：1次"));

        assertEquals(View.VISIBLE, activity.mNestedScrollView.getVisibility());
        assertEquals("王业主", activity.mTextOwnerName.getText().toString());
        View room = activity.mRecyclerViewRoom.getLayoutManager().findViewByPosition(0);
        assertEquals("房号：1-1-101", ((TextView) room.findViewById(R.id.text_room_no)).getText().toString());
        View place = activity.mRecyclerViewPlace.getLayoutManager().findViewByPosition(0);
        assertEquals("状态：已租", ((TextView) place.findViewById(R.id.text_place_status)).getText().toString());
    }

    @Test
    public void anUnknownPlateShowsTheTip() {
        final VehicleQueryActivity activity = query("B99999");
        await(() -> activity.mTextTip.getVisibility() == View.VISIBLE);

        assertEquals("未查询到该车辆", activity.mTextTip.getText().toString());
        assertEquals(View.GONE, activity.mNestedScrollView.getVisibility());
    }

    @Test
    public void aShortPlateIsRefused() {
        query("A123");
        assertEquals("请输入正确的车牌", ShadowToast.getTextOfLatestToast());
    }
}
