/*
 * Shows a list of property bills in a RecyclerView, one row per PropertyBillTo from the inherited
 * list. onCreateViewHolder inflates the row layout and wraps it in an OweViewHolder, whose
 * constructor binds its views. onBindViewHolder then fills those views for a position, formatting
 * money, date, status and room number through the helpers here, and hides the description area
 * when a bill has none.
 */
package com.mivilia.home.steward.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.mivilia.ihome.module.bill.PropertyBillTo;
import com.mivilia.library.utils.DateUtil;

import java.text.DecimalFormat;

public class OweAdapter extends BaseRecycleViewAdapter<PropertyBillTo, OweAdapter.OweViewHolder> {
    private LayoutInflater mInflater = null;
    /**
     * Always two decimals with at least one integer digit, so 12.5 shows as 12.50 and 0.5 as 0.50.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public OweAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * A room number with one dash-separated part is returned unchanged, and one with two parts
     * becomes building plus room, so "3-201" gives "3幢201室". Null, empty, or three or more parts
     * give an empty string. Because split drops trailing empty parts, "3-" comes back as "3-".
     */
    private String getRoomNo(String roomNo) {
        String s = "";
        if (!TextUtils.isEmpty(roomNo)) {
            String[] no = roomNo.split("-");
            if (no.length == 1) {
                s = roomNo;
            } else if (no.length == 2) {
                s = no[0] + "幢" + no[1] + "室";
            }
        }
        return s;
    }

    /**
     * Only status 1 (awaiting payment) and status 2 (paid) get a label; any other value shows an
     * empty string.
     */
    private String getBillStatus(int status) {
        String  sBillStatus = "";
        if (status == 1) {
            sBillStatus = "(待支付)";
        } else if (status == 2) {
            sBillStatus = "(已支付)";
        }
        return sBillStatus;
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the inflated row gets no layout params from the RecyclerView, which
        // the lint suppression above accepts.
        View view = mInflater.inflate(R.layout.list_item_owe, null);
        return new OweViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OweViewHolder viewHolder = (OweViewHolder) holder;
        PropertyBillTo billTo = mList.get(position);
        if (billTo != null) {
            viewHolder.mTextBillName.setText(billTo.getBillName());
            viewHolder.mTextBillStatus.setText(getBillStatus(billTo.getBillStatus()));
            viewHolder.mTextPropertyFee.setText(df.format(billTo.getBillMoney()));
            viewHolder.mTextBillCreateOn.setText("创建时间：" + DateUtil.getDateTimeFormat("yyyy.MM.dd", billTo.getBillCreatedTime()));
            viewHolder.mTextRoomNo.setText(getRoomNo(billTo.getRoomNo()));
            // Visibility is set in both branches because holders are reused; the layout holding
            // the description is hidden entirely when the text is null or empty.
            if (!TextUtils.isEmpty(billTo.getBillDesc())) {
                viewHolder.mLayoutItem.setVisibility(View.VISIBLE);
                viewHolder.mTextBillDetail.setText(billTo.getBillDesc());
            } else {
                viewHolder.mLayoutItem.setVisibility(View.GONE);
            }
        }
    }

    public class OweViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.bill_name)
        TextView mTextBillName;
        @InjectView(R.id.bill_status)
        TextView mTextBillStatus;
        @InjectView(R.id.type_name)
        TextView mTextTypeName;
        @InjectView(R.id.room_no)
        TextView mTextRoomNo;
        @InjectView(R.id.property_fee)
        TextView mTextPropertyFee;
        @InjectView(R.id.create_on)
        TextView mTextBillCreateOn;
        @InjectView(R.id.bill_detail)
        TextView mTextBillDetail;
        @InjectView(R.id.item03)
        RelativeLayout mLayoutItem;

        public OweViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields through the matching ViewInjector, so they are usable
            // once the constructor returns.
            ButterKnife.inject(this, itemView);
        }
    }
}
