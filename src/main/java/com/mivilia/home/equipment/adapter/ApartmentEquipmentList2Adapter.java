/*
 * Adapts a list of EqpReportTo report rows to a RecyclerView, one row per item showing its type
 * name and four counts: total, abnormal, expiring and near-date. onCreateViewHolder inflates each
 * row, and ButterKnife binds its views in the holder. onBindViewHolder then fills the texts and
 * tags the row with its item. A click on the row hands that tagged item to the listener given to
 * setOnItemClickListener, if one is set.
 */
package com.mivilia.home.equipment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.ihome.module.equipment.EqpReportTo;

/**
 * 小区设备信息报表adapter
 */
public class ApartmentEquipmentList2Adapter extends BaseRecycleViewAdapter<EqpReportTo, ApartmentEquipmentList2Adapter.EquipmentListViewHolder> {
    private OnItemClickListener<EqpReportTo> mOnItemClickListener;
    private LayoutInflater mInflater;

    public ApartmentEquipmentList2Adapter(Context context){
        super(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener<EqpReportTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<EqpReportTo> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the RecyclerView attaches the returned row itself.
        View convertView = mInflater.inflate(R.layout.list_item_apartment_equipment, null);
        return new EquipmentListViewHolder(convertView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates EquipmentListViewHolder.
        final EquipmentListViewHolder viewHolder = (EquipmentListViewHolder) holder;
        EqpReportTo eqpReportTo = mList.get(position);
        if (eqpReportTo != null) {
            if (! TextUtils.isEmpty(eqpReportTo.getTypeName())) {
                viewHolder.mTextCategoryName.setText(eqpReportTo.getTypeName());
            } else {
                viewHolder.mTextCategoryName.setText("");
            }
            // Appending "" turns the count into text, e.g. 7 becomes "7"; a bare int passed to
            // setText would be read as a string resource id.
            viewHolder.mTextTotal.setText(eqpReportTo.getTotal()+ "");
            viewHolder.mTextAbnormal.setText(eqpReportTo.getAbnormal()+ "");
            viewHolder.mTextExpire.setText(eqpReportTo.getExpire()+ "");
            viewHolder.mTextNearDate.setText(eqpReportTo.getNearDate() + "");
        }
        // This runs even for a null item, so the row's tag becomes null and a click then passes
        // null to the listener. The click reads the tag rather than the position, so it reports
        // the item last bound to this row.
        viewHolder.mLayoutItem.setTag(eqpReportTo);
        viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick((EqpReportTo) v.getTag());
                }
            }
        });
    }

    class EquipmentListViewHolder extends RecyclerView.ViewHolder {
        /**
         * The fields are package-private so the injector class in this package can assign them
         * directly.
         */
        @InjectView(R.id.category_name)
        TextView mTextCategoryName;
        @InjectView(R.id.equipment_number)
        TextView mTextTotal;
        @InjectView(R.id.equipment_error_number)
        TextView mTextAbnormal;
        @InjectView(R.id.equipment_recent_number)
        TextView mTextNearDate;
        @InjectView(R.id.equipment_outdated_number)
        TextView mTextExpire;
        @InjectView(R.id.layout_item)
        RelativeLayout mLayoutItem;

        EquipmentListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
