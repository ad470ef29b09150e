/*
 * Checks the fourth main tab, which shows the logged-in user's name, phone and company, and whose
 * rows open the plan history, commission, manual, declaration and settings screens. Logging out
 * through the settings confirm dialog clears the stored login, sends the user's sid to the
 * server's logouts list and returns RESULT_OK. Fed back to the main screen, that result starts the
 * login screen, which then stays open. mineTab() opens the tab and empties the started-activity
 * queue, so each row click is checked against only what it starts.
 */
package com.mivilia.home.home;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.Commission;
import com.mivilia.home.MainActivity;
import com.mivilia.home.R;
import com.mivilia.home.helper.GroupUserInfoHelper;
import com.mivilia.home.home.fragment.MineFragment;
import com.mivilia.home.login.MobileLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The "mine" tab: the user's data and its rows; logging out from its settings. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * restoreUser() edits this server's data after each test.
     */
    private final BackendServer server = server();

    /** Other test classes expect u1 logged in, and the stand-in to have no logouts. */
    @After
    public void restoreUser() {
        // Runs after every test, even a failing one, so the logout test cannot leave the login
        // cleared for later classes.
        login("u1");
        server.data().remove("logouts");
    }

    private static MainActivity mineTab() {
        login("u1");
        ToDoTest.freshTabPages();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(3).select();
        // The fragment's view exists only after the selected tab has been created.
        await(() -> MineFragment.getInstance().getView() != null);
        // Clears the screens started while the main screen came up, so the queue holds only what
        // the row clicks start.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /**
     * Clicks a row and returns the class name of the screen it starts.
     */
    private static String opened(Activity activity, View tab, int row) {
        tab.findViewById(row).performClick();
        return awaitStarted(activity).getComponent().getClassName();
    }

    @Test
    public void theTabShowsTheUserAndItsRowsOpenTheirScreens() {
        MainActivity activity = mineTab();
        View tab = MineFragment.getInstance().getView();
        assertEquals("张管家", ((TextView) tab.findViewById(R.id.text_mine_name)).getText().toString());
        String info = ((TextView) tab.findViewById(R.id.text_mine_info)).getText().toString();
        // The phone and the company only need to appear somewhere in the text; the text itself is
        // the assertion message.
        assertTrue(info, info.contains("13800000001") && info.contains("安居物业服务有限公司"));

        assertEquals(HistoryListActivity.class.getName(), opened(activity, tab, R.id.text_mine_plan));
        assertEquals(Commission.class.getName(), opened(activity, tab, R.id.text_mine_commission));
        assertEquals(AppManualActivity.class.getName(), opened(activity, tab, R.id.text_mine_manual));
        assertEquals(setDeclarationActivity.class.getName(), opened(activity, tab, R.id.text_mine_declaration));
        tab.findViewById(R.id.text_mine_setting).performClick();
        // Settings is started for a result, so it is read from the result queue rather than
        // through opened().
        ShadowActivity.IntentForResult setting = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), setting.intent.getComponent().getClassName());
        // The request code ties the settings result back to the main screen.
        assertEquals(MainActivity.REQUEST_SETTING, setting.requestCode);
    }

    @Test
    public void logoutClearsTheLoginTellsTheBackEndAndTheNextStartShowsTheLoginScreen() {
        MainActivity activity = mineTab();
        MineFragment.getInstance().getView().findViewById(R.id.text_mine_setting).performClick();
        // This intent is used twice: to start the settings screen and to deliver its result back
        // below.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        settings.findViewById(R.id.text_login_out).performClick();
        // The logout is confirmed through the dialog's btn_add button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_add).performClick();
        // RESULT_OK is set before the server answers, while the login is cleared at once.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertFalse(GroupUserInfoHelper.getInstance(RuntimeEnvironment.getApplication()).isLogin());
        // The logout reaches the server asynchronously, so this waits for the key before checking
        // that it holds exactly u1.
        await(() -> server.data().getJSONArray("logouts") != null);
        assertEquals(JSONArray.parseArray("[\"u1\"]"), server.data().getJSONArray("logouts"));

        // the main screen takes the result: back to the login screen
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        // Only after the main screen receives RESULT_OK does it start the login screen.
        assertEquals(MobileLoginActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        // the next start stays on the login screen
        MobileLoginActivity next = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        // The login screen stays open and shows its phone field, since no one is logged in.
        assertFalse(next.isFinishing());
        assertNotNull(next.findViewById(R.id.app_edit_phone));
    }
}
