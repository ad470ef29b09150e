/*
 * Stand-in for AndroidX core's CompoundButtonCompat (androidx is not served here; flexbox 3.0.0 is
 * built on it): the member FlexboxHelper calls, answered by the support library's class.
 */
package androidx.core.widget;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public final class CompoundButtonCompat {

    private CompoundButtonCompat() {
    }

    public static Drawable getButtonDrawable(CompoundButton button) {
        return android.support.v4.widget.CompoundButtonCompat.getButtonDrawable(button);
    }
}
