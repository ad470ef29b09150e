/*
 * Exercises the live and playback camera screens together with the EZOpenSDK instance, whose
 * lastRequest gives the last call it received. Each screen is opened by intent with an
 * ApartmentCameraTo from camera after logging in as u1. playback also passes the token and sound
 * extras. Full screen is driven by clicking the control, adding the land qualifier and calling
 * configurationChange; each test then checks that the same activity instance remains and keeps its
 * state. Playback URLs cover a whole chosen day, from 000000 to 235959.
 */
package com.mivilia.home.video;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static com.mivilia.home.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.video.timeshaftbar.TimerShaftBar;
import com.mivilia.ihome.module.apartment.ApartmentCameraTo;
import com.videogo.openapi.EZOpenSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    private final BackendServer server = server();

    /**
     * Builds the camera extra with sid c1 and the given serial; the name matches what the list
     * shows for the first camera.
     */
    private static ApartmentCameraTo camera(String serial) {
        ApartmentCameraTo to = new ApartmentCameraTo();
        to.setSid("c1");
        to.setName("翠苑小区东门");
        to.setDeviceSerial(serial);
        return to;
    }

    @Test
    public void theLiveScreenAsksTheSdkForTheChosenCameraAndMovesIt() {
        login("u1");
        Intent intent = new Intent().putExtra("ApartmentCameraTo", camera("D10000001"));
        final FluoriteActivity activity = Robolectric.buildActivity(FluoriteActivity.class, intent).setup().visible().get();
        // this screen's own play has been tried: the SDK's last request may still be an earlier screen's
        await(() -> activity.findViewById(R.id.player_erre_text).isShown());
        // The request names the device serial and channel 1.
        assertEquals("createPlayer D10000001/1", EZOpenSDK.getInstance().lastRequest());
        assertEquals("stand-in-camera-token", EZOpenSDK.getInstance().getAccessToken());

        // The vertical rocker control brings up the rocker view so that touches reach it.
        activity.findViewById(R.id.vertical_rocker).performClick();
        RockerView rocker = activity.findViewById(R.id.rockerView);
        long t = SystemClock.uptimeMillis();
        // The touch starts at the rocker's centre and moves 200 pixels left, and the SDK must then
        // be asked to start moving left.
        float cx = rocker.getWidth() / 2f, cy = rocker.getHeight() / 2f;
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, cx - 200, cy, 0));
        await(() -> "controlPTZ D10000001/1 EZPTZCommandLeft EZPTZActionSTART".equals(EZOpenSDK.getInstance().lastRequest()));
    }

    /** No device answers here, so the play fails: its reason shows on the black picture. */
    @Test
    public void aFailedPlayShowsWhy() {
        login("u1");
        Intent intent = new Intent().putExtra("ApartmentCameraTo", camera("D10000001"));
        final FluoriteActivity activity = Robolectric.buildActivity(FluoriteActivity.class, intent).setup().visible().get();
        final TextView why = activity.findViewById(R.id.player_erre_text);
        await(() -> why.isShown() && why.getText().length() > 0);
    }

    /** Full screen turns the screen as it stands: the picture's 返回 shows over it and leads back. */
    @Test
    public void theLiveViewTurnsToFullScreenAndBack() {
        login("u1");
        Intent intent = new Intent().putExtra("ApartmentCameraTo", camera("D10000001"));
        ActivityController<FluoriteActivity> controller = Robolectric.buildActivity(FluoriteActivity.class, intent).setup().visible();
        final FluoriteActivity activity = controller.get();
        await(() -> activity.findViewById(R.id.player_erre_text).isShown()); // the cover is hidden once the play ends

        // Clicking full screen is followed by the landscape turn itself: the land qualifier is
        // added and a configuration change is delivered.
        activity.findViewById(R.id.vertical_full).performClick();
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // assertSame shows the activity handled the change itself instead of being rebuilt.
        assertSame(activity, controller.get());
        // In landscape the player's back button shows while the toolbar is hidden.
        assertTrue(activity.findViewById(R.id.player_back).isShown());
        assertFalse(activity.findViewById(R.id.toolbar).isShown());
        // Back asks for portrait and brings the toolbar back; the requested orientation is
        // checked, with no new configuration delivered.
        activity.findViewById(R.id.player_back).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
    }

    /** The playback screen of camera D10000001, opened for user u1 as the live screen opens it. */
    private static ActivityController<PlaybackActivity> playback() {
        login("u1");
        Intent intent = new Intent().putExtra("ApartmentCameraTo", camera("D10000001"))
                .putExtra("Tokey", "stand-in-camera-token").putExtra("SoundSign", true);
        return Robolectric.buildActivity(PlaybackActivity.class, intent).setup().visible();
    }

    @Test
    public void theDayChosenInTheCalendarIsPlayedBack() {
        ActivityController<PlaybackActivity> controller = playback();
        PlaybackActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        shadow.getNextStartedActivityForResult(); // the screen-capture permission

        // The calendar button starts CalendarActivity for a result, and that intent builds the
        // calendar screen here.
        activity.findViewById(R.id.palyback_calendar_button).performClick();
        ShadowActivity.IntentForResult calendar = shadow.getNextStartedActivityForResult();
        assertEquals(CalendarActivity.class.getName(), calendar.intent.getComponent().getClassName());
        CalendarActivity days = Robolectric.buildActivity(CalendarActivity.class, calendar.intent).setup().visible().get();
        Calendar today = Calendar.getInstance();
        // The title is built as the calendar shows it, with MONTH zero-based and so raised by 1,
        // and with no leading zero.
        String month = today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月";
        // Only the page whose title is the current month is searched. findViewsWithText also
        // matches texts that contain 1, such as 10 or 21, so only views whose text is exactly 1
        // are clicked, which picks the first of the month.
        for (Fragment page : days.getSupportFragmentManager().getFragments()) {
            View view = page.getView();
            if (view != null && month.equals(((TextView) view.findViewById(R.id.title)).getText().toString())) {
                ArrayList<View> found = new ArrayList<>();
                view.findViewsWithText(found, "1", View.FIND_VIEWS_WITH_TEXT);
                for (View day : found)
                    if ("1".equals(((TextView) day).getText().toString()))
                        day.performClick();
            }
        }
        days.findViewById(R.id.confirm).performClick();
        // The calendar's own result code and intent are handed back to the playback screen.
        shadow.receiveResult(calendar.intent, shadowOf(days).getResultCode(), shadowOf(days).getResultIntent());

        // yyyyMM plus 01 is the first of this month, and the URL must play that day from 000000 to
        // 235959.
        String day = new SimpleDateFormat("yyyyMM", Locale.US).format(today.getTime()) + "01";
        String played = "ezopen://open.ys7.com/D10000001/1.local.rec?begin=" + day + "000000&end=" + day + "235959";
        assertEquals(played, activity.mRealPlaySv.getUrl());

        // full screen keeps the chosen day: the screen is turned, not built again
        activity.findViewById(R.id.vertical_full).performClick();
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertSame(activity, controller.get());
        assertEquals(played, activity.mRealPlaySv.getUrl());
    }

    @Test
    public void leavingTheCalendarWithoutADayResumesPlayAfterTheScreenCaptureWasDeclined() {
        ActivityController<PlaybackActivity> controller = playback();
        PlaybackActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null); // capture declined

        activity.findViewById(R.id.palyback_calendar_button).performClick();
        ShadowActivity.IntentForResult calendar = shadow.getNextStartedActivityForResult();
        controller.pause().stop(); // the calendar covers the player, which pauses
        // The status is read while the player is stopped and again after it resumes with no day
        // chosen, and the two values must differ as asserted.
        assertEquals(4, activity.mRealPlaySv.getStatus());
        shadow.receiveResult(calendar.intent, Activity.RESULT_OK, new Intent().putExtra("Result", false)); // 返回, no day
        // restart, start and resume follow Android's order for a screen that comes back after
        // being stopped.
        controller.restart().start().resume();
        assertEquals(0, activity.mRealPlaySv.getStatus());
    }

    /** The calendar opens on the player's time: an afternoon time comes back as it was, not twelve hours early. */
    @Test
    public void theCalendarGivesBackTheAfternoonTimeItOpenedWith() {
        login("u1");
        // The time is set to 15:30 today, and the calendar is opened directly with that time both
        // as a Date and as the Calendar.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 15);
        time.set(Calendar.MINUTE, 30);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class)
                .putExtra("SpecificDate", time.getTime()).putExtra("Time", time);
        CalendarActivity days = Robolectric.buildActivity(CalendarActivity.class, intent).setup().visible().get();
        tap(days.findViewById(R.id.confirm));

        // The first twelve characters of startDate are the day as yyyyMMdd followed by HHmm, so
        // 15:30 must come back as 1530; a twelve-hour clock would give 0330.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(time.getTime());
        assertEquals(day + "1530", shadowOf(days).getResultIntent().getStringExtra("startDate").substring(0, 12));
    }

    /** Every play fails here: each tap on the previous-day arrow still goes back one more day. */
    @Test
    public void thePreviousDayArrowKeepsGoingBackThoughThePlayFails() {
        PlaybackActivity activity = playback().get();
        final View failed = activity.findViewById(R.id.player_erre_layout);
        // The failure layout is awaited before each tap, so each tap comes after a failed play.
        await(failed::isShown);
        tap(activity.findViewById(R.id.palyback_data_upper));
        await(failed::isShown);
        tap(activity.findViewById(R.id.palyback_data_upper));

        // Two taps from today land two days back, and the URL must span that whole day.
        Calendar twoDaysBack = Calendar.getInstance();
        twoDaysBack.add(Calendar.DAY_OF_MONTH, -2);
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(twoDaysBack.getTime());
        assertEquals("ezopen://open.ys7.com/D10000001/1.local.rec?begin=" + day + "000000&end=" + day + "235959",
                activity.mRealPlaySv.getUrl());
    }

    @Test
    public void theTimeBarFollowsThePlayerAndReportsTheTimeDraggedTo() throws Exception {
        PlaybackActivity activity = playback().get();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        Calendar playing = Calendar.getInstance();
        // 12:00:00 on a fixed day is the player time the bar follows; the drag below is measured
        // from it.
        playing.setTime(format.parse("20261201120000"));
        activity.onPlayTime(playing);

        TimerShaftBar bar = activity.findViewById(R.id.playback_scale);
        // A one-element array lets the anonymous listener hand the reported time back to the test.
        final Calendar[] reported = new Calendar[1];
        bar.setTimerShaftLayoutListener(new TimerShaftBar.TimerShaftBarListener() {
            @Override
            public void onTimerShaftBarPosChanged(Calendar calendar) {
                reported[0] = calendar;
            }

            @Override
            public void onTimerShaftBarDown() {
            }
        });
        // The bar spans two hours: dragging it half its width to the right goes one hour back.
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f, w = bar.getWidth();
        // The touch goes down at a quarter of the width, moves to half and lifts at three
        // quarters, half the width in all. On the two-hour bar that is one hour, so 12:00:00
        // becomes 11:00:00.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 4, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, w / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w * 3 / 4, y, 0));
        assertEquals("20261201110000", format.format(reported[0].getTime()));
    }
}
