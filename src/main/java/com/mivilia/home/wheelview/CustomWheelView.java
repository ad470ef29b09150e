/*
 * Turns WheelView into a text picker. setData copies the strings into mData and installs an index
 * adapter that reads its own copy. getSelectedText looks up WheelView's current index in mData.
 */
package com.mivilia.home.wheelview;

import android.content.Context;
import android.util.AttributeSet;

import com.mivilia.home.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字列表的滚轮 (如紧急程度、小区名): setData 给条目, setDefault 选初始项, getSelectedText 取当前项文字.
 */
public class CustomWheelView extends WheelView {

    /**
     * Index i here and in the adapter name the same entry, because both are filled from the same
     * data in setData.
     */
    private final List<String> mData = new ArrayList<>();

    public CustomWheelView(Context context) {
        super(context);
    }

    public CustomWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(ArrayList<String> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // The adapter gets its own copy, so a later setData changes only the new adapter's list.
        // setViewAdapter also clamps the current item to the new count.
        setViewAdapter(new TextAdapter(getContext(), new ArrayList<>(mData)));
    }

    /** 选中第 index 项 (越界取最近的一端) */
    public void setDefault(int index) {
        // With no entries WheelView ignores this, so the call does nothing.
        setCurrentItem(index);
    }

    /** 当前项的文字; 没有条目时为 "" */
    public String getSelectedText() {
        int index = getCurrentItem();
        // The bounds check covers the empty list, where the current item is 0.
        return index >= 0 && index < mData.size() ? mData.get(index) : "";
    }

    /** 以下标对应文字的 adapter (沿用数字 adapter 的条目样式) */
    private static class TextAdapter extends NumericWheelAdapter {

        private final List<String> items;

        TextAdapter(Context context, List<String> items) {
            // Uses the numeric range 0..size-1 only to get an item count and the numeric item
            // style; the text comes from getItemText.
            super(context, 0, items.size() - 1);
            this.items = items;
        }

        @Override
        public CharSequence getItemText(int index) {
            // Indices outside the list give null rather than throwing.
            return index >= 0 && index < items.size() ? items.get(index) : null;
        }
    }
}
