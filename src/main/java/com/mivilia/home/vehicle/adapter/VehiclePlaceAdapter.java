/*
 * Lists CarPlaceTo records using the vehicle_place_item layout, writing a place number, a status
 * and an end date for each row, each line starting with a label coloured by a span.
 * onCreateViewHolder inflates the row and lets the holder bind its three views. onBindViewHolder
 * reads the record at the position from mList and fills those views, with setStatus producing the
 * status line for the three known codes.
 */
package com.mivilia.home.vehicle.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.ihome.module.car.CarPlaceTo;

public class VehiclePlaceAdapter extends BaseRecycleViewAdapter<CarPlaceTo, VehiclePlaceAdapter.VehiclePlaceViewHolder> {

    private LayoutInflater mInflater;

    public VehiclePlaceAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.vehicle_place_item, null);
        return new VehiclePlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        VehiclePlaceViewHolder viewHolder = (VehiclePlaceViewHolder) holder;
        CarPlaceTo info = mList.get(position);

        // TextUtils.isEmpty treats null and "" alike, so both show the bare label "编号：".
        if(!TextUtils.isEmpty(info.getPlaceNo())){
            SpannableString spannableString = new SpannableString("编号："+info.getPlaceNo());
            spannableString.setSpan(new ForegroundColorSpan(0xff333333),0,3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.mTextPlaceNo.setText(spannableString);
        }else {
            viewHolder.mTextPlaceNo.setText("编号：");
        }

        // The null check is needed because unboxing a null placeStatus in the switch would throw a
        // NullPointerException. Codes 0, 1 and 2 become normal, rented and sold.
        if(info.getPlaceStatus() != null){
            switch (info.getPlaceStatus()){
                case 0:
                    setStatus(viewHolder.mTextPlaceStatus,"正常");
                    break;
                case 1:
                    setStatus(viewHolder.mTextPlaceStatus,"已租");
                    break;
                case 2:
                    setStatus(viewHolder.mTextPlaceStatus,"已售");
                    break;
            }
        }else {
            viewHolder.mTextPlaceStatus.setText("状态：");
        }

        if(info.getEndDate() != null){
            SpannableString spannableStringEnDate = new SpannableString("有效期："+info.getEndDate());
            // "有效期：" is four characters, so this label span ends at 4, while the other labels end
            // at 3.
            spannableStringEnDate.setSpan(new ForegroundColorSpan(0xff333333),0,4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.mTextPlaceDate.setText(spannableStringEnDate);
        }else {
            viewHolder.mTextPlaceDate.setText("有效期：");
        }

    }

    /**
     * Sets the whole view to a fixed blue, then the span repaints the first three characters "状态："
     * dark, so only the status word stays blue. For "已租", the text is "状态：已租": the label at 0–3 is
     * dark and the word at 3–5 is blue.
     */
    private void setStatus(AppCompatTextView textPlaceStatus, String status) {
        textPlaceStatus.setTextColor(0xff5c9ef8);
        SpannableString spannableString = new SpannableString("状态：" + status);
        spannableString.setSpan(new ForegroundColorSpan(0xff333333), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textPlaceStatus.setText(spannableString);
    }

    /**
     * Holder whose constructor injects the three text views right after super, so onBindViewHolder
     * can use them.
     */
    public class VehiclePlaceViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_place_no)
        AppCompatTextView mTextPlaceNo;
        @InjectView(R.id.text_place_status)
        AppCompatTextView mTextPlaceStatus;
        @InjectView(R.id.text_place_date)
        AppCompatTextView mTextPlaceDate;

        public VehiclePlaceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
