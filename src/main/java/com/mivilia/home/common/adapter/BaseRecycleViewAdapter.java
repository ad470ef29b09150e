/*
 * Base RecyclerView adapter holding the context, a data list and the shared image loader.
 * Subclasses create and bind the view holders, while this class counts the items.
 */
package com.mivilia.home.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类: 持有数据列表, 子类负责创建和绑定 ViewHolder
 */
public abstract class BaseRecycleViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mList = new ArrayList<>();
    protected ImageLoader mImageLoader = ImageLoader.getInstance();

    public BaseRecycleViewAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<T> list) {
        // The given list itself is kept, so later changes to it show after notifyDataSetChanged.
        // Passing null is allowed.
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }
}
