/*
 * Covers adding a pet from the rm1 room file and the decoration work list of project a1. The pet
 * test follows the pet_add link into AddPetActivity, fills it through its exposed fields, and
 * checks the stored roomPets record. The decoration test checks the first row and that tapping its
 * contact opens the dialer.
 */
package com.mivilia.home.steward;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static com.mivilia.home.steward.TableManagerTest.record;
import static com.mivilia.home.steward.TableManagerTest.roomIntent;
import static com.mivilia.home.steward.TableManagerTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PetAndDecorationTest {

    private final BackendServer server = server();

    @Test
    public void aPetIsAddedToTheRoom() {
        login("u1");
        final Activity file = Robolectric.buildActivity(TableManagerActivity.class, roomIntent("rm1", "1幢1单元101")).setup().get();
        await(() -> "王业主".equals(text(file, R.id.df_owner_name_content)));
        file.findViewById(R.id.pet_add).performClick();
        Intent toAdd = awaitStarted(file);
        // The room id is passed under the key RoomSid, with that capitalisation.
        assertEquals("rm1", toAdd.getStringExtra("RoomSid"));

        final AddPetActivity add = Robolectric.buildActivity(AddPetActivity.class, toAdd).setup().get();
        add.mEditName.setText("小黑");
        add.mEditVariety.setText("拉布拉多");
        add.mCheckVaccines.setChecked(true);
        add.mButtonSave.performClick();
        // After saving, the editor must start the room file again.
        Intent back = awaitStarted(add);
        assertEquals(TableManagerActivity.class.getName(), back.getComponent().getClassName());
        JSONObject pet = record(server, "roomPets", "name", "小黑");
        assertEquals("rm1", pet.getString("roomSid"));
        assertEquals("拉布拉多", pet.getString("variety"));
        assertEquals(true, pet.getBooleanValue("vaccines"));
        // getBooleanValue also reads an absent value as false, so this only checks that credential
        // was not saved as true.
        assertEquals(false, pet.getBooleanValue("credential"));
    }

    @Test
    public void aProjectsDecorationWorksListAndDialTheContact() {
        login("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecorateManagementActivity.class).putExtra("ApartmentSid", "a1");
        final Activity list = Robolectric.buildActivity(DecorateManagementActivity.class, intent).setup().get();
        // The project is passed under ApartmentSid; the room text of the first row shows the list
        // has loaded.
        await(() -> "1幢1单元102".equals(text(list, R.id.text_room)));
        assertEquals("赵师傅", text(list, R.id.text_head_name));
        list.findViewById(R.id.text_contact).performClick();
        Intent dial = awaitStarted(list);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The contact tap must build an ACTION_DIAL intent with the tel: URI of the contact's
        // number, so it dials rather than places a call.
        assertEquals("tel:13900000021", dial.getDataString());
    }
}
