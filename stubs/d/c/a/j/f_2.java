package d.c.a.j;

import android.view.View;

import com.contrary.view.WheelView;

import d.c.a.f.b_2;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Replacement for the picker library's date and time picker (no served package): wheels for year,
 * month, day, hours, minutes and seconds, of which the options show some (the date by default).
 * Each wheel's range follows the ones before it, so only dates from the first to the last date of
 * the options, and only real days of the month, can be picked. Each settled wheel tells the change
 * listener the date; confirm tells the select listener.
 */
public class f_2 extends a_2 {
    private final WheelView[] wheels = new WheelView[6];
    private final int[] lowest = new int[6];
    private final Calendar start;
    private final Calendar end;

    public f_2(d.c.a.g.a_2 options) {
        super(options);
        boolean[] shown = options.t != null ? options.t : new boolean[]{true, true, true, false, false, false};
        String[] labels = {options.B, options.C, options.D, options.E, options.F, options.G};
        start = options.v != null ? options.v : new GregorianCalendar(1900, Calendar.JANUARY, 1);
        end = options.w != null ? options.w : new GregorianCalendar(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        Calendar date = options.u != null ? options.u : Calendar.getInstance();
        date = date.before(start) ? start : date.after(end) ? end : date;
        for (int i = 0; i < 6; i++) {
            wheels[i] = wheel(false, labels[i]);
            wheels[i].setVisibility(shown[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(index -> {
                update(values());
                if (options.d_4 != null) {
                    options.d_4.a(date());
                }
            });
        }
        update(new int[]{date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND)});
    }

    private int[] values() {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = lowest[i] + wheels[i].getCurrentItem();
        }
        return values;
    }

    /** Sets each wheel's range from the values before it and keeps its value inside that range. */
    private void update(int[] values) {
        int startYear = start.get(Calendar.YEAR);
        int startMonth = start.get(Calendar.MONTH) + 1;
        int endYear = end.get(Calendar.YEAR);
        int endMonth = end.get(Calendar.MONTH) + 1;
        for (int i = 0; i < 6; i++) {
            boolean atStart = i > 0 && values[0] == startYear && (i == 1 || values[1] == startMonth);
            boolean atEnd = i > 0 && values[0] == endYear && (i == 1 || values[1] == endMonth);
            int min;
            int max;
            if (i == 0) {
                min = startYear;
                max = endYear;
            } else if (i == 1) {
                min = atStart ? startMonth : 1;
                max = atEnd ? endMonth : 12;
            } else if (i == 2) {
                min = atStart ? start.get(Calendar.DAY_OF_MONTH) : 1;
                max = atEnd ? end.get(Calendar.DAY_OF_MONTH)
                        : new GregorianCalendar(values[0], values[1] - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                min = 0;
                max = i == 3 ? 23 : 59;
            }
            values[i] = Math.max(min, Math.min(max, values[i]));
            lowest[i] = min;
            wheels[i].setAdapter(new b_2(min, max));
            wheels[i].setCurrentItem(values[i] - min);
        }
    }

    private Date date() {
        int[] values = values();
        return new GregorianCalendar(values[0], values[1] - 1, values[2], values[3], values[4], values[5]).getTime();
    }

    @Override
    protected void onSubmit(View v) {
        if (options.b != null) {
            options.b.a(date(), v);
        }
    }
}
