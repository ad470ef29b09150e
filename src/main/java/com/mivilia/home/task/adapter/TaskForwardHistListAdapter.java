/*
 * Shows a task's forward history as a list of cards, one for each TaskLogTo in the base adapter's
 * list. onCreateViewHolder inflates a row, and the holder's constructor fills its annotated fields
 * through ButterKnife. onBindViewHolder then sets the card's top margin, the description text, an
 * icon chosen by log type and the formatted creation time. The first position gets a wider gap and
 * the green icon variants, and every other row gets the grey ones. Every bind writes each view in
 * all branches, so a recycled holder never keeps values from the item it showed before.
 */
package com.mivilia.home.task.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.ShapedImageView;
import com.mivilia.ihome.module.task.TaskLogTo;
import com.mivilia.library.utils.DateUtil;

public class TaskForwardHistListAdapter extends BaseRecycleViewAdapter<TaskLogTo, TaskForwardHistListAdapter.TaskForwardHistListViewHolder> {

    /**
     * Built once in the constructor from the context and reused for every row inflated.
     */
    private LayoutInflater mInflater = null;

    public TaskForwardHistListAdapter(Context context) {
        super(context);
        // mContext is not declared in this class, so this sets the inherited field that the
        // inflater and both dp2px calls read.
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_task_hist, null);
        return new TaskForwardHistListViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaskForwardHistListViewHolder viewHolder = (TaskForwardHistListViewHolder) holder;
        TaskLogTo taskLogTo = mList.get(position);
        // The cast requires the card's parent in list_item_task_hist to be a RelativeLayout. The
        // params object is changed in place and set back so the new margin takes effect on a
        // reused view.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.mCardView.getLayoutParams();
        // Both branches assign a margin: 20 dp at position 0 and 12 dp elsewhere. A holder moving
        // from position 0 to position 5 drops back to 12 dp.
        if(position == 0) {
            params.topMargin = AndTools.dp2px(mContext, 20);
        } else {
            params.topMargin = AndTools.dp2px(mContext, 12);
        }
        viewHolder.mCardView.setLayoutParams(params);
        viewHolder.mTextContent.setText(taskLogTo.getLogDesc());
        // Type 1 and type 2 each have a green icon for position 0 and a grey one for other
        // positions. Type 3 uses one icon at any position. Any other value clears the background
        // with resource 0, so no stale icon remains on a recycled row.
        switch (taskLogTo.getLogType()) {
            case 1:
                if(position == 0) {
                    viewHolder.mShapedImageView.setBackgroundResource(R.drawable.ic_chosen_green);
                } else {
                    viewHolder.mShapedImageView.setBackgroundResource(R.drawable.ic_chosen_grey);
                }
                break;
            case 2:
                if(position == 0) {
                    viewHolder.mShapedImageView.setBackgroundResource(R.drawable.ic_forward_green);
                } else {
                    viewHolder.mShapedImageView.setBackgroundResource(R.drawable.ic_forward_grey);
                }
                break;
            case 3:
                viewHolder.mShapedImageView.setBackgroundResource(R.drawable.ic_finish);
                break;
            default:
                viewHolder.mShapedImageView.setBackgroundResource(0);
                break;
        }
        // A null time writes an empty string instead of leaving the previous row's text in place.
        // Otherwise the time is formatted down to minutes with the pattern shown.
        if (taskLogTo.getCreatedOn() != null) {
            viewHolder.mTextCreateOn.setText(DateUtil.getDateString(taskLogTo.getCreatedOn(), "yyyy-MM-dd HH:mm"));
        } else {
            viewHolder.mTextCreateOn.setText("");
        }
    }

    /**
     * The fields are package-private so the companion injector class can assign them directly.
     */
    class TaskForwardHistListViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_content)
        TextView mTextContent;
        @InjectView(R.id.text_create_on)
        TextView mTextCreateOn;
        @InjectView(R.id.shape_image)
        ShapedImageView mShapedImageView;
        @InjectView(R.id.card_view)
        CardView mCardView;

        TaskForwardHistListViewHolder(View itemView) {
            super(itemView);
            // Fills all four annotated fields from itemView; this must happen before any bind
            // reads them.
            ButterKnife.inject(this, itemView);
        }
    }
}
