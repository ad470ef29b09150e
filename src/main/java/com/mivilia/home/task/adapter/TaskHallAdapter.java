/*
 * Lists ServiceMainExpandTo items as rows showing the type name, the waiting time, the apartment
 * name and an image picked by service category id. The holder finds its views with findViewById
 * once, when a row is inflated. onBindViewHolder fills those views and attaches a click handler
 * that passes the bound item to the listener set through setOnItemClickListener. The handler reads
 * the listener field at click time, so a listener set or replaced after binding still receives the
 * clicks.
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

public class TaskHallAdapter extends BaseRecycleViewAdapter<ServiceMainExpandTo, TaskHallAdapter.TaskViewHolder> {
    private LayoutInflater mInflater;

    private Context mContext;

    /**
     * Stays null until set; while it is null, clicks on rows are ignored.
     */
    private OnItemClickListener<ServiceMainExpandTo> mOnItemClickListener;

    public TaskHallAdapter(Context context) {
        super(context);
        mContext = context;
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
        View row = mInflater.inflate(R.layout.list_item_taskhall, null);
        return new TaskViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaskViewHolder viewHolder = (TaskViewHolder)holder;
        ServiceMainExpandTo mainExpand = mList.get(position);
        // TextUtils.isEmpty is true for both null and "", so each text falls back to empty rather
        // than keeping a recycled row's old value. The same pattern repeats for the waiting time
        // and the apartment.
        if (!TextUtils.isEmpty(mainExpand.getTypeName())) {
            viewHolder.mCategory.setText(mainExpand.getTypeName());
        } else {
            viewHolder.mCategory.setText("");
        }
        if (!TextUtils.isEmpty(mainExpand.getWaitingTime())) {
            viewHolder.mPostTime.setText(mainExpand.getWaitingTime());
        } else {
            viewHolder.mPostTime.setText("");
        }

        if (!TextUtils.isEmpty(mainExpand.getApartmentName())) {
            viewHolder.mApartment.setText(mainExpand.getApartmentName());
        } else {
            viewHolder.mApartment.setText("");
        }
        // A null or empty category is caught here first, so the equals calls below never see null.
        // Each comparison puts the literal first. An empty category shares category_02 with one of
        // the four ids, and an unmatched id clears the image.
        if (TextUtils.isEmpty(mainExpand.getServiceCategory())) {
            viewHolder.mImage.setImageResource(R.drawable.category_02);
        } else if ("7D2B996C-12EC-4CD4-8499-B453E96AF11F".equals(mainExpand.getServiceCategory())) {
            viewHolder.mImage.setImageResource(R.drawable.category_03);
        } else if ("C733AA3D-32FA-4F5B-B299-061044661DC0".equals(mainExpand.getServiceCategory())) {
            viewHolder.mImage.setImageResource(R.drawable.category_01);
        } else if ("9098ED29-072D-4653-A37D-3C2F6DF80861".equals(mainExpand.getServiceCategory())) {
            viewHolder.mImage.setImageResource(R.drawable.category_02);
        } else if ("51979B62-10E6-44C7-88B9-4B239B1CE02F".equals(mainExpand.getServiceCategory())) {
            viewHolder.mImage.setImageResource(R.drawable.category_04);
        } else {
            viewHolder.mImage.setImageDrawable(null);
        }

        // The item is kept as the view's tag, so the handler reports whatever was bound last
        // rather than an item captured at an earlier position. Each bind replaces both the tag and
        // the listener.
        viewHolder.mLayoutItem.setTag(mainExpand);
        viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((ServiceMainExpandTo) v.getTag());
                }
            }
        });
    }

    /**
     * Holds views looked up once for each inflated row, so binding does no view searches.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder {

        private TextView mCategory;
        private TextView mPostTime;
        private TextView mApartment;
        private ImageView mImage;

        private RelativeLayout mLayoutItem;

        TaskViewHolder(View itemView) {
            super(itemView);
            mCategory = (TextView) itemView.findViewById(R.id.category);
            mPostTime = (TextView) itemView.findViewById(R.id.post_time);
            mImage = (ImageView) itemView.findViewById(R.id.image);
            mApartment = (TextView) itemView.findViewById(R.id.apartment);

            // This is the clickable area of the row; the cast requires layout_item to be a
            // RelativeLayout.
            mLayoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_item);
        }
    }
}
