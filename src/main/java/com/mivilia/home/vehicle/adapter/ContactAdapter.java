/*
 * Fills each row of a list from one contact map: the name, with the role in brackets when present,
 * and the phone.
 */
package com.mivilia.home.vehicle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.ModeListAdapter;

import java.util.Map;

/**
 * 房间联系人列表(对话框): 每行一个联系人, 键 "name"、"title"(身份) 与 "phone".
 */
public class ContactAdapter extends ModeListAdapter<Map<String, String>> {

    private LayoutInflater mInflater;

    public ContactAdapter(Context context) {
        super(context);
        // Keeps the context and builds the inflater once for all getView calls.
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is passed in; recycled rows are overwritten field by
        // field.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_contact, null);
        }
        Map<String, String> contact = mList.get(position);
        // A missing name shows as empty and a missing title drops the brackets. Name "A" with
        // title "B" shows "A(B)"; no name with title "B" shows "(B)".
        String title = contact.get("title");
        String name = contact.get("name") == null ? "" : contact.get("name");
        ((TextView) convertView.findViewById(R.id.text_name)).setText(title == null ? name : name + "(" + title + ")");
        ((TextView) convertView.findViewById(R.id.text_phone)).setText(contact.get("phone"));
        return convertView;
    }
}
