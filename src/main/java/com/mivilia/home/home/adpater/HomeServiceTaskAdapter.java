/*
 * Shows booked property-service orders as RecyclerView rows, one per item in the inherited mList,
 * all built from one row layout. onBindViewHolder fills a row from the order at its position: a
 * title of booking address and service type name, the booking time, a "from" line with a styled
 * label, and a check icon picked by the item's check flag. The row and the check icon each carry
 * the bound order as their tag. A row tap goes to the OnItemClickListener, and a check-icon tap
 * goes to the IServiceChosen callback; each is set through its own setter.
 */
package com.mivilia.home.home.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.task.PropertyServiceOrderToAlter;
import com.mivilia.home.utils.AndTools;

public class HomeServiceTaskAdapter extends BaseRecycleViewAdapter<PropertyServiceOrderToAlter, HomeServiceTaskAdapter.HallServiceTaskViewHolder> {

    private OnItemClickListener<PropertyServiceOrderToAlter> mOnItemClickListener = null;
    private LayoutInflater mInflater;

    /**
     * Receives the order bound to a row whose check icon was tapped; the adapter itself never
     * changes the order's check value, so any toggle and redraw is up to the implementer.
     */
    public interface IServiceChosen {
        void serviceChosen(PropertyServiceOrderToAlter taskTo);
    }

    /**
     * Optional: while null, taps on the check icon do nothing.
     */
    private IServiceChosen mIServiceChosen;

    public OnItemClickListener<PropertyServiceOrderToAlter> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<PropertyServiceOrderToAlter> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public HomeServiceTaskAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same row layout is used for every viewType, which is ignored.
        View view = mInflater.inflate(R.layout.list_item_hall_service_task, null);
        return new HallServiceTaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HallServiceTaskViewHolder viewHolder = (HallServiceTaskViewHolder) holder;
        // Position indexes straight into mList, so it must be below the list's size.
        PropertyServiceOrderToAlter serviceOrder = mList.get(position);
        viewHolder.mTextTitle.setText(serviceOrder.getPropertyServiceOrderTo().getBookingAddress() + "-" + serviceOrder.getPropertyServiceOrderTo().getServiceType().getName());
        // The cast requires layout_item's parent in the row layout to be a LinearLayout, or
        // binding throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.mLayoutItem.getLayoutParams();
        // Only the first row gets the extra top margin of AndTools.dp2px(mContext, 12). The else
        // branch resets it to 0 because a holder that once showed row 0 can be reused for a later
        // row.
        if (position == 0) {
            layoutParams.topMargin = AndTools.dp2px(mContext, 12);
        } else {
            layoutParams.topMargin = 0;
        }
        viewHolder.mLayoutItem.setLayoutParams(layoutParams);

        viewHolder.mTextEndDate.setText("预约时间:" + serviceOrder.getPropertyServiceOrderTo().getBookingTime());

        SpannableString spannableString = null;
        // TextUtils.isEmpty treats null and "" alike, so either one yields just the label and its
        // two trailing spaces.
        if(!TextUtils.isEmpty(serviceOrder.getPropertyServiceOrderTo().getBookingAddress())){
            spannableString = new SpannableString("来自  " + serviceOrder.getPropertyServiceOrderTo().getBookingAddress());
        }else{
            spannableString = new SpannableString("来自  ");
        }
        // Indices 0 to 2 (end exclusive) cover only the two label characters. For example, the
        // label plus the address "AB" gives a length-6 string, and characters 2 to 5 keep the
        // default text color.
        spannableString.setSpan(new ForegroundColorSpan(0xff999999), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTextOriginFrom.setText(spannableString);

        // A check value of 0 shows the empty drawable, and any other value, negatives included,
        // shows the chosen one. Setting the background in both branches keeps a reused row from
        // showing the previous order's state.
        if (serviceOrder.getCheck() == 0) {
            viewHolder.mImageViewCheck.setBackgroundResource(R.drawable.btn_empty);
        } else {
            viewHolder.mImageViewCheck.setBackgroundResource(R.drawable.btn_chosen);
        }

        // The tag is reset on every bind, so the listener reads whichever order is bound now, even
        // after the holder has moved to another position.
        viewHolder.mLayoutItem.setTag(serviceOrder);
        viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This call has no null check, so setOnItemClickListener must run before any row
                // can be tapped.
                mOnItemClickListener.onItemClick((PropertyServiceOrderToAlter) v.getTag());
            }
        });

        viewHolder.mImageViewCheck.setTag(serviceOrder);
        viewHolder.mImageViewCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIServiceChosen != null) {
                    mIServiceChosen.serviceChosen((PropertyServiceOrderToAlter) v.getTag());
                }
            }
        });
    }

    /**
     * Field names and ids must match those that the injector assigns.
     */
    class HallServiceTaskViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_end_date)
        TextView mTextEndDate;
        @InjectView(R.id.text_origin_from)
        TextView mTextOriginFrom;
        @InjectView(R.id.btn_check)
        ImageView mImageViewCheck;
        @InjectView(R.id.layout_item)
        RelativeLayout mLayoutItem;

        HallServiceTaskViewHolder(View itemView) {
            super(itemView);
            // Fills all five fields from itemView; onBindViewHolder relies on none of them being
            // null.
            ButterKnife.inject(this, itemView);
        }
    }

    public IServiceChosen getIServiceChosen() {
        return mIServiceChosen;
    }

    public void setIServiceChosen(IServiceChosen typeHandle) {
        this.mIServiceChosen = typeHandle;
    }
}
