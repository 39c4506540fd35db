/*
 * Wraps a packed int timer value and reads or writes single bits and bytes of it. The getters
 * derive hour, minute, switch state and weekday flags from the one shared field. The setters
 * change that field in place, so a later getter sees earlier writes. Weekdays are read and written
 * in two places: bits 0 to 6 through getWeekdays and setWeekdayBit, and bits 8 to 14 through
 * getWeekdayBits and setWeekdayBitHigh.
 */
package app.util;

// 定时器编码：低7位为星期，第7位为开关，高16位为一天中的分钟数
public class TimerCode {

  public int value;

  public TimerCode(int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }

  public int getSecondByte() {
    return (this.value & 0xFF00) >> 8;
  }

  public boolean hasLowByte() {
    return (this.value & 0xFF) != 0;
  }

  /**
   * For 0x005A0000, minutes of day is 90, so getHour gives 1 and getMinute gives 30.
   */
  public int getHour() {
    return (getMinutesOfDay() / 60) % 24;
  }

  public int getMinute() {
    return getMinutesOfDay() % 60;
  }

  public Boolean isSwitchOn() {
    return getSwitchBit() != 0;
  }

  public final int getValueWithoutSwitch() {
    return value & (~(1 << 7));
  }

  public int getThirdByte() {
    return (this.value >> 16) & 0xFF;
  }

  public int getSecondByteRaw() {
    return (this.value >> 8) & 0xFF;
  }

  public int getLowByte() {
    return this.value & 0xFF;
  }

  public boolean[] getWeekdays() {

    boolean[] days = new boolean[7];

    for (int i = 0; i < 7; i++) {
      if ((this.value >> i & 0x1) != 0) {
        days[i] = true;
      } else {
        days[i] = false;
      }
    }
    return days;
  }

  // 获取开关位
  public final int getSwitchBit() {
    return (this.value >> 7) & 0x1;
  }

  // 是否设置
  public boolean isBit15Set() {
    return ((value >> 15) & 0x1) == 1;
  }

  // 定时器状态

  public boolean isEnabled() {
    int low8Bits = this.value & 0xFF;
    return low8Bits != 0;
  }

  /** 返回从低位到高位的bit */
  public int[] getWeekdayBits() {
    int[] week = new int[7];
    for (int i = 0; i < 7; i++) {
      week[i] = (this.value >> (i + 8)) & 0x1;
    }
    return week;
  }

  // 获取时分
  public int getMinutesOfDay() {
    // The shift is arithmetic, so a value with bit 31 set yields a negative count.
    return (this.value & 0xFFFF0000) >> 16;
  }

  public void setSwitch(boolean enabled) {
    this.value &= ~(0x1 << 0);
    if (enabled) {
      this.value |= 0x1;
    }
  }

  /**
   * Works on a copy with bit 7 cleared and sets bit 7 only when enabled. It then stores the copy
   * and returns it, so the caller gets the updated value in one call.
   */
  public int setSwitchReturnValue(boolean enabled) {
    int value = getValueWithoutSwitch();
    if (enabled) {
      value |= (0x1 << 7);
    } else {
      value &= ~(0x1 << 7);
    }
    this.value = value;
    return this.value;
  }

  public void setWeekdayBit(int index, int bit) {
    // A bit argument other than 0 or 1 leaves the value unchanged.
    if (bit == 1) {
      this.value |= (0x1 << index);
    }

    if (bit == 0) {
      this.value &= ~(0x1 << index);
    }
  }

  public void setBit15(boolean state) {
    if (state) {
      value |= 1 << 15;
    }
    if (!state) {
      value &= ~(1 << 15);
    }
  }

  public void setSwitchInt(int enabled) {
    this.value &= ~(0x1 << 0);
    if (enabled == 1) {
      this.value |= 0x1;
    }
  }

  public void setWeekdayBitHigh(int index, int bit) {

    if (bit == 1) {
      this.value |= (0x1 << (index + 8));
    }
    if (bit == 0) {
      this.value &= ~(0x1 << (index + 8));
    }
  }

  public void setThirdByte(int type) {
    // The shifted type replaces all of the upper 16 bits while the lower 16 are kept; for type 90
    // this stores 90 minutes of day.
    this.value = (type << 16) | this.value & 0xFFFF;
  }

  public void setSecondByte(int secondByte) {
    // The & binds tighter than the |, so the old second byte is cleared before the new one is
    // merged. A secondByte above 255 spills into higher bits.
    this.value = (secondByte << 8) | this.value & 0xFFFF00FF;
  }
}
