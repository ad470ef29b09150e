/*
 * Shows a list of GroupTo items as single text rows and reports taps to an optional listener.
 * onCreateViewHolder inflates one row layout per holder, and the holder's constructor binds its
 * views. onBindViewHolder then fills in the group name and ties the row's click to the item at
 * that position. The item is stored as the row's tag, so a tap hands back whichever item was last
 * bound to that recycled row.
 */
package com.mivilia.home.login.adapter;

import android.content.Context;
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
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.ihome.module.group.GroupTo;

public class GroupAdapter extends BaseRecycleViewAdapter<GroupTo, GroupAdapter.CompanyViewHolder> {

    private LayoutInflater mInflater;
    private OnItemClickListener<GroupTo> mOnItemClickListener;

    public GroupAdapter(Context context) {
        super(context);
        // Stores the context and builds the inflater from it, so rows can be inflated as soon as
        // the adapter exists.
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener<GroupTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<GroupTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_textview, null);
        return new CompanyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompanyViewHolder viewHolder = (CompanyViewHolder) holder;
        GroupTo to = mList.get(position);
        viewHolder.mTextGroupName.setText(to.getGroupName());
        // The click reads the item from the tag, so a recycled row reports the item it shows now
        // rather than one bound earlier.
        viewHolder.mLayoutItem.setTag(to);
        viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so one set or cleared after binding still
                // applies; with none set, taps do nothing.
                if (GroupAdapter.this.mOnItemClickListener != null) {
                    GroupAdapter.this.mOnItemClickListener.onItemClick((GroupTo) v.getTag());
                }
            }
        });
    }

    public class CompanyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_name)
        TextView mTextGroupName;
        @InjectView(R.id.layout_item)
        RelativeLayout mLayoutItem;

        public CompanyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
