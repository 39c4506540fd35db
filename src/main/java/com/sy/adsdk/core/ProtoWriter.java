/*
 * Encoder for protobuf wire data that appends to an in-memory buffer: each write method emits a
 * tag (fieldNumber << 3 | wire type) and then the value, and skips fields holding the default
 * (null, empty, zero or false). The static helpers forward boxed values to these methods; the
 * encoded bytes are read from buffer.
 */
package com.sy.adsdk.core;

import app.ads.AdRewardListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ProtoWriter {
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    static {
        new AdRewardListener();
        new AdRewardListener();
        new AdRewardListener();
        new AdRewardListener();
        new AdRewardListener();
        new AdRewardListener();
    }

    public void writeVarint(long value) throws IOException {
        // Emits 7 bits at a time with the continuation bit: 300 becomes 0xAC 0x02; the unsigned
        // shift makes a negative value take ten bytes.
        while ((value & ~0x7FL) != 0) {
            buffer.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        buffer.write((int) (value & 0x7F));
    }

    public void writeFixed32(int value) throws IOException {
        // Little-endian: lowest byte first.
        buffer.write(value & 0xFF);
        buffer.write((value >> 8) & 0xFF);
        buffer.write((value >> 16) & 0xFF);
        buffer.write((value >> 24) & 0xFF);
    }

    public void writeString(int fieldNumber, String value) throws IOException {
        if (value == null || value.isEmpty()) return;

        // Tag for wire type 2; field 1 gives (1 << 3) | 2 = 0x0A.
        writeVarint((long) ((fieldNumber << 3) | 2));
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);

        // The length is the UTF-8 byte count, not the char count.
        writeVarint(bytes.length);
        buffer.write(bytes);
    }

    public void writeInt64(int fieldNumber, long value) throws IOException {
        if (value == 0) return;

        writeVarint((long) (fieldNumber << 3));
        writeVarint(value);
    }

    public void writeInt32(int fieldNumber, int value) throws IOException {
        if (value == 0) return;

        writeVarint((long) (fieldNumber << 3));
        // A negative int is sign-extended to long, so it is written as a ten-byte varint.
        writeVarint((long) value);
    }

    public void writeDouble(int fieldNumber, double value) throws IOException {
        // -0.0 equals 0.0 and is skipped too; NaN is written.
        if (value == 0.0) return;

        writeVarint((long) ((fieldNumber << 3) | 1)); // wire type 1 = 64-bit
        long bits = Double.doubleToRawLongBits(value);
        // Low half then high half, giving the eight little-endian bytes ProtoReader.readDouble
        // expects.
        writeFixed32((int) (bits & 0xFFFFFFFFL));
        writeFixed32((int) (bits >> 32));
    }

    public void writeBool(int fieldNumber, boolean value) throws IOException {
        if (!value) return;

        writeVarint((long) (fieldNumber << 3));
        // Only true is written, as varint 1 under wire type 0.
        writeVarint(1); // true = 1
    }

    public void writeBytes(int fieldNumber, byte[] value) throws IOException {
        if (value == null || value.length == 0) return;

        writeVarint((long) ((fieldNumber << 3) | 2));
        writeVarint(value.length);
        buffer.write(value);
    }

    public interface TypeMarker<T> {
    }

    // ==================== 辅助写入方法 ====================

    /**
     * 辅助方法：写入 String 字段（为 null 或空时不写入）
     */
    public static void writeOptionalString(ProtoWriter writer, int fieldNumber, String value) throws IOException {
        writer.writeString(fieldNumber, value);
    }

    /**
     * 辅助方法：写入 Long 字段（值为 0 时不写入）
     */
    public static void writeOptionalLong(ProtoWriter writer, int fieldNumber, Long value) throws IOException {
        // Unboxing throws NullPointerException for a null value; the same holds for the other
        // numeric and Boolean helpers.
        writer.writeInt64(fieldNumber, value);
    }

    /**
     * 辅助方法：写入 Boolean 字段（值为 false 时不写入）
     */
    public static void writeOptionalBool(ProtoWriter writer, int fieldNumber, Boolean value) throws IOException {
        writer.writeBool(fieldNumber, value);
    }

    /**
     * 辅助方法：写入 Integer 字段（值为 0 时不写入）
     */
    public static void writeOptionalInteger(ProtoWriter writer, int fieldNumber, Integer value) throws IOException {
        writer.writeInt32(fieldNumber, value);
    }

    /**
     * 辅助方法：写入 Float 字段（值为 0 时不写入）
     */
    public static void writeOptionalFloat(ProtoWriter writer, int fieldNumber, Float value) throws IOException {
        if (value == 0f) return;

        // Float uses wire type 5 with its raw 32 bits.
        writer.writeVarint((long) ((fieldNumber << 3) | 5)); // wire type 5 = 32-bit
        writer.writeFixed32(Float.floatToRawIntBits(value));
    }

    public static void writeOptionalDouble(ProtoWriter writer, int fieldNumber, Double value) throws IOException {
        writer.writeDouble(fieldNumber, value);
    }
}
