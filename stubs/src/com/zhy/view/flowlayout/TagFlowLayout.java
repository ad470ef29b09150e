/*
 * Stand-in for the TagFlowLayout of hongyangAndroid's flowlayout library (no registry serves it):
 * a FlowLayout filled with one view per adapter item. A tap on a clickable tag goes first to the
 * OnTagClickListener (returning true consumes it); otherwise it toggles the tag's selection,
 * which is shown with the view's selected/checked state and reported to the OnSelectListener.
 * The maximum number of selected tags comes from an XML attribute named max_select (1 = single
 * choice, replacing the previous one; -1, the default, = no limit). Redrawing (onChanged, or the
 * adapter's notifyDataChanged) rebuilds the views and resets the selection to the adapter's
 * setSelectedList.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private int maxSelect = -1;
    private final Set<Integer> selected = new LinkedHashSet<Integer>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null)
            for (int i = 0; i < attrs.getAttributeCount(); i++)
                if ("max_select".equals(attrs.getAttributeName(i)))
                    maxSelect = attrs.getAttributeIntValue(i, -1);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        onChanged();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        selected.clear();
        if (adapter == null)
            return;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            addView(tag);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(tag, position);
                }
            });
        }
        for (Object position : adapter.getPreCheckedList())
            if ((Integer) position < getChildCount())
                selected.add((Integer) position);
        showSelection();
    }

    private void onTagTapped(View tag, int position) {
        if (!tag.isClickable())
            return;
        if (onTagClickListener != null && onTagClickListener.onTagClick(tag, position, this))
            return;
        if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelect == 1) {
            selected.clear();
            selected.add(position);
        } else if (maxSelect <= 0 || selected.size() < maxSelect) {
            selected.add(position);
        } else {
            return;
        }
        showSelection();
        if (onSelectListener != null)
            onSelectListener.onSelected(new LinkedHashSet<Integer>(selected));
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View tag = getChildAt(i);
            tag.setSelected(selected.contains(i));
            if (tag instanceof Checkable)
                ((Checkable) tag).setChecked(selected.contains(i));
        }
    }
}
