/*
 * Stand-in for Android-PickerView's OnOptionsSelectChangeListener: told the current indexes
 * every time a column of an OptionsPickerView moves.
 */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
