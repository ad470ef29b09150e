/*
 * Binds the seven child views of one lost-property row to the holder's fields by resource id, and
 * can clear them again. inject looks up each id in source through the finder and casts the result
 * to the field's type. findRequiredView fails if an id is absent, and the quoted field name is
 * what that error reports. reset nulls the same seven fields so the holder no longer references
 * the views. Both methods act on one holder, with inject coming before the fields are read.
 */
package com.mivilia.home.lostProperty.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.utils.ShapedImageView;

public class LostPropertyAdapter$LostPropertyViewHolder$$ViewInjector {
    /**
     * Each cast must match the view class in the row layout, or a ClassCastException stops binding
     * partway through.
     */
    public static void inject(ButterKnife.Finder finder, final LostPropertyAdapter.LostPropertyViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_property_icon, "field 'mImagePropertyIcon'");
        target.mImagePropertyIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.shape_image_type_icon, "field 'mShapedTypeIcon'");
        target.mShapedTypeIcon = (ShapedImageView) view;
        view = finder.findRequiredView(source, R.id.text_type_name, "field 'mTextPropertyName'");
        target.mTextPropertyName = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_lost_address, "field 'mTextLostAddress'");
        target.mTextLostAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_apartment_name, "field 'mTextApartmentName'");
        target.mTextApartmentName = (TextView) view;
        view = finder.findRequiredView(source, R.id.card_view, "field 'mCardView'");
        target.mCardView = (CardView) view;
        view = finder.findRequiredView(source, R.id.image_status, "field 'mImageViewStatus'");
        target.mImageViewStatus = (ImageView) view;
    }

    /**
     * Clears exactly the fields inject set, so a holder can be re-injected later.
     */
    public static void reset(LostPropertyAdapter.LostPropertyViewHolder target) {
        target.mImagePropertyIcon = null;
        target.mShapedTypeIcon = null;
        target.mTextPropertyName = null;
        target.mTextLostAddress = null;
        target.mTextApartmentName = null;
        target.mCardView = null;
        target.mImageViewStatus = null;
    }
}
