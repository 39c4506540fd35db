package app.util;

// 按位读写打包字段
public class PackedFieldCodec {
    public int getLeftRightSwing(int value) {
        return (value >> 8) & 0x01;
    }

    public int getFan(int value) {
        return (value >> 9) & 0x07;
    }

    public int getUpDownSwing(int value) {
        return (value >> 7) & 0x01;
    }

    public int getWorkMode(int value) {
        return (value >> 4) & 0x07;
    }

    public int getLowNibble(int value) {
        return value & 0x0F;
    }

    public int withFan(int value, int fan) {
        // The masks keep only the low 16 bits of value. Example: withFan(0, 5) gives 0xA00; fan
        // must be 0-7.
        return (value & 0xF1FF) | (fan << 9);
    }

    public int withUpDownSwing(int value, int swing) {
        return (value & 0xFF7F) | (swing << 7);
    }

    public int withWorkMode(int value, int mode) {
        return (value & 0xFF8F) | (mode << 4);
    }

    /**
     * Writes upDown to bit 7 and leftRight to bit 8 in a single step.
     */
    public int withSwings(int value, boolean upDown, boolean leftRight) {
        int bits = (upDown ? 1 : 0) | ((leftRight ? 1 : 0) << 1);
        return (value & 0xFE7F) | (bits << 7);
    }
    public int withLowNibble(int value, int nibble) {
        // Nibble must be 0-15.
        return (value & 0xFFF0) | nibble;
    }

}
