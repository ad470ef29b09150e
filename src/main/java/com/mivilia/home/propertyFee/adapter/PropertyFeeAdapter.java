/*
 * Renders the report list of PropertyFeeActivity as cards of a fixed shape, each showing an
 * apartment name and an item count. onCreateViewHolder inflates list_item_property_fee into a
 * PropertyFeeViewHolder. onBindViewHolder sizes the card from the screen width and fills its text
 * from mList. It also tags the card with its item, so a tap reports that item to the listener set
 * through setOnItemClickListener.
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

public class PropertyFeeAdapter extends BaseRecycleViewAdapter<PropertyBillItemReportTo, PropertyFeeAdapter.PropertyFeeViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener<PropertyBillItemReportTo> mOnItemClickListener;

    public PropertyFeeAdapter(Context context) {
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
        View row = mInflater.inflate(R.layout.list_item_property_fee, null);
        return new PropertyFeeViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PropertyFeeViewHolder viewHolder = (PropertyFeeViewHolder) holder;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.layoutItem.getLayoutParams();
        int mScreenWidth = AndTools.getScreenWidthPixels(mContext);
        // The card is as wide as the screen minus 48 pixels and 38% of that width in height. For
        // example, a 1080-pixel screen gives a width of 1032 and a height of (int) 392.16 = 392.
        int mWidth = mScreenWidth - 48;
        params.width = mWidth;
        params.height = (int) (mWidth * 0.38);
        // The first card gets a top margin of 18dp and every later card gets 14dp, which leaves
        // extra space above the list.
        if(position == 0)
        {
            params.topMargin = AndTools.dp2px(mContext,18);
        }
        else
        {
            params.topMargin = AndTools.dp2px(mContext,14);
        }
        viewHolder.layoutItem.setLayoutParams(params);
        PropertyBillItemReportTo itemReportTo = mList.get(position);
        // An empty or null name is shown as empty text, so a recycled row does not keep the
        // previous item's name.
        if (!TextUtils.isEmpty(itemReportTo.getApartmentName())) {
            viewHolder.apartmentName.setText(itemReportTo.getApartmentName());
        } else {
            viewHolder.apartmentName.setText("");
        }
        // Concatenating with "" turns the item count into text before it is set.
        viewHolder.projectNumber.setText("" + itemReportTo.getItemCount());
        // The click handler reads the item back from this tag, so after recycling it reports the
        // item most recently bound to this view.
        viewHolder.layoutItem.setTag(itemReportTo);
        viewHolder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((PropertyBillItemReportTo) view.getTag());
                }
            }
        });
    }

    /**
     * The ButterKnife.inject call in the constructor fills these fields from the annotated ids.
     */
    class PropertyFeeViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.apartment_name)
        TextView apartmentName;
        @InjectView(R.id.project_number)
        TextView projectNumber;
        @InjectView(R.id.item)
        RelativeLayout layoutItem;

        PropertyFeeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
