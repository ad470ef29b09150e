/*
 * Binds the eight view fields of MyTemporaryTaskAdapter's row holder to views inside a row, and
 * clears them again. inject looks up each id through the ButterKnife Finder on the given source
 * and casts the result to the field's type. reset sets the same eight fields back to null. The
 * holder's constructor calls ButterKnife.inject, which leads here, so inject runs once per holder
 * before any binding.
 */
package com.mivilia.home.task.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.utils.ShapedImageView;

public class MyTemporaryTaskAdapter$MyTemporaryTaskViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.mivilia.home.task.adapter.MyTemporaryTaskAdapter.MyTemporaryTaskViewHolder target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the source, and the quoted field text
        // names that field in the failure. The cast that follows fails if the view found is of
        // another type.
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_owner_name, "field 'mTextOwnerName'");
        target.mTextOwnerName = (TextView) view;
        view = finder.findRequiredView(source, R.id.shape_image, "field 'mShapedImageView'");
        target.mShapedImageView = (ShapedImageView) view;
        view = finder.findRequiredView(source, R.id.text_sender, "field 'mTextSender'");
        target.mTextSender = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_create_on, "field 'mTextCreateOn'");
        target.mTextCreateOn = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_status, "field 'mTextStatus'");
        target.mTextStatus = (TextView) view;
        view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
        target.mLayoutItem = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.text_task_from, "field 'mTextTaskFrom'");
        target.mTextTaskFrom = (TextView) view;
    }

    /**
     * After reset every field is null, so the holder cannot be bound again until inject runs once
     * more.
     */
    public static void reset(com.mivilia.home.task.adapter.MyTemporaryTaskAdapter.MyTemporaryTaskViewHolder target) {
        target.mTextTitle = null;
        target.mTextOwnerName = null;
        target.mShapedImageView = null;
        target.mTextSender = null;
        target.mTextCreateOn = null;
        target.mTextStatus = null;
        target.mLayoutItem = null;
        target.mTextTaskFrom = null;
    }
}
