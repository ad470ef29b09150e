/*
 * Lists apartments as single-line text rows for a RecyclerView, one per ApartmentInfoTo in the
 * inherited mList, using the list_popup_item layout. Binding shows the apartment name, colors it
 * by the item's room tag, and tags the text view with the apartment. A tap then passes that
 * apartment to the OnItemClickListener; with no listener set, taps are ignored.
 */
package com.mivilia.home.home.adpater;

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
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;

public class PopupAdapter extends BaseRecycleViewAdapter<ApartmentInfoTo, PopupAdapter.PopupViewHolder> {

    private OnItemClickListener<ApartmentInfoTo> mOnItemClickListener = null;
    private LayoutInflater mInflater;

    public OnItemClickListener<ApartmentInfoTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<ApartmentInfoTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public PopupAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_popup_item, null);
        return new PopupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PopupViewHolder viewHolder = (PopupViewHolder) holder;
        ApartmentInfoTo apartmentInfo = mList.get(position);
        // A room tag of exactly 1 gets 0xFF5C9EF8, and every other value, such as 0 or 2, gets
        // 0xFF333333. Both branches set a color so a reused row never keeps the previous item's
        // color.
        if (apartmentInfo.getRoomTag() == 1) {
            viewHolder.mTextContent.setTextColor(0xFF5C9EF8);
        } else {
            viewHolder.mTextContent.setTextColor(0xFF333333);
        }
        viewHolder.mTextContent.setText(apartmentInfo.getApartmentName());
        // The lambda reads the tag instead of capturing apartmentInfo, so it reports whatever is
        // bound at tap time.
        viewHolder.mTextContent.setTag(apartmentInfo);
        viewHolder.mTextContent.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick((ApartmentInfoTo) view.getTag());
            }
        });
    }

    public class PopupViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_content)
        TextView mTextContent;

        public PopupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
