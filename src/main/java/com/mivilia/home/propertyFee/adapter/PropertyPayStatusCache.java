/*
 * Caches the name, room-number, amount and phone text views of one payment-status row, each found
 * by id in the row view on first request. The phone getter also restyles its view on every call,
 * not only the first.
 */
package com.mivilia.home.propertyFee.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.mivilia.home.R;

public class PropertyPayStatusCache {
    private View view;
    private TextView userName;
    private TextView userRoomNo;
    private TextView payMomey;
    private TextView userPhone;

    public PropertyPayStatusCache(View view) {
        this.view = view;
    }

    public TextView getUserName() {
        if (userName == null) {
            userName = (TextView) view.findViewById(R.id.user_name);
        }

        return userName;
    }

    public TextView getUserRoomNo() {
        if (userRoomNo == null) {
            userRoomNo = (TextView) view.findViewById(R.id.room_no);
        }

        return userRoomNo;
    }


    public TextView getPayMomey() {
        if (payMomey == null) {
            payMomey = (TextView) view.findViewById(R.id.money);
        }
        return payMomey;
    }

    public TextView getUserPhone() {
        if (userPhone == null) {
            userPhone = (TextView) view.findViewById(R.id.phone);
        }
        // 电话号码加下划线
        userPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        userPhone.getPaint().setAntiAlias(true);
        userPhone.getPaint().setAntiAlias(true);
        return userPhone;
    }
}
