/*
 * Shows service orders in a RecyclerView, one list_item_service row per order. onCreateViewHolder
 * inflates a row and the holder binds its views through ButterKnife; onBindViewHolder then fills
 * that holder from the inherited list at the given position. Each row carries its order as the
 * view tag, and a click hands that order to the listener set through setOnItemClickListener, if
 * one is set.
 */
package com.mivilia.home.home.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.module.property.PropertyServiceOrderTo;

public class ServiceTaskAdapter extends BaseRecycleViewAdapter<PropertyServiceOrderTo,ServiceTaskAdapter.ServiceTaskViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Stays null until set; clicks are ignored while it is null, and it is read at click time, so
     * it may be set after rows are bound.
     */
    private OnItemClickListener<PropertyServiceOrderTo> mOnItemClickListener =null;

    public ServiceTaskAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     *获取接口
     */
    public OnItemClickListener<PropertyServiceOrderTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * 设置接口
     */
    public void setOnItemClickListener(OnItemClickListener<PropertyServiceOrderTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_service,null);
        return new ServiceTaskViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServiceTaskViewHolder viewHolder = (ServiceTaskViewHolder) holder;
        PropertyServiceOrderTo mainExpandTo = mList.get(position);
        //规定前面条目距上方的距离
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.mLayoutItem.getLayoutParams();
        // Only the first row gets a 12dp top gap; others are set back to 0 because a holder last
        // used at position 0 may be reused further down the list.
        if (position == 0){
            params.topMargin = AndTools.dp2px(mContext,12.0f);
        }else {
            params.topMargin = 0 ;
        }
        viewHolder.mLayoutItem.setLayoutParams(params);
        //设置文本数据
        if (!TextUtils.isEmpty(mainExpandTo.getBookingAddress())){
            viewHolder.mTextTitle.setText(mainExpandTo.getBookingAddress()+"-"+mainExpandTo.getServiceType().getName());
        }else {
            viewHolder.mTextTitle.setText("");
        }

        //任务状态
        if (mainExpandTo.getStatus().toString().equals("RESPONSE")){
            viewHolder.mTextStatus.setText("正在处理");
        }else {
            viewHolder.mTextStatus.setText("");
        }
        //设置预约时间
        if (mainExpandTo.getBookingTime() != null) {
            // The booking time is appended by string concatenation, so its toString form follows
            // the label.
            viewHolder.mTextCreateOn.setText("预约时间:"+mainExpandTo.getBookingTime() );
        }else {
            viewHolder.mTextCreateOn.setText("");
        }
        //设置来自属性
        SpannableString spannableString;
        // The label 来自 and two spaces always lead, followed by the address when there is one.
        if (!TextUtils.isEmpty(mainExpandTo.getBookingAddress())){
            spannableString = new SpannableString("来自  " + mainExpandTo.getBookingAddress());
        }else {
            spannableString = new SpannableString("来自  " );
        }
        // Characters 0 and 1, the two-character label, turn gray (0xff999999); the spaces and
        // address keep the view's default color.
        spannableString.setSpan(new ForegroundColorSpan(0xff999999), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTextTaskFrom.setText(spannableString);
        viewHolder.mTextTaskFrom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        // The order is stored as the tag so the click handler reads whatever item the view was
        // last bound to.
        viewHolder.mLayoutItem.setTag(mainExpandTo);
        viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick((PropertyServiceOrderTo) v.getTag());
                }
            }
        });
    }

    class ServiceTaskViewHolder extends RecyclerView.ViewHolder{

        @InjectView(R.id.text_task_from)
        TextView mTextTaskFrom;
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_status)
        TextView mTextStatus;
        @InjectView(R.id.text_create_on)
        TextView mTextCreateOn;
        @InjectView(R.id.layout_item)
        RelativeLayout mLayoutItem;


        ServiceTaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
}
