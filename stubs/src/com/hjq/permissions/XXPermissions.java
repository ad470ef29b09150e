/*
 * Stand-in for the XXPermissions library (no registry serves it): XXPermissions.with(activity)
 * .permission(...).request(callback) asks Android for the permissions not yet granted, through a
 * small headless fragment added to the activity that receives the answer, and reports to the
 * OnPermission: hasPermission with the granted ones, noPermission with the denied ones. When all
 * are already granted (or Android is older than 6.0) it reports at once.
 * gotoPermissionSettings opens the app's page in the system settings.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<String>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... names) {
        if (names != null)
            for (String name : names)
                if (name != null && !permissions.contains(name))
                    permissions.add(name);
        return this;
    }

    public void request(OnPermission callback) {
        List<String> missing = new ArrayList<String>();
        for (String name : permissions)
            if (ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED)
                missing.add(name);
        if (missing.isEmpty() || Build.VERSION.SDK_INT < 23) {
            if (callback != null)
                callback.hasPermission(new ArrayList<String>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.requested = new ArrayList<String>(permissions);
        fragment.missing = missing;
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
    }

    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Asks for the missing permissions once it is attached, reports the answer and goes away. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5A5A;
        List<String> requested;
        List<String> missing;
        OnPermission callback;
        private boolean asked;

        @Override
        public void onResume() {
            super.onResume();
            if (missing == null) {
                // Re-created by the system without its request: nothing to report to.
                remove();
            } else if (!asked) {
                asked = true;
                requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode != REQUEST_CODE)
                return;
            List<String> granted = new ArrayList<String>();
            List<String> denied = new ArrayList<String>();
            for (String name : requested) {
                int index = Arrays.asList(names).indexOf(name);
                boolean ok = index >= 0 ? results.length > index && results[index] == PackageManager.PERMISSION_GRANTED
                        : !missing.contains(name);
                (ok ? granted : denied).add(name);
            }
            boolean quick = false;
            for (String name : denied)
                if (!shouldShowRequestPermissionRationale(name))
                    quick = true;
            OnPermission target = callback;
            remove();
            if (target == null)
                return;
            if (!granted.isEmpty())
                target.hasPermission(Collections.unmodifiableList(granted), denied.isEmpty());
            if (!denied.isEmpty())
                target.noPermission(Collections.unmodifiableList(denied), quick);
        }

        private void remove() {
            callback = null;
            if (getFragmentManager() != null)
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
