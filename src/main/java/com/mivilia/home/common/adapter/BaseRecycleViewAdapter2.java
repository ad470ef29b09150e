/*
 * Extends the base adapter with five view-holder type parameters, and adds a LayoutInflater taken
 * from the context given to the constructor. Subclasses use that inflater to build the rows of
 * each item type; the data list and the count come from BaseRecycleViewAdapter.
 */
package com.mivilia.home.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.support.v7.widget.RecyclerView;

/**
 * 五种条目类型的列表适配器
 */
public abstract class BaseRecycleViewAdapter2<T, VH0 extends RecyclerView.ViewHolder, VH1 extends RecyclerView.ViewHolder,
        VH2 extends RecyclerView.ViewHolder, VH3 extends RecyclerView.ViewHolder, VH4 extends RecyclerView.ViewHolder>
        extends BaseRecycleViewAdapter<T, VH0> {

    /** Inflates the rows of the item types. */
    protected LayoutInflater mInflater;

    public BaseRecycleViewAdapter2(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }
}
