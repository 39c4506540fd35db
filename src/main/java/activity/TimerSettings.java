/*
 * Decodes a timer's integer code into enabled, onOff, hour, minute and weekday fields, in the same
 * steps TimerEditor.parseFromRaw uses, with no way to write changes back into rawValue.
 */
package activity;

import app.log.Logger2;

import app.util.ScheduleTime;
import app.util.TimerCode;
import app.util.WeekdayLabels;

public class TimerSettings {
    // 数据
    public int rawValue;
    public boolean enabled;
    // 开关
    public boolean onOff;
    // 小时
    public int hour;
    // 分钟
    public int minute;
    // 周
    public boolean[] weekDays = new boolean[7];

    public TimerSettings() {

    }

    public void parseFromRaw() {
        // A zero code leaves every field untouched.
        if (rawValue == 0) {
            return;
        }

        TimerCode t = new TimerCode(rawValue);
        int hour_value = t.getHour();
        int minute_value = t.getMinute();
        int week = t.getSecondByte();
        this.enabled = t.isBit15Set();
        this.onOff = t.isEnabled();

        ScheduleTime scheduleTime = new ScheduleTime(hour_value, minute_value);
        this.hour = scheduleTime.getHour();
        this.minute = scheduleTime.getMinute();
        this.weekDays = scheduleTime.toWeekdays(week);
        Logger2.debugObject("onSuccess setValues hour=" + hour + "\tminute=" + minute + "\tonOfOff=" + this.onOff + "\tweek=" + WeekdayLabels.formatShortWeekdays(weekDays));

    }
}
