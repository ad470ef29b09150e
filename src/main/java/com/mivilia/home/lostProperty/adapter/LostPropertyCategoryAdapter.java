/*
 * Lists lost-property categories as chips whose look follows each item's isSelect flag. Tapping a
 * chip hands its category, stored in the view's tag, to the listener. Selection state is only read
 * here, so whoever changes isSelect must refresh the list for the look to follow.
 */
package com.mivilia.home.lostProperty.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.bean.LostPropertyCategoryTo;
import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;

public class LostPropertyCategoryAdapter extends BaseRecycleViewAdapter<LostPropertyCategoryTo, LostPropertyCategoryAdapter.LostPropertyScreenViewHolder> {

    private LayoutInflater mInflater = null;

    /**
     * Null until set; clicks are then ignored.
     */
    private OnItemClickListener<LostPropertyCategoryTo> mOnItemClickListener = null;

    public LostPropertyCategoryAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, like the other adapters in this package.
        View view = mInflater.inflate(R.layout.list_item_project_item, null);
        return new LostPropertyScreenViewHolder(view);
    }

    public OnItemClickListener<LostPropertyCategoryTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<LostPropertyCategoryTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LostPropertyScreenViewHolder viewHolder = (LostPropertyScreenViewHolder) holder;
        LostPropertyCategoryTo categoryTo = mList.get(position);

        viewHolder.mTextName.setText(categoryTo.getName());

        // 0 draws the unselected grey chip and 1 the blue selected one. Any other value changes
        // neither, so a recycled holder keeps its previous colors.
        if (categoryTo.getIsSelect() == 0) {
            viewHolder.mTextName.setTextColor(0xff333333);
            viewHolder.mTextName.setBackgroundResource(R.drawable.shape_radius_gray_bg);
        } else if(categoryTo.getIsSelect() == 1) {
            viewHolder.mTextName.setBackgroundResource(R.drawable.shape_radius_blue_bg);
            viewHolder.mTextName.setTextColor(0xffffffff);
        }

        // The tag ties the click to the category bound now, not the one captured when the holder
        // was created.
        viewHolder.mTextName.setTag(categoryTo);
        viewHolder.mTextName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((LostPropertyCategoryTo) v.getTag());
                }
            }
        });

    }

    class LostPropertyScreenViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_name)
        TextView mTextName;

        LostPropertyScreenViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
