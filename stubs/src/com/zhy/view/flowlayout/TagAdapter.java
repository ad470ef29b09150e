/*
 * Stand-in for the TagAdapter of hongyangAndroid's flowlayout library (no registry serves it):
 * the data of a TagFlowLayout; the app makes each tag's view in getView. setSelectedList names
 * the tags that start selected; notifyDataChanged redraws the layout.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> datas;
    private final Set<Integer> preChecked = new HashSet<Integer>();
    private OnDataChangedListener listener;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    Set<Integer> getPreCheckedList() {
        return preChecked;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    public void setSelectedList(int... positions) {
        preChecked.clear();
        if (positions != null)
            for (int position : positions)
                preChecked.add(position);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (listener != null)
            listener.onChanged();
    }
}
