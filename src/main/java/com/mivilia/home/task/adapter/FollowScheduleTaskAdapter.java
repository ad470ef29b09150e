/*
 * Lists follow-up tasks in a RecyclerView from the base adapter's mList, one TaskTo per row.
 * onCreateViewHolder inflates the row and the holder injects its five views; onBindViewHolder then
 * sets spacing, title with priority mark, origin line and due date, and stores the task in the
 * row's tag. A tap on the row hands that tagged task to the listener given through
 * setOnItemClickListener.
 */
package com.mivilia.home.task.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.module.task.TaskTo;
import com.mivilia.library.utils.DateUtil;

/**
 * 跟进任务适配器
 *
 */
public class FollowScheduleTaskAdapter extends BaseRecycleViewAdapter<TaskTo, FollowScheduleTaskAdapter.FollowScheduleTaskViewHolder> {
    private LayoutInflater mInflater = null;
    /**
     * Set this through setOnItemClickListener before rows can be tapped; the row click handler
     * calls it directly.
     */
    private OnItemClickListener<TaskTo> mOnItemClickListener = null;

    /**
     * 构造函数
     *
     * @param context
     */
    public FollowScheduleTaskAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 获得OnItemClickListener
     *
     * @return
     */
    public OnItemClickListener<TaskTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * 设置OnItemClickListener
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener<TaskTo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 构造View Holder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_hall_schedule_task, null);
        return new FollowScheduleTaskViewHolder(view);
    }

    /**
     * 将对象绑定到View Holder中
     *
     * @param holder
     * @param position
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FollowScheduleTaskViewHolder viewHolder = (FollowScheduleTaskViewHolder) holder;
        TaskTo taskTo = mList.get(position);
        // The cast requires layout_item's parent in the row layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.mLayoutItem
                .getLayoutParams();
        // Only the first row gets a 12 dp top margin, converted to pixels by AndTools.dp2px; every
        // other row is reset to 0 because a recycled view may still carry the first row's margin.
        if (position == 0) {
            layoutParams.topMargin = AndTools.dp2px(mContext, 12.0F);
        } else {
            layoutParams.topMargin = 0;
        }
        viewHolder.mLayoutItem.setLayoutParams(layoutParams);
        // The tag carries the task to the click handler set below.
        viewHolder.mLayoutItem.setTag(taskTo);
        viewHolder.mBtnCheck.setVisibility(View.GONE);
        viewHolder.mTextTitle.setText(taskTo.getTaskName());
        // Priority 0 clears the title's right-hand drawable and priority 1 shows ic_urgency there.
        if (taskTo.getTaskPriority() == 0) {
            viewHolder.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (taskTo.getTaskPriority() == 1) {
            viewHolder.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_urgency, 0);
        }
        // The text is a two-character prefix, two spaces, then the apartment name; with name X it
        // is five characters long, and the color span on 0 to 2 covers only the prefix.
        SpannableString spannableString = new SpannableString("来自  " + taskTo.getApartmentName());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFF999999);
        spannableString.setSpan(foregroundColorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTextTaskFrom.setText(spannableString);
        // DateUtil formats the end date with the yyyy-MM-dd pattern, placed after the due-date
        // label.
        viewHolder.mTextEndDate.setText("到期日：" + DateUtil.getDateString(taskTo.getEndDate(), "yyyy-MM-dd"));
        // A fresh listener is attached on each bind; it reads the task from the clicked view's tag
        // rather than capturing the position.
        viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick((TaskTo) view.getTag());
            }
        });
    }

    class FollowScheduleTaskViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_end_date)
        TextView mTextEndDate;
        @InjectView(R.id.btn_check)
        ImageView mBtnCheck;
        @InjectView(R.id.text_origin_from)
        TextView mTextTaskFrom;
        @InjectView(R.id.layout_item)
        RelativeLayout mLayoutItem;

        /**
         * 构造函数
         *
         * @param itemView
         */
        FollowScheduleTaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
