/*
 * Supplies a wheel picker with one text row per integer from minValue to maxValue inclusive.
 * getItemsCount derives the row count from the two bounds. getItemText maps a row index to
 * minValue + index, formats it and appends the label. getItem and getEmptyItem reuse a passed
 * TextView or build a styled one. Bounds and format are fixed at construction, so setLabel is the
 * public method here that notifies registered observers.
 */
package com.mivilia.home.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 数字滚轮的 adapter: 条目为 minValue..maxValue (含两端), 第 index 项的值为 minValue + index;
 * 可给格式 (如 "%02d") 和跟在数字后的单位 (setLabel).
 */
public class NumericWheelAdapter implements WheelViewAdapter {

    protected final Context context;
    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label;
    private final List<DataSetObserver> observers = new ArrayList<>();

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /** 数字后的单位, 如 "年"; "" 或 null 为不加 */
    public void setLabel(String label) {
        this.label = label;
        notifyDataChanged();
    }

    @Override
    public int getItemsCount() {
        // Clamped at 0 so reversed bounds give an empty wheel: 1..12 gives 12 - 1 + 1 = 12 rows,
        // while 5..3 gives max(0, -1) = 0.
        return Math.max(0, maxValue - minValue + 1);
    }

    /** 第 index 项显示的文字; 越界为 null */
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        // Locale.US keeps the digits Latin whatever the device locale. With format "%02d",
        // minValue 0 and index 3 the text is "03"; with no format it would be "3".
        String text = format != null ? String.format(Locale.US, format, value) : Integer.toString(value);
        // A null label adds nothing; an empty label also leaves the text unchanged, since
        // appending "" is a no-op.
        return label != null ? text + label : text;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // convertView is reused only when it is a TextView; any other view type is replaced by a
        // freshly styled one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : createTextView();
        view.setText(getItemText(index));
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Blank padding rows get the same styling as real rows, so they match them in size.
        TextView view = convertView instanceof TextView ? (TextView) convertView : createTextView();
        view.setText("");
        return view;
    }

    private TextView createTextView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setTextColor(Color.parseColor("#333333"));
        // 一行, 过长时省略; 不用 setSingleLine: 横向滚动的文字要挂在视图树上才会居中, 而滚轮的条目不挂上去
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    protected void notifyDataChanged() {
        // Loops over a copy, so an observer that unregisters itself inside onChanged does not
        // cause a ConcurrentModificationException.
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }
}
