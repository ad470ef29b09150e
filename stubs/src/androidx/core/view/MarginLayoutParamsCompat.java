/*
 * Stand-in for AndroidX core's MarginLayoutParamsCompat (androidx is not served here; flexbox 3.0.0
 * is built on it): the members FlexboxHelper calls, answered by the support library's class.
 */
package androidx.core.view;

import android.view.ViewGroup;

public final class MarginLayoutParamsCompat {

    private MarginLayoutParamsCompat() {
    }

    public static int getMarginStart(ViewGroup.MarginLayoutParams lp) {
        return android.support.v4.view.MarginLayoutParamsCompat.getMarginStart(lp);
    }

    public static int getMarginEnd(ViewGroup.MarginLayoutParams lp) {
        return android.support.v4.view.MarginLayoutParamsCompat.getMarginEnd(lp);
    }
}
