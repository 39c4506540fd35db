/*
 * Converts a local hour and minute into a shifted time and weekday set, using the device's current
 * UTC offset. The constructor builds the calendar once, so getHour and getMinute reflect the
 * offset at construction. getDayShift and toWeekdays read the offset again on each call.
 * toWeekdays expands a 7-bit mask into days and rotates them by the day shift.
 */
package app.util;

import java.util.Calendar;
import java.util.TimeZone;

public class ScheduleTime {
    public final int hour;

    public final int minute;
    public final Calendar calendar;

    // 将星期掩码展开为数组，并按时区偏移调整
    public boolean[] toWeekdays(int weekdayMask) {

        boolean[] days = new boolean[7];

        for (int i = 0; i < 7; i++) {
            int mask = 1 << i;
            // Bits above 6 are ignored, so a mask of 0x81 sets only index 0.
            if ((weekdayMask & mask) != 0) {
                days[i] = true;
            }
        }

        return shiftWeekdays(days);
    }

    ///输入“周”[周日,周六]
    public boolean[] shiftWeekdays(boolean[] days) {

        boolean[] newDays = new boolean[7];

        // Shift 0 returns the input array itself, not a copy. Shift 1 moves each day forward: with
        // Saturday set, newDays[0] reads days[6], so Sunday is set.
        switch (getDayShift()) {
            case 0:
                return days;
            case 1:
                for (int i = 0; i < days.length; i++) {
                    newDays[i] = days[floorMod(i - 1, days.length)];
                }
                break;
            case -1:
                // Shift -1 moves each day back: newDays[6] reads days[0], so Sunday becomes
                // Saturday.
                for (int i = 0; i < days.length; i++) {
                    newDays[i] = days[(i + 1) % days.length];
                }
                break;
        }

        return newDays;
    }

    public ScheduleTime(int hour, int minute) {

        this.hour = hour;
        this.minute = minute;

        this.calendar = buildCalendar();
    }

    public final int getDayShift() {
        // The time of day plus the offset. For example, 20:00 with offset +8 gives 28:00, which is
        // 24:00 or more, so the schedule lands on the next day.
        int newMinute = hour * 60 + minute + getTimezoneOffsetMinutes();
        if (newMinute >= 24 * 60) {
            return 1;
        } else if (newMinute < 0) {
            return -1;
        } else {
            return 0;
        }
    }


    public final int getTimezoneOffsetMinutes() {
        TimeZone tz = TimeZone.getDefault();
        int offsetMs = tz.getOffset(System.currentTimeMillis());
        // A +5:30 offset gives 330.
        return offsetMs / 60 / 1000;
    }

    public final Calendar buildCalendar() {

        // The calendar starts from the current date and time. Only hour and minute are set, so
        // seconds and milliseconds keep their current values, and adding the offset can roll the
        // date.
        Calendar cal = Calendar.getInstance();
        int offsetMinutes = getTimezoneOffsetMinutes();

        // 系统默认时区
        TimeZone tz = TimeZone.getDefault();
        cal.setTimeZone(tz);

        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);

        // 加上时区偏移（分钟）
        cal.add(Calendar.MINUTE, offsetMinutes);

        return cal;
    }

    /**
     * Here x is never below -1. For x = -1, floorMod(-1, 7) gives 7 + (-1 % 7) = 6.
     */
    public final int floorMod(int x, int y) {
        if (x >= 0) {
            return x % y;
        } else {
            return y + x % y;
        }
    }

    public int getHour() {
        return this.calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        return this.calendar.get(Calendar.MINUTE);
    }

}
