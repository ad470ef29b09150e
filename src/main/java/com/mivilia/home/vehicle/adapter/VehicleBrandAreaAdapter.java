/*
 * Shows each string of the list, one province prefix per row, in a plain text row.
 */
package com.mivilia.home.vehicle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.ModeListAdapter;

/**
 * 车牌号前缀 (省份简称) 列表
 */
public class VehicleBrandAreaAdapter extends ModeListAdapter<String> {

    public VehicleBrandAreaAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated against parent without attaching, so the row's layout params apply; recycled
        // rows only get new text.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_textview, parent, false);
        ((TextView) convertView.findViewById(R.id.text_name)).setText(mList.get(position));
        return convertView;
    }
}
