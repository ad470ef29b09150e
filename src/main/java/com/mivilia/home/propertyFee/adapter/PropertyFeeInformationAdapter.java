/*
 * Renders the rows of PropertyFeeInformationActivity as cards. Each card gives a fee item's name
 * and type, its total, paid and unpaid household counts, and the percentage paid.
 * onCreateViewHolder inflates list_item_property_fee_info into a PropertyFeeInformationViewHolder.
 * onBindViewHolder reads the item at the given position from mList, sets the card's top margin and
 * fills each text view. It also tags the card, so a tap passes that item to the listener
 * registered with setOnItemClickListener.
 */
package com.mivilia.home.propertyFee.adapter;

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
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.module.bill.PropertyBillItemReportTo;

public class PropertyFeeInformationAdapter extends BaseRecycleViewAdapter<PropertyBillItemReportTo, PropertyFeeInformationAdapter.PropertyFeeInformationViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Stays null until it is set, and clicks are dropped while it is null.
     */
    private OnItemClickListener<PropertyBillItemReportTo> mOnItemClickListener;

    public PropertyFeeInformationAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener<PropertyBillItemReportTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<PropertyBillItemReportTo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = mInflater.inflate(R.layout.list_item_property_fee_info, null);
        return new PropertyFeeInformationViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PropertyFeeInformationViewHolder viewHolder = (PropertyFeeInformationViewHolder) holder;
        PropertyBillItemReportTo itemReportTo = mList.get(position);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.mLayoutItem.getLayoutParams();
        // Puts 18dp above the first card and 14dp above each later card.
        if(position == 0)
        {
            params.topMargin = AndTools.dp2px(mContext,18);
        }
        else
        {
            params.topMargin = AndTools.dp2px(mContext,14);
        }
        viewHolder.mLayoutItem.setLayoutParams(params);
        // Each text field is set on every bind, to empty text when the value is empty or null, so
        // a recycled row never shows stale text.
        if (!TextUtils.isEmpty(itemReportTo.getItemName())) {
            viewHolder.mPropertyYear.setText(itemReportTo.getItemName());
        } else {
            viewHolder.mPropertyYear.setText("");
        }
        if (!TextUtils.isEmpty(itemReportTo.getItemType())) {
            viewHolder.mCategoryName.setText(itemReportTo.getItemType());
        } else {
            viewHolder.mCategoryName.setText("");
        }
        // A total of zero or below is shown as 0 instead of the raw value. The paid and unpaid
        // counts below follow the same rule.
        if (itemReportTo.getTotal() > 0) {
            viewHolder.mTotalHouseholdsNumber.setText("总户数：" + itemReportTo.getTotal());
        } else {
            viewHolder.mTotalHouseholdsNumber.setText("总户数：0");
        }
        if (itemReportTo.getPaidCount() > 0) {
            viewHolder.mPaidHouseholdsNumber.setText("已缴：" + itemReportTo.getPaidCount());
        } else {
            viewHolder.mPaidHouseholdsNumber.setText("已缴：0");
        }
        if (itemReportTo.getUnpaidCount() > 0) {
            viewHolder.mUnpaidHouseholdsNumber.setText("未缴：" + itemReportTo.getUnpaidCount());
        } else {
            viewHolder.mUnpaidHouseholdsNumber.setText("未缴：0");
        }
        // This check guards the division. With integer counts the percentage is truncated: 7 paid
        // of 9 gives 700 / 9 = 77, shown as "77%". A total of zero or below gives "0%".
        if (itemReportTo.getTotal() > 0) {
            viewHolder.mPayPercent.setText((itemReportTo.getPaidCount() * 100 / itemReportTo.getTotal()) + "%");
        } else {
            viewHolder.mPayPercent.setText("0%");
        }
        // The click handler reads the item back from this tag, so it reports whichever item was
        // last bound to this recycled view.
        viewHolder.mLayoutItem.setTag(itemReportTo);
        viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null)
                {
                    mOnItemClickListener.onItemClick((PropertyBillItemReportTo)view.getTag());
                }
            }
        });
    }

    /**
     * The ButterKnife.inject call in the constructor fills these fields from the annotated ids
     * when the holder is built.
     */
    class PropertyFeeInformationViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.year)
        TextView mPropertyYear;
        @InjectView(R.id.category_name)
        TextView mCategoryName;
        @InjectView(R.id.pay_percent)
        TextView mPayPercent;
        @InjectView(R.id.total_households_number)
        TextView mTotalHouseholdsNumber;
        @InjectView(R.id.paid_households_number)
        TextView mPaidHouseholdsNumber;
        @InjectView(R.id.unpaid_households_number)
        TextView mUnpaidHouseholdsNumber;
        @InjectView(R.id.layout_item)
        RelativeLayout mLayoutItem;

        PropertyFeeInformationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
