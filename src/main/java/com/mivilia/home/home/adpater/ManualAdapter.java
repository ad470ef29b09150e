/*
 * Lists manual entries as single-text RecyclerView rows, one per ManualTo in the inherited mList,
 * each inflated from the item_manual layout. Binding shows the entry's title and makes the text
 * view tappable. A tap hands the bound ManualTo to the OnItemClickListener if one is set.
 */
package com.mivilia.home.home.adpater;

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
import com.mivilia.ihome.module.common.ManualTo;

public class ManualAdapter extends BaseRecycleViewAdapter<ManualTo, ManualAdapter.ManualViewHolder> {
    private OnItemClickListener<ManualTo> mOnItemClickListener = null;
    private LayoutInflater mInflater;

    public OnItemClickListener<ManualTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<ManualTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public ManualAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout; viewType is not consulted.
        View view = mInflater.inflate(R.layout.item_manual, null);
        return new ManualViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ManualViewHolder viewHolder = (ManualViewHolder) holder;
        ManualTo manualTo = mList.get(position);
        viewHolder.mTextName.setText(manualTo.getTitle());
        // The tag is refreshed on every bind, so a reused holder reports the entry it currently
        // shows rather than an earlier one.
        viewHolder.mTextName.setTag(manualTo);
        viewHolder.mTextName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are silently ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((ManualTo) v.getTag());
                }
            }
        });
    }


    public class ManualViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_name)
        TextView mTextName;

        public ManualViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
