/*
 * Shows a list of CarPlaceTo records as rows built from the list_house_info layout, each with a
 * place number, a status and an end-date line. onCreateViewHolder inflates a row and wraps it in a
 * VehicleCarViewHolder, whose constructor binds the views. onBindViewHolder then reads the record
 * at the position from mList and writes each line, colouring the label prefix with a span. The
 * divider above a row is hidden for the first row only.
 */
package com.mivilia.home.vehicle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.mivilia.ihome.module.car.CarPlaceTo;

public class VehicleCarInfoAdapter extends BaseRecycleViewAdapter<CarPlaceTo, VehicleCarInfoAdapter.VehicleCarViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;

    public VehicleCarInfoAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_house_info, null);
        return new VehicleCarViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        VehicleCarViewHolder viewHolder = (VehicleCarViewHolder) holder;
        CarPlaceTo info = mList.get(position);

        // Rows are recycled, so both branches are needed: setting VISIBLE for later positions
        // undoes a GONE left on a holder that last showed position 0.
        if(position == 0){
            viewHolder.mViewLine.setVisibility(View.GONE);
        }else {
            viewHolder.mViewLine.setVisibility(View.VISIBLE);
        }

        if(!TextUtils.isEmpty(info.getPlaceNo())){
            SpannableString spannableStringHouseNo = new SpannableString("编号："+info.getPlaceNo());
            // "编号：" is three characters long, so the span 0–3 colours only the label, and the
            // place number keeps the view's own text colour.
            spannableStringHouseNo.setSpan(new ForegroundColorSpan(0xff333333),0,3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.mTextCarPlaceNo.setText(spannableStringHouseNo);
        }else {
            viewHolder.mTextCarPlaceNo.setText("编号：");
        }

        // placeStatus is a boxed Integer, and this check keeps the switch from unboxing null.
        // Codes 0, 1 and 2 map to normal, rented and sold.
        if(info.getPlaceStatus() != null){
            switch (info.getPlaceStatus()){
                case 0:
                    setStatus(viewHolder.mTextCarPlaceStatus,"正常");
                    break;
                case 1:
                    setStatus(viewHolder.mTextCarPlaceStatus,"已租");
                    break;
                case 2:
                    setStatus(viewHolder.mTextCarPlaceStatus,"已售");
                    break;
            }
        }else {
            viewHolder.mTextCarPlaceStatus.setText("状态：");
        }

        if(info.getEndDate() != null){
            SpannableString spannableStringDate = new SpannableString("有效期："+info.getEndDate());
            // "有效期：" has four characters, hence the end index 4 here rather than 3.
            spannableStringDate.setSpan(new ForegroundColorSpan(0xff333333),0,4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.mTextDueDate.setText(spannableStringDate);
        }else {
            viewHolder.mTextDueDate.setText("有效期：");
        }

    }

    /**
     * Builds "状态：" plus the given word and colours only the three-character label, so the word
     * keeps the view's default colour. For example, "已售" gives "状态：已售", with the label at 0–3 and
     * the word at 3–5.
     */
    private void setStatus(TextView textCarPlaceStatus, String status) {
        SpannableString spannableString = new SpannableString("状态：" + status);
        spannableString.setSpan(new ForegroundColorSpan(0xff333333), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textCarPlaceStatus.setText(spannableString);
    }


    /**
     * Its constructor injects the views right after super, so the fields are set before any bind
     * reads them.
     */
    public class VehicleCarViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_house_status)
        TextView mTextCarPlaceNo;
        @InjectView(R.id.text_house_no)
        TextView mTextCarPlaceStatus;
        @InjectView(R.id.text_house_host)
        TextView mTextDueDate;
        @InjectView(R.id.divide_line)
        View mViewLine;

        public VehicleCarViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
