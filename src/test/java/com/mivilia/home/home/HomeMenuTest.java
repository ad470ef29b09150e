/*
 * Exercises the home tab of the main screen. The menu loaded from the server opens a screen for a
 * known code and shows a toast for an unknown one, and the hall entry shows a new-task mark. The
 * scan button opens the scanner, and a shot from the photo button opens a new order carrying a
 * compressed copy. homeTab() resets the tab pages and the static new-task flag, grants the camera
 * and coarse-location permissions, and waits until the menu holds five groups with at least two
 * laid out. The photo test takes the camera's role by writing a JPEG to the file the capture
 * intent names, then returning RESULT_OK.
 */
package com.mivilia.home.home;

import static com.mivilia.home.AppTestSupport.await;
import static com.mivilia.home.AppTestSupport.awaitStarted;
import static com.mivilia.home.AppTestSupport.login;
import static com.mivilia.home.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.mivilia.backend.BackendServer;
import com.mivilia.home.MainActivity;
import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.home.fragment.HomeFragment;
import com.mivilia.home.task.AssignTaskActivity;
import com.mivilia.home.task.HallActivity;
import com.mivilia.home.visit.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The home tab: its menu from the stand-in (a code opens its screen, an unknown one says so, the hall shows new tasks), the scan and photo buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    /**
     * Kept so this test class uses the same server setup as the others.
     */
    private final BackendServer server = server();

    @Test
    public void aMenuCodeOpensItsScreenAndAnUnknownOneIsComing() {
        login("u1");
        // Called before the main screen is built, as homeTab() also does.
        ToDoTest.freshTabPages();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView menu = activity.findViewById(R.id.recycleView2);
        // The child count matters because getChildAt(0) and getChildAt(1) are used below; the
        // adapter count alone does not mean the rows are laid out.
        await(() -> menu.getAdapter().getItemCount() == 5 && menu.getChildCount() >= 2); // the demo menu's groups

        GridView orders = menu.getChildAt(0).findViewById(R.id.grid);
        // Position 0 of the first group's grid is the A001 entry; the clicked view is passed as
        // null.
        orders.performItemClick(null, 0, 0); // A001
        Intent hall = awaitStarted(activity);
        assertEquals(HallActivity.class.getName(), hall.getComponent().getClassName());
        // The hall is told its title through the "title" extra.
        assertEquals("接单大厅", hall.getStringExtra("title"));

        GridView steward = menu.getChildAt(1).findViewById(R.id.grid);
        // Position 6 of the second group is A099, which opens no screen.
        steward.performItemClick(null, 6, 6); // A099: no screen for it
        // The toast is the only result of the unknown code.
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }


    /** The home tab, its menu loaded, with the camera permissions its buttons ask for. */
    private static MainActivity homeTab() {
        login("u1");
        ToDoTest.freshTabPages();
        // The static mark flag is reset so the mark test cannot see a value left by an earlier
        // test.
        HomeFragment.taskNewMark = false;
        // The permissions are granted before the screen is built, so the scan and photo buttons
        // act without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView menu = activity.findViewById(R.id.recycleView2);
        await(() -> menu.getAdapter().getItemCount() == 5 && menu.getChildCount() >= 2); // the demo menu's groups
        return activity;
    }

    @Test
    public void theHallShowsTheNewTaskMark() {
        // the stand-in's hall has an order nobody took
        MainActivity activity = homeTab();
        final GridView orders = ((RecyclerView) activity.findViewById(R.id.recycleView2)).getChildAt(0).findViewById(R.id.grid);
        // The mark appears only after the hall's data arrives, so the first entry is polled; the
        // second entry's mark is checked once, right after.
        await(() -> orders.getChildAt(0).findViewById(R.id.icon_new_mark).getVisibility() == View.VISIBLE); // A001
        assertEquals(View.GONE, orders.getChildAt(1).findViewById(R.id.icon_new_mark).getVisibility());
    }

    @Test
    public void theScanButtonOpensTheScanner() {
        MainActivity activity = homeTab();
        activity.findViewById(R.id.scanning).performClick();
        Intent scan = awaitStarted(activity);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The default of 0 makes the assertion fail if the extra is missing.
        assertEquals(1, scan.getIntExtra("isFrom", 0));
    }

    @Test
    public void aPhotoFromThePhotoButtonOpensANewOrderWithIt() throws Exception {
        MainActivity activity = homeTab();
        activity.findViewById(R.id.take_photo).performClick();
        // The photo button must start the camera for a result, so the intent is taken from the
        // result queue.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera saves its shot where it was told to
        String name = ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        // The file name comes from the EXTRA_OUTPUT uri, and the file is written under the app's
        // cache image path with that name.
        File shot = new File(MainApplication.getCacheImagePath(), name);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // A 40 by 30 JPEG at quality 90 gives the app a real image to decode and compress.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // receiveResult hands RESULT_OK back with the camera's own intent, as a finished capture
        // would.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);

        Intent order = awaitStarted(activity);
        assertEquals(AssignTaskActivity.class.getName(), order.getComponent().getClassName());
        // The new order receives the original shot's path as its "path" extra.
        assertEquals(shot.getAbsolutePath(), order.getStringExtra("path"));
        AssignTaskActivity assign = Robolectric.buildActivity(AssignTaskActivity.class, order).setup().get();
        String picture = (String) ((GridView) assign.findViewById(R.id.gridView)).getAdapter().getItem(0);
        // The grid's first picture must be an existing file at a path other than the shot's; the
        // path itself is the assertion message.
        assertTrue(picture, new File(picture).isFile() && !picture.equals(shot.getAbsolutePath())); // its compressed copy
    }
}
