/*
 * Binds each injected view of CarInfoEditActivity to its field by resource id, and later clears
 * those fields. inject looks up each id with findRequiredView, which fails when the view is
 * absent, and casts the view to the field's type. The quoted field name appears in that failure.
 * reset sets the same fields back to null, so the activity no longer holds on to its views.
 */
package com.mivilia.home.steward;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class CarInfoEditActivity$$ViewInjector {
    /**
     * Each cast requires the id to be the widget type the field declares. For example, car_owner
     * must be an EditText or the cast throws ClassCastException.
     */
    public static void inject(final ButterKnife.Finder finder, final com.mivilia.home.steward.CarInfoEditActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.car_owner, "field 'mCarOwner'");
        target.mCarOwner = (EditText) view;
        view = finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumber'");
        target.mPhoneNumber = (EditText) view;
        view = finder.findRequiredView(source, R.id.car_brand, "field 'mCarBrand'");
        target.mCarBrand = (TextView) view;
        view = finder.findRequiredView(source, R.id.car_no, "field 'carNo'");
        target.carNo = (TextView) view;
        view = finder.findRequiredView(source, R.id.car_model, "field 'carModel'");
        target.carModel = (TextView) view;
        view = finder.findRequiredView(source, R.id.car_year, "field 'carYear'");
        target.carYear = (TextView) view;
        view = finder.findRequiredView(source, R.id.car_park_number, "field 'mCarParkNumber'");
        target.mCarParkNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.car_park, "field 'mCarPark'");
        target.mCarPark = (TextView) view;
        view = finder.findRequiredView(source, R.id.layout_car_park_lease, "field 'mLayoutCarParkLease'");
        target.mLayoutCarParkLease = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.car_park_lease, "field 'mCarParkLease'");
        target.mCarParkLease = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_save, "field 'mButtonSave'");
        target.mButtonSave = (Button) view;
        view = finder.findRequiredView(source, R.id.layout_car_brand, "field 'mLayoutCarBrand'");
        target.mLayoutCarBrand = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.layout_car_year, "field 'mLayoutCarYear'");
        target.mLayoutCarYear = (RelativeLayout) view;
        // layout_member_role is bound to mLayoutCarModel, the row that opens the model picker.
        view = finder.findRequiredView(source, R.id.layout_member_role, "field 'mLayoutCarModel'");
        target.mLayoutCarModel = (RelativeLayout) view;
    }

    /**
     * Must list the same fields as inject, so that no bound view is still held after reset.
     */
    public static void reset(com.mivilia.home.steward.CarInfoEditActivity target) {
        target.mToolbar = null;
        target.mTextTitle = null;
        target.mCarOwner = null;
        target.mPhoneNumber = null;
        target.mCarBrand = null;
        target.carNo = null;
        target.carModel = null;
        target.carYear = null;
        target.mCarParkNumber = null;
        target.mCarPark = null;
        target.mLayoutCarParkLease = null;
        target.mCarParkLease = null;
        target.mButtonSave = null;
        target.mLayoutCarBrand = null;
        target.mLayoutCarYear = null;
        target.mLayoutCarModel = null;
    }
}
