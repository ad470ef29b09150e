/*
 * Walks through the all-pets list of project a1, its search screen and the pet detail screen. Pets
 * are passed between screens as a serializable RoomPetTo under the RoomPetTo key, and each hop is
 * checked by the pet's sid.
 */
package com.mivilia.home.steward;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.ihome.module.room.RoomPetTo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PetsTest {

    private final BackendServer server = server();

    /**
     * Returns null when the view is absent, so polling before the layout exists does not throw.
     */
    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void aProjectsPetsSearchedByRoomShowTheirDetail() {
        login("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllPetsActivity.class).putExtra("ApartmentSid", "a1");
        final AllPetsActivity all = Robolectric.buildActivity(AllPetsActivity.class, intent).setup().get();
        await(() -> "旺财".equals(text(all, R.id.text_pet_name)));
        all.findViewById(R.id.card_view).performClick();
        assertEquals("pet1", ((RoomPetTo) awaitStarted(all).getSerializableExtra("RoomPetTo")).getSid());
        // The card tap's intent has already been taken above, so the next started intent belongs
        // to the search menu item.
        shadowOf(all).clickMenuItem(R.id.menu_search);

        Intent toSearch = awaitStarted(all);
        final AllPetsSearchActivity search = Robolectric.buildActivity(AllPetsSearchActivity.class, toSearch).setup().get();
        search.mAppCompatEditText.setText("2幢");
        RecyclerView list = search.mRecyclerView;
        // The filter must already have narrowed the adapter to one pet, since this is checked
        // without waiting.
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out; 480 by 800 is
        // enough room for the first row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.layout_item).performClick();

        Intent toDetail = awaitStarted(search);
        assertEquals("pet2", ((RoomPetTo) toDetail.getSerializableExtra("RoomPetTo")).getSid());
        Activity detail = Robolectric.buildActivity(PetDetailActivity.class, toDetail).setup().get();
        assertEquals("咪咪", text(detail, R.id.text_pet_name));
        // The detail shows the registration and vaccine flags as yes/no text.
        assertEquals("否", text(detail, R.id.text_registration));
        assertEquals("是", text(detail, R.id.text_vaccine));
    }
}
