/*
 * Two-type form of BaseRecycleViewAdapter2: it adds a LayoutInflater built from the constructor's
 * context, and keeps the base's data list and item count.
 */
package com.mivilia.home.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.support.v7.widget.RecyclerView;

/**
 * 两种条目类型的列表适配器
 */
public abstract class BaseRecycleViewAdapter3<T, VH0 extends RecyclerView.ViewHolder, VH1 extends RecyclerView.ViewHolder>
        extends BaseRecycleViewAdapter<T, VH0> {

    /** Inflates the rows of the item types. */
    protected LayoutInflater mInflater;

    public BaseRecycleViewAdapter3(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }
}
