/*
 * Fills and clears the eight view fields of a SearchTemporaryTaskViewHolder. inject resolves each
 * id in the source view through the Finder and casts it to its field's type; reset nulls them all.
 */
package com.mivilia.home.workQuery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.utils.ShapedImageView;

public class SearchTemporaryTaskActivityAdapter$SearchTemporaryTaskViewHolder$$ViewInjector {
    /**
     * Each lookup is required: an absent id throws with the quoted field name in the error, and a
     * view of the wrong class fails the cast.
     */
    public static void inject(ButterKnife.Finder finder, final SearchTemporaryTaskActivityAdapter.SearchTemporaryTaskViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.shape_image, "field 'mShapedImageView'");
        target.mShapedImageView = (ShapedImageView)view;
        view = finder.findRequiredView(source, R.id.text_owner_name, "field 'mTextOwnerName'");
        target.mTextOwnerName = (TextView)view;
        view = finder.findRequiredView(source, R.id.text_end_date, "field 'mTextEndDate'");
        target.mTextEndDate = (TextView)view;
        view = finder.findRequiredView(source, R.id.btn_check, "field 'mImageViewCheck'");
        target.mImageViewCheck = (ImageView)view;
        view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
        target.mLayoutItem = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.text_service_origin, "field 'mTextServiceOrigin'");
        target.mTextServiceOrigin = (TextView)view;
        view = finder.findRequiredView(source, R.id.text_status, "field 'mTextStatus'");
        target.mTextStatus = (TextView)view;
    }
    /**
     * Sets every injected field to null. Any bind after this would dereference null views.
     */
    public static void reset(SearchTemporaryTaskActivityAdapter.SearchTemporaryTaskViewHolder target) {
        target.mTextTitle = null;
        target.mShapedImageView = null;
        target.mTextOwnerName = null;
        target.mTextEndDate = null;
        target.mImageViewCheck = null;
        target.mLayoutItem = null;
        target.mTextServiceOrigin = null;
        target.mTextStatus = null;
    }
}
