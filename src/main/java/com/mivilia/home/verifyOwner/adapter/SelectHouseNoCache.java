/*
 * Wraps one row view and finds its item_text TextView when getmItemText is first called. It keeps
 * the result, so later calls skip the lookup once the view has been found.
 */
package com.mivilia.home.verifyOwner.adapter;

import android.view.View;
import android.widget.TextView;

import com.mivilia.home.R;

public class SelectHouseNoCache {

    public SelectHouseNoCache(View view) {
        this.view = view;
    }

    private View view;

    private TextView mItemText;

    public TextView getmItemText() {
        if (mItemText == null) {
            mItemText = (TextView) view.findViewById(R.id.item_text);
        }
        return mItemText;
    }



}
