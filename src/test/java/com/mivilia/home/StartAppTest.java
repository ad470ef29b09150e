/*
 * Launches the app the way the system would, using only what the package manifest declares as its
 * launcher, and then draws whatever that screen shows. The activity's class is found from the
 * launch intent, so the test follows the manifest and does not hard-code a screen. After setup and
 * an idle main looper, the window's decor view is rendered into a bitmap and written out as a PNG.
 * The only assertion is that the file is non-empty, so the test fails on launch or drawing errors
 * and not on what the screen contains.
 */
package com.mivilia.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command: runs the back-end stand-in, launches the manifest's launcher activity and
 * saves a picture of its screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void start() throws Exception {
        AppTestSupport.server();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mivilia.home");
        // getLaunchIntentForPackage returns null when the package has no launcher activity, which
        // fails here. asSubclass throws ClassCastException if the declared class is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the main-thread work that setup posted, so the first layout and any posted view
        // updates are in place before the view is drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so this step depends on setup and
        // idle having laid out the decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File picture = new File("target/start-screen.png");
        // FileOutputStream throws FileNotFoundException if the target directory does not exist
        // under the working directory.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(picture.length() > 0);
    }
}
