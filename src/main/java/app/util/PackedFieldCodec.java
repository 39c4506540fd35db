package app.util;

// 按位读写打包字段
public class PackedFieldCodec {
    public int getFlag8(int value) {
        return (value >> 8) & 0x01;
    }

    public int getMode(int value) {
        return (value >> 9) & 0x07;
    }

    public int getFlag7(int value) {
        return (value >> 7) & 0x01;
    }

    public int getBits4to6(int value) {
        return (value >> 4) & 0x07;
    }

    public int getLowNibble(int value) {
        return value & 0x0F;
    }

    public int withMode(int value, int mode) {
        // The masks keep only the low 16 bits of value. Example: withMode(0, 5) gives 0xA00; mode
        // must be 0-7.
        return (value & 0xF1FF) | (mode << 9);
    }

    public int withFlag7(int value, int flag) {
        return (value & 0xFF7F) | (flag << 7);
    }

    public int withBits4to6(int value, int bits) {
        return (value & 0xFF8F) | (bits << 4);
    }

    /**
     * Writes flag7 to bit 7 and flag8 to bit 8 in a single step.
     */
    public int withFlags(int value, boolean flag7, boolean flag8) {
        int bits = (flag7 ? 1 : 0) | ((flag8 ? 1 : 0) << 1);
        return (value & 0xFE7F) | (bits << 7);
    }
    public int withLowNibble(int value, int nibble) {
        // Nibble must be 0-15.
        return (value & 0xFFF0) | nibble;
    }

}
