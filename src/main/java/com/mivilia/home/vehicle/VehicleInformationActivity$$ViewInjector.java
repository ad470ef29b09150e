/*
 * Binds the views of VehicleInformationActivity. inject looks up each required view by id through
 * the ButterKnife Finder, casts it to the field's type and stores it on target. reset sets the
 * same fifteen fields back to null.
 */
package com.mivilia.home.vehicle;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

/**
 * Static helper used only through inject and reset; the field names in the description strings
 * match the target's fields.
 */
public class VehicleInformationActivity$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, so a missing id ends injection at that view with the
     * quoted field description. The casts assume the layout's view types match the fields.
     */
    public static void inject(ButterKnife.Finder finder, final com.mivilia.home.vehicle.VehicleInformationActivity target, Object source) {
        View view;
        // The view variable is reused for every lookup; each value is cast just before it is
        // assigned.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.number, "field 'mFailStopNumber'");
        target.mFailStopNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.owner_name, "field 'mCarOwnerName'");
        target.mCarOwnerName = (TextView) view;
        view = finder.findRequiredView(source, R.id.owner_phone, "field 'mOwnerTelephone'");
        target.mOwnerTelephone = (TextView) view;
        view = finder.findRequiredView(source, R.id.car_icon, "field 'mCarImages'");
        target.mCarImages = (ImageView) view;
        view = finder.findRequiredView(source, R.id.relativeLayout, "field 'mHistoryRecord'");
        target.mHistoryRecord = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.place_info, "field 'mPlaceInformation'");
        target.mPlaceInformation = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.record, "field 'mRecordStop'");
        target.mRecordStop = (ImageButton) view;
        view = finder.findRequiredView(source, R.id.telephone, "field 'mContactOwner'");
        target.mContactOwner = (ImageButton) view;
        view = finder.findRequiredView(source, R.id.edit_information, "field 'mEditInformation'");
        target.mEditInformation = (Button) view;
        view = finder.findRequiredView(source, R.id.layout_house_info, "field 'mLayoutHouseInfo'");
        target.mLayoutHouseInfo = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.recycler_view_01, "field 'mRecyclerView01'");
        target.mRecyclerView01 = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.recycler_view_02, "field 'mRecyclerView02'");
        target.mRecyclerView02 = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = (ScrollView) view;
    }

    /**
     * Clears every field that inject set, so the activity no longer holds its views after
     * unbinding.
     */
    public static void reset(com.mivilia.home.vehicle.VehicleInformationActivity target) {
        target.mToolbar = null;
        target.mTextTitle = null;
        target.mFailStopNumber = null;
        target.mCarOwnerName = null;
        target.mOwnerTelephone = null;
        target.mCarImages = null;
        target.mHistoryRecord = null;
        target.mPlaceInformation = null;
        target.mRecordStop = null;
        target.mContactOwner = null;
        target.mEditInformation = null;
        target.mLayoutHouseInfo = null;
        target.mRecyclerView01 = null;
        target.mRecyclerView02 = null;
        target.mScrollView = null;
    }
}
