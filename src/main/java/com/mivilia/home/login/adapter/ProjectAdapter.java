/*
 * Lists ApartmentInfoTo items as two kinds of rows. An item whose apartment sid is exactly "1"
 * becomes a fixed divider row, and any other item becomes a selectable project row with a name and
 * a select icon. getItemViewType, onCreateViewHolder and onBindViewHolder must apply the same
 * test, because the bind step picks its holder cast from that test alone. A tap on either the icon
 * or the whole project row sends the bound item to the optional listener. Divider rows get no
 * click handling.
 */
package com.mivilia.home.login.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter3;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;

public class ProjectAdapter extends BaseRecycleViewAdapter3<ApartmentInfoTo, ProjectAdapter.DividerViewHolder, ProjectAdapter.ProjectViewHolder> {

    /**
     * Field initializers run after the super constructor returns, so this reads mContext as the
     * base constructor left it.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private OnItemClickListener<ApartmentInfoTo> mOnItemClickListener;

    public ProjectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        ApartmentInfoTo to = mList.get(position);
        // TextUtils.equals handles null, so a null sid differs from "1" and gives type 1, a
        // project row. Only the exact string "1" gives type 0.
        if (!TextUtils.equals(to.getApartmentSid(), "1")) {
            return 1;
        } else {
            return 0;
        }
    }

    public OnItemClickListener<ApartmentInfoTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<ApartmentInfoTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 0 from getItemViewType selects the divider layout, and any other type selects the
        // project row.
        if (viewType == 0) {
            View view = mInflater.inflate(R.layout.list_divider_item, null);
            holder = new DividerViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.list_item_textview, null);
            holder = new ProjectViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ApartmentInfoTo to = mList.get(position);
        // This is the same test as in getItemViewType; if the two drift apart, the casts below
        // throw ClassCastException.
        if (!TextUtils.equals(to.getApartmentSid(), "1")) {
            ProjectViewHolder viewHolder = (ProjectViewHolder) holder;
            viewHolder.mTextProjectName.setText(to.getApartmentName());
            // A room tag of 0 shows the not-selected icon, and any other value, such as 1 or -1,
            // shows the selected one.
            if (to.getRoomTag() == 0) {
                viewHolder.mImageSelect.setBackgroundResource(R.drawable.vector_drawable_not_select_icon);
            } else {
                viewHolder.mImageSelect.setBackgroundResource(R.drawable.vector_drawable_select_icon);
            }
            // The icon and the whole row both carry the item as their tag and call the same
            // listener, so either tap reports the same item.
            viewHolder.mImageSelect.setTag(to);
            viewHolder.mImageSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ProjectAdapter.this.mOnItemClickListener != null) {
                        ProjectAdapter.this.mOnItemClickListener.onItemClick((ApartmentInfoTo) v.getTag());
                    }
                }
            });
            viewHolder.mLayoutItem.setTag(to);
            viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ProjectAdapter.this.mOnItemClickListener != null) {
                        ProjectAdapter.this.mOnItemClickListener.onItemClick((ApartmentInfoTo) v.getTag());
                    }
                }
            });
        } else {
            DividerViewHolder viewHolder = (DividerViewHolder) holder;
            // Divider rows show only this fixed label and ignore the item's other fields.
            viewHolder.mTextDividerName.setText("未选择项目>>");
        }
    }

    public class DividerViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_divider_name)
        TextView mTextDividerName;

        public DividerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_name)
        TextView mTextProjectName;
        @InjectView(R.id.image_select)
        ImageView mImageSelect;
        @InjectView(R.id.layout_item)
        RelativeLayout mLayoutItem;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // The icon is made visible only here. GroupAdapter and GroupRoleAdapter inflate the
            // same row layout without touching this icon.
            mImageSelect.setVisibility(View.VISIBLE);
        }
    }
}
