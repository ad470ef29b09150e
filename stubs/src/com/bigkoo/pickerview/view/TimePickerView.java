/*
 * Stand-in for Android-PickerView's TimePickerView (no registry serves the library): wheels for
 * the year, month, day, hour, minute and second columns the builder's type flags switch on, kept
 * inside the builder's range (default 1900-2100) and starting on its date (default now). Columns
 * that are hidden keep the start date's value. returnData hands the picked Date to the app's
 * OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final Wheel[] wheels = new Wheel[6];
    /** Year, month (1-12), day, hour, minute, second. */
    private final int[] value = new int[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : calendar(1900, 1, 1, 0, 0, 0);
        Calendar last = options.endDate != null ? (Calendar) options.endDate.clone() : calendar(2100, 12, 31, 23, 59, 59);
        end = last.before(start) ? (Calendar) start.clone() : last;
        boolean[] type = options.type != null && options.type.length >= 6
                ? options.type : new boolean[]{true, true, true, true, true, true};
        for (int i = 0; i < 6; i++) {
            if (!type[i])
                continue;
            final int column = i;
            wheels[i] = addWheel(new Wheel.OnChange() {
                @Override
                public void onChange(int index) {
                    value[column] = low(column) + index;
                    refresh();
                }
            });
        }
        setDate(options.date);
    }

    private static Calendar calendar(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c;
    }

    /** Moves the wheels to this date (kept inside the range). */
    public void setDate(Calendar date) {
        Calendar c = date != null ? date : Calendar.getInstance();
        value[0] = c.get(Calendar.YEAR);
        value[1] = c.get(Calendar.MONTH) + 1;
        value[2] = c.get(Calendar.DAY_OF_MONTH);
        value[3] = c.get(Calendar.HOUR_OF_DAY);
        value[4] = c.get(Calendar.MINUTE);
        value[5] = c.get(Calendar.SECOND);
        refresh();
    }

    private boolean atBound(Calendar bound, int columns) {
        return value[0] == bound.get(Calendar.YEAR)
                && (columns < 2 || value[1] == bound.get(Calendar.MONTH) + 1);
    }

    private int low(int column) {
        switch (column) {
            case 0:
                return start.get(Calendar.YEAR);
            case 1:
                return atBound(start, 1) ? start.get(Calendar.MONTH) + 1 : 1;
            case 2:
                return atBound(start, 2) ? start.get(Calendar.DAY_OF_MONTH) : 1;
            default:
                return 0;
        }
    }

    private int high(int column) {
        switch (column) {
            case 0:
                return end.get(Calendar.YEAR);
            case 1:
                return atBound(end, 1) ? end.get(Calendar.MONTH) + 1 : 12;
            case 2:
                if (atBound(end, 2))
                    return end.get(Calendar.DAY_OF_MONTH);
                return calendar(value[0], value[1], 1, 0, 0, 0).getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    /** Keeps every column inside its bounds (which depend on the columns before it) and redraws. */
    private void refresh() {
        for (int i = 0; i < 6; i++) {
            int lo = low(i);
            int hi = Math.max(lo, high(i));
            value[i] = Math.max(lo, Math.min(hi, value[i]));
            if (wheels[i] == null)
                continue;
            List<String> items = new ArrayList<String>();
            for (int v = lo; v <= hi; v++)
                items.add((i == 0 ? String.valueOf(v) : String.format("%02d", v)) + LABELS[i]);
            wheels[i].setItems(items, value[i] - lo);
        }
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener == null)
            return;
        Calendar picked = calendar(value[0], value[1], value[2], value[3], value[4], value[5]);
        if (picked.before(start))
            picked = (Calendar) start.clone();
        if (picked.after(end))
            picked = (Calendar) end.clone();
        options.timeSelectListener.onTimeSelect(picked.getTime(), contentView);
    }
}
