/*
 * Shows each PropertyBillReportTo in the base adapter's mList as one RecyclerView row with the
 * owner's name, room number, amount and first phone number, and turns taps into callbacks.
 * onCreateViewHolder inflates the row layout and wraps it in a holder whose fields are injected,
 * and onBindViewHolder fills those fields for a position. A tap on the phone text goes to the
 * IPropertyBillReportTo set through setiPropertyBillReportTo, and a tap on the row goes to the
 * OnItemClickListener. Either tap is ignored while its receiver is null.
 */
package com.mivilia.home.propertyFee.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.ihome.module.bill.PropertyBillReportTo;

public class PropertyPayStatusAdapter extends BaseRecycleViewAdapter<PropertyBillReportTo,PropertyPayStatusAdapter.PropertyPayStatusViewHolder> {
    private OnItemClickListener<PropertyBillReportTo> mOnItemClickListener;
    private LayoutInflater mInflater;
    public OnItemClickListener<PropertyBillReportTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<PropertyBillReportTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    public IPropertyBillReportTo getiPropertyBillReportTo() {
        return iPropertyBillReportTo;
    }

    public void setiPropertyBillReportTo(IPropertyBillReportTo iPropertyBillReportTo) {
        this.iPropertyBillReportTo = iPropertyBillReportTo;
    }

    private IPropertyBillReportTo iPropertyBillReportTo;
    /**
     * The inflater is built once from the given context and reused for every row.
     */
    public PropertyPayStatusAdapter(Context context) {
        super(context);
        this.mContext=context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Receives a tap on a row's phone number together with that row's item; PaidUserFragment and
     * UnpaidUserFragment implement it to ask before dialing.
     */
    public interface IPropertyBillReportTo {

        public void dialTelephone(PropertyBillReportTo item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.list_item_propertybill_paystatus, null);
        return new PropertyPayStatusViewHolder(v);

    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PropertyPayStatusViewHolder viewHolder = (PropertyPayStatusViewHolder)holder;
        PropertyBillReportTo item = mList.get(position);
        // Each field is cleared before it is filled because holders are reused across positions;
        // otherwise a row with an empty or negative value would keep the text of the item bound
        // there before.
        viewHolder.userName.setText("");
        if (!TextUtils.isEmpty(item.getOwnerName())) {
            viewHolder.userName.setText(item.getOwnerName());
        }

        viewHolder.payMoney.setText("");
        // A negative amount leaves the field blank, while zero and above are shown as plain text.
        if (item.getMoney() >= 0) {
            viewHolder.payMoney.setText(item.getMoney()+"");
        }

        viewHolder.userRoomNo.setText("");
        if (!TextUtils.isEmpty(item.getRoomNo())) {
            viewHolder.userRoomNo.setText(item.getRoomNo());
        }

        viewHolder.userPhone.setText("");
        if (!TextUtils.isEmpty(item.getOwnerPhone())) {

            // Only the part before the first "/" is shown, so "a/b" shows "a". A value of only "/"
            // splits to an empty array, and the length check then leaves the field blank.
            String [] phone = item.getOwnerPhone().split("/");
            if(phone.length > 0){
                viewHolder.userPhone.setText(phone[0]);
            }
        }

        // The item is stored as the view's tag and read back in onClick, so the callback gets the
        // item bound most recently to this reused view.
        viewHolder.userPhone.setTag(item);
        viewHolder.userPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iPropertyBillReportTo != null) {
                    iPropertyBillReportTo.dialTelephone((PropertyBillReportTo) v.getTag());
                }
            }
        });


        viewHolder.mLayoutItem.setTag(item);
        viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((PropertyBillReportTo) view.getTag());
                }
            }
        });
    }


    class PropertyPayStatusViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.user_name)
        TextView userName;
        @InjectView(R.id.room_no)
        TextView userRoomNo;
        @InjectView(R.id.money)
        TextView payMoney;
        @InjectView(R.id.phone)
        TextView userPhone;
        @InjectView(R.id.layout_item)
        RelativeLayout mLayoutItem;

        PropertyPayStatusViewHolder(View itemView){
            super(itemView);
            // inject must run first, because it fills userPhone and the other fields used below
            // and in onBindViewHolder.
            ButterKnife.inject(this, itemView);
            // setFlags replaces all of the paint's flags with the underline flag alone, so
            // anti-aliasing has to be switched on again on the next line.
            userPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

            userPhone.getPaint().setAntiAlias(true);//抗锯齿
        }
    }


}
