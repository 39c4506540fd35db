package app.util;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

/** Timers are sent to the device in UTC: a half-hour zone must not be rounded to whole hours. */
public class TimeEncoderTest {

    private final TimeZone original = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(original);
    }

    @Test
    public void halfHourZoneSendsTheExactUtcTimeAndDay() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        TimeEncoder tuesday0230 = new TimeEncoder(2, 30);

        assertEquals(21 * 60, tuesday0230.getMinuteOfDay());
        boolean[] tuesday = {false, false, true, false, false, false, false};
        assertEquals(1 << 1, tuesday0230.toWeekdayMask(tuesday));
    }
}
