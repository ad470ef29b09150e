/*
 * Keeps the screens of one charge flow (ServiceReceiveTask, ServiceReceiveTaskComplete) so that
 * the order detail can close them all when it goes back, or drop only itself.
 */
package com.mivilia.home.task;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityManagement {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every kept screen that is still open and forgets them all.
     */
    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
