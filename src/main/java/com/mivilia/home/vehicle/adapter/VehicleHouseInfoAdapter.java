/*
 * Lists RoomBasicTo records in list_house_info rows showing status, room number and owner, each
 * prefixed by a three-character label coloured with a span. The holder captures the layout's text
 * colours for the room-number and owner views when it is built. onBindViewHolder restores those
 * colours when a value is present, and switches to a fixed grey with the placeholder "暂无" when the
 * value is empty. The first row hides its divider.
 */
package com.mivilia.home.vehicle.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.ihome.module.room.RoomBasicTo;

public class VehicleHouseInfoAdapter extends BaseRecycleViewAdapter<RoomBasicTo, VehicleHouseInfoAdapter.VehicleHouseViewHolder> {
    private LayoutInflater mInflater;

    public VehicleHouseInfoAdapter(Context context) {
        super(context);
        // mContext is not declared in this class, so this assigns the inherited field, and the
        // inflater is built from it.
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_house_info, null);
        return new VehicleHouseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VehicleHouseViewHolder viewHolder = (VehicleHouseViewHolder) holder;
        RoomBasicTo info = mList.get(position);


        if(position == 0){
            viewHolder.mViewLine.setVisibility(View.GONE);
        }else {
            viewHolder.mViewLine.setVisibility(View.VISIBLE);
        }

        SpannableString spannableStringHouseStatus;

        // The status line uses the same colouring in both cases, so only its text changes. An
        // empty or null status string falls back to "状态：暂无".
        if(!TextUtils.isEmpty(info.getStatusStr())){
            spannableStringHouseStatus = new SpannableString("状态：" + info.getStatusStr());
        } else {
            spannableStringHouseStatus = new SpannableString("状态：暂无");
        }
        spannableStringHouseStatus.setSpan(new ForegroundColorSpan(0xff333333), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTextHouseStatus.setText(spannableStringHouseStatus);

        SpannableString spannableStringHouseNo;

        if(!TextUtils.isEmpty(info.getRoomNo())){
            // The colour is set in both branches because holders are recycled. Without that, the
            // grey set for an empty room number would stick to a later row that has one.
            viewHolder.mTextCarHouseNo.setTextColor(viewHolder.mHouseNoColors);
            spannableStringHouseNo = new SpannableString("房号：" + info.getRoomNo());
        } else {
            viewHolder.mTextCarHouseNo.setTextColor(0xffbebebe);
            spannableStringHouseNo = new SpannableString("房号：暂无");
        }
        // The span is applied after the branch because both strings start with the three-character
        // label "房号：". The span overrides the view colour for the label only.
        spannableStringHouseNo.setSpan(new ForegroundColorSpan(0xff333333), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTextCarHouseNo.setText(spannableStringHouseNo);

        SpannableString spannableStringHost;

        if(!TextUtils.isEmpty(info.getOwnerName())){
            // Same pattern as the room number: restore the captured colour when an owner name
            // exists, otherwise use grey with "业主：暂无".
            viewHolder.mTextHouseHost.setTextColor(viewHolder.mHouseHostColors);
            spannableStringHost = new SpannableString("业主：" + info.getOwnerName());
        } else {
            viewHolder.mTextHouseHost.setTextColor(0xffbebebe);
            spannableStringHost = new SpannableString("业主：暂无");
        }
        spannableStringHost.setSpan(new ForegroundColorSpan(0xff333333), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTextHouseHost.setText(spannableStringHost);

    }


    public class VehicleHouseViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_house_status)
        TextView mTextHouseStatus;
        @InjectView(R.id.text_house_no)
        TextView mTextCarHouseNo;
        @InjectView(R.id.text_house_host)
        TextView mTextHouseHost;
        @InjectView(R.id.divide_line)
        View mViewLine;
        /**
         * Snapshots of the layout's text colours, taken before any bind changes them, so rows with
         * data can return to the original colours after setTextColor(0xffbebebe).
         */
        final ColorStateList mHouseNoColors;
        final ColorStateList mHouseHostColors;

        public VehicleHouseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // Must follow inject, which assigns mTextCarHouseNo and mTextHouseHost; read any
            // earlier, those fields would still be null.
            mHouseNoColors = mTextCarHouseNo.getTextColors();
            mHouseHostColors = mTextHouseHost.getTextColors();
        }
    }
}
