package com.fenmedex.app.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.util.ScheduleTime;
import app.util.TimeEncoder;
import app.util.TimerCode;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

/**
 * The device keeps its timers in UTC. A socket timer is written the way ActivityDeviceSocket
 * writes timer_open/timer_close (TimeEncoder for the UTC minute and the weekday mask moved across
 * midnight, TimerCode for the packing) and read back the way it reads them (TimerCode, then
 * ScheduleTime to local time and days). Whatever the zone, the user must get back the local time
 * and days they set, and the device must hold the matching UTC time.
 */
public class TimerEncodingTest {

    private final TimeZone original = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(original);
    }

    private static int write(int hour, int minute, boolean[] days, boolean enabled) {
        TimeEncoder encoder = new TimeEncoder(hour, minute);
        TimerCode code = new TimerCode(0);
        code.setSecondByte(encoder.toWeekdayMask(days));
        code.setThirdByte(encoder.getMinuteOfDay());
        code.setSwitch(enabled);
        return code.getValue();
    }

    @Test
    public void aTimerCrossingMidnightComesBackAsSetInZonesEastAndWestOfUtc() {
        // Sunday-first days: Tuesday and Saturday.
        boolean[] days = {false, false, true, false, false, false, true};

        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        int value = write(2, 30, days, true);
        TimerCode stored = new TimerCode(value);
        // 02:30 at +8 is 18:30 UTC on the day before: Monday and Friday.
        assertEquals(18 * 60 + 30, stored.getMinutesOfDay());
        assertEquals(0b0100010, stored.getSecondByte());
        ScheduleTime shown = new ScheduleTime(stored.getHour(), stored.getMinute());
        assertEquals(2, shown.getHour());
        assertEquals(30, shown.getMinute());
        assertArrayEquals(days, shown.toWeekdays(stored.getSecondByte()));
        assertTrue(stored.isEnabled());

        TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:00"));
        value = write(22, 15, days, false);
        stored = new TimerCode(value);
        // 22:15 at -5 is 03:15 UTC on the next day: Wednesday and Sunday.
        assertEquals(3 * 60 + 15, stored.getMinutesOfDay());
        assertEquals(0b0001001, stored.getSecondByte());
        shown = new ScheduleTime(stored.getHour(), stored.getMinute());
        assertEquals(22, shown.getHour());
        assertEquals(15, shown.getMinute());
        assertArrayEquals(days, shown.toWeekdays(stored.getSecondByte()));
        assertFalse(stored.isEnabled());
    }
}
