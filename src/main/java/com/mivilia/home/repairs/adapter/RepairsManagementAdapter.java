/*
 * Shows one card per ServiceReportFlowTo from the base adapter's mList. Each card holds the
 * apartment name and the pending, processing and processed counts plus their sum. Card height is
 * derived from the screen width, and the first card gets a larger top margin. Each card's view
 * carries its record as a tag, and a tap passes that record to the optional item listener.
 */
package com.mivilia.home.repairs.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.module.home.ServiceReportFlowTo;

public class RepairsManagementAdapter extends BaseRecycleViewAdapter<ServiceReportFlowTo, RepairsManagementAdapter.RepairsViewHolder> {

    /**
     * Built once in the constructor from mContext and reused for every row inflation.
     */
    private LayoutInflater mInflater;
    // item点击接口
    private OnItemClickListener<ServiceReportFlowTo> mOnItemClickListener;


    public RepairsManagementAdapter(Context context) {
        super(context);
        // mInflater is derived from mContext on the next line, so mContext must be set first.
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    public OnItemClickListener<ServiceReportFlowTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<ServiceReportFlowTo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent. The binding later casts the params of the inner view with
        // id layout to LinearLayout.LayoutParams, which requires that view's parent in
        // list_repairs_item to be a LinearLayout.
        View row = mInflater.inflate(R.layout.list_repairs_item, null);
        return new RepairsViewHolder(row);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RepairsViewHolder viewHolder = (RepairsViewHolder) holder;
        ServiceReportFlowTo flowTo = mList.get(position);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.layout.getLayoutParams();
        // Height is half of the screen width minus 48 raw pixels. On a 1080 px wide screen: 1080 -
        // 48 = 1032, and 1032 * 0.5 = 516 px.
        int mScreenWidth = AndTools.getScreenWidthPixels(mContext);
        int mWidth = mScreenWidth - 48;
        params.height = (int) (mWidth * (0.5));
        // The first card sits 18dp from the top, and every later card 14dp below the one before
        // it.
        if (position == 0) {
            params.topMargin = AndTools.dp2px(mContext, 18);
        } else {
            params.topMargin = AndTools.dp2px(mContext, 14);
        }
        viewHolder.layout.setLayoutParams(params);
        if (!TextUtils.isEmpty(flowTo.getApartmentName())) {
            viewHolder.mApartment.setText(flowTo.getApartmentName());
        } else {
            viewHolder.mApartment.setText("");
        }
        if (flowTo.getValue() != null) {
            // A missing key counts as 0. For a map holding pending=2 and processed=5, the card
            // shows 2, 0, 5 and a total of 7.
            int pending = 0;
            int processing = 0;
            int processed = 0;
            if (flowTo.getValue().containsKey("pending")) {
                pending = flowTo.getValue().get("pending");
            }
            if (flowTo.getValue().containsKey("processing")) {
                processing = flowTo.getValue().get("processing");
            }
            if (flowTo.getValue().containsKey("processed")) {
                processed = flowTo.getValue().get("processed");
            }
            viewHolder.mPending.setText(pending + "");
            viewHolder.mProcessing.setText(processing + "");
            viewHolder.mProcessed.setText(processed + "");
            int total = pending + processing + processed;
            viewHolder.mRepair.setText(total + "");
        } else {
            viewHolder.mPending.setText("");
            viewHolder.mProcessing.setText("");
            viewHolder.mProcessed.setText("");
            viewHolder.mRepair.setText("");
        }
        // The click handler reads the record from this tag, so it always gets the record bound
        // most recently to this recycled view.
        viewHolder.layout.setTag(flowTo);
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener set, taps are ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((ServiceReportFlowTo) v.getTag());
                }
            }
        });
    }

    /**
     * Fields are package-visible so the generated ViewInjector in this package can assign them.
     */
    class RepairsViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.pending)
        TextView mPending;
        @InjectView(R.id.processing)
        TextView mProcessing;
        @InjectView(R.id.processed)
        TextView mProcessed;
        @InjectView(R.id.apartment)
        TextView mApartment;
        @InjectView(R.id.repair)
        TextView mRepair;
        @InjectView(R.id.layout)
        RelativeLayout layout;

        RepairsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
