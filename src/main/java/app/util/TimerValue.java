/*
 * Wraps one packed int holding a timer entry: hour in bits 21-25, minute in bits 15-20, two
 * unnamed fields in bits 10-14 and 4-9, a low nibble, and flags at bits 29 and 30. Each setter
 * clears its bits with a mask and ORs the new value in, so the other fields stay as they were.
 */
package app.util;

//包装数据
public class TimerValue {

    public int packedValue;

    public TimerValue(int packedValue) {
        this.packedValue = packedValue;
    }

    public int getPackedValue() {
        return packedValue;
    }

    // bit 21-25 -- hour
    public int getHour() {
        return (packedValue >> 21) & 0x1F;
    }

    // bit 15-20 -- minute
    public int getMinute() {
        return (packedValue >> 15) & 0x3F;
    }

    // bit 29 -- flag
    public boolean isEnabled() {
        return ((packedValue >> 29) & 0x01) != 0;
    }

    // bit 10-14
    public int getBits10to14() {
        return (packedValue >> 10) & 0x1F;
    }

    // bit 4-9
    public int getBits4to9() {
        return (packedValue >> 4) & 0x3F;
    }

    // bit 30 -- flag
    public boolean isOpenAction() {
        return ((packedValue >> 30) & 0x01) != 0;
    }

    public final void setHour(int hour) {
        // The hour must be 0-31; a larger value is not masked and overwrites bits above 25.
        packedValue = (packedValue & ~(0x1F << 21)) | (hour << 21);
    }

    public final void setMinute(int minute) {
        packedValue = (packedValue & ~(0x3F << 15)) | (minute << 15);
    }

    public void setEnabled(boolean flag) {
        packedValue = (packedValue & ~(1 << 29)) | ((flag ? 1 : 0) << 29);
    }

    public void setTime(int time) {
        // The same value goes into both bits 10-14 and the hour field. Example: setTime(9) puts 9
        // in each. setTimeAndFields does the same for bits 4-9 and the minute.
        setBits10to14(time);
        setHour(time);
    }

    public void setTimeAndFields(int timeAndFields) {
        setBits4to9(timeAndFields);
        setMinute(timeAndFields);
    }

    public void setOpenAction(boolean flag) {
        packedValue = (packedValue & ~(1 << 30)) | ((flag ? 1 : 0) << 30);
    }

    public final void setBits10to14(int value) {
        packedValue = (packedValue & ~(0x1F << 10)) | (value << 10);
    }

    public final void setBits4to9(int value) {
        packedValue = (packedValue & ~(0x3F << 4)) | (value << 4);
    }

    public void setLowNibble(int value) {
        packedValue = (packedValue & ~0xF) | value;
    }
}
