/*
 * Part of the Android-PickerView stand-in: one scrolling column of a picker, an Android
 * NumberPicker showing a list of texts. It reports every change of its position, also one made
 * with setValue (NumberPicker itself only reports changes made by the user).
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

class Wheel extends NumberPicker {

    interface OnChange {
        void onChange(int index);
    }

    private OnChange onChange;
    private boolean quiet;

    Wheel(Context context, PickerOptions options, OnChange onChange) {
        super(context);
        this.onChange = onChange;
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                    context.getResources().getDisplayMetrics()));
        }
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                changed();
            }
        });
    }

    /** Shows these texts with the given one selected, without reporting a change. */
    void setItems(List<String> items, int index) {
        quiet = true;
        String[] values = items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setWrapSelectorWheel(false);
        super.setValue(Math.max(0, Math.min(index, values.length - 1)));
        quiet = false;
    }

    @Override
    public void setValue(int value) {
        super.setValue(value);
        changed();
    }

    private void changed() {
        if (!quiet && onChange != null)
            onChange.onChange(getValue());
    }
}
