/*
 * Shows rooms in a RecyclerView, each item a string map whose roomNo entry is its label.
 * onCreateViewHolder inflates expandable_item and wraps it in a SelectHouseViewHolder, whose text
 * view ButterKnife fills. onBindViewHolder sets the label, tags the text view with its map and
 * sends taps on that view to the optional OnItemClickListener.
 */
package com.mivilia.home.verifyOwner.adapter;

import android.annotation.SuppressLint;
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

import java.util.Map;

public class SelectHouseAdapter extends BaseRecycleViewAdapter<Map<String, String>, SelectHouseAdapter.SelectHouseViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Optional listener; when it is null, taps on items do nothing.
     */
    private OnItemClickListener<Map<String, String>> mOnItemClickListener;

    public OnItemClickListener<Map<String, String>> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<Map<String, String>> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public SelectHouseAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    @SuppressLint("InflateParams")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.expandable_item, null);
        return new SelectHouseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // mList comes from BaseRecycleViewAdapter; a map without a roomNo key gives a null label.
        Map<String,String>  temp = mList.get(position);
        SelectHouseViewHolder viewHolder = (SelectHouseViewHolder) holder;
        viewHolder.mTextView.setText(temp.get("roomNo"));
        // The click handler reads its item back from this tag. Each bind replaces both the tag and
        // the listener, so a recycled holder reports the map it currently shows.
        viewHolder.mTextView.setTag(temp);
        viewHolder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick((Map<String, String>) v.getTag());
                }
            }
        });
    }

    /**
     * 内部类
     */
    public class SelectHouseViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.item_text)
        TextView mTextView;

        public SelectHouseViewHolder(View itemView) {
            super(itemView);
            // Fills mTextView from itemView; this must happen here because onBindViewHolder uses
            // the field right away.
            ButterKnife.inject(this, itemView);
        }
    }
}
