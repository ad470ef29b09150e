/*
 * Shows patrol log entries as equal-width cells, each with a dot, the time as hours and minutes
 * and the creator's name. fromDetail picks the dot drawable: at its default of 0 the last entry
 * gets one drawable and every other entry another, while any other value gives every entry a
 * third. setFromDetail only affects cells bound after it is called, so it belongs before the list
 * is shown or before a notifyDataSetChanged.
 */
package com.mivilia.home.patrolling.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.module.patrol.PatrolLogTo;
import com.mivilia.library.utils.DateUtil;

public class PatrollingDotChildAdapter extends BaseRecycleViewAdapter<PatrolLogTo, PatrollingDotChildAdapter
        .PatrollingDotChildViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;

    // fromDetail 0-非详情页 1-详情页
    private int fromDetail = 0;

    public PatrollingDotChildAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public int getFromDetail() {
        return fromDetail;
    }

    public void setFromDetail(int fromDetail) {
        this.fromDetail = fromDetail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_patrolling_child_item, null);
        return new PatrollingDotChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PatrollingDotChildViewHolder viewHolder = (PatrollingDotChildViewHolder) holder;
        PatrolLogTo patrolLogTo = mList.get(position);

        // Only 0 selects the two-drawable look; any non-zero value, not just 1, takes the else
        // branch.
        if (fromDetail == 0) {
            // Example: with 4 entries, position 3 gets pic_yellow_dot and positions 0 to 2 get
            // pic_grey_dot.
            if (position == mList.size() - 1) {
                viewHolder.mImageDot.setBackgroundResource(R.drawable.pic_yellow_dot);
            } else {
                viewHolder.mImageDot.setBackgroundResource(R.drawable.pic_grey_dot);
            }
        } else {
            viewHolder.mImageDot.setBackgroundResource(R.drawable.shape_gray_dot);
        }

        // A null time or creator sets empty text rather than leaving a reused holder's previous
        // value.
        if (patrolLogTo.getPatrolTime() != null) {
            viewHolder.mTextDotTime.setText(DateUtil.getDateString(patrolLogTo.getPatrolTime(), "HH:mm"));
        } else {
            viewHolder.mTextDotTime.setText("");
        }

        if (patrolLogTo.getCreatedby() != null) {
            viewHolder.mTextDotName.setText(patrolLogTo.getCreatedby().getName());
        } else {
            viewHolder.mTextDotName.setText("");
        }

        // The width is reset on every bind, so each cell is one fifth of the screen whatever width
        // the layout file sets.
        viewHolder.mLayoutItem.setLayoutParams(getLayoutParam(viewHolder.mLayoutItem));
    }

    /**
     * Width is the screen width in pixels divided by 5 with integer division, e.g. 1080 gives 216,
     * so five cells fill one screen width. The existing params are cast to
     * RelativeLayout.LayoutParams, so the item's parent must be a RelativeLayout; the same object
     * is changed and returned.
     */
    private RelativeLayout.LayoutParams getLayoutParam(LinearLayout layoutItem) {
        int width = AndTools.getScreenWidthPixels(mContext) / 5;
        RelativeLayout.LayoutParams params;
        params = (RelativeLayout.LayoutParams) layoutItem.getLayoutParams();
        params.width = width;
        return params;
    }

    /**
     * Holder filled by ButterKnife.inject; mLayoutItem is the view whose width getLayoutParam
     * sets.
     */
    class PatrollingDotChildViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_dot_time)
        TextView mTextDotTime;
        @InjectView(R.id.image_dot)
        ImageView mImageDot;
        @InjectView(R.id.text_dot_name)
        TextView mTextDotName;
        @InjectView(R.id.layout_item)
        LinearLayout mLayoutItem;

        PatrollingDotChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
