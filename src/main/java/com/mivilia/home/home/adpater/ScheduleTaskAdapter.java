/*
 * Shows tasks as RecyclerView rows, one per TaskTo in the inherited mList, all built from the
 * list_item_schedule layout. onBindViewHolder first sets the row's top margin by position. It then
 * fills in the task name with an optional urgency icon, the formatted end date, the apartment the
 * task came from, and the assigner when one exists. The row layout carries the bound TaskTo as its
 * tag, and a tap passes it to the OnItemClickListener if one is set.
 */
package com.mivilia.home.home.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.mivilia.ihome.module.task.TaskTo;
import com.mivilia.library.utils.DateUtil;

public class ScheduleTaskAdapter extends BaseRecycleViewAdapter<TaskTo, ScheduleTaskAdapter.ScheduleViewHolder> {

    private OnItemClickListener<TaskTo> mOnItemClickListener = null;
    private LayoutInflater mInflater;

    public OnItemClickListener<TaskTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<TaskTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public ScheduleTaskAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Defers to the base adapter; onCreateViewHolder ignores the type anyway and always inflates
     * the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_schedule, null);
        return new ScheduleViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ScheduleViewHolder viewHolder = (ScheduleViewHolder) holder;
        TaskTo taskTo = mList.get(position);
        // The cast requires layout_item's parent to be a LinearLayout in list_item_schedule.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.mLayoutItem.getLayoutParams();
        // Row 0 gets a top margin of AndTools.dp2px(mContext, 12), and every other row is reset to
        // 0 because holders are reused across positions.
        if (position == 0) {
            layoutParams.topMargin = AndTools.dp2px(mContext, 12);
        } else {
            layoutParams.topMargin = 0;
        }
        viewHolder.mLayoutItem.setLayoutParams(layoutParams);
        viewHolder.mTextTitle.setText(taskTo.getTaskName());
        // Priority 0 clears all compound drawables, and any other value puts ic_urgency on the
        // right side of the title. The clearing branch stops a reused row from keeping a previous
        // task's icon.
        if (taskTo.getTaskPriority() == 0) {
            viewHolder.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            viewHolder.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_urgency, 0);
        }
        // The end date is formatted with the pattern yyyy-MM-dd after the label, so only year,
        // month and day appear.
        viewHolder.mTextEndDate.setText("到期日：" + DateUtil.getDateString(taskTo.getEndDate(),"yyyy-MM-dd"));

        SpannableString spannableString = new SpannableString("来自  " + taskTo.getApartmentName());
        // The span covers indices 0 and 1, the two label characters; the two spaces and the
        // apartment name keep the default color.
        spannableString.setSpan(new ForegroundColorSpan(0xff999999), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTextTaskFrom.setText(spannableString);

        // The else branch empties the text so a reused row does not show the previous task's
        // assigner.
        if (taskTo.getTaskAssigner() != null) {
            SpannableString spannableString1 = new SpannableString("指派人 " + taskTo.getTaskAssigner().getName());
            // End index 3 covers the three label characters. For a two-character name the string
            // has length 6, and characters 3 to 5 (the space and the name) stay unstyled.
            spannableString1.setSpan(new ForegroundColorSpan(0xff999999), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.mTextAssigner.setText(spannableString1);
        } else {
            viewHolder.mTextAssigner.setText("");
        }

        // The tag is refreshed on each bind, so the click handler reads the task currently shown,
        // not one captured when the holder was first used.
        viewHolder.mLayoutItem.setTag(taskTo);
        viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((TaskTo) v.getTag());
                }
            }
        });

    }

    /**
     * Field names and ids must match those that the injector assigns; binding assumes all five are
     * set.
     */
    class ScheduleViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_end_date)
        TextView mTextEndDate;
        @InjectView(R.id.text_task_from)
        TextView mTextTaskFrom;
        @InjectView(R.id.layout_item)
        RelativeLayout mLayoutItem;
        @InjectView(R.id.text_assigner)
        TextView mTextAssigner;

        ScheduleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
