/*
 * Lists assigned schedule tasks in a RecyclerView that uses a single row layout.
 * onCreateViewHolder inflates that layout into a holder whose views are bound by its ViewInjector.
 * onBindViewHolder fills the title, priority icon, end date and origin from the TaskTo at that
 * position, and a tap on the row container passes that task to the optional OnItemClickListener.
 */
package com.mivilia.home.task.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.mivilia.ihome.module.task.TaskTo;
import com.mivilia.library.utils.DateUtil;

public class MyAssignScheduleTaskAdapter
  extends BaseRecycleViewAdapter<TaskTo, MyAssignScheduleTaskAdapter.MyAssignScheduleTaskViewHolder>
{
  /**
   * Built in the constructor from its context, which is assigned to mContext just before, so the
   * inflater exists before any holder is created.
   */
  private LayoutInflater mInflater = null;
  private OnItemClickListener<TaskTo> mOnItemClickListener = null;
  public OnItemClickListener<TaskTo> getOnItemClickListener() { return this.mOnItemClickListener; }
  public void setOnItemClickListener(OnItemClickListener<TaskTo> onItemClickListener) { this.mOnItemClickListener = onItemClickListener; }

  public MyAssignScheduleTaskAdapter(Context context) {
    super(context);
    this.mContext = context;
    this.mInflater = LayoutInflater.from(this.mContext);
  }

  /**
   * viewType is ignored because every row uses the same layout, inflated without a parent.
   */
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = null;RecyclerView.ViewHolder holder = null;
    view = this.mInflater.inflate(R.layout.list_item_schedule, null);
    holder = new MyAssignScheduleTaskViewHolder(view);
    return holder;
  }

  @SuppressLint({"SetTextI18n"})
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    MyAssignScheduleTaskViewHolder viewHolder = (MyAssignScheduleTaskViewHolder)holder;
    TaskTo mTask = this.mList.get(position);
    // Both branches set the text so a recycled holder never keeps the previous task's title.
    if (!TextUtils.isEmpty(mTask.getTaskName())) {
      viewHolder.mTextTitle.setText(mTask.getTaskName());
    } else {
      viewHolder.mTextTitle.setText("");
    }

    // Priority 0 removes the compound drawables and 1 puts the urgency icon on the right. Any
    // other value leaves whatever drawables the holder already had.
    if (mTask.getTaskPriority() == 0) {
      viewHolder.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    } else if (mTask.getTaskPriority() == 1) {
      viewHolder.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_urgency, 0);
    }

    // A null end date leaves just the label, again so recycled rows are overwritten.
    if (mTask.getEndDate() != null) {
      viewHolder.mTextEndDate.setText("到期日：" + DateUtil.getDateString(mTask.getEndDate(), "yyyy-MM-dd"));
    } else {
      viewHolder.mTextEndDate.setText("到期日：");
    }

    // The span covers indices 0 to 2, exactly the two label characters, so the two spaces and the
    // apartment name keep the default color.
    SpannableString spannableString = new SpannableString("来自  " + mTask.getApartmentName());
    spannableString.setSpan(new ForegroundColorSpan(-6710887), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    viewHolder.mTextTaskFrom.setText(spannableString);

    // The task goes in the row's tag and is read back from the clicked view, so a tap reports the
    // task last bound to that holder.
    viewHolder.mLayoutItem.setTag(mTask);
    viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v) {
        if (MyAssignScheduleTaskAdapter.this.mOnItemClickListener != null) {
          MyAssignScheduleTaskAdapter.this.mOnItemClickListener.onItemClick((TaskTo)v.getTag());
        }

      }
    });
  }

  class MyAssignScheduleTaskViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.text_end_date)
    TextView mTextEndDate;
    @InjectView(R.id.text_task_from)
    TextView mTextTaskFrom;
    @InjectView(R.id.layout_item)
    RelativeLayout mLayoutItem;

    MyAssignScheduleTaskViewHolder(View itemView) {
      super(itemView);
      ButterKnife.inject(this, itemView);
    }
  }
}
