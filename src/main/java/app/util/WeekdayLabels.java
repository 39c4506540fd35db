/*
 * Turns a set of weekdays into a display string, with day names loaded from app string resources
 * when the class is first initialized. Arrays indexed 0 to 6 run from Sunday to Saturday. No
 * selected days yields the "only once" label and all seven yield the "every day" label; otherwise
 * the names are joined with spaces. formatWeekdayList instead takes day numbers and uses the
 * locale's short names from DateFormatSymbols.
 */
package app.util;

import android.text.TextUtils;

import com.fenmedex.app.R;
import com.fenmedex.app.application.App;

import java.text.DateFormatSymbols;
import java.util.List;
import java.util.stream.Collectors;

public class WeekdayLabels {

    public static String formatShortWeekdays(boolean[] weekdays) {

        // A space follows each appended name, so the returned list string ends in a space.
        String re = "";
        int count = 0;

        // The array must not be longer than 7, since index i reads the seven-entry name array.
        for (int i = 0; i < weekdays.length; i++) {
            if (weekdays[i]) {
                count++;
                re += SHORT_WEEKDAYS[i];
                re += " ";
            }
        }

        if (count == 0) {
            return App.getApp().getString(R.string.label_timer_only_once);
        } else if (count == 7) {
            return App.getApp().getString(R.string.label_timer_every_day);
        }

        return re;
    }


    public static String formatWeekdayList(List<Integer> days) {

        // getShortWeekdays is indexed by Calendar day constants, 1 for Sunday through 7 for
        // Saturday, with index 0 empty, so the list must hold those 1-based values.
        DateFormatSymbols symbols = new DateFormatSymbols();
        String[] weekDays = symbols.getShortWeekdays();

        List<String> strings = days.stream()
                .map(x -> weekDays[x])
                .collect(Collectors.toList());

        String re = TextUtils.join(" ", strings);

        // The label choice looks only at the list size, not at which days it holds.
        if (days.size() == 0) {
            return App.getApp().getString(R.string.label_timer_only_once);
        } else if (days.size() == 7) {
            return App.getApp().getString(R.string.label_timer_every_day);
        }

        return re;
    }

    public static String formatWeekdays(boolean[] weekdays) {

        String re = "";
        int count = 0;

        for (int i = 0; i < weekdays.length; i++) {
            if (weekdays[i]) {
                count++;
                re += WEEKDAYS[i];
                re += " ";
            }
        }

        if (count == 0) {
            return App.getApp().getString(R.string.label_timer_only_once);
        } else if (count == 7) {
            return App.getApp().getString(R.string.label_timer_every_day);
        }

        return re;
    }

    /**
     * Filled from resources during class initialization, so the application must be reachable
     * through App.getApp() before this class is first used. The names keep the language in effect
     * at that moment.
     */
    public static final String WEEKDAYS[] = {
            App.getApp().getString(R.string.label_sunday),
            App.getApp().getString(R.string.label_monday),
            App.getApp().getString(R.string.label_tuesday),
            App.getApp().getString(R.string.label_wednesday),
            App.getApp().getString(R.string.label_thursday),
            App.getApp().getString(R.string.label_friday),
            App.getApp().getString(R.string.label_saturday)
    };

    public static final String SHORT_WEEKDAYS[] = {
            App.getApp().getString(R.string.label_sunday_short),
            App.getApp().getString(R.string.label_monday_short),
            App.getApp().getString(R.string.label_tuesday_short),
            App.getApp().getString(R.string.label_wednesday_short),
            App.getApp().getString(R.string.label_thursday_short),
            App.getApp().getString(R.string.label_friday_short),
            App.getApp().getString(R.string.label_saturday_short)
    };

    public static final String LONG_WEEKDAYS[] = {
            App.getApp().getString(R.string.label_sunday_long),
            App.getApp().getString(R.string.label_monday_long),
            App.getApp().getString(R.string.label_tuesday_long),
            App.getApp().getString(R.string.label_wednesday_long),
            App.getApp().getString(R.string.label_thursday_long),
            App.getApp().getString(R.string.label_friday_long),
            App.getApp().getString(R.string.label_saturday_long)
    };

}
