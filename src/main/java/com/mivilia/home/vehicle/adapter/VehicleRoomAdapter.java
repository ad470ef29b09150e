/*
 * Shows a list of rooms, each row as three labeled lines: status, room number and owner.
 * onCreateViewHolder inflates a row and wraps it in a VehicleRoomViewHolder, whose constructor
 * binds the text views and records the owner view's original colors. onBindViewHolder takes the
 * RoomBasicTo at the position from the list held by the base adapter and builds one
 * SpannableString per line. Each line has its label in dark gray and shows a placeholder when the
 * value is empty.
 */
package com.mivilia.home.vehicle.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.ihome.module.room.RoomBasicTo;

public class VehicleRoomAdapter extends BaseRecycleViewAdapter<RoomBasicTo, VehicleRoomAdapter.VehicleRoomViewHolder> {

   private LayoutInflater mInflater;

    /**
     * The inflater is built once from the context and reused for every row.
     */
    public VehicleRoomAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout params are not resolved against
        // the RecyclerView.
        View view = mInflater.inflate(R.layout.vehicle_house_item,null);
        return new VehicleRoomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VehicleRoomViewHolder viewHolder = (VehicleRoomViewHolder) holder;
        RoomBasicTo roomBasicTo = mList.get(position);
        SpannableString spannableString;
        // An empty or null status falls back to the placeholder. Unlike the other two lines, the
        // status view's text color is never changed here.
        if (!TextUtils.isEmpty(roomBasicTo.getStatusStr())) {
            spannableString = new SpannableString("状态：" + roomBasicTo.getStatusStr());
        } else {
            spannableString = new SpannableString("状态：" + "暂无");
        }
        // The span covers characters 0 to 3, which are the two-character label and the full-width
        // colon. Only that prefix turns dark gray, and the value keeps the view's own text color.
        spannableString.setSpan(new ForegroundColorSpan(0xff333333),0,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTextRoomStatus.setText(spannableString);

        // The color is reset on every bind because holders are recycled. Without it, a row that
        // once showed the gray placeholder would keep gray for a real room number.
        viewHolder.mTextRoomNo.setTextColor(0xff5c9ef8);
        if (!TextUtils.isEmpty(roomBasicTo.getRoomNo())) {
            spannableString = new SpannableString("房号：" + roomBasicTo.getRoomNo());
        } else {
            viewHolder.mTextRoomNo.setTextColor(0xffBEBEBE);
            spannableString = new SpannableString("房号：" + "暂无");
        }
        spannableString.setSpan(new ForegroundColorSpan(0xff333333),0,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTextRoomNo.setText(spannableString);

        // Restores the colors captured when the holder was created, then switches to gray only for
        // the placeholder. This is the same recycling concern as for the room number.
        viewHolder.mTextRoomHost.setTextColor(viewHolder.mHostDefaultColors);
        if (!TextUtils.isEmpty(roomBasicTo.getOwnerName())) {
            spannableString = new SpannableString("业主：" + roomBasicTo.getOwnerName());
        } else {
            viewHolder.mTextRoomHost.setTextColor(0xffBEBEBE);
            spannableString = new SpannableString("业主：" + "暂无");
        }
        spannableString.setSpan(new ForegroundColorSpan(0xff333333),0,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTextRoomHost.setText(spannableString);
    }

    public class VehicleRoomViewHolder extends RecyclerView.ViewHolder{

        @InjectView(R.id.text_room_status)
        AppCompatTextView mTextRoomStatus;
        @InjectView(R.id.text_room_no)
        AppCompatTextView mTextRoomNo;
        @InjectView(R.id.text_room_host)
        AppCompatTextView mTextRoomHost;
        /**
         * Text colors of the owner view as inflated, captured once so binding can restore them
         * after a gray placeholder.
         */
        ColorStateList mHostDefaultColors;

        public VehicleRoomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // This must run after inject, because mTextRoomHost is null until then.
            mHostDefaultColors = mTextRoomHost.getTextColors();
        }
    }
}
