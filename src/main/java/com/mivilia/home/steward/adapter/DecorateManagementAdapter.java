/*
 * Lists room decoration records in a RecyclerView, one inflated row per record showing room
 * number, contact name, phone and date range. Two optional callbacks are kept: an
 * OnItemClickListener for taps on the whole row and an IDialPhone for taps on the phone text. Each
 * is set through its setter and checked for null only at click time, so taps are ignored until one
 * is supplied.
 */
package com.mivilia.home.steward.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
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
import com.mivilia.ihome.module.room.RoomDecorationTo;
import com.mivilia.library.utils.DateUtil;

public class DecorateManagementAdapter extends BaseRecycleViewAdapter<RoomDecorationTo, DecorateManagementAdapter.DecorateManagementViewHolder> {
    /**
     * Context from the constructor, also passed to the base adapter and used to build the
     * inflater.
     */
    private Context mContext;
    private OnItemClickListener<RoomDecorationTo> mOnItemClickListener;
    private IDialPhone mIDialPhone;
    private LayoutInflater mInflater;

    public DecorateManagementAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public DecorateManagementAdapter.IDialPhone getIDialPhone() {
        return mIDialPhone;
    }

    public void setIDialPhone(DecorateManagementAdapter.IDialPhone mIDialPhone) {
        this.mIDialPhone = mIDialPhone;
    }


    public OnItemClickListener<RoomDecorationTo> getOnItemClickListener() {
        return this.mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<RoomDecorationTo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = mInflater.inflate(R.layout.list_item_decorate_management, null);
        return new DecorateManagementAdapter.DecorateManagementViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder decorateManagementViewHolder, int i) {
        DecorateManagementAdapter.DecorateManagementViewHolder viewHolder = (DecorateManagementAdapter.DecorateManagementViewHolder) decorateManagementViewHolder;
        RoomDecorationTo to = mList.get(i);

        viewHolder.mTextRoom.setText(to.getRoomNo());
        viewHolder.mTextHeadName.setText(to.getContact());

        viewHolder.mTextContact.setText(to.getPhone());
        // setFlags replaces the paint's whole flag set, clearing anti-aliasing along with any
        // other flag. The next line turns anti-aliasing back on, so these two calls must stay in
        // this order.
        viewHolder.mTextContact.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        viewHolder.mTextContact.getPaint().setAntiAlias(true);//抗锯齿
        // The handler reads the number back from the view's tag at click time and passes it to
        // IDialPhone. With no IDialPhone set, the tap does nothing.
        viewHolder.mTextContact.setTag(to.getPhone());
        viewHolder.mTextContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIDialPhone != null) {
                    mIDialPhone.callPhone((String) view.getTag());
                }
            }
        });

        // Both dates are formatted as year-month-day and joined by a fixed separator character.
        viewHolder.mTextStartEnd.setText(DateUtil.getDateString(to.getStartDate(), "yyyy-MM-dd") + "至" + DateUtil.getDateString(to.getEndDate(), "yyyy-MM-dd"));

        // Same tag-and-listener pattern as the phone text: the whole row carries its record and
        // hands it to the item listener if one is set.
        viewHolder.mLayoutItem.setTag(to);
        viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((RoomDecorationTo) view.getTag());
                }
            }
        });
    }

    public class DecorateManagementViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_room)
        TextView mTextRoom;
        @InjectView(R.id.text_head_name)
        TextView mTextHeadName;
        @InjectView(R.id.text_contact)
        TextView mTextContact;
        @InjectView(R.id.text_start_end)
        TextView mTextStartEnd;
        @InjectView(R.id.layout_item)
        RelativeLayout mLayoutItem;

        public DecorateManagementViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }
    }

    /**
     * Callback that the hosting screen supplies to act on a tapped phone number; the adapter
     * passes only the number string stored on the tag.
     */
    public interface IDialPhone {
        void callPhone(String phone);
    }
}
