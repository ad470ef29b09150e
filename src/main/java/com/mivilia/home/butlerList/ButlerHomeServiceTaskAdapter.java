/*
 * Feeds a RecyclerView with PropertyServiceOrderToAlter items taken from mList of
 * BaseRecycleViewAdapter and draws each one as a card with a title, status, booking time, origin
 * and a check image. onCreateViewHolder inflates the card and lets ButterKnife bind its views, and
 * onBindViewHolder fills those views and wires two clicks. A tap on the card goes to
 * mOnItemClickListener, and a tap on the check image goes to mIServiceChosen; both receive the
 * item stored as the view's tag. Whether the check image shows follows the static
 * ButlerTaskHomeActivity.mProcessingSing, so the activity sets that state before rows are bound.
 */
package com.mivilia.home.butlerList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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

public class ButlerHomeServiceTaskAdapter extends BaseRecycleViewAdapter<PropertyServiceOrderToAlter,ButlerHomeServiceTaskAdapter.HallServiceTaskViewHolder> {

    private LayoutInflater mInflater;
    private OnItemClickListener<PropertyServiceOrderToAlter> mOnItemClickListener;

    public OnItemClickListener<PropertyServiceOrderToAlter> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<PropertyServiceOrderToAlter> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public ButlerHomeServiceTaskAdapter(Context context) {
        super(context);
        this.mContext=context;
        mInflater = LayoutInflater.from(mContext);
    }

    private IServiceChosen mIServiceChosen;

    public IServiceChosen getIServiceChosen() {
        return mIServiceChosen;
    }

    public void setIServiceChosen(IServiceChosen iServiceChosen) {
        mIServiceChosen = iServiceChosen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.list_item_hall_service_task, null);
        return new HallServiceTaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HallServiceTaskViewHolder viewHolder = (HallServiceTaskViewHolder) holder;
        PropertyServiceOrderToAlter mainExpandTo = mList.get(position);
        viewHolder.mTextTitle.setText(mainExpandTo.getPropertyServiceOrderTo().getBookingAddress()+"-"+ mainExpandTo.getPropertyServiceOrderTo().getServiceType().getName());
        // 第一行添加一个距离上端的距离
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.mLayoutItem.getLayoutParams();
        // Only the first row gets a 12 dp top margin. Other rows are set back to 0 because a
        // recycled holder may still carry the first row's margin.
        if (position == 0) {
            params.topMargin = AndTools.dp2px(mContext, 12.0F);
        } else {
            params.topMargin = 0;
        }
        viewHolder.mLayoutItem.setLayoutParams(params);
        // Only the status RESPONSE shows a label. Any other status clears the text so that a
        // recycled view does not keep its old label.
        if (mainExpandTo.getPropertyServiceOrderTo().getStatus().toString().equals("RESPONSE")) {
            viewHolder.mTextStatus.setText("正在处理");
        } else {
            viewHolder.mTextStatus.setText("");
        }
        viewHolder.mTextEndDate.setText("预约时间:"+mainExpandTo.getPropertyServiceOrderTo().getBookingTime());
        SpannableString spannableString;
        if(!TextUtils.isEmpty(mainExpandTo.getPropertyServiceOrderTo().getBookingAddress())){
            spannableString = new SpannableString("来自  " + mainExpandTo.getPropertyServiceOrderTo().getBookingAddress());
        }else{
            spannableString = new SpannableString("来自  ");
        }
        // Colours characters 0 to 2, the two-character prefix, grey. With an empty address the
        // string is just that prefix plus two spaces, so the span range stays within bounds.
        spannableString.setSpan(new ForegroundColorSpan(0xFF999999), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTextOriginFrom.setText(spannableString);
        // State 1 shows the check image and states 2 and 3 hide it. Any other value leaves
        // whatever visibility a recycled view already had.
        if(ButlerTaskHomeActivity.mProcessingSing == 1 ){
            viewHolder.mImageViewCheck.setVisibility(View.VISIBLE);
        }else if(ButlerTaskHomeActivity.mProcessingSing == 2){
            viewHolder.mImageViewCheck.setVisibility(View.GONE);
        }else if(ButlerTaskHomeActivity.mProcessingSing == 3){
            viewHolder.mImageViewCheck.setVisibility(View.GONE);
        }
        // A getCheck of 0 draws the empty box, and any other value draws the chosen one.
        if (mainExpandTo.getCheck() == 0) {
            viewHolder.mImageViewCheck.setBackgroundResource(R.drawable.btn_empty);
        } else {
            viewHolder.mImageViewCheck.setBackgroundResource(R.drawable.btn_chosen);
        }
        // The bound item travels on the view's tag, so each click handler reads the item shown now
        // rather than the one bound when the listener was made.
        viewHolder.mLayoutItem.setTag(mainExpandTo);
        viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick((PropertyServiceOrderToAlter) v.getTag());
            }
        });
        viewHolder.mImageViewCheck.setTag(mainExpandTo);
        viewHolder.mImageViewCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the check image is dropped silently when no IServiceChosen has been
                // set.
                if (mIServiceChosen != null) {
                    mIServiceChosen.serviceChosen((PropertyServiceOrderToAlter) v.getTag());
                }
            }
        });

    }

    class HallServiceTaskViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_status)
        TextView mTextStatus;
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
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Callback that fires with the item whose check image was tapped.
     */
    public interface IServiceChosen {
        void serviceChosen(PropertyServiceOrderToAlter propertyServiceOrderToAlter);
    }
}
