/*
 * Covers sign-in and joining a company: SMS and password login, the redirect of a user already
 * logged in, the agreement page, company and project lists searched by pinyin, and the application
 * to join. smsLogin and pick drive the screens, building each next activity from the intent the
 * previous one started. pick hands the chosen row back through receiveResult. Checks read started
 * intents, toasts, GroupUserInfoHelper's stored user and the server's "applies" records; the test
 * that adds an application removes it in a finally block.
 */
package com.mivilia.home.login;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static com.mivilia.home.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.MainActivity;
import com.mivilia.home.R;
import com.mivilia.home.helper.GroupUserInfoHelper;
import com.mivilia.home.task.ListRows;
import com.mivilia.ihome.module.group.GroupTo;
import com.mivilia.ihome.module.owner.GroupUserTo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final BackendServer server = server();

    /** Sends a code to the phone and logs in with the given code (the real one when null). */
    private MobileLoginActivity smsLogin(final String phone, String code) {
        MobileLoginActivity activity = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        shadowOf(activity).getNextStartedActivity(); // the permission request
        activity.mAppCompatEditPhone.setText(phone);
        activity.mAppCompatButtonSend.performClick();
        // The send click makes the server record a code for the phone. Waiting for it lets a null
        // code argument fall back to that real code.
        await(() -> server.lastCode(phone) != null);
        activity.mAppCompatEditTVerifyCode.setText(code != null ? code : server.lastCode(phone));
        activity.mAppCompatButtonLogin.performClick();
        return activity;
    }

    @Test
    public void smsLoginOfAUserWithAGroupOpensTheMainScreen() {
        // u1 belongs to a group, so the login's next activity is MainActivity, and the helper then
        // holds u1 as logged in.
        Intent started = awaitStarted(smsLogin("13800000001", null));

        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        GroupUserInfoHelper helper = GroupUserInfoHelper.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("u1", helper.getSid());
        assertTrue(helper.isLogin());
    }

    @Test
    public void wrongCodeIsRefusedWithTheStandInsMessage() {
        // The server never issued this code. The refusal toast text comes from its answer, and no
        // activity is started.
        final MobileLoginActivity activity = smsLogin("13800000001", "000000x");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aLoggedInUserSkipsTheLoginScreen() {
        login("u1");
        // With u1 already logged in, building the login screen alone starts MainActivity and
        // finishes itself, with no click.
        MobileLoginActivity activity = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** A logged-in user without a company goes where the login sends him: to fill in his details, or to his pending application. */
    @Test
    public void aLoggedInUserWithoutACompanyIsRoutedAsTheLoginDoes() {
        // login returns the stored user so its review flag can be changed below. u2 has no
        // company, so the first route is to fill in details.
        GroupUserTo user = login("u2");
        MobileLoginActivity activity = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        assertEquals(PerfectInformationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A pending application with status 0 is added for u2. The finally block removes this same
        // object, so later tests see the old "applies" list.
        JSONObject apply = new JSONObject().fluentPut("userSid", "u2").fluentPut("status", 0).fluentPut("name", "李新人")
                .fluentPut("groupName", "安居物业服务有限公司").fluentPut("roleName", "物业管家")
                .fluentPut("apartments", new JSONArray().fluentAdd(new JSONObject().fluentPut("apartmentName", "翠苑小区")));
        server.data().getJSONArray("applies").add(apply);
        try {
            // Setting groupReview and storing the user through the helper changes the route: a new
            // login screen now sends u2 to ApplyActivity.
            user.setGroupReview(true);
            GroupUserInfoHelper.getInstance(RuntimeEnvironment.getApplication()).updateUser(user);
            activity = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ApplyActivity.class.getName(), started.getComponent().getClassName());

            // opened without the application, the page loads it from the stand-in
            ApplyActivity pending = Robolectric.buildActivity(ApplyActivity.class, started).setup().get();
            TextView info = pending.findViewById(R.id.text_apply_info);
            await(() -> info.getText().toString().contains("公司: 安居物业服务有限公司"));
            // The info lists name, company, role and project, one per line, in that order.
            assertEquals("姓名: 李新人\n公司: 安居物业服务有限公司\n角色: 物业管家\n项目: 翠苑小区", info.getText().toString());
        } finally {
            server.data().getJSONArray("applies").remove(apply);
        }
    }

    @Test
    public void passwordLoginOpensTheMainScreen() {
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        activity.mAppCompatEditPhone.setText("13800000001");
        activity.mPasswordEditText.setText("123456");
        activity.mAppCompatButtonLogin.performClick();

        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
    }

    @Test
    public void agreementOpensFromTheLoginScreen() {
        MobileLoginActivity activity = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        shadowOf(activity).getNextStartedActivity(); // the permission request
        activity.mTextAgree.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();

        LoginAgreeActivity agree = Robolectric.buildActivity(LoginAgreeActivity.class, started).setup().get();
        assertTrue(agree.findViewById(R.id.text_agreement).isShown());
    }

    /** The list's rows, laid out. */
    private static RecyclerView rows(BaseGroupListActivity<?> list) {
        // Returns the first RecyclerView child of the list's swipe layout, or throws an
        // AssertionError when there is none.
        ViewGroup swipe = list.mPullLoadMoreRecyclerView.getSwipeRefreshLayout();
        for (int i = 0; i < swipe.getChildCount(); i++)
            if (swipe.getChildAt(i) instanceof RecyclerView)
                return (RecyclerView) swipe.getChildAt(i);
        throw new AssertionError("no list");
    }

    /** Taps a field of the profile screen, taps the first row of the list screen it opens, and hands the choice back. */
    private static <T extends BaseGroupListActivity<?>> T pick(PerfectInformationActivity perfect, int fieldId, Class<T> listClass) {
        perfect.findViewById(fieldId).performClick();
        // The list screen is started for a result. The plain started queue is drained as well, so
        // a later awaitStarted(perfect) sees what the apply button starts.
        Intent request = shadowOf(perfect).getNextStartedActivityForResult().intent;
        shadowOf(perfect).getNextStartedActivity();
        final T list = Robolectric.buildActivity(listClass, request).setup().get();
        // Waits until row 0 is bound, then taps it. The project list also needs its confirm
        // button; company and role lists return on the tap alone.
        await(() -> rows(list).findViewHolderForAdapterPosition(0) != null);
        rows(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_item).performClick();
        if (list instanceof ProjectListActivity)
            list.findViewById(R.id.text_confirm).performClick();
        // The list's result intent is delivered to the profile screen with RESULT_OK.
        shadowOf(perfect).receiveResult(request, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        return list;
    }

    /** The names a list screen shows. */
    private static List<String> names(BaseGroupListActivity<?> list) {
        List<String> names = new ArrayList<>();
        // Rows without a text_name view are skipped.
        for (View row : ListRows.rows(rows(list))) {
            TextView name = row.findViewById(R.id.text_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void companiesAndProjectsAreFoundByTheirPinyin() {
        GroupListActivity companies = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        await(() -> names(companies).size() == 2);
        // The filter is applied on the text change itself, so names are read with no wait.
        // Initials and full pinyin must each match one company.
        companies.mAppCompatEditContent.setText("ajwy"); // short pinyin, as typed
        assertEquals(Collections.singletonList("安居物业服务有限公司"), names(companies));
        companies.mAppCompatEditContent.setText("heyue"); // full pinyin
        assertEquals(Collections.singletonList("和悦物业管理有限公司"), names(companies));

        GroupTo group = new GroupTo();
        group.setGroupSid("g1");
        // The project list takes its company from a GroupTo extra, of which only sid g1 is set.
        ProjectListActivity projects = Robolectric.buildActivity(ProjectListActivity.class, new Intent().putExtra("GroupTo", group)).setup().get();
        await(() -> names(projects).size() == 2);
        projects.mAppCompatEditContent.setText("ygh");
        assertEquals(Collections.singletonList("阳光花园"), names(projects));
    }

    /** Whether the row's tick shows the project picked. */
    private static boolean ticked(View row) {
        // Compares the resource id the tick's background was created from with the selected icon;
        // any other drawable counts as unpicked.
        return shadowOf(row.findViewById(R.id.image_select).getBackground()).getCreatedFromResId() == R.drawable.vector_drawable_select_icon;
    }

    @Test
    public void aProjectFoundBySearchIsPickedByATap() {
        GroupTo group = new GroupTo();
        group.setGroupSid("g1");
        ProjectListActivity projects = Robolectric.buildActivity(ProjectListActivity.class, new Intent().putExtra("GroupTo", group)).setup().get();
        await(() -> names(projects).size() == 2);
        // Searching by characters narrows the list first. shownRow finds the row among those laid
        // out now, and the lookup is repeated after the tap because the row may be rebound.
        projects.mAppCompatEditContent.setText("阳光");
        tap(ListRows.shownRow(rows(projects), R.id.text_name, "阳光花园").findViewById(R.id.layout_item));

        assertTrue("阳光花园 shows unpicked", ticked(ListRows.shownRow(rows(projects), R.id.text_name, "阳光花园")));
        assertEquals("已选1个项目", ((TextView) projects.findViewById(R.id.text_select_number)).getText().toString());
    }

    @Test
    public void userWithoutAGroupAppliesToJoinAndWaitsForReview() {
        // This phone number belongs to u2, who has no company, so the login opens the profile
        // screen.
        Intent started = awaitStarted(smsLogin("13800000002", null));
        assertEquals(PerfectInformationActivity.class.getName(), started.getComponent().getClassName());

        PerfectInformationActivity perfect = Robolectric.buildActivity(PerfectInformationActivity.class, started).setup().get();
        perfect.mAppCompatEditName.setText("李新人");
        // Each pick takes the first row of its list, in the order company, project, role.
        pick(perfect, R.id.app_text_add_company, GroupListActivity.class);
        pick(perfect, R.id.app_text_add_project, ProjectListActivity.class);
        pick(perfect, R.id.app_text_add_department, GroupRoleListActivity.class);
        perfect.mAppCompatButtonApplyJoin.performClick();

        assertEquals(ApplyActivity.class.getName(), awaitStarted(perfect).getComponent().getClassName());
        // The user stored by the helper must now be marked as under review.
        assertTrue(new GroupUserInfoHelper(RuntimeEnvironment.getApplication()).getGroupUserTo().isGroupReview());
        JSONArray applies = server.data().getJSONArray("applies");
        // The new application is the last entry of "applies". It must carry u2, the typed name,
        // company g1 and exactly one picked project.
        JSONObject stored = applies.getJSONObject(applies.size() - 1);
        assertEquals("u2", stored.getString("userSid"));
        assertEquals("李新人", stored.getString("name"));
        assertEquals("g1", stored.getString("groupSid"));
        assertEquals(1, stored.getJSONArray("apartmentSids").size());
    }
}
