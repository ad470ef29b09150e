/*
 * Binds and unbinds the three text views of a VehicleRoomViewHolder. inject looks each view up by
 * resource id in the given source through the ButterKnife finder and stores it in the matching
 * holder field. reset sets those fields back to null. The field name passed to findRequiredView
 * lets a missing view be reported by name.
 */
package com.mivilia.home.vehicle.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class VehicleRoomAdapter$VehicleRoomViewHolder$$ViewInjector
{
    /**
     * Each found view is cast straight to AppCompatTextView, so the row layout must use that type
     * or a subclass for these ids, or a ClassCastException follows.
     */
    public static void inject(ButterKnife.Finder finder, final VehicleRoomAdapter.VehicleRoomViewHolder target, Object source)
    {
        View statusView = finder.findRequiredView(source, R.id.text_room_status, "field 'mTextRoomStatus'");
        target.mTextRoomStatus = ((AppCompatTextView) statusView);
        View roomNoView = finder.findRequiredView(source, R.id.text_room_no, "field 'mTextRoomNo'");
        target.mTextRoomNo = ((AppCompatTextView) roomNoView);
        View hostView = finder.findRequiredView(source, R.id.text_room_host, "field 'mTextRoomHost'");
        target.mTextRoomHost = ((AppCompatTextView) hostView);
    }

    /**
     * After this the holder's fields are null until inject runs again.
     */
    public static void reset(VehicleRoomAdapter.VehicleRoomViewHolder target)
    {
        target.mTextRoomStatus = null;
        target.mTextRoomNo = null;
        target.mTextRoomHost = null;
    }
}
