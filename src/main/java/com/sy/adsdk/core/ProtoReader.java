/*
 * Cursor-based decoder for protobuf wire data in a byte array: each read starts at position and
 * advances it, so calls must follow field order, usually reading a tag with readVarint and then
 * either a value or skipField by wire type. Varint, length-prefixed and double reads check bounds
 * and throw IOException on truncated or malformed input.
 */
package com.sy.adsdk.core;

import app.ads.AdLoadListener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ProtoReader {
    public final byte[] data;
    public int position = 0;

    static {
        new AdLoadListener();
        new AdLoadListener();
    }

    public ProtoReader(byte[] data) {
        this.data = data;
    }

    /**
     * Little-endian base-128: bytes 0xAC 0x02 give 0x2C | (0x02 << 7) = 44 + 256 = 300.
     */
    public long readVarint() throws IOException {
        long result = 0;
        int shift = 0;
        while (true) {
            if (position >= data.length) {
                throw new IOException("Unexpected end of data");
            }
            byte b = data[position++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) break;
            shift += 7;
            // Allows at most ten bytes; a tenth byte with its continuation bit set throws.
            if (shift >= 64) {
                throw new IOException("Varint too long");
            }
        }
        return result;
    }

    private int readLength() throws IOException {
        long length = readVarint();
        // A negative value from an oversized varint, or a length past the remaining bytes, is
        // rejected, so string and byte reads stay inside the array.
        if (length < 0 || length > data.length - position) {
            throw new IOException("Invalid length: " + length);
        }
        return (int) length;
    }

    public String readString() throws IOException {
        int length = readLength();
        String result = new String(data, position, length, StandardCharsets.UTF_8);
        position += length;
        return result;
    }

    public byte[] readBytes() throws IOException {
        int length = readLength();
        byte[] result = new byte[length];
        System.arraycopy(data, position, result, 0, length);
        position += length;
        return result;
    }

    public double readDouble() throws IOException {
        if (position + 8 > data.length) {
            throw new IOException("Unexpected end of data");
        }
        // Eight bytes, lowest first, as ProtoWriter.writeDouble emits them.
        long bits = (long) (data[position++] & 0xFF)
                | ((long) (data[position++] & 0xFF) << 8)
                | ((long) (data[position++] & 0xFF) << 16)
                | ((long) (data[position++] & 0xFF) << 24)
                | ((long) (data[position++] & 0xFF) << 32)
                | ((long) (data[position++] & 0xFF) << 40)
                | ((long) (data[position++] & 0xFF) << 48)
                | ((long) (data[position++] & 0xFF) << 56);
        return Double.longBitsToDouble(bits);
    }

    public boolean readBool() throws IOException {
        // Any nonzero varint is true.
        return readVarint() != 0;
    }

    public void skipField(int wireType) throws IOException {
        switch (wireType) {
            case 0:
                readVarint();
                break;
            case 1:
                // Wire types 1 and 5 move the cursor without a bounds check, so position may pass
                // the end; hasRemaining then reports false.
                position += 8;
                break;
            case 2:
                int length = readLength();
                position += length;
                break;
            case 5:
                position += 4;
                break;
            default:
                // Group wire types 3 and 4 are not supported and throw.
                throw new IOException("Unknown wire type: " + wireType);
        }
    }

    public boolean hasRemaining() {
        return position < data.length;
    }

    // ==================== 辅助读取方法 ====================

    public interface TypeMarker<T> {
    }

    /**
     * 读取可选的 int 字段，如果没有剩余数据返回 0
     */
    public int readOptionalInt() throws IOException {
        if (!hasRemaining()) {
            return 0;
        }
        // The cast keeps only the low 32 bits of the varint.
        return (int) readVarint();
    }

    /**
     * 辅助方法：读取可选的 String 字段
     */
    public static String readOptionalString(ProtoReader reader, int wireType) throws IOException {
        // Only length-delimited data yields a string; other wire types are skipped and give null.
        if (wireType == 2) {
            return reader.readString();
        } else {
            reader.skipField(wireType);
            return null;
        }
    }

    /**
     * 辅助方法：读取可选的 Integer 字段
     */
    public static Integer readOptionalInteger(ProtoReader reader, int wireType) throws IOException {
        // Only a varint yields a value; anything else is skipped and gives null.
        if (wireType == 0) {
            return (int) reader.readVarint();
        } else {
            reader.skipField(wireType);
            return null;
        }
    }
}
