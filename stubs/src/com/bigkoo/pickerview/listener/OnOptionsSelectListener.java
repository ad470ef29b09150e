/*
 * Stand-in for Android-PickerView's OnOptionsSelectListener: receives the indexes of the picked
 * options (unused columns are 0) when an OptionsPickerView hands back its choice.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
