package com.mivilia.home.task;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Reads the rows a screen's list shows: each row is bound by the list's own adapter. */
public final class ListRows {

    private ListRows() {
    }

    public static RecyclerView list(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** The row views of the first list under root. */
    @SuppressWarnings("unchecked")
    public static List<View> rows(View root) {
        RecyclerView list = list(root);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(root.getContext()), adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** The text of the view with this id in each row. */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(root)) texts.add(((TextView) row.findViewById(id)).getText().toString());
        return texts;
    }

    /** The row on the screen whose view with this id shows this text: the list scrolls to it first. */
    public static View shownRow(View root, int id, String text) {
        RecyclerView list = list(root);
        list.scrollToPosition(texts(root, id).indexOf(text));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.equals(view.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }
}
