/*
 * Shows ResourceCategory items as tappable labels. Each bind puts the category name on the label
 * and styles it from the item's select value. Tapping a label reports that item to the listener
 * set through setOnItemClickListener. The adapter only reads the selection state, which lives on
 * the items themselves.
 */
package com.mivilia.home.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.bean.ResourceCategory;
import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;

public class WorkCategoryAdapter extends BaseRecycleViewAdapter<ResourceCategory, WorkCategoryAdapter.WorkCategoryViewHolder> {

    private LayoutInflater mInflater = null;
    /**
     * While this is null, taps on labels do nothing.
     */
    private OnItemClickListener<ResourceCategory> mOnItemClickListener = null;

    public WorkCategoryAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener<ResourceCategory> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<ResourceCategory> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_project_item, null);
        return new WorkCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorkCategoryViewHolder viewHolder = (WorkCategoryViewHolder) holder;
        ResourceCategory categoryTaskTo = mList.get(position);
        viewHolder.mTextName.setText(categoryTaskTo.getCategoryName());
        // Colors are ARGB ints with full alpha. A select value of 0 gives dark grey 0x333333 text
        // on the grey rounded background. A value of 1 gives white text on the blue one.
        if (categoryTaskTo.getSelect() == 0) {
            viewHolder.mTextName.setTextColor(0xFF333333);
            viewHolder.mTextName.setBackgroundResource(R.drawable.shape_radius_gray_bg);
        } else if (categoryTaskTo.getSelect() == 1) {
            viewHolder.mTextName.setTextColor(0xFFFFFFFF);
            viewHolder.mTextName.setBackgroundResource(R.drawable.shape_radius_blue_bg);
        }
        // The item is stored as the label's tag, so the click hands the listener the object bound
        // most recently to this holder.
        viewHolder.mTextName.setTag(categoryTaskTo);
        viewHolder.mTextName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((ResourceCategory) v.getTag());
                }
            }
        });
    }

    /**
     * Single-label holder; ButterKnife fills mTextName when the constructor runs.
     */
    class WorkCategoryViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_name)
        TextView mTextName;

        WorkCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
