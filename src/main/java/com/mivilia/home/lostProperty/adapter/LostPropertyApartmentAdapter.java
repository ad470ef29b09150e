/*
 * Lists apartments as selectable name chips, with an empty apartment id standing for an "all"
 * entry. roomTag decides the highlighted style, and type 1 widens each chip to a third of the
 * screen. The apartment sits in the chip's tag, which the click listener reads.
 */
package com.mivilia.home.lostProperty.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;

public class LostPropertyApartmentAdapter extends BaseRecycleViewAdapter<ApartmentInfoTo,LostPropertyApartmentAdapter.LostPropertyApartmentViewHolder>{

    private LayoutInflater mInflater = null;
    /**
     * Only the value 1 changes binding; any other value leaves the chip's width as the layout
     * gives it.
     */
    private int type = 0;

    private OnItemClickListener<ApartmentInfoTo> mOnItemClickListener = null;

    public LostPropertyApartmentAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public OnItemClickListener<ApartmentInfoTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<ApartmentInfoTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Uses the same row layout as the category adapter.
        View view = mInflater.inflate(R.layout.list_item_project_item, null);
        return new LostPropertyApartmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final LostPropertyApartmentViewHolder viewHolder = (LostPropertyApartmentViewHolder) holder;
        ApartmentInfoTo apartmentInfoTo = mList.get(position);

        // An item with an empty id is shown under a fixed label instead of its own name.
        if (TextUtils.isEmpty(apartmentInfoTo.getApartmentSid())) {
            viewHolder.mTextName.setText("所有小区");
        } else {
            viewHolder.mTextName.setText(apartmentInfoTo.getApartmentName());
        }

        // Chips are only ever widened here, never reset, so a holder bound while type was 1 keeps
        // the wide params.
        if (type == 1) {
            viewHolder.mTextName.setLayoutParams(getLayoutParams(viewHolder.mTextName));
        }

        // roomTag 1 gives white text on the blue background; any other value gives dark grey text
        // on grey. Both branches are set because holders are recycled.
        if (apartmentInfoTo.getRoomTag() == 1) {
            viewHolder.mTextName.setTextColor(0xffffffff);
            viewHolder.mTextName.setBackgroundResource(R.drawable.shape_radius_blue_bg);
        } else {
            viewHolder.mTextName.setTextColor(0xff333333);
            viewHolder.mTextName.setBackgroundResource(R.drawable.shape_radius_gray_bg);
        }

        // The tag carries the bound item so the click passes the current apartment, not the one
        // from an earlier bind.
        viewHolder.mTextName.setTag(apartmentInfoTo);
        viewHolder.mTextName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((ApartmentInfoTo) v.getTag());
                }

            }
        });

    }

    /**
     * Requires the TextView's parent to be a LinearLayout. With a 1080px screen and 24dp giving
     * 72px, each chip gets (1080-72)/3 = 336px.
     */
    private LinearLayout.LayoutParams getLayoutParams(TextView textName) {

        int width = AndTools.getScreenWidthPixels(mContext) - AndTools.dp2px(mContext, 24);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textName.getLayoutParams();
        layoutParams.width = width / 3;

        return layoutParams;
    }

    class LostPropertyApartmentViewHolder extends RecyclerView.ViewHolder {


        @InjectView(R.id.text_name)
        TextView mTextName;

        LostPropertyApartmentViewHolder(View itemView) {
            super(itemView);

            ButterKnife.inject(this, itemView);
        }
    }
}
