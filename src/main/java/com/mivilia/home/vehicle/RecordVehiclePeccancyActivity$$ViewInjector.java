/*
 * Binds RecordVehiclePeccancyActivity's annotated view fields. inject looks up each id through the
 * ButterKnife finder and casts it to the field's type, and reset nulls the same fields again.
 */
package com.mivilia.home.vehicle;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.utils.NoScrollGridView;

public class RecordVehiclePeccancyActivity$$ViewInjector {
    /**
     * Each lookup passes a description naming the target field, which findRequiredView uses when
     * the view is missing. Each cast must match the layout's actual view class, or it throws
     * ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final com.mivilia.home.vehicle.RecordVehiclePeccancyActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.layout_village, "field 'mLayoutVillage'");
        target.mLayoutVillage = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.text_village, "field 'mTextVillage'");
        target.mTextVillage = (AppCompatTextView) view;
        view = finder.findRequiredView(source, R.id.edit_place, "field 'mEditPlace'");
        target.mEditPlace = (AppCompatEditText) view;
        view = finder.findRequiredView(source, R.id.edit_describe, "field 'mEditDescribe'");
        target.mEditDescribe = (AppCompatEditText) view;
        view = finder.findRequiredView(source, R.id.no_scroll_grid_view, "field 'noScrollGridView'");
        target.noScrollGridView = (NoScrollGridView) view;
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit'");
        target.mBtnSubmit = (AppCompatButton) view;
    }

    /**
     * Clears the same eight fields that inject sets, so the activity keeps no view references; the
     * two methods must cover the same field list.
     */
    public static void reset(com.mivilia.home.vehicle.RecordVehiclePeccancyActivity target) {
        target.mToolbar = null;
        target.mTextTitle = null;
        target.mLayoutVillage = null;
        target.mTextVillage = null;
        target.mEditPlace = null;
        target.mEditDescribe = null;
        target.noScrollGridView = null;
        target.mBtnSubmit = null;
    }
}
