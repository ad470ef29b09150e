/*
 * Renders the day-grouped visitor list. Each RecyclerView row is one VisitorBookDateTo, with its
 * day as a header and one inflated child view per VisitorBookTo inside a LinearLayout. Rows read
 * their data from mList, which the base adapter holds, and child clicks go to the listener set
 * with setOnItemClickListener, carrying the booking stored as that child's tag.
 */
package com.mivilia.home.visit.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.ihome.module.visitor.VisitorBookDateTo;
import com.mivilia.ihome.module.visitor.VisitorBookTo;

import java.util.List;

/**
 * 访客列表适配器
 */
public class VisitorListAdapter extends BaseRecycleViewAdapter<VisitorBookDateTo, VisitorListAdapter.VisitorListViewHolder> {

    /**
     * Optional; child clicks are dropped while it is null.
     */
    private OnItemClickListener<VisitorBookTo> mOnItemClickListener;

    private LayoutInflater mInflater = null;

    public OnItemClickListener<VisitorBookTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<VisitorBookTo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public VisitorListAdapter(Context context) {
        super(context);
        // mContext is assigned before the inflater is created from it, and the inflater is reused
        // for every row and child view.
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = mInflater.inflate(R.layout.list_schedule_group, null);
        return new VisitorListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VisitorListViewHolder holder = (VisitorListViewHolder) viewHolder;
        VisitorBookDateTo to = mList.get(position);
        holder.mTextName.setText(to.getDay());
        holder.mTextName.setOnClickListener(v -> {
        });

        List<VisitorBookTo> dataList = to.getDataList();
        // A recycled holder still has the previous group's children, so they are cleared before
        // this group's rows are added.
        holder.mLayoutGroup.removeAllViews();
        View view;
        // index counts from 1, so it equals dataList.size() on the last row; with three bookings,
        // only the third row hides its divider line.
        int index = 0;
        for (VisitorBookTo o : dataList) {
            index++;
            view = mInflater.inflate(R.layout.list_visitor_item, null);
            AppCompatTextView mTextRoom = (AppCompatTextView) view.findViewById(R.id.text_room);
            AppCompatTextView mTextOwner = (AppCompatTextView) view.findViewById(R.id.text_owner);
            AppCompatTextView mTextEnter = (AppCompatTextView) view.findViewById(R.id.text_enter);
            AppCompatTextView mTextCarNo = (AppCompatTextView) view.findViewById(R.id.text_car_no);
            View mLine = view.findViewById(R.id.line);

            //最后一条
            if (index == dataList.size()) {
                mLine.setVisibility(View.GONE);
            }

            mTextRoom.setText(o.getRoomNo());
            if (!TextUtils.isEmpty(o.getVisitorName())) {
                mTextOwner.setText("姓名：" + o.getVisitorName());
            } else {
                mTextOwner.setText("姓名：");
            }

            if (!TextUtils.isEmpty(o.getEntryDoor())) {
                mTextEnter.setText("入口：" + o.getEntryDoor());
            } else {
                mTextEnter.setText("入口：");
            }

            if (!TextUtils.isEmpty(o.getVisitorPlateNo())) {
                // The colour span starts at offset 4, the length of the label 车牌号：, so only the
                // plate number is coloured; for plate X1 the span covers just X1.
                SpannableString msp = new SpannableString("车牌号：" + o.getVisitorPlateNo());
                // 设置字体前景色
                msp.setSpan(new ForegroundColorSpan(0xFF5C9EF8), 4, msp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mTextCarNo.setText(msp);
            } else {
                mTextCarNo.setText("车牌号：--");
            }

            // The booking is stored as the tag so the shared click handler reads it back from the
            // clicked view rather than from the loop variable.
            view.setTag(o);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick((VisitorBookTo) v.getTag());
                    }
                }
            });
            holder.mLayoutGroup.addView(view);
        }
    }


    /**
     * 访客ViewHolder
     */
    public class VisitorListViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_category_name)
        TextView mTextName;

        @InjectView(R.id.layout_group)
        LinearLayout mLayoutGroup;

        public VisitorListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
