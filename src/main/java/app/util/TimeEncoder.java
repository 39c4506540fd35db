package app.util;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Converts a local hour:minute into UTC and moves the weekday set by the day this crosses.
 */
public class TimeEncoder {
    public Calendar calendar;
    public int hour;
    public int minute;

    public TimeEncoder(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        this.calendar = createShiftedCalendar();
    }

    /**
     * 创建一个包含时区差的日历对象
     */
    public final Calendar createShiftedCalendar() {
        Calendar calendar = Calendar.getInstance();

        int timeZone = getTimezoneOffsetMinutes();

        // The zone is switched to UTC before setting the fields, so hour and minute are read as
        // UTC and then moved back by the local offset. Example: with offset +8, 02:30 becomes
        // 18:30 of the previous day; with +5:30 it becomes 21:00.
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        //  加上时区差之后，存在 24 点或负数小时的情况
        calendar.add(Calendar.MINUTE, -timeZone);
        return calendar;
    }

    public final int getDayShift() {
        // Adds the offset back to the UTC time. Example: 18:30 + 8 h = 26:30, which is 24:00 or
        // more, so the shift is 1.
        int minuteWithShift = getMinuteOfDay() + getTimezoneOffsetMinutes();
        if (minuteWithShift >= 24 * 60) {
            return 1;
        } else if (minuteWithShift < 0) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * 当时区差导致某天超过 24 小时之后，对应星期需要往下一天移动
     * 负数则需要往上一天移动
     */
    public boolean[] shiftWeekdays(boolean[] weekdays) {
        boolean[] newWeekdays = new boolean[7];
        if (getDayShift() == 0) {
            // Returns the same array, not a copy.
            return weekdays;
        } else if (getDayShift() == -1) {
            for (int i = 0; i < weekdays.length; i++) {
                newWeekdays[i] = weekdays[wrapMod((i - 1), weekdays.length)];
            }
            return newWeekdays;
        } else {
            for (int i = 0; i < weekdays.length; i++) {
                // With shift 1, each UTC day takes the flag of the following local day. For
                // example, local Tuesday 02:30 is UTC Monday 18:30.
                newWeekdays[i] = weekdays[(i + 1) % weekdays.length];
            }
            return newWeekdays;
        }
    }

    // 将移位后的星期转换为位掩码
    public int toWeekdayMask(boolean[] weekdays) {
        boolean[] moved = shiftWeekdays(weekdays);
        int mask = 0;
        for (int i = 0; i < moved.length; i++) {
            if (moved[i]) {
                mask |= 1 << i;
            }
        }
        return mask;
    }

    public final int wrapMod(int value, int mod) {
        if (value >= 0) {
            return value % mod;
        } else {
            // Example: wrapMod(-1, 7) gives 6. Callers only pass values of -1 or more.
            return mod + (value % mod);
        }
    }

    /**
     * 当前时区相对 UTC 的偏移（分钟）
     */
    public final int getTimezoneOffsetMinutes() {
        TimeZone timeZone = TimeZone.getDefault();
        // Uses the offset in effect at the current moment, including daylight saving; +5:30 is
        // 330.
        return timeZone.getOffset(System.currentTimeMillis()) / 60 / 1000;
    }

    public int getHourOfDay() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinuteOfHour() {
        return calendar.get(Calendar.MINUTE);
    }

    public int getMinuteOfDay() {
        return getHourOfDay() * 60 + getMinuteOfHour();
    }
}
