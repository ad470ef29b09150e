/*
 * Holds one grid cell's root view and looks up its icon, new-mark and name child views on first
 * request, caching each so later binds of a recycled cell skip findViewById.
 */
package com.mivilia.home.home.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivilia.home.R;

public class HomeGroupMenuCache {
    private View view;

    private ImageView icon;
    private ImageView textNewMark;
    private TextView name;

    public HomeGroupMenuCache(View view) {
        this.view = view;
    }

    public ImageView getmImageView() {
        if (icon == null) {
            icon = (ImageView) view.findViewById(R.id.img_icon);
        }
        return icon;
    }

    public ImageView getmTextNewMark() {
        if (textNewMark == null) {
            textNewMark = (ImageView) view.findViewById(R.id.icon_new_mark);
        }
        return textNewMark;
    }

    public TextView getmTextName() {
        if (name == null) {
            name = (TextView) view.findViewById(R.id.text_name);
        }
        return name;
    }

}
