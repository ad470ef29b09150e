/*
 * Stand-in for Android-PickerView's option holder: what the two builders collect and the
 * picker views read.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;

    /** Year, month, day, hour, minute, second: which time columns are shown. */
    public boolean[] type = {true, true, true, true, true, true};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public int layoutRes;
    public CustomListener customListener;
    /** When set, the picker is shown inside this view instead of in a dialog. */
    public ViewGroup decorView;
    public boolean isDialog;
    public boolean outSideCancelable = true;

    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
    public boolean centerLabel = true;
    public int dividerColor = 0xFFd5d5d5;
    public int bgColorWheel = 0xFFFFFFFF;
    public int backgroundColor = 0;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
