/*
 * Holds one row view and finds its apartment-name TextView lazily: the first getmTextApartmentName
 * call runs findViewById, and later calls return the stored reference.
 */
package com.mivilia.home.verifyOwner.adapter;

import android.view.View;
import android.widget.TextView;

import com.mivilia.home.R;

public class SelectApartmentCache {

    public SelectApartmentCache(View view) {
        this.view = view;
    }

    private View view;

    private TextView mTextApartmentName;

    public TextView getmTextApartmentName() {
        if (mTextApartmentName == null) {
            mTextApartmentName = (TextView) view.findViewById(R.id.text_apartment);
        }
        return mTextApartmentName;
    }


}
