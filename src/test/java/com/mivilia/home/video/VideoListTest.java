/*
 * Checks the camera list screen: it shows the cameras of the user's projects and counts them, a
 * row opens the live screen, and a follow is stored. open waits until the LoadProjectApartment
 * instance has apartments before building the screen. Each test logs in first, which that wait
 * depends on.
 */
package com.mivilia.home.video;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.mivilia.backend.BackendServer;
import com.mivilia.home.R;
import com.mivilia.home.task.LoadProjectApartment;
import com.mivilia.ihome.module.apartment.ApartmentCameraTo;
import com.videogo.openapi.EZOpenSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    private final BackendServer server = server();

    /** Opens the list once the user's projects are loaded, as the app loads them before its menu. */
    private static VideoListActivity open() {
        // getInstance with the application gives the loader whose apartment list must be non-empty
        // before the screen is built.
        LoadProjectApartment projects = LoadProjectApartment.getInstance(RuntimeEnvironment.getApplication());
        await(() -> !projects.getApartmentInfoList().isEmpty());
        // visible() attaches the window, so the rows are laid out and findViewById can reach them.
        return Robolectric.buildActivity(VideoListActivity.class).setup().visible().get();
    }

    @Test
    public void theListShowsTheProjectsCamerasAndARowOpensTheLiveScreen() {
        login("u1");
        final VideoListActivity activity = open();
        // Row views exist only after the list has bound its data, so their presence is awaited.
        await(() -> activity.findViewById(R.id.text_video_name) != null);

        assertEquals("翠苑小区东门", ((TextView) activity.findViewById(R.id.text_video_name)).getText().toString());
        // The total counts two cameras, though only the first row is checked.
        assertEquals("共2个视频监控点", activity.mTextCountVideo.getText().toString());
        activity.findViewById(R.id.layout_item).performClick();
        Intent started = awaitStarted(activity);
        // The row starts FluoriteActivity and passes the camera as a serializable
        // ApartmentCameraTo extra.
        assertEquals(FluoriteActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("D10000001", ((ApartmentCameraTo) started.getSerializableExtra("ApartmentCameraTo")).getDeviceSerial());
    }

    @Test
    public void followingACameraIsStoredAndShown() {
        login("u1");
        final VideoListActivity activity = open();
        await(() -> activity.findViewById(R.id.text_video_status) != null);
        // The status text works as the follow toggle. Tapping it adds one record to cameraFollows,
        // and the label then reads 已关注.
        activity.findViewById(R.id.text_video_status).performClick();

        await(() -> server.data().getJSONArray("cameraFollows").size() == 1);
        await(() -> "已关注".equals(((TextView) activity.findViewById(R.id.text_video_status)).getText().toString()));
    }
}
