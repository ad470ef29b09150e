/*
 * Shows work logs grouped by day. Each UserDayLogTo becomes one row, with its date as a header and
 * a LinearLayout holding one child view for each UserWorkLogTo. Only the row is recycled. Every
 * bind empties the group and inflates fresh children, loading each entry's icon through the
 * inherited image loader. A tap on a child passes that single entry, not the whole day, to the
 * listener.
 */
package com.mivilia.home.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.utils.ShapedImageView;
import com.mivilia.ihome.module.owner.UserDayLogTo;
import com.mivilia.ihome.module.owner.UserWorkLogTo;
import com.mivilia.library.utils.DateUtil;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class WorkLogAdapter extends BaseRecycleViewAdapter<UserDayLogTo, WorkLogAdapter.WorkLogViewHolder> {

    private LayoutInflater mInflater = null;
    /**
     * Typed to single log entries, not to the UserDayLogTo items the adapter's list holds.
     */
    private OnItemClickListener<UserWorkLogTo> mOnItemClickListener;

    public WorkLogAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener<UserWorkLogTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<UserWorkLogTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_schedule_group, null);
        return new WorkLogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorkLogViewHolder viewHolder = (WorkLogViewHolder) holder;
        UserDayLogTo logTo = mList.get(position);
        viewHolder.mTextName.setText(logTo.getDate());
        List<UserWorkLogTo> workLogList = logTo.getWorkLogs();
        // Clearing first matters because holders are reused. Without it, rebinding a row from a
        // day with three entries to a day with two would show five children.
        viewHolder.mLayoutGroup.removeAllViews();
        for (UserWorkLogTo workLogTo : workLogList) {
            // A new child is inflated for each entry on every bind, so the binding cost grows with
            // the day's entry count.
            View view = mInflater.inflate(R.layout.list_item_work_log, null);
            ShapedImageView imageView = (ShapedImageView) view.findViewById(R.id.shape_image);
            TextView mTextDesc = (TextView) view.findViewById(R.id.text_desc);
            TextView mTextTime = (TextView) view.findViewById(R.id.text_time);
            // The icon path comes from MainApplication.getImagePath and loads asynchronously into
            // the ShapedImageView, with mPictureDefault passed as the third argument.
            mImageLoader.displayImage(MainApplication.getImagePath(workLogTo.getIcon()),
                    new ImageViewAware(imageView, false),
                    MainApplication.mPictureDefault);
            mTextDesc.setText(workLogTo.getLogText());
            // Only hour and minute are shown, because the row header already carries the day's
            // date.
            mTextTime.setText(DateUtil.getDateTimeFormat("HH:mm", workLogTo.getCreatedOn()));
            // The tag carries the entry, so the click handler below can read it back from the
            // tapped view.
            view.setTag(workLogTo);
            viewHolder.mLayoutGroup.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick((UserWorkLogTo) v.getTag());
                    }
                }
            });
        }
    }

    class WorkLogViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_category_name)
        TextView mTextName;
        @InjectView(R.id.layout_group)
        LinearLayout mLayoutGroup;

        WorkLogViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
