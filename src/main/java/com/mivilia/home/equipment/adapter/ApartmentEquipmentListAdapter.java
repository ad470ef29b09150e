/*
 * Lists EqpReportTo items in a RecyclerView, each row showing a category name and four counts:
 * total, abnormal, expiring and near-date. onCreateViewHolder inflates the row, and the holder
 * looks up its views by id once. onBindViewHolder fills them from the item at the position and
 * tags the row with it. A row click forwards that tagged item to the listener from
 * setOnItemClickListener when one is set.
 */
package com.mivilia.home.equipment.adapter;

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
 * 小区设备列表adapter
 */
public class ApartmentEquipmentListAdapter extends BaseRecycleViewAdapter<EqpReportTo, ApartmentEquipmentListAdapter.EquipmentListViewHolder> {
    private OnItemClickListener<EqpReportTo> mOnItemClickListener;
    private LayoutInflater mInflater;

    public ApartmentEquipmentListAdapter(Context context){
        super(context);
        // This reads the inherited mContext, which this constructor does not assign. It therefore
        // depends on super(context) having stored the context; LayoutInflater.from would throw on
        // a null one.
        mInflater =  LayoutInflater.from(mContext);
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

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final EquipmentListViewHolder viewHolder = (EquipmentListViewHolder) holder;
        EqpReportTo eqpReportTo = mList.get(position);
        // A null item skips all binding, so a recycled row keeps its previous texts, tag and
        // listener.
        if (eqpReportTo != null) {
            if(! TextUtils.isEmpty(eqpReportTo.getCategoryName())){
                viewHolder.mTextCategoryName.setText(eqpReportTo.getCategoryName());
            } else {
                viewHolder.mTextCategoryName.setText("");
            }

            // Appending "" turns each count into text, e.g. 3 becomes "3"; a bare int passed to
            // setText would be read as a string resource id.
            viewHolder.mTextTotal.setText(eqpReportTo.getTotal() + "");
            viewHolder.mTextAbnormal.setText(eqpReportTo.getAbnormal() + "");
            viewHolder.mTextExpire.setText(eqpReportTo.getExpire() + "");
            viewHolder.mTextNearDate.setText(eqpReportTo.getNearDate() + "");

            viewHolder.mLayoutItem.setTag(eqpReportTo);
            // The click reads the item from the tag, not the position, so it reports the item last
            // bound to this row.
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

    class EquipmentListViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextCategoryName;
        private TextView mTextTotal;
        private TextView mTextAbnormal;
        private TextView mTextNearDate;
        private TextView mTextExpire;
        private RelativeLayout mLayoutItem;

        EquipmentListViewHolder(View itemView) {
            super(itemView);
            mTextCategoryName = (TextView) itemView.findViewById(R.id.category_name);
            mTextTotal = (TextView) itemView.findViewById(R.id.equipment_number);
            mTextAbnormal = (TextView) itemView.findViewById(R.id.equipment_error_number);
            mTextNearDate = (TextView) itemView.findViewById(R.id.equipment_recent_number);
            mTextExpire = (TextView) itemView.findViewById(R.id.equipment_outdated_number);
            mLayoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_item);
        }
    }
}
