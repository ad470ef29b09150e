/*
 * Shows EqpTo equipment records in a RecyclerView, one row each with number, location, type name,
 * an image, a status tag and a maintenance state. The holder finds its views by id once per
 * inflated row. onBindViewHolder then rewrites every field from the item at the position, loads
 * the image through the inherited mImageLoader, and stores the item as the row's tag. A row click
 * passes that tagged item to the listener set with setOnItemClickListener, when one is set.
 */
package com.mivilia.home.equipment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.ihome.module.equipment.EqpTo;

/**
 * 公区公共设备列表(设备报表)adapter
 */
public class ApartmentEquipmentList3Adapter extends BaseRecycleViewAdapter<EqpTo, ApartmentEquipmentList3Adapter.ApartmentEquipmentListViewHolder> {
    private OnItemClickListener<EqpTo> mOnItemClickListener;
    private LayoutInflater mInflater;

    public ApartmentEquipmentList3Adapter(Context context){
        super(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener<EqpTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<EqpTo> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the RecyclerView attaches the returned row itself.
        View convertView = mInflater.inflate(R.layout.list_item_equipment, null);
        return new ApartmentEquipmentListViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ApartmentEquipmentListViewHolder viewHolder = (ApartmentEquipmentListViewHolder) holder;
        EqpTo eqpTo = mList.get(position);
        // A null item skips all binding, so a recycled row keeps the texts, image, tag and
        // listener of the item it showed before.
        if(eqpTo != null) {
            // Empty or null text still calls setText(""), which clears whatever a recycled row
            // showed.
            if(! TextUtils.isEmpty(eqpTo.getEqpNo())){
                viewHolder.mTextEqNo.setText(eqpTo.getEqpNo());
            } else {
                viewHolder.mTextEqNo.setText("");
            }
            if(! TextUtils.isEmpty(eqpTo.getEqpLocation())){
                viewHolder.mTextEqPosition.setText(eqpTo.getEqpLocation());
            } else {
                viewHolder.mTextEqPosition.setText("");
            }
            if(! TextUtils.isEmpty(eqpTo.getTypeName())){
                viewHolder.mTextEqName.setText(eqpTo.getTypeName());
            } else {
                viewHolder.mTextEqName.setText("");
            }
            // The loader is called in both branches with the same display options. An empty image
            // name sends "" instead of a built path, so the icon view is still given a new
            // request.
            if (! TextUtils.isEmpty(eqpTo.getEqpImage())) {
                mImageLoader.displayImage(MainApplication.getImagePath(eqpTo.getEqpImage()), viewHolder.mEqpIcon,
                        MainApplication.mEquipmentImage2);
            } else {
                mImageLoader.displayImage("", viewHolder.mEqpIcon, MainApplication.mEquipmentImage2);
            }
            // Only status 1 shows the tag image; 0 and any other value, e.g. 5, hide it.
            switch (eqpTo.getEqpStatus()) {
                case 0:
                    viewHolder.mImageTag.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.mImageTag.setVisibility(View.VISIBLE);
                    break;
                default:
                    viewHolder.mImageTag.setVisibility(View.GONE);
                    break;
            }
            // Each of 0, 1 and 2 sets both the dot background and the label. Any other value
            // changes neither, so the row keeps what it showed before.
            switch (eqpTo.getMaintainStatus()){
                case 0:
                    viewHolder.mTextImageTip.setBackgroundResource(R.drawable.shape_small_round_01);
                    viewHolder.mTextEqStatus.setText("保养正常");
                    break;
                case 1:
                    viewHolder.mTextImageTip.setBackgroundResource(R.drawable.shape_small_round_03);
                    viewHolder.mTextEqStatus.setText("保养过期");
                    break;
                case 2:
                    viewHolder.mTextImageTip.setBackgroundResource(R.drawable.shape_small_round_02);
                    viewHolder.mTextEqStatus.setText("临近保养");
                    break;
            }
            viewHolder.mLayoutItem.setTag(eqpTo);
            // The click reads the item back from the tag, not from the position, so it reports
            // whatever item was last bound to this row.
            viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick((EqpTo) v.getTag());
                    }
                }
            });
        }
    }

    /**
     * Private fields are still readable by onBindViewHolder because the holder is nested in the
     * adapter.
     */
    class ApartmentEquipmentListViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextEqNo;
        private TextView mTextEqPosition;
        private TextView mTextEqName;
        private ImageView mImageTag;
        private TextView mTextEqStatus;
        private ImageView mTextImageTip;
        private ImageView mEqpIcon;
        private RelativeLayout mLayoutItem;

        ApartmentEquipmentListViewHolder(View itemView) {
            super(itemView);
            mTextEqNo = (TextView) itemView.findViewById(R.id.equipment_no);
            mTextEqPosition = (TextView) itemView.findViewById(R.id.equipment_position);
            mTextEqName = (TextView) itemView.findViewById(R.id.equipment_name);
            mImageTag = (ImageView) itemView.findViewById(R.id.tag);
            mTextEqStatus = (TextView) itemView.findViewById(R.id.equipment_status);
            // Although named mTextImageTip, this holds an ImageView; onBindViewHolder sets its
            // background per maintenance state.
            mTextImageTip = (ImageView) itemView.findViewById(R.id.image_tip);
            mEqpIcon = (ImageView) itemView.findViewById(R.id.image_icon);
            mLayoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_item);
        }
    }
}
