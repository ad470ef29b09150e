/*
 * Shows tasks grouped by category. Each CategoryTaskTo in the inherited mList becomes one
 * RecyclerView row holding its name and a container, and onBindViewHolder fills that container
 * with one inflated child view per TaskTo. Children are not recycled; the container is emptied and
 * rebuilt on every bind. Taps are reported per task: a tap on a task's item layout goes to the
 * OnItemClickListener, and a tap on its check image goes to IMoreChosen. Both listeners are
 * optional, and each receives the TaskTo stored as the view's tag.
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
import com.mivilia.ihome.module.task.CategoryTaskTo;
import com.mivilia.ihome.module.task.TaskTo;
import com.mivilia.library.utils.DateUtil;

import java.util.List;

public class HallScheduleTaskAdapter extends BaseRecycleViewAdapter<CategoryTaskTo, HallScheduleTaskAdapter.HallScheduleTaskViewHolder> {

    private LayoutInflater mInflater;

    private OnItemClickListener<TaskTo> mOnItemClickListener;
    private IMoreChosen mIMoreChosen;

    public HallScheduleTaskAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public IMoreChosen getIMoreChosen() {
        return mIMoreChosen;
    }

    public void setIMoreChosen(IMoreChosen iMoreChosen) {
        this.mIMoreChosen = iMoreChosen;
    }

    public OnItemClickListener<TaskTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<TaskTo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_schedule_group, null);
        return new HallScheduleTaskViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HallScheduleTaskViewHolder viewHolder = (HallScheduleTaskViewHolder) holder;

        CategoryTaskTo categoryTaskTo = mList.get(position);

        // getTasks must return a list: a null list throws in the loop below, while an empty one
        // leaves the group empty under the category name.
        final List<TaskTo> taskList = categoryTaskTo.getTasks();

        viewHolder.mTextCategoryNames.setText(categoryTaskTo.getCategoryName());

        // A reused holder still holds the previous category's children; without this, the new
        // tasks would be appended after the old ones.
        viewHolder.mLayoutGroup.removeAllViews();
        for (final TaskTo taskTo : taskList) {

            // Each task gets a fresh view on every bind, found by findViewById rather than through
            // a holder, so the cost of binding grows with the task count.
            View view = mInflater.inflate(R.layout.list_item_hall_schedule_task, null);

            RelativeLayout mLayoutItem = (RelativeLayout) view.findViewById(R.id.layout_item);
            TextView mTextTitle = (TextView) view.findViewById(R.id.text_title);
            TextView mTextEndDate = (TextView) view.findViewById(R.id.text_end_date);
            TextView mTextOriginFrom = (TextView) view.findViewById(R.id.text_origin_from);
            ImageView btnChecked = (ImageView) view.findViewById(R.id.btn_check);


            mTextTitle.setText(taskTo.getTaskName());

            // Status 0 shows btn_empty; any other value, such as 1 or 2, shows btn_chosen.
            if (taskTo.getTaskStatus() == 0) {
                btnChecked.setBackgroundResource(R.drawable.btn_empty);
            } else {
                btnChecked.setBackgroundResource(R.drawable.btn_chosen);
            }

            // The label prefix is followed by the end date formatted as yyyy-MM-dd.
            mTextEndDate.setText("到期日：" + DateUtil.getDateString(taskTo.getEndDate(), "yyyy-MM-dd"));
            // For apartment A the text is 来自  A. The span covers indices 0 to 2, so it colours
            // only the first two characters.
            SpannableString spannableString = new SpannableString("来自  " + taskTo.getApartmentName());
            //“来自”两字显示为灰色
            ForegroundColorSpan span = new ForegroundColorSpan(0xff999999);
            spannableString.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextOriginFrom.setText(spannableString);


            viewHolder.mLayoutGroup.addView(view);


            // Each child view carries its own TaskTo as its tag, so the shared handler code can
            // tell which task was tapped.
            mLayoutItem.setTag(taskTo);
            mLayoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after binding
                    // still takes effect, and with none set the tap does nothing.
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick((TaskTo) v.getTag());
                    }
                }
            });


            btnChecked.setTag(taskTo);
            btnChecked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //多选按钮
                    if (null != mIMoreChosen) {
                        mIMoreChosen.moreChosenTask((TaskTo) v.getTag());
                    }
                }
            });
        }
    }

    /**
     * Holds only the category title and the group container; the task views inside the group are
     * looked up on each bind.
     */
    class HallScheduleTaskViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_category_name)
        TextView mTextCategoryNames;

        @InjectView(R.id.layout_group)
        LinearLayout mLayoutGroup;


        HallScheduleTaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Receives the task whose check image was tapped. The adapter does not change the check image
     * itself, so showing a new state needs the data updated and the row bound again.
     */
    public interface IMoreChosen {
        void moreChosenTask(TaskTo taskTo);
    }
}
