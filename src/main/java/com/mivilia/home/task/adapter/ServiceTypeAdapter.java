/*
 * Shows service types as selectable name chips, using the same row layout as the apartment chips.
 * onBindViewHolder sets the type name and styles the chip blue with white text when its select
 * value is 1, and gray when it is 0. It also tags the view with the ServiceType. Taps hand that
 * tagged item to the optional listener, which is read at click time so it can be set after
 * binding.
 */
package com.mivilia.home.task.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.bean.ServiceType;
import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;

public class ServiceTypeAdapter
        extends BaseRecycleViewAdapter<ServiceType,ServiceTypeAdapter.ServiceTypeViewHolder> {

    private LayoutInflater mInflater = null;
    private OnItemClickListener<ServiceType> mOnItemClickListener = null;

    public ServiceTypeAdapter(Context context){
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener<ServiceType> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<ServiceType> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the root's layout_ attributes from the XML are not applied.
        View view = mInflater.inflate(R.layout.list_item_project_item,null);
        return new ServiceTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServiceTypeViewHolder viewHolder = (ServiceTypeViewHolder) holder;
        ServiceType serviceTypeTo = mList.get(position);
        viewHolder.mTextName.setText(serviceTypeTo.getTypeName());
        // Only 0 and 1 are styled. For any other select value neither colour nor background is
        // set, so a recycled view keeps whatever style it last had.
        if (serviceTypeTo.getSelect() == 0){
            viewHolder.mTextName.setTextColor(0xff333333);
            viewHolder.mTextName.setBackgroundResource(R.drawable.shape_radius_gray_bg);
        }else if (serviceTypeTo.getSelect() == 1){
            viewHolder.mTextName.setTextColor(Color.WHITE);
            viewHolder.mTextName.setBackgroundResource(R.drawable.shape_radius_blue_bg);
        }
        // The click handler takes the item from this tag, not from a captured position, so it
        // always gets the type from this row's latest bind.
        viewHolder.mTextName.setTag(serviceTypeTo);
        viewHolder.mTextName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick((ServiceType)v.getTag());
                }
            }
        });
    }

    class ServiceTypeViewHolder
            extends RecyclerView.ViewHolder{

        @InjectView(R.id.text_name)
        TextView mTextName;

        ServiceTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
}
