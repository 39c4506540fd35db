/*
 * Holds a timer as three packed ints. startBits and endBits each carry an hour in bits 13-17, a
 * minute in bits 7-12 and the weekdays in bits 0-6, which setWeekdays keeps equal in both;
 * extraBits carries two bytes. Setters clear their field with a mask before OR-ing the new value
 * in, leaving the other bits as they were.
 */
package app.util;

// 按位打包的定时器数据
public class PackedTimer {
    public int startBits;
    public int endBits;
    public int extraBits;

    public PackedTimer(int startBits, int endBits, int extraBits) {
        this.startBits = startBits;
        this.endBits = endBits;
        this.extraBits = extraBits;
    }

    public int getEndBits() {
        return endBits;
    }

    public int getEndHour() {
        return (endBits >> 13) & 0x1F;
    }

    public int getEndMinute() {
        return (endBits >> 7) & 0x3F;
    }

    public int getEndMinuteOfDay() {
        return getEndHour() * 60 + getEndMinute();
    }

    public int getExtraHighByte() {
        return (extraBits >> 8) & 0xFF;
    }

    public boolean[] getWeekdays() {
        boolean[] days = new boolean[7];
        for (int i = 0; i < 7; i++) {
            days[i] = ((startBits >> i) & 0x01) == 1;
        }
        return days;
    }

    public int getExtraBits() {
        return extraBits;
    }

    public int getExtraLowByte() {
        return extraBits & 0xFF;
    }

    public int getStartBits() {
        return startBits;
    }

    public int getStartHour() {
        // Example: startBits holding 8 << 13 and 30 << 7 reads back as hour 8 and minute 30, which
        // is 510 minutes of the day.
        return (startBits >> 13) & 0x1F;
    }

    public int getStartMinute() {
        return (startBits >> 7) & 0x3F;
    }

    public int getStartMinuteOfDay() {
        return getStartHour() * 60 + getStartMinute();
    }

    public void setEndHour(int hour) {
        // 0x3E000 covers bits 13-17. The hour must fit in 5 bits, because a larger value is not
        // masked and spills into the higher bits.
        endBits = (endBits & ~0x3E000) | (hour << 13);
    }

    public void setEndMinute(int minute) {
        endBits = (endBits & ~0x1F80) | (minute << 7);
    }

    public void setExtraHighByte(int value) {
        extraBits = (extraBits & ~0xFF00) | (value << 8);
    }

    public void setExtraLowByte(int value) {
        extraBits = (extraBits & ~0xFF) | value;
    }

    public void setStartHour(int hour) {
        startBits = (startBits & ~0x3E000) | (hour << 13);
    }

    public void setStartMinute(int minute) {
        startBits = (startBits & ~0x1F80) | (minute << 7);
    }

    public void setWeekdays(boolean[] days) {
        for (int i = 0; i < days.length; i++) {
            if (days[i]) {
                // Bit i holds day i of the array, and getWeekdays reads the days from startBits
                // only. An index of 7 or more would write into the minute field.
                startBits |= 1 << i;
                endBits |= 1 << i;
            } else {
                startBits &= ~(1 << i);
                endBits &= ~(1 << i);
            }
        }
    }
}
