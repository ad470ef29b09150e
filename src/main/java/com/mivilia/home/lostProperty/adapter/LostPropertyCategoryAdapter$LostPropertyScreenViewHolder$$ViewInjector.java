/*
 * Binds the single name TextView of a category row to its holder by id, and nulls it again in
 * reset.
 */
package com.mivilia.home.lostProperty.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class LostPropertyCategoryAdapter$LostPropertyScreenViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final LostPropertyCategoryAdapter.LostPropertyScreenViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
        target.mTextName = (TextView) view;
    }

    public static void reset(LostPropertyCategoryAdapter.LostPropertyScreenViewHolder target) {
        target.mTextName = null;
    }
}
