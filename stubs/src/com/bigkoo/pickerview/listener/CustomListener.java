/*
 * Stand-in for Android-PickerView's CustomListener: gets the view inflated from the layout given
 * to setLayoutRes, so the app can wire its own confirm and cancel buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
