/*
 * Wraps one grid cell view and finds its container, icon and name child views by id the first time
 * each getter is called. It keeps each view for later calls. The casts require those ids to hold a
 * LinearLayout, an ImageView and a TextView.
 */
package com.mivilia.home.home.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivilia.home.R;

/** The views of one cell of the older home page's menu grid (GroupMenuAdapter). */
public class GroupMenuCache {
    /**
     * The cell view that every lookup searches, set once in the constructor.
     */
    private View view;

    private LinearLayout layout;
    private ImageView icon;
    private TextView name;

    public GroupMenuCache(View view) {
        this.view = view;
    }

    public LinearLayout getLayout() {
        if (layout == null) {
            layout = (LinearLayout) view.findViewById(R.id.layout_item);
        }
        return layout;
    }

    public ImageView getmImageView() {
        if (icon == null) {
            icon = (ImageView) view.findViewById(R.id.img_icon);
        }
        return icon;
    }

    public TextView getmTextName() {
        if (name == null) {
            name = (TextView) view.findViewById(R.id.text_name);
        }
        return name;
    }

}
