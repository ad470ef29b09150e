package com.mivilia.home.steward;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.ihome.module.room.StewardRoomTo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WiseStewardTest {

    private final BackendServer server = server();

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void roomsByStatusSearchedOnceAContactDialledAndARoomOpened() {
        login("u1");
        final WiseStewardActivity activity = Robolectric.buildActivity(WiseStewardActivity.class).setup().get();
        await(() -> "全部(3)".equals(activity.mRadioButton24.getText().toString()));
        assertEquals("呼叫中(1)", activity.mRadioButton21.getText().toString());
        assertEquals("中差评(1)", activity.mRadioButton22.getText().toString());
        assertEquals("欠费(1)", activity.mRadioButton23.getText().toString()); // rm1: two unpaid bills
        activity.mRadioButton21.performClick();
        await(() -> "1幢1单元101".equals(text(activity.mContentLayout, R.id.room_no)));

        // a second tab has loaded: one keystroke still searches once
        activity.mAutoCompleteTextSearch.setText("1幢");
        await(() -> "1幢1单元101".equals(text(activity.mSearchLayout, R.id.room_no)));
        assertEquals(1, server.data().getJSONArray("stewardSearchLog").size());

        activity.mSearchLayout.findViewById(R.id.phone).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.list) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView contacts = dialog.findViewById(R.id.list);
        assertEquals(2, contacts.getAdapter().getCount());
        shadowOf(contacts).performItemClick(0);
        Intent dial = awaitStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        activity.mSearchLayout.findViewById(R.id.layout_item).performClick();
        Intent toRoom = awaitStarted(activity);
        assertEquals(TableManagerActivity.class.getName(), toRoom.getComponent().getClassName());
        assertEquals("rm1", ((StewardRoomTo) toRoom.getSerializableExtra("StewardRoomTo")).getRoomSid());
    }
}
