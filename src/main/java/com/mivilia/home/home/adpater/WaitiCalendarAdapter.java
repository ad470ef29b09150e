/*
 * Renders CalendarDay cells, one calendar_item per entry, from the inherited list. Each cell shows
 * the day of the month, text and background colors taken from the item, and an optional colored
 * dot; null entries become blank white cells. A tap passes the cell's item, which may be null, to
 * the listener when one is set.
 */
package com.mivilia.home.home.adpater;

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

public class WaitiCalendarAdapter extends BaseRecycleViewAdapter<CalendarDay,WaitiCalendarAdapter.CalendarViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Null until set; taps are dropped while it is null.
     */
    private OnItemClickListener<CalendarDay> mOnItemClickListener;

    public WaitiCalendarAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }
    public OnItemClickListener<CalendarDay> getOnItemClickListener() {
        return mOnItemClickListener;
    }
    public void setOnItemClickListener(OnItemClickListener<CalendarDay> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.calendar_item,null);
        return new CalendarViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CalendarViewHolder viewHolder = (CalendarViewHolder) holder;
        CalendarDay calendarDay = mList.get(position);
        // A null entry marks an empty slot, handled in the else branch below.
        if (calendarDay != null){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(calendarDay.getDate());
            // Only the day of month is shown, e.g. a date on the 7th displays 7; concatenating
            // with an empty string turns the int into text.
            viewHolder.mTextCalendar.setText(calendar.get(Calendar.DAY_OF_MONTH)+"");
            viewHolder.mTextCalendar.setTextColor(calendarDay.getTextColor());
            //背景
            if (calendarDay.getTextBackColor() == 0xff5c9ef8){
                viewHolder.mTextCalendar.setBackgroundResource(R.drawable.calendar_select_bg);
            }else  {
                viewHolder.mTextCalendar.setBackgroundColor(calendarDay.getTextBackColor());
            }

            //设置圆点
            if (calendarDay.isSpot()){
                viewHolder.mCircularPoint.setVisibility(View.VISIBLE);
                switch (calendarDay.getmSpotColo()){
                    case 0:{
                        viewHolder.mCircularPoint.setVisibility(View.INVISIBLE);
                        break;
                    }
                    case 1: {
                        viewHolder.mCircularPoint.setVisibility(View.VISIBLE);
                        viewHolder.mCircularPoint.setBackgroundResource(R.drawable.small_circular_point_blue);
                        break;
                    }
                    case 2:{
                        viewHolder.mCircularPoint.setVisibility(View.VISIBLE);
                        viewHolder.mCircularPoint.setBackgroundResource(R.drawable.small_circular_point_reb);
                        break;
                    }
                    case 3:{
                        viewHolder.mCircularPoint.setVisibility(View.VISIBLE);
                        viewHolder.mCircularPoint.setBackgroundResource(R.drawable.small_circular_point_gray);

                        break;
                    }
                }
            }else {
                viewHolder.mCircularPoint.setVisibility(View.INVISIBLE);
            }
        }else {
            // GONE, unlike INVISIBLE above, frees the dot's space, and the white background
            // replaces any drawable set on a recycled cell by the branch above.
            viewHolder.mCircularPoint.setVisibility(View.GONE);
            viewHolder.mTextCalendar.setText("");
            viewHolder.mTextCalendar.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
        }
        // For empty slots the tag is null, so the listener receives null and must handle it.
        viewHolder.mTextCalendar.setTag(calendarDay);
        viewHolder.mTextCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick((CalendarDay) v.getTag());
                }
            }
        });
    }


    /**
     * Holds the day text and dot views, bound by ButterKnife.inject in the constructor.
     */
    class CalendarViewHolder extends RecyclerView.ViewHolder{

        @InjectView(R.id.text_calendar)
        TextView mTextCalendar;
        @InjectView(R.id.circular_point)
        ImageView mCircularPoint;


        CalendarViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
}
