/*
 * Stand-in for AndroidX core's ViewCompat (androidx is not served here; flexbox 3.0.0 is built on
 * it while the app uses the support library): the one member FlexboxLayout calls, answered by the
 * support library's ViewCompat.
 */
package androidx.core.view;

import android.view.View;

public final class ViewCompat {

    private ViewCompat() {
    }

    public static int getLayoutDirection(View view) {
        return android.support.v4.view.ViewCompat.getLayoutDirection(view);
    }
}
