/*
 * Shows the check items of a task, each with its description and a check image whose drawable
 * reflects the item's selected flag. Tapping the image passes the item stored in its tag to the
 * optional listener. This happens only while the adapter's isVisible flag is true, so callers can
 * turn tapping off through setVisible.
 */
package com.mivilia.home.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.ihome.module.task.TaskCheckItemTo;

public class ScheduleTaskDetailAdapter
        extends BaseRecycleViewAdapter<TaskCheckItemTo,ScheduleTaskDetailAdapter.ScheduleTaskDetailViewHolder> {

    private LayoutInflater mInflater = null;
    private OnItemClickListener<TaskCheckItemTo> mOnItemClickListener = null;

    /**
     * Starts true and is read inside the click handler, not at bind time, so setVisible takes
     * effect on rows already shown without rebinding them.
     */
    private boolean isVisible = true;

    public ScheduleTaskDetailAdapter(Context context){
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public OnItemClickListener<TaskCheckItemTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<TaskCheckItemTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_schedule_task_detail,null);
        return new ScheduleTaskDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScheduleTaskDetailViewHolder viewHolder = (ScheduleTaskDetailViewHolder)holder;
        TaskCheckItemTo taskTo = mList.get(position);
        // The handler reads this tag on each tap, so it finds the item of the row's latest bind
        // even after the holder is recycled.
        viewHolder.mImageCheck.setTag(taskTo);
        viewHolder.mTextContentDesc.setText(taskTo.getItem());
        // Selected 0 uses icon_order_check2 and any other value uses icon_order_check. Both
        // branches set the background, so a recycled image shows the current item's state.
        if (taskTo.getSelected() == 0){
            viewHolder.mImageCheck.setBackgroundResource(R.drawable.icon_order_check2);
        }else {
            viewHolder.mImageCheck.setBackgroundResource(R.drawable.icon_order_check);
        }
        viewHolder.mImageCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isVisible false or no listener the tap does nothing. The adapter never
                // changes the selected flag itself.
                if (mOnItemClickListener != null && isVisible){
                    mOnItemClickListener.onItemClick((TaskCheckItemTo)v.getTag());
                }
            }
        });
    }

    class ScheduleTaskDetailViewHolder
            extends RecyclerView.ViewHolder{

        @InjectView(R.id.text_content_desc)
        TextView mTextContentDesc;
        @InjectView(R.id.btn_check)
        ImageView mImageCheck;

        ScheduleTaskDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
}
