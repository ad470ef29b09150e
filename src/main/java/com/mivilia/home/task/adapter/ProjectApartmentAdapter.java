/*
 * Shows apartments as a list of name chips in a RecyclerView. onCreateViewHolder inflates one row
 * layout, and the holder binds its name TextView through ButterKnife. onBindViewHolder then fills
 * in the text, picks a blue or gray style from the room tag, and stores the item on the view as
 * its tag. Clicks go to an optional listener that is read at click time, so it can be set or
 * replaced after rows are bound.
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

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;

public class ProjectApartmentAdapter
        extends BaseRecycleViewAdapter<ApartmentInfoTo,ProjectApartmentAdapter.ProjectApartmentViewHolder> {

    private LayoutInflater mInflater = null;
    private OnItemClickListener<ApartmentInfoTo> mOnItemClickListener = null;

    public ProjectApartmentAdapter(Context context){
        super(context);
        mContext = context;
        // The inflater is created once here and reused for every row that onCreateViewHolder
        // builds.
        mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener<ApartmentInfoTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<ApartmentInfoTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the root's layout_ attributes from the XML are not applied as
        // layout params.
        View view = mInflater.inflate(R.layout.list_item_project_item,null);
        return new ProjectApartmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProjectApartmentViewHolder viewHolder = (ProjectApartmentViewHolder) holder;
        ApartmentInfoTo infoTo = mList.get(position);
        viewHolder.mTextName.setText(infoTo.getApartmentName());
        // Room tag 1 gets white text on the blue shape; every other value, including 0, falls to
        // the gray style. Both branches set colour and background, so a recycled view never keeps
        // the previous row's style.
        if (infoTo.getRoomTag() == 1){
            viewHolder.mTextName.setTextColor(Color.WHITE);
            viewHolder.mTextName.setBackgroundResource(R.drawable.shape_radius_blue_bg);
        }else {
            viewHolder.mTextName.setTextColor(0xff333333);
            viewHolder.mTextName.setBackgroundResource(R.drawable.shape_radius_gray_bg);
        }

        // The click handler reads the item back from this tag instead of capturing position, so a
        // recycled row reports the item from its latest bind.
        viewHolder.mTextName.setTag(infoTo);
        viewHolder.mTextName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick((ApartmentInfoTo)v.getTag());
                }
            }
        });
    }

    class ProjectApartmentViewHolder
            extends RecyclerView.ViewHolder{

        @InjectView(R.id.text_name)
        TextView mTextName;

        ProjectApartmentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
}
