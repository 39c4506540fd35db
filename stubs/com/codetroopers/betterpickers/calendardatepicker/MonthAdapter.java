/*
 * Stand-in for betterpickers (com.code-troopers.betterpickers; its 3.1.0 release is built on the
 * support library, which this build does not have): MonthAdapter.CalendarDay, a day of a date
 * range. Written from this app's calls.
 */
package com.codetroopers.betterpickers.calendardatepicker;

import java.util.Calendar;

public class MonthAdapter {
    private MonthAdapter() {
    }

    public static class CalendarDay {
        public final int year;
        public final int month;
        public final int day;

        /** month is zero-based, as in Calendar. */
        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public long getDateInMillis() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, day);
            return c.getTimeInMillis();
        }
    }
}
