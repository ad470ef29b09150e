/*
 * Shows a list of ServiceMainExpandTo records as RecyclerView rows, each with a type name, an
 * apartment name, a creation time, a status label and a category icon. The records come from
 * mList, which the base adapter holds. onCreateViewHolder inflates list_item_mytask and wraps it
 * in MyViewHolder, and onBindViewHolder fills that holder for one position. Row clicks go to the
 * listener from setOnItemClickListener, which receives the record bound to that row.
 */
package com.mivilia.home.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;
import com.mivilia.library.utils.DateUtil;

public class MyTaskAdapter extends BaseRecycleViewAdapter<ServiceMainExpandTo, MyTaskAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Optional receiver of row clicks; while it is null, clicks do nothing. It is read at click
     * time, so a listener set after rows are bound still takes effect.
     */
    private OnItemClickListener<ServiceMainExpandTo> mOnItemClickListener;

    public MyTaskAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener<ServiceMainExpandTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<ServiceMainExpandTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One row layout serves every viewType, so the type argument is ignored.
        View view = mInflater.inflate(R.layout.list_item_mytask, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        ServiceMainExpandTo serviceMainExpandTo = mList.get(position);
        // Empty or null strings are written as empty text rather than skipped, because a recycled
        // holder would otherwise keep the previous record's values.
        if (!TextUtils.isEmpty(serviceMainExpandTo.getTypeName())) {
            myViewHolder.mCategory.setText(serviceMainExpandTo.getTypeName());
        } else {
            myViewHolder.mCategory.setText("");
        }
        if (!TextUtils.isEmpty(serviceMainExpandTo.getApartmentName())) {
            myViewHolder.mApartment.setText(serviceMainExpandTo.getApartmentName());
        } else {
            myViewHolder.mApartment.setText("");
        }
        // A null creation time clears the field; otherwise the time is formatted with a pattern
        // that runs down to seconds.
        if (serviceMainExpandTo.getCreatedOn() != null) {
            myViewHolder.mCreateOn.setText(DateUtil.getDateTimeFormat("yyyy-MM-dd HH:mm:ss", serviceMainExpandTo.getCreatedOn()));
        } else {
            myViewHolder.mCreateOn.setText("");
        }
        // The label is cleared first, so any status other than 2, 4 or 6 shows no text. The status
        // arrives as a string and is read with Integer.parseInt, so it must hold a decimal
        // integer. Each known code sets its own label and an opaque ARGB text color.
        myViewHolder.mStatus.setText("");
        if (!TextUtils.isEmpty(serviceMainExpandTo.getServiceStatus())) {
            switch (Integer.parseInt(serviceMainExpandTo.getServiceStatus())) {
                case 2:
                    myViewHolder.mStatus.setText("处理中");
                    myViewHolder.mStatus.setTextColor(0xff5c9ef8);
                    break;
                case 4:
                    myViewHolder.mStatus.setText("待评价");
                    myViewHolder.mStatus.setTextColor(0xff78c868);
                    break;
                case 6:
                    myViewHolder.mStatus.setText("已结束");
                    myViewHolder.mStatus.setTextColor(0xff979797);
                    break;
            }
        }
        // Four fixed category identifiers choose the icons category_01 to category_04 by exact,
        // case-sensitive match. An unknown or empty category falls back to category_02, which is
        // also the icon for one of the known identifiers.
        if (!TextUtils.isEmpty(serviceMainExpandTo.getServiceCategory())) {
            if ("7D2B996C-12EC-4CD4-8499-B453E96AF11F".equals(serviceMainExpandTo.getServiceCategory())) {
                myViewHolder.mImage.setImageResource(R.drawable.category_03);
            } else if ("C733AA3D-32FA-4F5B-B299-061044661DC0".equals(serviceMainExpandTo.getServiceCategory())) {
                myViewHolder.mImage.setImageResource(R.drawable.category_01);
            } else if ("9098ED29-072D-4653-A37D-3C2F6DF80861".equals(serviceMainExpandTo.getServiceCategory())) {
                myViewHolder.mImage.setImageResource(R.drawable.category_02);
            } else if ("51979B62-10E6-44C7-88B9-4B239B1CE02F".equals(serviceMainExpandTo.getServiceCategory())) {
                myViewHolder.mImage.setImageResource(R.drawable.category_04);
            } else {
                myViewHolder.mImage.setImageResource(R.drawable.category_02);
            }
        } else {
            myViewHolder.mImage.setImageResource(R.drawable.category_02);
        }
        // The record is stored as the row's tag, so the click handler reads the record bound at
        // click time and not a captured position. This stays correct after the holder is rebound
        // to another record.
        myViewHolder.mLayoutItem.setTag(serviceMainExpandTo);
        myViewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((ServiceMainExpandTo) view.getTag());
                }
            }
        });
    }

    /**
     * Holds the row's child views, looked up once by id so binding never searches the view tree
     * again. Each cast needs list_item_mytask to use the matching widget type for that id.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImage;
        private TextView mCategory;
        private TextView mStatus;
        private TextView mApartment;
        private TextView mCreateOn;
        private RelativeLayout mLayoutItem;

        MyViewHolder(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.image);
            mCategory = (TextView) itemView.findViewById(R.id.category);
            mCreateOn = (TextView) itemView.findViewById(R.id.time);
            mStatus = (TextView) itemView.findViewById(R.id.status);
            mApartment = (TextView) itemView.findViewById(R.id.apartment);
            mLayoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_item);
        }
    }
}
