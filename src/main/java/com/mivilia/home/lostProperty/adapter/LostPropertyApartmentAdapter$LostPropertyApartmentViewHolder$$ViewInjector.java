/*
 * Binds the single name TextView of an apartment row to its holder by id, and nulls it again in
 * reset.
 */
package com.mivilia.home.lostProperty.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class LostPropertyApartmentAdapter$LostPropertyApartmentViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final LostPropertyApartmentAdapter.LostPropertyApartmentViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
        target.mTextName = (TextView) view;
    }

    public static void reset(LostPropertyApartmentAdapter.LostPropertyApartmentViewHolder target) {
        target.mTextName = null;
    }
}
