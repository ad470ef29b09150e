/*
 * Binds a list of ApartmentInfoTo items to rows for a list widget. Each row is inflated once from
 * list_item_apartment, and a SelectApartmentCache is kept in the view's tag. Later calls reuse
 * that row and reset only the apartment name text for the given position.
 */
package com.mivilia.home.verifyOwner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.ModeListAdapter;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;

public class SelectApartmentAdapter extends ModeListAdapter<ApartmentInfoTo> {

    public SelectApartmentAdapter(Context context) {
        super(context);
        mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    private LayoutInflater mInflater = null;

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SelectApartmentCache cache;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_apartment, null);
            cache = new SelectApartmentCache(convertView);
            convertView.setTag(cache);
        } else {
            // Only the branch above creates rows and sets their tag, so a recycled row carries its
            // cache. Its name text is overwritten below on every call.
            cache = (SelectApartmentCache) convertView.getTag();
        }
        final ApartmentInfoTo t = mList.get(position);
        //给文本框赋值
        cache.getmTextApartmentName().setText(t.getApartmentName());
        return convertView;
    }

}
