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
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.steward.fragment.BasicInfoEditActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HouseholdTest {

    private final BackendServer server = server();

    /** The room file of rm1 once loaded, and what its link starts. */
    private Intent fromTheFile(int link) {
        login("u1");
        final Activity file = Robolectric.buildActivity(TableManagerActivity.class, roomIntent("rm1", "1幢1单元101")).setup().get();
        await(() -> "王业主".equals(text(file, R.id.df_owner_name_content)));
        file.findViewById(link).performClick();
        return awaitStarted(file);
    }

    private static String roomAgain(Activity editor) {
        Intent back = awaitStarted(editor);
        assertEquals(TableManagerActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return back.getComponent().getClassName();
    }

    @Test
    public void theOwnerSectionRefusesATenDigitPhoneAndSavesAnElevenDigitOne() {
        Intent toEdit = fromTheFile(R.id.df_modify);
        assertEquals("df", toEdit.getStringExtra("state"));
        final Activity editor = Robolectric.buildActivity(BasicInfoEditActivityNew.class, toEdit).setup().get();
        assertEquals("王业主", text(editor, R.id.df_owner_name));
        ((android.widget.TextView) editor.findViewById(R.id.df_phone)).setText("1391111222");
        editor.findViewById(R.id.btn_save).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("13900000001", record(server, "roomInfos", "roomSid", "rm1").getJSONObject("roomInfoTo").getString("phone"));

        ((android.widget.TextView) editor.findViewById(R.id.df_phone)).setText("13911112222");
        editor.findViewById(R.id.btn_save).performClick();
        roomAgain(editor);
        assertEquals("13911112222", record(server, "roomInfos", "roomSid", "rm1").getJSONObject("roomInfoTo").getString("phone"));
    }

    @Test
    public void thePropertySectionShowsAndSavesTheJoinDate() {
        Intent toEdit = fromTheFile(R.id.property_modify);
        final Activity editor = Robolectric.buildActivity(BasicInfoEditActivityNew.class, toEdit).setup().get();
        assertEquals("2020-05-01", text(editor, R.id.property_date));
        editor.findViewById(R.id.btn_save).performClick();
        roomAgain(editor);
        assertEquals("2020-05-01", record(server, "roomInfos", "roomSid", "rm1").getString("joinDate"));
    }

    @Test
    public void aHouseholdMemberIsAddedToTheRoom() {
        Intent toAdd = fromTheFile(R.id.family_add);
        final BasicInfoEditActivity editor = Robolectric.buildActivity(BasicInfoEditActivity.class, toAdd).setup().get();
        editor.mTextName.setText("王小明");
        editor.mTextPhone.setText("13922223333");
        editor.mTextBirthDate.setText("2010-09-01");
        editor.mButtonSave.performClick();
        roomAgain(editor);
        JSONObject member = record(server, "roomMembers", "memberName", "王小明");
        assertEquals("rm1", member.getString("roomSid"));
        assertEquals("13922223333", member.getString("memberPhone"));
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
        ((android.widget.TextView) editor.findViewById(R.id.car_year)).setText("2019-06-01"); // as its date picker writes it
        editor.findViewById(R.id.btn_save).performClick();
        roomAgain(editor);
        JSONObject car = record(server, "cars", "carNo", "浙A12345");
        assertEquals("13955556666", car.getString("carPhone"));
        assertEquals("2019-06-01", car.getString("carYear"));
    }
}
