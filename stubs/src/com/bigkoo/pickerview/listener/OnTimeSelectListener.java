/*
 * Stand-in for Android-PickerView's OnTimeSelectListener (no registry serves the library):
 * receives the date a TimePickerView hands back on returnData.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
