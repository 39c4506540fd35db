/*
 * Keeps a weekday bitmask in an int, bit i for day i, and converts it to and from a 7-element
 * boolean array.
 */
package app.util;

public class WeekdayMask {

    public int value;

    public WeekdayMask(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public boolean[] getWeekdays() {

        boolean[] result = new boolean[7];

        for (int i = 0; i < 7; i++) {

            result[i] = (this.value >> i & 1) != 0;
        }

        return result;
    }

    public void setWeekdayBit(int index, boolean value) {

        if (value) {
            this.value = this.value | 1 << index;
        } else {
            this.value = this.value & ~(1 << index);
        }
    }

    public void setWeekdays(boolean[] days) {

        // Only the first days.length bits are written and the others keep their old values, so a
        // 3-element array leaves bits 3 and up unchanged.
        for (int i = 0; i < days.length; i++) {

            if (days[i]) {
                this.value = this.value | 1 << i;
            } else {
                this.value = this.value & ~(1 << i);
            }
        }
    }
}
