/*
 * The rows of MySubmissionFragment: a submitted service order (type, state, time); a click hands
 * the order to the listener.
 */
package com.mivilia.home.inspection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;
import com.mivilia.library.utils.DateUtil;

/**
 * Binds ServiceMainExpandTo items from the base class's mList into rows of three texts and reports
 * row clicks to an optional listener.
 */
public class MySubmissionAdapter extends BaseRecycleViewAdapter<ServiceMainExpandTo, MySubmissionAdapter.SubmissionViewHolder> {

    /**
     * Null until setOnItemClickListener is called; clicks before then do nothing.
     */
    private OnItemClickListener<ServiceMainExpandTo> mOnItemClickListener = null;

    public MySubmissionAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener<ServiceMainExpandTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so RecyclerView adds the row itself and
        // the row's layout params come from the parent.
        return new SubmissionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_my_submission, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubmissionViewHolder viewHolder = (SubmissionViewHolder) holder;
        final ServiceMainExpandTo bean = mList.get(position);
        viewHolder.mTextTitle.setText(bean.getTypeName());
        viewHolder.mTextStatus.setText(bean.getStatusStr());
        // A null creation time shows as empty text instead of being formatted. Otherwise the time
        // is shown as year-month-day hour:minute.
        viewHolder.mTextCreateOn.setText(bean.getCreatedOn() != null ? DateUtil.getDateString(bean.getCreatedOn(), "yyyy-MM-dd HH:mm") : "");
        // A new listener is set on each bind because holders are reused. It captures this
        // position's bean, so a click reports the item the row currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after binding still receives clicks.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    static class SubmissionViewHolder extends RecyclerView.ViewHolder {
        TextView mTextTitle;
        TextView mTextStatus;
        TextView mTextCreateOn;

        SubmissionViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            mTextTitle = (TextView) itemView.findViewById(R.id.text_title);
            mTextStatus = (TextView) itemView.findViewById(R.id.text_status);
            mTextCreateOn = (TextView) itemView.findViewById(R.id.text_create_on);
        }
    }
}
