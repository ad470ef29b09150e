/*
 * Lists one text row per ServicePhraseTo in mList, showing each record's title. Rows are inflated
 * from list_textview and wrapped in PhraseTitleViewHolder. Clicks go to the listener from
 * setOnItemClickListener, which receives the record bound to the row that was tapped.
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

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.ihome.module.home.ServicePhraseTo;

/**
 * 描述: 常用语类目adapter
 */
public class PhraseTitleAdapter extends BaseRecycleViewAdapter<ServicePhraseTo, PhraseTitleAdapter.PhraseTitleViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Null until it is set; clicks then do nothing.
     */
    private OnItemClickListener<ServicePhraseTo> mOnItemClickListener;

    public PhraseTitleAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener<ServicePhraseTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<ServicePhraseTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout for every viewType; the type argument is not used.
        View view = mInflater.inflate(R.layout.list_textview, null);
        return new PhraseTitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhraseTitleAdapter.PhraseTitleViewHolder viewHolder = (PhraseTitleAdapter.PhraseTitleViewHolder) holder;
        ServicePhraseTo servicePhraseTo = mList.get(position);
        // The tag and click listener go on the text view itself, not on a wrapping row layout as
        // in the other adapters. The handler returns the ServicePhraseTo held in the tag at click
        // time.
        viewHolder.mTextName.setText(servicePhraseTo.getTitle());
        viewHolder.mTextName.setTag(servicePhraseTo);
        viewHolder.mTextName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((ServicePhraseTo) v.getTag());
                }
            }
        });
    }

    /**
     * Holder for a single text view, filled by ButterKnife in the constructor. The field stays
     * package-visible so the injector can assign it.
     */
    public class PhraseTitleViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_name)
        TextView mTextName;

        public PhraseTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
