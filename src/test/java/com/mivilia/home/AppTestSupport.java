package com.mivilia.home;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.mivilia.backend.BackendServer;
import com.mivilia.home.helper.GroupUserInfoHelper;
import com.mivilia.ihome.module.owner.GroupUserTo;
import com.mivilia.library.fragment.CustomDialogFragment;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Shared by the screen tests: the back-end stand-in, and waiting for its answers on the main thread. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * The stand-in for this test class. Each Robolectric sandbox loads its own copy of the class,
     * so one left running by an earlier test class is stopped first (its port is the same).
     */
    public static BackendServer server() {
        Object running = System.getProperties().get(BackendServer.class.getName());
        if (running != null && !(running instanceof BackendServer)) {
            try {
                running.getClass().getMethod("stop").invoke(running);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        BackendServer server = BackendServer.start(BackendServer.portFromSettings());
        System.getProperties().put(BackendServer.class.getName(), server);
        return server;
    }

    /**
     * Puts the stand-in's data back after each test, for the classes whose tests move orders on:
     * the test classes of one run share a sandbox, and so one stand-in.
     */
    public static TestRule keepsData() {
        return new ExternalResource() {
            private String saved;

            @Override
            protected void before() {
                saved = server().data().toJSONString();
            }

            @Override
            protected void after() {
                server().data().clear();
                server().data().putAll(JSON.parseObject(saved, Feature.OrderedField));
            }
        };
    }

    /** Leaves the app as a finished login of the stand-in's user with this sid does. */
    public static GroupUserTo login(String sid) {
        for (Object user : server().data().getJSONArray("users")) {
            JSONObject json = (JSONObject) user;
            if (sid.equals(json.getString("sid"))) {
                GroupUserTo to = json.toJavaObject(GroupUserTo.class);
                GroupUserInfoHelper helper = GroupUserInfoHelper.getInstance(RuntimeEnvironment.getApplication());
                helper.updateUser(to);
                helper.updateLogin(true);
                return to;
            }
        }
        throw new AssertionError("no user " + sid);
    }

    /** A small JPEG under the app's cache, as a picture the user picks or shoots; answers its path. */
    public static String photo(String name) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "storage");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** Runs the main looper (time moves on too, for postDelayed work) until the condition holds. */
    public static void await(Callable<Boolean> condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end)
                    fail("condition not met in time");
                looper.idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the screen's loading dialog is gone: the screens show one dialog instance again for their next request. */
    public static void awaitLoaded(final FragmentActivity activity) {
        await(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
                if (fragment instanceof CustomDialogFragment) return false;
            return true;
        });
    }

    /** Taps the view as its user can: the test fails unless it is shown, on the screen and not hidden. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not shown: " + view, view.isShown() && view.getGlobalVisibleRect(new Rect()));
        view.performClick();
    }

    /** Waits until the activity starts another one, and returns that intent. */
    public static Intent awaitStarted(final Activity activity) {
        final Intent[] started = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }
}
