/*
 * Drives the change-password, bind-mobile, steward-declaration and update-check screens under
 * Robolectric against the BackendServer, with u1 logged in before each test. Each test builds its
 * activity, types into fields or taps buttons, and then waits with await for the asynchronous
 * outcome. That outcome is a finishing activity, a toast or a dialog. The result is then read from
 * the server's "users" or "appVersion" records. Tests that edit those records put the old values
 * back in an After method or a finally block, so later tests start from the same data.
 */
package com.mivilia.home.home;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import com.mivilia.backend.BackendServer;
import com.mivilia.home.ChangePassWordActivity;
import com.mivilia.home.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Change password, bind mobile, the update check and the steward declaration, as the settings and "mine" rows open them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * The server's data() JSON is read and changed directly by the helpers and tests below.
     */
    private final BackendServer server = server();

    @Before
    public void signIn() {
        login("u1");
    }

    /** The stand-in is shared by the test classes: give u1 back its login. */
    @org.junit.After
    public void restoreUser() {
        // Scans every user record and resets only u1's password and phone. Those are the two
        // fields that the password and bind-mobile tests overwrite. As an After method it runs
        // even when a test fails.
        for (Object u : server.data().getJSONArray("users")) {
            JSONObject user = (JSONObject) u;
            if ("u1".equals(user.getString("sid"))) user.fluentPut("password", "123456").fluentPut("phone", "13800000001");
        }
    }

    /**
     * Returns the named field of u1's record as the server now holds it. It returns null when no
     * record has sid u1 or the field is absent. Assertions go through this, so they check what was
     * stored rather than what the screen shows.
     */
    private Object user(String field) {
        for (Object u : server.data().getJSONArray("users")) {
            JSONObject user = (JSONObject) u;
            if ("u1".equals(user.getString("sid"))) return user.get(field);
        }
        return null;
    }

    /**
     * The cast fails if the id names a view that is not an EditText.
     */
    private static void type(ChangePassWordActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void changePasswordStoresTheNewOne() {
        ChangePassWordActivity activity = Robolectric.buildActivity(ChangePassWordActivity.class).setup().get();
        type(activity, R.id.app_edit_origin_password, "123456");
        type(activity, R.id.app_edit_new_password, "654321");
        type(activity, R.id.app_edit_confirm_new_password, "654321");
        activity.findViewById(R.id.app_button_confirm).performClick();

        await(activity::isFinishing);
        // The new password is read from the server record, so this proves the change reached the
        // server and not only the screen.
        assertEquals("654321", user("password"));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyOldPasswordIsRefused() {
        ChangePassWordActivity activity = Robolectric.buildActivity(ChangePassWordActivity.class).setup().get();
        // The old-password field is left empty, so the refusal toast is read straight after the
        // click with no await, and the activity must stay open.
        type(activity, R.id.app_edit_new_password, "654321");
        type(activity, R.id.app_edit_confirm_new_password, "654321");
        activity.findViewById(R.id.app_button_confirm).performClick();

        assertEquals("请输入您的原始密码", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void bindMobileSendsACodeAndStoresThePhone() {
        BindMobileActivity activity = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        activity.mAppCompatEditPhone.setText("13900000009");
        // Sending records a code on the server under this phone number; the wait lets the next
        // step type that real code back.
        activity.mAppCompatButtonVerifySend.performClick();
        await(() -> server.lastCode("13900000009") != null);
        activity.mAppCompatEditCode.setText(server.lastCode("13900000009"));
        activity.mAppCompatButtonConfirm.performClick();

        await(activity::isFinishing);
        assertEquals("13900000009", user("phone"));
    }

    @Test
    public void bindMobileRefusesABadPhoneNumber() {
        BindMobileActivity activity = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        // A seven-digit number is refused at once by toast, and lastCode staying null shows no
        // code was issued for it.
        activity.mAppCompatEditPhone.setText("1390000");
        activity.mAppCompatButtonVerifySend.performClick();

        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.lastCode("1390000"));
    }

    @Test
    public void theDeclarationIsSavedAndTheUserReloaded() {
        setDeclarationActivity activity = Robolectric.buildActivity(setDeclarationActivity.class).setup().get();
        activity.mInput.setText("用心服务每一户");
        activity.mConfirm.performClick();

        await(activity::isFinishing);
        assertEquals("用心服务每一户", user("ownerSignature"));
    }

    @Test
    public void anEmptyDeclarationIsRefused() {
        setDeclarationActivity activity = Robolectric.buildActivity(setDeclarationActivity.class).setup().get();
        // An empty input is refused by toast, and u1's record gains no ownerSignature field.
        activity.mInput.setText("");
        activity.mConfirm.performClick();

        assertEquals("请填写宣言", ShadowToast.getTextOfLatestToast());
        assertTrue(user("ownerSignature") == null);
    }

    /** Taps the settings' update row and returns the message of the dialog it brings up. */
    private static String updateCheck() {
        // Both storage permissions are granted before the screen is built, because the update flow
        // writes its package to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.text_update).performClick();
        // The dialog appears only after the version answer arrives, so the wait needs one to exist
        // and to be showing. The title check makes sure it is the update dialog.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("软件更新", shadowOf(dialog).getTitle().toString());
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void theUpdateRowOffersANewerVersionAndDownloadsIt() {
        // The first appVersion record is raised to verCode 2 with description V2.0, so the
        // installed version compares as older. The finally block restores verCode 1 and an empty
        // description whatever the outcome.
        JSONObject version = server.data().getJSONArray("appVersion").getJSONObject(0);
        version.fluentPut("verCode", "2").fluentPut("updateDesc", "V2.0");
        try {
            // The current version reads "Ver1.0" in this branch but "1.0" in the up-to-date one,
            // so the two messages are formatted differently.
            assertEquals("当前版本号:Ver1.0\n发现新版本:V2.0\n是否更新?", updateCheck());
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 更新
            // the stand-in's package is downloaded whole, then refused: it is not a build signed as the app is
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
            // Once the progress dialog has closed, the latest dialog must still be a
            // ProgressDialog, so no other dialog opened after it. The first UpdateView log entry
            // carries the refusal.
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            assertEquals("downloaded package does not match installed application", ShadowLog.getLogsForTag("UpdateView").get(0).msg);
        } finally {
            version.fluentPut("verCode", "1").fluentPut("updateDesc", "");
        }
    }

    @Test
    public void aDownloadThatCannotBeStoredClosesItsProgressAndSaysSo() {
        JSONObject version = server.data().getJSONArray("appVersion").getJSONObject(0);
        version.fluentPut("verCode", "2").fluentPut("updateDesc", "V2.0");
        // This is the external-storage path the download writes its package to.
        File taken = new File(Environment.getExternalStorageDirectory(), "gKey.apk");
        try {
            updateCheck();
            // The folder is made after the update dialog is up but before the tap, so only the
            // package write is affected. The finally block deletes it again, which works because
            // the folder is empty.
            assertTrue(taken.mkdirs()); // the package's place holds a folder: the file cannot be written
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 更新
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            // A storage failure is reported by toast, and the progress dialog still closes.
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        } finally {
            taken.delete();
            version.fluentPut("verCode", "1").fluentPut("updateDesc", "");
        }
    }

    @Test
    public void theUpdateRowSaysTheAppIsUpToDate() {
        // With verCode back at 1 the check reports the app as current; this relies on the other
        // update tests restoring that value.
        assertEquals("当前版本号:1.0\n已是最新版,无需更新!", updateCheck());
    }
}
