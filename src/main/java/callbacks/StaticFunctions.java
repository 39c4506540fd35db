package callbacks;

import io.reactivex.rxjava3.functions.Function;

import java.util.Locale;

import app.util.WeekdayLabels;
import app.util.WeekdayMask;

/**
 * Mappers of the K01C0500 timer detail's settings to what its rows show.
 */
public final class StaticFunctions {

    private StaticFunctions() {
    }

    /** Minutes of the day as "HH:mm": 450 gives "07:30". */
    public static final Function<Integer, String> TIME_MAPPER =
            t -> String.format(Locale.getDefault(), "%02d:%02d", t / 60, t % 60);

    /** The weekday bitmask as the names of its days. */
    public static final Function<Integer, String> WEEK_MAPPER =
            week -> WeekdayLabels.formatWeekdays(new WeekdayMask(week).getWeekdays());

    /** Without modes to choose, the fan is set only when the timer powers on with its own settings (2). */
    public static final Function<Integer, Boolean> POWER_MAPPER = power -> power > 1;
}
