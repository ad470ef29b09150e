/*
 * Keeps the icon, the room-number label and the phone button of one row, looking each up by id in
 * the row view on first use and returning the stored view on later calls.
 */
package com.mivilia.home.steward.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivilia.home.R;

public class CallingCache {
    private View view;
    private ImageView mUserIcon;
    private TextView mRoomNo;
    private ImageButton mBtnPhone;

    public CallingCache(View view) {
        this.view = view;
    }

    public ImageView getmUserIcon() {
        if (mUserIcon == null) {
            mUserIcon = (ImageView) view.findViewById(R.id.user_icon);
        }

        return mUserIcon;
    }

    public TextView getmRoomNo() {
        if (mRoomNo == null) {
            mRoomNo = (TextView) view.findViewById(R.id.room_no);
        }

        return mRoomNo;
    }

    public ImageButton getmBtnPhone() {
        if (mBtnPhone == null) {
            // The view with id phone must be an ImageButton, or the cast throws.
            mBtnPhone = (ImageButton) view.findViewById(R.id.phone);
        }

        return mBtnPhone;
    }
}
