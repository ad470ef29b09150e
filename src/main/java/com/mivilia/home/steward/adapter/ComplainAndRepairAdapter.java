/*
 * Shows complaint and repair records as rows of a RecyclerView. onCreateViewHolder inflates one
 * row layout and wraps it in a holder whose views ButterKnife injects. onBindViewHolder then fills
 * that holder from the record at the given position in the base adapter's list. A tap on a row
 * hands the record back to the optional listener set through setOnItemClickListener.
 */
package com.mivilia.home.steward.adapter;

import android.annotation.SuppressLint;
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
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.ihome.module.home.ServiceMainTo;
import com.mivilia.library.utils.DateUtil;

public class ComplainAndRepairAdapter extends BaseRecycleViewAdapter<ServiceMainTo, ComplainAndRepairAdapter.ComplainAndRepairViewHolder> {
    private LayoutInflater mInflater = null;
    private OnItemClickListener<ServiceMainTo> mOnItemClickListener;

    /**
     * Creates the inflater once from the given context, so every row creation reuses it.
     */
    public ComplainAndRepairAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener<ServiceMainTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<ServiceMainTo> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    @SuppressLint("InflateParams")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without a parent, and the RecyclerView attaches it later; the lint
        // warning for this null parent is suppressed above.
        View itemView = mInflater.inflate(R.layout.list_item_complain_and_rapair, null);
        return new ComplainAndRepairAdapter.ComplainAndRepairViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recordViewHolder, int position) {
        ComplainAndRepairViewHolder viewHolder = (ComplainAndRepairViewHolder) recordViewHolder;
        ServiceMainTo mainTo = mList.get(position);

        // The icon is chosen by comparing the category identifier with four fixed strings. An
        // empty or null category, or any other value, falls back to category_02, the same drawable
        // one of the four gets. So every bind sets an icon, and a recycled holder never keeps a
        // previous row's image.
        if (!TextUtils.isEmpty(mainTo.getServiceCategory())) {
            if ("7D2B996C-12EC-4CD4-8499-B453E96AF11F".equals(mainTo.getServiceCategory())) {
                viewHolder.mCategoryIcon.setImageResource(R.drawable.category_03);
            } else if ("C733AA3D-32FA-4F5B-B299-061044661DC0".equals(mainTo.getServiceCategory())) {
                viewHolder.mCategoryIcon.setImageResource(R.drawable.category_01);
            } else if ("9098ED29-072D-4653-A37D-3C2F6DF80861".equals(mainTo.getServiceCategory())) {
                viewHolder.mCategoryIcon.setImageResource(R.drawable.category_02);
            } else if ("51979B62-10E6-44C7-88B9-4B239B1CE02F".equals(mainTo.getServiceCategory())) {
                viewHolder.mCategoryIcon.setImageResource(R.drawable.category_04);
            } else {
                viewHolder.mCategoryIcon.setImageResource(R.drawable.category_02);
            }
        } else {
            viewHolder.mCategoryIcon.setImageResource(R.drawable.category_02);
        }

        viewHolder.mTypeName.setText(mainTo.getTypeName());
        // The waiting time is shown after a fixed label prefix, and the created-on value is
        // formatted by DateUtil with a month-and-day pattern.
        viewHolder.mPublishedTime.setText("已经发布" + mainTo.getWaitingTime());
        viewHolder.mCreateOn.setText(DateUtil.getDateTimeFormat("MM月dd日",mainTo.getCreatedOn()));
        viewHolder.mStatus.setText(mainTo.getStatusStr());

        // The record rides on the row's tag, and the click handler reads it back and checks for a
        // listener only at click time. A listener set after binding therefore still receives
        // clicks, and with none set a tap does nothing.
        viewHolder.mLayoutItem.setTag(mainTo);
        viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((ServiceMainTo) view.getTag());
                }
            }
        });
    }

    /**
     * Holds the row's views. ButterKnife fills the annotated fields in the constructor, so they
     * are usable as soon as the holder exists.
     */
    public class ComplainAndRepairViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.type_name)
        TextView mTypeName;
        @InjectView(R.id.published_time)
        TextView mPublishedTime;
        @InjectView(R.id.create_on)
        TextView mCreateOn;
        @InjectView(R.id.status)
        TextView mStatus;
        @InjectView(R.id.category_icon)
        ImageView mCategoryIcon;
        @InjectView(R.id.layout_item)
        RelativeLayout mLayoutItem;

        public ComplainAndRepairViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
