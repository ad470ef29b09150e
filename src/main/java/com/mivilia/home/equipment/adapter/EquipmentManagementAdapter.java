/*
 * Shows one card per EqpReportTo item in a RecyclerView, giving its apartment name and four
 * equipment counts: total, abnormal, expiring and near-date. The holder resolves the card's views
 * by id when each card is inflated. onBindViewHolder writes the item's values into them and tags
 * the card with the item. A tap on the card hands that tagged item to the listener set through
 * setOnItemClickListener, and does nothing while no listener is set.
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

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.ihome.module.equipment.EqpReportTo;

/**
 * 全部小区设备管理 adapter
 */
public class EquipmentManagementAdapter extends BaseRecycleViewAdapter<EqpReportTo, EquipmentManagementAdapter.EquipmentManagementViewHolder> {
    private OnItemClickListener<EqpReportTo> mOnItemClickListener;
    private LayoutInflater mInflater;

    public EquipmentManagementAdapter(Context context){
        super(context);
        // mContext is assigned before LayoutInflater.from reads it, so the inflater is built from
        // the context passed in.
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
        // Inflated without a parent; the RecyclerView attaches the returned card itself.
        View convertView = mInflater.inflate(R.layout.list_item_card_view, null);
        return new EquipmentManagementViewHolder(convertView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates EquipmentManagementViewHolder.
        final EquipmentManagementViewHolder viewHolder = (EquipmentManagementViewHolder) holder;
        EqpReportTo eqpReportTo = mList.get(position);
        // A null item skips all binding, so a recycled card keeps its previous texts, tag and
        // listener.
        if (eqpReportTo != null) {
            if(! TextUtils.isEmpty(eqpReportTo.getApartmentName())){
                viewHolder.mTextApartmentName.setText(eqpReportTo.getApartmentName());
            } else {
                viewHolder.mTextApartmentName.setText("");
            }
            // Appending "" turns each count into text, e.g. 12 becomes "12"; a bare int passed to
            // setText would be read as a string resource id.
            viewHolder.mTextEquipmentNumber.setText(eqpReportTo.getTotal() + "");
            viewHolder.mTextErrorEquipmentNumber.setText(eqpReportTo.getAbnormal() + "");
            viewHolder.mTextOutdatedEquipmentNumber.setText(eqpReportTo.getExpire() + "");
            viewHolder.mTextRecentEquipmentNumber.setText(eqpReportTo.getNearDate() + "");

            viewHolder.mLayoutItem.setTag(eqpReportTo);
            // The listener is checked at click time, not at bind time, so one set after the list
            // is shown still receives clicks on cards already bound.
            viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick((EqpReportTo) v.getTag());
                    }
                }
            });
        }
    }

    class EquipmentManagementViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextApartmentName;
        private TextView mTextEquipmentNumber;
        private TextView mTextRecentEquipmentNumber;
        private TextView mTextErrorEquipmentNumber;
        private TextView mTextOutdatedEquipmentNumber;
        private RelativeLayout mLayoutItem;

        EquipmentManagementViewHolder(View itemView) {
            super(itemView);
            mTextApartmentName = (TextView) itemView.findViewById(R.id.text_apartment_name);
            mTextEquipmentNumber = (TextView) itemView.findViewById(R.id.text_total_equipment);
            mTextRecentEquipmentNumber = (TextView) itemView.findViewById(R.id.text_recent_maintenance_number);
            mTextErrorEquipmentNumber = (TextView) itemView.findViewById(R.id.text_error_maintenance_number);
            mTextOutdatedEquipmentNumber = (TextView) itemView.findViewById(R.id.text_outdated_maintenance_number);
            mLayoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_item);
        }
    }
}
