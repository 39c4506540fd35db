package com.fenmedex.app.util;

import app.util.WeekdayLabels;

/**
 * app.util.WeekdayLabels under the name these screens use: a weekday set (index 0 = Sunday) as
 * text, "only once" for none and "every day" for all seven.
 */
public class WeekFormatter extends WeekdayLabels {

    public static final String[] WEEK_DAYS = WEEKDAYS;

    public static String format(boolean[] weekdays) {
        return formatWeekdays(weekdays);
    }
}
