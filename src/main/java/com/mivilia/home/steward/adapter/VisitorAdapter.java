/*
 * Shows visitor records in a RecyclerView, each record a map of string fields from the inherited
 * list. onCreateViewHolder inflates the record row and builds a holder whose constructor binds its
 * four text views. onBindViewHolder copies the date, name, phone and plate values from the map at
 * that position into those views. A click listener of the same map type can be stored and read
 * back through the accessors.
 */
package com.mivilia.home.steward.adapter;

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

public class VisitorAdapter extends BaseRecycleViewAdapter<Map<String, String>, InterviewAdapter.InterviewViewHolder> {
    private LayoutInflater mInflater = null;
    private OnItemClickListener<Map<String, String>> mOnItemClickListener = null;

    public OnItemClickListener<Map<String, String>> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<Map<String, String>> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public VisitorAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root takes no layout params from the RecyclerView.
        View view = mInflater.inflate(R.layout.list_record_item, null);
        return new InterviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InterviewViewHolder viewHolder = (InterviewViewHolder) holder;
        Map<String, String> map = mList.get(position);
        // Each of the keys dt, name, phone and plateNo must be present in the map, since the value
        // looked up is compared with equals. An empty value shows as "--" instead of a blank.
        if (!mList.get(position).get("dt").equals(""))
        {
            viewHolder.mTextDate.setText(mList.get(position).get("dt"));
        }else{
            viewHolder.mTextDate.setText("--");
        }
        if (!mList.get(position).get("name").equals(""))
        {
            viewHolder.mTextName.setText(mList.get(position).get("name"));
        }else{
            viewHolder.mTextName.setText("--");
        }
        if (!mList.get(position).get("phone").equals(""))
        {
            viewHolder.mTextPhone.setText(mList.get(position).get("phone"));
        }else{
            viewHolder.mTextPhone.setText("--");
        }
        if (!mList.get(position).get("plateNo").equals(""))
        {
            viewHolder.mTextPlate.setText(mList.get(position).get("plateNo"));
        }else{
            viewHolder.mTextPlate.setText("--");
        }
    }


    class InterviewViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_date)
        TextView mTextDate;
        @InjectView(R.id.text_name)
        TextView mTextName;
        @InjectView(R.id.text_phone)
        TextView mTextPhone;
        @InjectView(R.id.text_plate)
        TextView mTextPlate;
        /**
         * Views are bound in the constructor, so the holder is ready as soon as onCreateViewHolder
         * returns it.
         */
        InterviewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
