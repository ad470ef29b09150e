/*
 * Covers the room file screen for rooms rm1 and rm2 and the editors it starts: the owner, remark
 * and property sections, household members, tenants and cars. Each test opens TableManagerActivity
 * through roomIntent and waits until the room has loaded. It then taps a link or card, replays the
 * started intent into an editor, saves, and checks the stored roomInfos, roomMembers or cars
 * record through TableManagerTest.record. roomAgain is the shared check that an editor returns to
 * the room file with FLAG_ACTIVITY_CLEAR_TOP set.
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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.steward.fragment.BasicInfoEditActivityNew;
import com.mivilia.ihome.module.room.RoomMemberTo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HouseholdTest {

    private final BackendServer server = server();

    /** The room file of rm1 once loaded, and what its link starts. */
    private Intent fromTheFile(int link) {
        login("u1");
        final Activity file = Robolectric.buildActivity(TableManagerActivity.class, roomIntent("rm1", "1幢1单元101")).setup().get();
        // The link is tapped only after the loaded owner name shows on screen.
        await(() -> "王业主".equals(text(file, R.id.df_owner_name_content)));
        file.findViewById(link).performClick();
        return awaitStarted(file);
    }

    /** The file of rm1 once loaded; its card (tagged with the member) of that name is tapped, and what it starts. */
    private Intent fromTheCard(int group, String name) {
        login("u1");
        final Activity file = Robolectric.buildActivity(TableManagerActivity.class, roomIntent("rm1", "1幢1单元101")).setup().get();
        await(() -> "王业主".equals(text(file, R.id.df_owner_name_content)));
        ViewGroup cards = file.findViewById(group);
        // Cards are matched by the RoomMemberTo stored as their tag, not by their text. Every card
        // whose member name matches is clicked; if none matches, nothing is clicked before
        // awaitStarted.
        for (int i = 0; i < cards.getChildCount(); i++)
            if (name.equals(((RoomMemberTo) cards.getChildAt(i).getTag()).getMemberName())) cards.getChildAt(i).performClick();
        return awaitStarted(file);
    }

    /**
     * The flags are masked, so only FLAG_ACTIVITY_CLEAR_TOP has to be present and any other flags
     * are ignored. The returned class name is unused by the callers.
     */
    private static String roomAgain(Activity editor) {
        Intent back = awaitStarted(editor);
        assertEquals(TableManagerActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return back.getComponent().getClassName();
    }

    @Test
    public void theOwnerSectionRefusesATenDigitPhoneAndSavesAnElevenDigitOne() {
        Intent toEdit = fromTheFile(R.id.df_modify);
        // The owner editor is opened with state df.
        assertEquals("df", toEdit.getStringExtra("state"));
        final Activity editor = Robolectric.buildActivity(BasicInfoEditActivityNew.class, toEdit).setup().get();
        assertEquals("王业主", text(editor, R.id.df_owner_name));
        ((android.widget.TextView) editor.findViewById(R.id.df_phone)).setText("1391111222");
        editor.findViewById(R.id.btn_save).performClick();
        // Running the main looper's queued tasks lets any posted save work finish before asserting
        // that nothing was started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("13900000001", record(server, "roomInfos", "roomSid", "rm1").getJSONObject("roomInfoTo").getString("phone"));

        ((android.widget.TextView) editor.findViewById(R.id.df_phone)).setText("13911112222");
        editor.findViewById(R.id.btn_save).performClick();
        roomAgain(editor);
        assertEquals("13911112222", record(server, "roomInfos", "roomSid", "rm1").getJSONObject("roomInfoTo").getString("phone"));
        assertEquals("否", record(server, "roomInfos", "roomSid", "rm1").getJSONObject("roomInfoTo").getString("isIndustryCommitteeMember"));
    }

    @Test
    public void savingTheRemarkKeepsTheOtherSections() {
        final Activity editor = Robolectric.buildActivity(BasicInfoEditActivityNew.class, fromTheFile(R.id.remarks_modify)).setup().get();
        ((android.widget.TextView) editor.findViewById(R.id.remarks_edit)).setText("业主已回国");
        editor.findViewById(R.id.btn_save).performClick();
        roomAgain(editor);
        JSONObject room = record(server, "roomInfos", "roomSid", "rm1");
        assertEquals("业主已回国", room.getString("remark"));
        // The join date belongs to the property section; finding it unchanged shows the remark
        // save did not overwrite the rest of the room.
        assertEquals("2020-05-01", room.getString("joinDate"));
    }

    @Test
    public void thePropertySectionShowsAndSavesTheJoinDate() {
        Intent toEdit = fromTheFile(R.id.property_modify);
        final Activity editor = Robolectric.buildActivity(BasicInfoEditActivityNew.class, toEdit).setup().get();
        // The editor is saved without edits, so the stored date must survive a round trip through
        // the displayed text.
        assertEquals("2020-05-01", text(editor, R.id.property_date));
        editor.findViewById(R.id.btn_save).performClick();
        roomAgain(editor);
        assertEquals("2020-05-01", record(server, "roomInfos", "roomSid", "rm1").getString("joinDate"));
    }

    @Test
    public void aHouseholdMemberIsAddedToTheRoom() {
        Intent toAdd = fromTheFile(R.id.family_add);
        // The member editor is filled through its exposed fields rather than by looking views up
        // by id.
        final BasicInfoEditActivity editor = Robolectric.buildActivity(BasicInfoEditActivity.class, toAdd).setup().get();
        editor.mTextName.setText("王小明");
        editor.mTextPhone.setText("13922223333");
        editor.mTextBirthDate.setText("2010-09-01");
        editor.mButtonSave.performClick();
        roomAgain(editor);
        // The new member is found by name; its roomSid shows it was attached to the room the file
        // was opened for.
        JSONObject member = record(server, "roomMembers", "memberName", "王小明");
        assertEquals("rm1", member.getString("roomSid"));
        assertEquals("13922223333", member.getString("memberPhone"));
    }

    @Test
    public void aNewMemberIsEditedInPlace() {
        final BasicInfoEditActivity editor = Robolectric.buildActivity(BasicInfoEditActivity.class, fromTheFile(R.id.family_add)).setup().get();
        editor.mTextName.setText("王小红");
        editor.mTextPhone.setText("13922224444");
        editor.mTextBirthDate.setText("2012-03-01");
        editor.mButtonSave.performClick();
        roomAgain(editor);
        // The count is taken after the first save, so the later edit can be shown to update the
        // member rather than add one.
        int members = server.data().getJSONArray("roomMembers").size();

        // Opening the editor from the member's card hands it the existing member; after saving,
        // the count must be unchanged.
        final BasicInfoEditActivity again = Robolectric.buildActivity(BasicInfoEditActivity.class, fromTheCard(R.id.family_group, "王小红")).setup().get();
        again.mTextPhone.setText("13922225555");
        again.mButtonSave.performClick();
        roomAgain(again);
        assertEquals(members, server.data().getJSONArray("roomMembers").size());
        assertEquals("13922225555", record(server, "roomMembers", "memberName", "王小红").getString("memberPhone"));
    }

    @Test
    public void aNewTenantIsDeleted() {
        final TenantInfoEditActivity editor = Robolectric.buildActivity(TenantInfoEditActivity.class, fromTheFile(R.id.tenant_add)).setup().get();
        editor.mTextName.setText("郑租客");
        editor.mTextPhone.setText("13933335555");
        editor.mTextTerm.setText("2028-01-31");
        editor.mButtonSave.performClick();
        roomAgain(editor);

        final TenantInfoEditActivity again = Robolectric.buildActivity(TenantInfoEditActivity.class, fromTheCard(R.id.tenant_group, "郑租客")).setup().get();
        // The delete menu item on a tenant opened from its card must remove the member record;
        // record then returns null for that name.
        shadowOf(again).clickMenuItem(R.id.menu_delete);
        roomAgain(again);
        assertNull(record(server, "roomMembers", "memberName", "郑租客"));
    }

    @Test
    public void aTenantIsAddedToTheRoom() {
        Intent toAdd = fromTheFile(R.id.tenant_add);
        final TenantInfoEditActivity editor = Robolectric.buildActivity(TenantInfoEditActivity.class, toAdd).setup().get();
        editor.mTextName.setText("吴租客");
        editor.mTextPhone.setText("13933334444");
        editor.mTextTerm.setText("2027-12-31");
        editor.mButtonSave.performClick();
        roomAgain(editor);
        JSONObject tenant = record(server, "roomMembers", "memberName", "吴租客");
        // Tenants are stored in roomMembers too, told apart by memberTitle.
        assertEquals("租客", tenant.getString("memberTitle"));
        assertEquals("2027-12-31", tenant.getString("leaseTerm"));
    }

    @Test
    public void theRoomsCarIsEdited() {
        login("u1");
        final Activity file = Robolectric.buildActivity(TableManagerActivity.class, roomIntent("rm1", "1幢1单元101")).setup().get();
        await(() -> "王业主".equals(text(file, R.id.df_owner_name_content)));
        ((android.view.ViewGroup) file.findViewById(R.id.car_group)).getChildAt(0).performClick();
        Intent toEdit = awaitStarted(file);
        final Activity editor = Robolectric.buildActivity(CarInfoEditActivity.class, toEdit).setup().get();
        assertEquals("浙A12345", text(editor, R.id.car_no));
        ((android.widget.TextView) editor.findViewById(R.id.phone_number)).setText("13955556666");
        editor.findViewById(R.id.btn_save).performClick();
        roomAgain(editor);
        JSONObject car = record(server, "cars", "carNo", "浙A12345");
        assertEquals("13955556666", car.getString("carPhone"));
        // carYear was not edited, so its stored value must survive the phone change.
        assertEquals("2019-06-01", car.getString("carYear"));
    }

    @Test
    public void aCarFoundByItsPlateIsLinkedToASecondRoomAndUnlinkedFromItAlone() {
        login("u1");
        final Activity file = Robolectric.buildActivity(TableManagerActivity.class, roomIntent("rm2", "1幢1单元102")).setup().get();
        // rm2's file is awaited by its property date rather than by an owner name.
        await(() -> "2021-08-01".equals(text(file, R.id.property_date_content)));
        file.findViewById(R.id.car_add).performClick();
        Dialog plate = ShadowDialog.getLatestDialog();
        ((android.widget.TextView) plate.findViewById(R.id.license_left)).setText("浙");
        ((android.widget.TextView) plate.findViewById(R.id.license_right)).setText("A12345");
        // The plate is entered as two parts, the dialog's left and right fields, before searching;
        // the search result is opened in the car editor.
        plate.findViewById(R.id.btn_find).performClick();
        final Activity editor = Robolectric.buildActivity(CarInfoEditActivity.class, awaitStarted(file)).setup().get();
        editor.findViewById(R.id.btn_save).performClick();
        roomAgain(editor);
        // linkedRooms lists rooms in their stored order, so rm2 must have been appended after rm1.
        assertEquals("[rm1, rm2]", linkedRooms());

        final Activity again = Robolectric.buildActivity(TableManagerActivity.class, roomIntent("rm2", "1幢1单元102")).setup().get();
        // The null check guards a lookup made while the rebuilt screen may still lack the group;
        // the one card is the car just linked.
        await(() -> again.findViewById(R.id.car_group) != null && ((ViewGroup) again.findViewById(R.id.car_group)).getChildCount() == 1);
        ((ViewGroup) again.findViewById(R.id.car_group)).getChildAt(0).performClick();
        final Activity unlink = Robolectric.buildActivity(CarInfoEditActivity.class, awaitStarted(again)).setup().get();
        // Deleting from rm2's file must drop only that link and keep the car linked to rm1.
        shadowOf(unlink).clickMenuItem(R.id.menu_delete);
        roomAgain(unlink);
        assertEquals("[rm1]", linkedRooms());
    }

    /**
     * Looks up the car by plate in cars and collects the roomSid of each entry of its rooms array,
     * printed as for example [rm1, rm2].
     */
    private String linkedRooms() {
        List<String> sids = new ArrayList<>();
        for (Object room : record(server, "cars", "carNo", "浙A12345").getJSONArray("rooms")) sids.add(((JSONObject) room).getString("roomSid"));
        return sids.toString();
    }
}
