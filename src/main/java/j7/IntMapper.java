package j7;

import app.util.WeekdayLabels;
import app.util.WeekdayMask;

import io.reactivex.rxjava3.functions.Function;

/**
 * A timer's values as the editor shows them: WEEK, the weekday mask as day names; POWER, whether
 * the power setting (2: on with these settings) takes the fan speed.
 */
public enum IntMapper implements Function<Integer, Object> {
    WEEK {
        @Override
        public Object apply(Integer week) {
            return WeekdayLabels.formatWeekdays(new WeekdayMask(week).getWeekdays());
        }
    },
    POWER {
        @Override
        public Object apply(Integer power) {
            return power > 1;
        }
    }
}
