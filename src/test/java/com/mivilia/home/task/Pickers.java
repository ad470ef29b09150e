/*
 * Works an open picker dialog by walking its view tree depth first. pick collects every
 * NumberPicker and sets each wheel by a label it displays. confirm finds the first TextView with
 * the confirm text and clicks it.
 */
package com.mivilia.home.task;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Turns the wheels of an open picker (a dialog of NumberPickers) as a user would. */
public final class Pickers {

    private Pickers() {
    }

    /**
     * Adds pickers in tree order and does not descend into a NumberPicker's own children.
     */
    private static void wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), found);
    }

    /** For each label in turn, turns the wheel that shows it to it. */
    public static void pick(Dialog picker, String... labels) {
        List<NumberPicker> found = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), found);
        // Each label goes to the first wheel, in tree order, whose displayed values contain it.
        // Later labels can land on the same wheel.
        for (String label : labels) {
            boolean turned = false;
            for (NumberPicker wheel : found) {
                // A wheel with no displayed values gets index -1 and is skipped.
                int index = wheel.getDisplayedValues() == null ? -1 : Arrays.asList(wheel.getDisplayedValues()).indexOf(label);
                if (index >= 0) {
                    // The value is the wheel's minimum plus the label's index: minimum 1 and index
                    // 2 give 3.
                    wheel.setValue(wheel.getMinValue() + index);
                    turned = true;
                    break;
                }
            }
            // A label that no wheel shows fails the test at once; labels set before it stay set.
            if (!turned) throw new AssertionError("no wheel shows " + label);
        }
    }

    /**
     * Returns the first TextView, depth first, whose text equals the given text, or null.
     */
    private static View text(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Clicks the default title bar's confirm. */
    public static void confirm(Dialog picker) {
        // When no view shows the text, text() returns null and the click throws
        // NullPointerException.
        text(picker.getWindow().getDecorView(), "确定").performClick();
    }
}
