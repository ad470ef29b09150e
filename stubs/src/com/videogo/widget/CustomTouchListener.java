/*
 * Stand-in for the EZVIZ video SDK's CustomTouchListener (no registry serves the SDK): a touch
 * listener for the play view; the app only declares a field of this type, so it handles nothing.
 */
package com.videogo.widget;

import android.view.MotionEvent;
import android.view.View;

public class CustomTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
