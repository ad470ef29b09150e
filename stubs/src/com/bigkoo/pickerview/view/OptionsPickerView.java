/*
 * Stand-in for Android-PickerView's OptionsPickerView (no registry serves the library): one to
 * three wheels of options. setPicker links them (the second column lists the children of the
 * first column's choice, the third those of the second), setNPicker gives independent columns.
 * Moving a wheel tells the OnOptionsSelectChangeListener; returnData hands the picked indexes to
 * the OnOptionsSelectListener. Items are shown by their toString().
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private Wheel[] wheels = new Wheel[3];
    private final int[] selected = new int[3];
    private boolean linked;
    private List<T> options1;
    private List<List<T>> linked2;
    private List<List<List<T>>> linked3;
    private List<T> free2;
    private List<T> free3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        linked = true;
        this.options1 = options1;
        linked2 = options2;
        linked3 = options2 != null ? options3 : null;
        createWheels(linked2 != null, linked3 != null);
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        linked = false;
        this.options1 = options1;
        free2 = options2;
        free3 = options3;
        createWheels(free2 != null, free3 != null);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        refresh();
    }

    /** Hides the default title bar. */
    public void setTitleGong() {
        if (titleBar != null)
            titleBar.setVisibility(View.GONE);
    }

    private void createWheels(boolean second, boolean third) {
        wheelsView.removeAllViews();
        wheels = new Wheel[3];
        for (int i = 0; i < 3; i++) {
            if ((i == 1 && !second) || (i == 2 && !third))
                continue;
            final int column = i;
            wheels[i] = addWheel(new Wheel.OnChange() {
                @Override
                public void onChange(int index) {
                    selected[column] = index;
                    refresh();
                    if (options.optionsSelectChangeListener != null)
                        options.optionsSelectChangeListener.onOptionsSelectChanged(index(0), index(1), index(2));
                }
            });
        }
        refresh();
    }

    private static <E> E item(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private List<T> column(int i) {
        if (i == 0)
            return options1;
        if (!linked)
            return i == 1 ? free2 : free3;
        if (i == 1)
            return item(linked2, selected[0]);
        return item(item(linked3, selected[0]), selected[1]);
    }

    /** The picked index of a column; 0 for a column that is not shown. */
    private int index(int column) {
        return wheels[column] != null ? selected[column] : 0;
    }

    /** Keeps each index inside its column (which depends on the columns before it) and redraws. */
    private void refresh() {
        for (int i = 0; i < 3; i++) {
            if (wheels[i] == null)
                continue;
            List<T> items = column(i);
            int size = items == null ? 0 : items.size();
            selected[i] = size == 0 ? 0 : Math.max(0, Math.min(size - 1, selected[i]));
            List<String> texts = new ArrayList<String>();
            for (int k = 0; k < size; k++)
                texts.add(String.valueOf(items.get(k)));
            wheels[i].setItems(texts, selected[i]);
        }
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null)
            options.optionsSelectListener.onOptionsSelect(index(0), index(1), index(2), contentView);
    }
}
