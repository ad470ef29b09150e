/*
 * Shows a list of GroupRoleTo items as single text rows and passes taps to an optional listener.
 * onCreateViewHolder inflates the shared text row, and the holder binds its views on construction.
 * onBindViewHolder writes the role name and attaches a click handler to the whole row. The bound
 * item is kept as the row's tag, so a tap reports the item that recycled row displays at that
 * moment.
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
import com.mivilia.ihome.module.group.GroupRoleTo;

public class GroupRoleAdapter extends BaseRecycleViewAdapter<GroupRoleTo, GroupRoleAdapter.GroupRoleViewHolder> {

    private LayoutInflater mInflater;
    private OnItemClickListener<GroupRoleTo> mOnItemClickListener;

    public GroupRoleAdapter(Context context) {
        super(context);
        mContext = context;
        // The inflater is built once from the stored context and reused for every row created.
        mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener<GroupRoleTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<GroupRoleTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_textview, null);
        return new GroupRoleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupRoleViewHolder viewHolder = (GroupRoleViewHolder) holder;
        GroupRoleTo to = mList.get(position);
        viewHolder.mTextGroupRoleName.setText(to.getRoleName());
        // A new click handler replaces the old one on each bind, and the tag supplies the item, so
        // stale positions are never used.
        viewHolder.mLayoutItem.setTag(to);
        viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check happens per click, so taps made before a listener is set are
                // ignored, not failed.
                if (GroupRoleAdapter.this.mOnItemClickListener != null) {
                    GroupRoleAdapter.this.mOnItemClickListener.onItemClick((GroupRoleTo) v.getTag());
                }
            }
        });
    }

    public class GroupRoleViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_name)
        TextView mTextGroupRoleName;
        @InjectView(R.id.layout_item)
        RelativeLayout mLayoutItem;

        public GroupRoleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
