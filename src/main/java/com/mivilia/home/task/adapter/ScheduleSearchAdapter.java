/*
 * Lists the tasks from a schedule search, one row per TaskTo. Each row shows the task name, an end
 * date formatted as yyyy-MM-dd, and the apartment it comes from with its label prefix grayed. The
 * check button in the row layout is hidden in every holder. The whole row layout carries the task
 * as its tag, and a click hands that task to the optional listener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.ihome.module.task.TaskTo;
import com.mivilia.library.utils.DateUtil;

public class ScheduleSearchAdapter
        extends BaseRecycleViewAdapter<TaskTo,ScheduleSearchAdapter.ScheduleSearchViewHolder> {

    private LayoutInflater mInflater = null;
    private OnItemClickListener<TaskTo> mOnItemClickListener = null;

    public ScheduleSearchAdapter(Context context){
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener<TaskTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<TaskTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the root's layout_ attributes from the XML are not applied.
        View view = mInflater.inflate(R.layout.list_item_hall_schedule_task,null);
        return new ScheduleSearchViewHolder(view);
    }

    /**
     * Suppresses the lint warning raised when displayed text is built by string concatenation.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScheduleSearchViewHolder viewHolder = (ScheduleSearchViewHolder)holder;
        TaskTo taskTo = mList.get(position);
        viewHolder.mTextTitle.setText(taskTo.getTaskName());
        viewHolder.mTextEndDate.setText("到期日：" + DateUtil.getDateString(taskTo.getEndDate(),"yyyy-MM-dd"));
        // The span covers characters 0 to 2, which is the two-character label before the two
        // spaces. Only that prefix is recoloured, and the apartment name keeps the view's default
        // colour.
        SpannableString spannableString = new SpannableString("来自  " + taskTo.getApartmentName() );
        spannableString.setSpan(new ForegroundColorSpan(0xff999999),0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTextOriginFrom.setText(spannableString);
        // The listener gets the task from this tag at click time rather than from a captured
        // position. A recycled row therefore reports its latest bound task, and a listener set
        // later still takes effect.
        viewHolder.mLayoutItem.setTag(taskTo);
        viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick((TaskTo)v.getTag());
                }
            }
        });
    }

    class ScheduleSearchViewHolder
            extends RecyclerView.ViewHolder{

        @InjectView(R.id.layout_item)
        RelativeLayout mLayoutItem;
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_end_date)
        TextView mTextEndDate;
        @InjectView(R.id.text_origin_from)
        TextView mTextOriginFrom;
        @InjectView(R.id.btn_check)
        ImageView mBtnCheck;

        ScheduleSearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
            // The button is hidden once, when the holder is created; onBindViewHolder never
            // changes its visibility, so it stays gone across rebinds.
            mBtnCheck.setVisibility(View.GONE);
        }
    }
}
