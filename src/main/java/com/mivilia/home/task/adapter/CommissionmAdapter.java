/*
 * Shows commission and wallet history rows in a RecyclerView, reading entries from the base
 * adapter's mList. onCreateViewHolder inflates one row layout, the holder's constructor injects
 * its views, and onBindViewHolder fills time, text, amount and divider from the entry at that
 * position. Each entry is drawn from one of two sources: its own task fields when no owner wallet
 * log is attached, or that log's fields when one is.
 */
package com.mivilia.home.task.adapter;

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
import com.mivilia.ihome.module.owner.OwnerWalletLogTo;
import com.mivilia.ihome.module.sendorders.MyWattetTo;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 佣金记录的适配器
 *
 */
public class CommissionmAdapter extends BaseRecycleViewAdapter<MyWattetTo, CommissionmAdapter.PatrollingDotViewHolder> {
    /**
     * Built once in the constructor from the context and reused for every row.
     */
    private LayoutInflater mInflater = null;
    private OnItemClickListener<MyWattetTo> mOnItemClickListener = null;
    private Context mContext;

    /**
     * 构造函数
     *
     * @param context
     */
    public CommissionmAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 获得OnItemClickListener
     *
     * @return
     */
    public OnItemClickListener<MyWattetTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * 构造View Holder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the holder receives a detached row view.
        View view = mInflater.inflate(R.layout.activity_commission_item, null);
        return new PatrollingDotViewHolder(view);
    }

    /**
     * 将对象绑定到View Holder中
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates PatrollingDotViewHolder
        // instances.
        PatrollingDotViewHolder viewHolder = (PatrollingDotViewHolder) holder;
        MyWattetTo wnerMyWattetTo = mList.get(position);
        if (wnerMyWattetTo != null) {
            // Entries without an owner log use their task name, charge amount and created time;
            // the else branch uses the log's content, change amount and created-on date instead.
            if (wnerMyWattetTo.getOwnerWalletLogTo() == null) {
                // Every branch below writes each view, so a recycled holder never keeps text or
                // visibility from the row it showed before.
                if (wnerMyWattetTo.getTaskName() == null) {
                    // INVISIBLE rather than GONE keeps the amount's space in the row when there is
                    // no text to show.
                    viewHolder.mMoney.setVisibility(View.INVISIBLE);
                    viewHolder.mContent.setText("");
                } else {
                    viewHolder.mMoney.setVisibility(View.VISIBLE);
                    // String concatenation renders the amount with its default string form, so a
                    // value printing as 12.5 shows as 12.5元.
                    viewHolder.mMoney.setText(wnerMyWattetTo.getChargeAmount() + "元");
                    viewHolder.mContent.setText(wnerMyWattetTo.getTaskName());
                }
                // The divider is hidden only under the last row: with five entries, position 4
                // hides it and positions 0 to 3 show it.
                if (mList.size() - 1 == position) {
                    viewHolder.mLine.setVisibility(View.GONE);
                } else {
                    viewHolder.mLine.setVisibility(View.VISIBLE);
                }
                // The date is formatted with the yyyy-MM-dd pattern; a null date clears the time
                // text instead.
                if (wnerMyWattetTo.getCreatedTime() != null)
                    viewHolder.mTime.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                            .format(wnerMyWattetTo.getCreatedTime()));
                else
                    viewHolder.mTime.setText("");
            } else {
                OwnerWalletLogTo ownerWalletLog = wnerMyWattetTo.getOwnerWalletLogTo();
                // A log without content hides its amount the same way an entry without a task name
                // does.
                if (ownerWalletLog.getContent() == null) {
                    viewHolder.mMoney.setVisibility(View.INVISIBLE);
                    viewHolder.mContent.setText("");
                } else {
                    viewHolder.mMoney.setVisibility(View.VISIBLE);
                    viewHolder.mMoney.setText(ownerWalletLog.getChangeAmount() + "元");
                    viewHolder.mContent.setText(ownerWalletLog.getContent());
                }
                if (mList.size() - 1 == position) {
                    viewHolder.mLine.setVisibility(View.GONE);
                } else {
                    viewHolder.mLine.setVisibility(View.VISIBLE);
                }
                if (ownerWalletLog.getCreatedOn() != null)
                    viewHolder.mTime.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                            .format(ownerWalletLog.getCreatedOn()));
                else
                    viewHolder.mTime.setText("");
            }
        }
    }

    class PatrollingDotViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.time)
        TextView mTime;
        @InjectView(R.id.content)
        TextView mContent;
        @InjectView(R.id.money)
        TextView mMoney;
        @InjectView(R.id.line)
        View mLine;

        /**
         * 构造函数
         *
         * @param itemView
         */
        PatrollingDotViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
