/*
 * This Robolectric test covers EmployeeDirectorySearchActivity without any backend. The
 * departments arrive as JSON text in the Constant.DEPT_MEMBER_TO extra, and the rows with id
 * text_name are filtered again each time the search field's text changes. Tapping a row's name
 * finishes the screen with that member as the GroupUserTo result.
 */
package com.mivilia.home.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mivilia.home.R;
import com.mivilia.home.constant.Constant;
import com.mivilia.ihome.module.owner.GroupUserTo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EmployeeSearchTest {

    @Test
    public void findsAMemberByNameAndReturnsThem() {
        // Two departments hold three members; u1 has no familyName.
        String depts = "[{\"deptName\":\"客服部\",\"members\":[{\"sid\":\"u1\",\"name\":\"张管家\"},{\"sid\":\"u3\",\"name\":\"李师傅\",\"familyName\":\"维修工\"}]},"
                + "{\"deptName\":\"工程部\",\"members\":[{\"sid\":\"u4\",\"name\":\"李工\",\"familyName\":\"工程师\"}]}]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmployeeDirectorySearchActivity.class)
                .putExtra(Constant.DEPT_MEMBER_TO, depts);
        EmployeeDirectorySearchActivity activity = Robolectric.buildActivity(EmployeeDirectorySearchActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.app_edit_content)).setText("李");
        // "李" matches a member in each department, and each row shows the name followed by the
        // familyName in parentheses.
        assertEquals(java.util.Arrays.asList("李师傅(维修工)", "李工(工程师)"), ListRows.texts(activity.getWindow().getDecorView(), R.id.text_name));

        ((EditText) activity.findViewById(R.id.app_edit_content)).setText("");
        // An empty search text lists no rows, not every member.
        assertEquals(Collections.emptyList(), ListRows.texts(activity.getWindow().getDecorView(), R.id.text_name));

        ((EditText) activity.findViewById(R.id.app_edit_content)).setText("师傅");
        // "师傅" matches only 李师傅, so the first row is u3; tapping its name finishes the screen with
        // RESULT_OK.
        ListRows.rows(activity.getWindow().getDecorView()).get(0).findViewById(R.id.text_name).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        GroupUserTo chosen = (GroupUserTo) shadowOf(activity).getResultIntent().getSerializableExtra(Constant.GROUP_USER_TO);
        assertEquals("u3", chosen.getSid());
    }
}
