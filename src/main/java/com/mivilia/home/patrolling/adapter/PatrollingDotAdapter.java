/*
 * Lists patrol points, each row showing the point and project names, a count of its logs and a
 * horizontal strip of those logs in a nested list. onBindViewHolder builds a fresh
 * PatrollingDotChildAdapter for every bind and scrolls the strip to its last entry once layout has
 * run. Tapping the more-history text passes the row's PatrolTo to the listener set through
 * setOnItemClickListener.
 */
package com.mivilia.home.patrolling.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.ihome.module.patrol.PatrolLogTo;
import com.mivilia.ihome.module.patrol.PatrolTo;

import java.util.List;

public class PatrollingDotAdapter extends BaseRecycleViewAdapter<PatrolTo, PatrollingDotAdapter.PatrollingDotViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;

    private OnItemClickListener<PatrolTo> mOnItemClickListener;

    public PatrollingDotAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener<PatrolTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<PatrolTo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_patrolling_dot, null);
        return new PatrollingDotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PatrollingDotViewHolder viewHolder = (PatrollingDotViewHolder) holder;
        PatrolTo patrolTo = mList.get(position);

        viewHolder.mTextDotName.setText(patrolTo.getPatrolName());
        viewHolder.mTextProjectName.setText(patrolTo.getApartmentName());

        final List<PatrolLogTo> patrolLogList = patrolTo.getLogs();
        // A new child adapter and layout manager are created on every bind, so a reused row never
        // keeps the previous point's logs; the child adapter keeps its default fromDetail of 0,
        // which gives the last dot a different drawable from the rest.
        PatrollingDotChildAdapter mChildAdapter = new PatrollingDotChildAdapter(mContext);
        mChildAdapter.setList(patrolLogList);
        viewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        viewHolder.mRecyclerView.setAdapter(mChildAdapter);

        // Posted so the scroll runs after the nested list has been laid out with its new adapter;
        // a null log list skips the scroll.
        viewHolder.mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (patrolLogList != null) {
                    viewHolder.mRecyclerView.scrollToPosition(patrolLogList.size() - 1);
                }
            }
        });

        mChildAdapter.notifyDataSetChanged();

        SpannableString spannable;
        // The count is the log list size, or 0 when the list is null; e.g. 3 logs give the label
        // followed by 3 and the closing character.
        if (patrolLogList != null) {
            spannable = new SpannableString("巡更次数：" + patrolLogList.size() + "次");
        } else {
            spannable = new SpannableString("巡更次数：" + 0 + "次");
        }
        // Colors characters 0 up to 5, the five-character label before the number, with
        // 0xFF999999; the number and the closing character keep the view's default text color.
        spannable.setSpan(new ForegroundColorSpan(0xFF999999), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTextPatrollingCount.setText(spannable);

        // The tag holds this row's item, so the click reports the point the row shows when tapped.
        viewHolder.mTextMoreHistory.setTag(patrolTo);
        viewHolder.mTextMoreHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((PatrolTo) view.getTag());
                }
            }
        });
    }

    /**
     * Holder filled by ButterKnife.inject; mRecyclerView is the nested list that each bind gives a
     * new adapter and layout manager.
     */
    class PatrollingDotViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_dot_name)
        TextView mTextDotName;
        @InjectView(R.id.text_patrolling_count)
        TextView mTextPatrollingCount;
        @InjectView(R.id.recycler_view)
        RecyclerView mRecyclerView;
        @InjectView(R.id.text_more_history)
        TextView mTextMoreHistory;
        @InjectView(R.id.text_project_name)
        TextView mTextProjectName;

        PatrollingDotViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
