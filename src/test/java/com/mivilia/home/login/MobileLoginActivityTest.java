/*
 * Launches the mobile login activity under Robolectric and checks its first screen: the phone and
 * verification-code fields are visible, the title reads "验证码登录", and the login button is disabled.
 */
package com.mivilia.home.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.mivilia.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MobileLoginActivityTest {

    @Test
    public void launcherShowsPhoneAndCodeFields() {
        MobileLoginActivity activity = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_edit_phone).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_edit_verify_code).getVisibility());
        assertEquals("验证码登录", activity.mTextTitle.getText().toString());
        // Nothing has been typed into either field at this point.
        assertFalse(activity.mAppCompatButtonLogin.isEnabled());
    }
}
