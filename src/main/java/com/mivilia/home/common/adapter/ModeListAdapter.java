/*
 * The two setList forms differ in ownership: the list form keeps the caller's list, while the
 * array form copies into a new ArrayList. getCount, getItem and getItemId all work from that list.
 */
package com.mivilia.home.common.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 列表/网格适配器基类 (ListView、GridView): 持有数据列表, 子类只写 getView。
 * setList 保存传入的列表本身, 调用方之后改动该列表再 notifyDataSetChanged 即可刷新。
 */
public abstract class ModeListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList = new ArrayList<>();
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public ModeListAdapter(Context context) {
        this.mContext = context;
    }

    /** 设置数据 (null 视为空列表) */
    public void setList(List<T> list) {
        this.mList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /** 设置数据, 如 "a.jpg;b.jpg".split(";") */
    public void setList(T[] array) {
        // The array is copied into a new ArrayList because the list from Arrays.asList has a fixed
        // size; later adds and removes on mList then work.
        this.mList = array != null ? new ArrayList<>(Arrays.asList(array)) : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        // Throws for a position outside the list, since no range check is made here.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it changes when rows move.
        return position;
    }
}
