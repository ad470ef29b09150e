/*
 * Caches the three child views of one property-fee list row, each found by id in the row passed to
 * the constructor. Each getter searches the row only on its first call and returns the stored view
 * after that.
 */
package com.mivilia.home.propertyFee.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivilia.home.R;

public class PropertyFeeCache {
    private View view;
    private TextView apartmentName;
    private TextView projectNumber;
    private RelativeLayout layoutItem;


    public PropertyFeeCache(View view ) {
        this.view = view;
    }


    public TextView getApartmentName() {
        if (apartmentName == null) {
            apartmentName = (TextView) view.findViewById(R.id.apartment_name);
        }

        return apartmentName;
    }

    public TextView getProjectNumber() {
        if (projectNumber == null) {
            projectNumber = (TextView) view.findViewById(R.id.project_number);
        }

        return projectNumber;
    }
    public RelativeLayout getLayoutItem() {
        if (layoutItem == null) {
            // The cast throws ClassCastException if the view with this id is not a RelativeLayout.
            layoutItem = (RelativeLayout) view.findViewById(R.id.item);
        }

        return layoutItem;
    }
}
