/*
 * Tests the interview editor and the interview detail screen for room rm1. The first test moves
 * the room file's ViewPager to its fifth page and starts a new interview from there. It picks the
 * person from a dialog, injects a picture result directly, submits, and finds the stored record by
 * its content. The second opens the detail screen by interview id iv1 and checks three of its
 * fields.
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
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import com.mivilia.home.constant.Constant;

@RunWith(RobolectricTestRunner.class)
public class InterviewTest {

    private final BackendServer server = server();

    @Test
    public void anInterviewWithAPictureThatIsNotUploadedIsStillSaved() {
        login("u1");
        final Activity file = Robolectric.buildActivity(TableManagerActivity.class, roomIntent("rm1", "1幢1单元101")).setup().get();
        await(() -> "王业主".equals(text(file, R.id.df_owner_name_content)));
        ((ViewPager) file.findViewById(R.id.viewPager)).setCurrentItem(4);
        await(() -> "了解装修计划".equals(text(file, R.id.text_content_desc)));
        file.findViewById(R.id.text_right).performClick();

        final InterviewActivity interview = Robolectric.buildActivity(InterviewActivity.class, awaitStarted(file)).setup().get();
        // Waiting for the default way ensures the form's data is in place before the person dialog
        // is opened.
        await(() -> "上门拜访".equals(interview.mTextInterviewWay.getText().toString()));
        interview.findViewById(R.id.layout_interview_person).performClick();
        // Both the dialog and its confirm button must exist before the click, since the latest
        // dialog may not yet be the person picker.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals("李女士", interview.mTextInterviewName.getText().toString());
        interview.mEditTextDesc.setText("业主反映电梯噪音");
        // a picture the app cannot compress stays a plain path and is not uploaded
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList("/no/such/photo.jpg")));
        // onActivityResult is called directly with the sdcard request code, so no picker activity
        // is involved.
        interview.onActivityResult(Constant.RESULT_SDCARD, Activity.RESULT_OK, picked);
        interview.mTextSubmit.performClick();

        await(interview::isFinishing);
        // The saved interview is found by its content; memberSid mb1 is the person confirmed in
        // the dialog.
        JSONObject saved = record(server, "roomInterviews", "content", "业主反映电梯噪音");
        assertEquals("rm1", saved.getString("roomSid"));
        assertEquals("mb1", saved.getString("memberSid"));
        assertEquals("上门拜访", saved.getString("mode"));
    }

    @Test
    public void anInterviewIsShownInDetail() {
        login("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterviewDetailActivity.class).putExtra("interviewSid", "iv1");
        final Activity detail = Robolectric.buildActivity(InterviewDetailActivity.class, intent).setup().get();
        // The detail screen is loaded by interviewSid; the first field is awaited and the others
        // are read once it shows.
        await(() -> "上门拜访".equals(text(detail, R.id.text_interview_way)));
        assertEquals("李女士", text(detail, R.id.text_interview_name));
        assertEquals("希望增加停车位", text(detail, R.id.text_host_advice));
    }
}
