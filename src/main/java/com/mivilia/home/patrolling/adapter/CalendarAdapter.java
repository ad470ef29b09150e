/*
 * Shows one day per cell from a list of CalendarDay items, where a null item stands for an empty
 * cell. onBindViewHolder writes the day of month, the item's text and background colors and a dot
 * whose visibility follows isSpot. The tapped item, read back from the view tag, goes to the
 * listener set through setOnItemClickListener.
 */
package com.mivilia.home.patrolling.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.bean.CalendarDay;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;

import java.util.Calendar;

public class CalendarAdapter extends BaseRecycleViewAdapter<CalendarDay, CalendarAdapter.CalendarViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;

    private OnItemClickListener<CalendarDay> mOnItemClickListener;

    public CalendarAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener<CalendarDay> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<CalendarDay> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout parameters declared on the root of calendar_item
        // are not applied to it.
        View view = mInflater.inflate(R.layout.calendar_item, null);
        return new CalendarViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CalendarViewHolder viewHolder = (CalendarViewHolder) holder;
        CalendarDay calendarDay = mList.get(position);
        if (calendarDay != null) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(calendarDay.getDate());
            // Only the day of month is shown, e.g. a date on the 7th renders as "7"; the
            // empty-string concatenation turns the int into text.
            viewHolder.mTextCalendar.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
            viewHolder.mTextCalendar.setTextColor(calendarDay.getTextColor());
            // One background value is treated specially: when getTextBackColor() equals 0xFF5C9EF8
            // the drawable calendar_select_bg is used, and any other value is applied as a plain
            // color.
            if (calendarDay.getTextBackColor() == 0xFF5C9EF8) {
                viewHolder.mTextCalendar.setBackgroundResource(R.drawable.calendar_select_bg);
            } else {
                viewHolder.mTextCalendar.setBackgroundColor(calendarDay.getTextBackColor());
            }
        } else {
            // Both text and background are set in every branch because holders are reused;
            // otherwise a blank cell would keep the date and color of the item it last showed.
            viewHolder.mTextCalendar.setText("");
            viewHolder.mTextCalendar.setBackgroundColor(0xFFFFFFFF);
        }

        // The tag carries the item, possibly null, so the listener gets the day the cell shows at
        // tap time; a cell for a null item passes null to onItemClick.
        viewHolder.mTextCalendar.setTag(calendarDay);
        viewHolder.mTextCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((CalendarDay) view.getTag());
                }
            }
        });

        // Visibility is set on every bind for the same reuse reason, and INVISIBLE rather than
        // GONE keeps the dot's space reserved.
        if (calendarDay != null) {
            if (calendarDay.isSpot()) {
                viewHolder.mCircularPoint.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mCircularPoint.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.mCircularPoint.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Holder whose two fields ButterKnife.inject fills from the annotated ids of the inflated
     * calendar_item view.
     */
    class CalendarViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_calendar)
        TextView mTextCalendar;
        @InjectView(R.id.circular_point)
        ImageView mCircularPoint;

        CalendarViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
