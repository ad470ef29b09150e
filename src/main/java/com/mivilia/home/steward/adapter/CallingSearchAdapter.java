/*
 * Lists rooms in a RecyclerView like CallingAdapter, but with a richer row. Besides the formatted
 * room number and phone button, each bind shows or hides three status labels from the item's
 * processing, bad-review and bill counts, and hides the separator on the first row. Tags carry the
 * room sid on the phone button and the item on the row layout. The click handlers read these back
 * for iStewardRoomTo.contacts and mOnItemClickListener, each skipped while null. Rows are inflated
 * from list_item_calling_search into this class's own CallingViewHolder.
 */
package com.mivilia.home.steward.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.ihome.module.room.StewardRoomTo;

public class CallingSearchAdapter extends BaseRecycleViewAdapter<StewardRoomTo, CallingAdapter.CallingViewHolder> {

    private LayoutInflater mInflater = null;
    private OnItemClickListener<StewardRoomTo> mOnItemClickListener;
    private IStewardRoomTo iStewardRoomTo;

    public OnItemClickListener<StewardRoomTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<StewardRoomTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setiStewardRoomTo(IStewardRoomTo iStewardRoomTo) {
        this.iStewardRoomTo = iStewardRoomTo;
    }

    public CallingSearchAdapter(Context context){
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Follows the same rule as in CallingAdapter: "2-1101" gives "2幢1101室", a string without '-'
     * comes back as is, and any parts after the second are dropped.
     */
    private String getRoomNo(String roomNo){
        String stringRoomNo;
        String[] no = roomNo.split("-");
        if(no.length == 1){
            stringRoomNo = "" + no[0];
        }else{
            stringRoomNo = no[0] + "幢" + no[1] + "室";
        }
        return stringRoomNo;
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_calling_search, null);
        return new CallingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StewardRoomTo stewardRoomTo = mList.get(position);
        CallingViewHolder viewHolder = (CallingViewHolder) holder;

        // Position 0 hides mSeparate and every later position shows it. Both branches are needed
        // because a recycled holder may come from either kind of position.
        if(position == 0){
            viewHolder.mSeparate.setVisibility(View.GONE);
        }else{
            viewHolder.mSeparate.setVisibility(View.VISIBLE);
        }

        if(stewardRoomTo != null){
            if(!TextUtils.isEmpty(stewardRoomTo.getRoomNo())) {
                viewHolder.mRoomNo.setText(getRoomNo(stewardRoomTo.getRoomNo()));
            }else{
                viewHolder.mRoomNo.setText("");
            }

            // Each label appears only for a count above zero, and a count of 0 or below hides it.
            // For example, processing 2 shows the processing label while bill 0 hides the bill
            // label.
            if(stewardRoomTo.getProcessing() > 0){
                viewHolder.mProcessingIcon.setVisibility(View.VISIBLE);
            }else{
                viewHolder.mProcessingIcon.setVisibility(View.GONE);
            }

            if(stewardRoomTo.getBadReview() > 0){
                viewHolder.mBadIcon.setVisibility(View.VISIBLE);
            }else{
                viewHolder.mBadIcon.setVisibility(View.GONE);
            }

            if(stewardRoomTo.getBill() > 0){
                viewHolder.mBillIcon.setVisibility(View.VISIBLE);
            }else{
                viewHolder.mBillIcon.setVisibility(View.GONE);
            }
            // The phone handler reads this tag back as a String, so the sid is taken when the
            // button is tapped.
            viewHolder.mBtnPhone.setTag(stewardRoomTo.getRoomSid());
        }

        viewHolder.mBtnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iStewardRoomTo != null){
                    iStewardRoomTo.contacts((String)v.getTag());
                }
            }
        });

        // The row's item is kept in its tag, and the row handler casts it back to StewardRoomTo
        // for mOnItemClickListener.
        viewHolder.mLayoutItem.setTag(stewardRoomTo);
        viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((StewardRoomTo)view.getTag());
                }
            }
        });
    }


    /**
     * Receives the room sid taken from the tapped phone button's tag.
     */
    public interface IStewardRoomTo {
        void contacts(String roomSid);
    }

    /**
     * Holds the eight row views that ButterKnife.inject fills by id when the holder is built.
     */
    public class CallingViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.user_icon) ImageView mUserIcon;
        @InjectView(R.id.room_no) TextView mRoomNo;
        @InjectView(R.id.layout_item) RelativeLayout mLayoutItem;
        @InjectView(R.id.phone) ImageButton mBtnPhone;
        @InjectView(R.id.processing_icon) TextView mProcessingIcon;
        @InjectView(R.id.bad_icon) TextView mBadIcon;
        @InjectView(R.id.bill_icon) TextView mBillIcon;
        @InjectView(R.id.separate) View mSeparate;

        public CallingViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
