package reader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

/**
 * 具备 BufferedReader 的行读取功能，但可以直接从流实例化而无需 InputStreamReader的流读取器.
 *
 * 读取与关闭操作以 stream 为锁同步
 */
public class LineReader implements Closeable {
    public final InputStream stream;       // class member safety: final, thread safe
    public final Charset charset;          // class member safety: final, thread safe
    public byte[] buffer;                  // class member safety: Locked by stream
    public int position;                   // class member safety: Locked by stream
    public int end;                        // class member safety: Locked by stream

    /**
     * 实例化一条行读取器流
     *
     * @param in      输入流
     * @param charset 流编码
     * @throws NullPointerException     if in or charset is null.
     * @throws IllegalArgumentException if the specified charset is not supported.
     */
    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset); // 8 KB
    }

    /**
     * Constructs a new {@code LineReader} with the specified capacity and charset.
     *
     * @param in       the input stream from which to read characters.
     * @param capacity the capacity of the internal byte buffer, in bytes.
     * @param charset  the charset of the stream.
     * @throws NullPointerException     if {@code in} or {@code charset} is {@code null}.
     * @throws IllegalArgumentException if {@code capacity < 0} or the specified charset is not supported.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Only UTF-8 is accepted because the line scan below compares raw bytes with '\n' and
        // '\r', and those bytes never occur inside a UTF-8 multi-byte sequence.
        if (!(charset.equals(Charsets.UTF_8))) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        stream = in;
        this.charset = charset;
        buffer = new byte[capacity];
    }

    /**
     * 此流是否已到达输入末端
     *
     * @return true if the end of input has been reached
     */
    public boolean isEof() {
        return end == -1;
    }

    /**
     * Closes the underlying stream.
     */
    public void close() throws IOException {
        // A null buffer marks the reader closed, so a second close does not close the stream
        // again.
        synchronized (stream) {
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }

    /**
     * 将缓冲区填满新数据
     *
     * @throws IOException if an I/O error occurs.
     */
    public final void fill() throws IOException {
        // position and end change only after a successful read. At end of stream they keep their
        // old values.
        int read = stream.read(buffer, 0, buffer.length);
        if (read == -1) {
            throw new EOFException();
        }
        position = 0;
        end = read;
    }

    /**
     * 从流读取一行文本，以换行或回车加换行作为行结束符
     *
     * @return 文本行（不含行结束符）
     * @throws EOFException if the end of the stream has been reached.
     * @throws IOException if an I/O error occurs.
     */
    public String readLine() throws IOException {
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            // This is also true on the first call (both 0) and after end was set to -1. In that
            // case fill then throws EOFException.
            if (position >= end) {
                fill();
            }

            /*
             * Optimization: Usually the buffer contains the whole line, and we can
             * find the separator without copying to a secondary buffer.
             */
            for (int i = position; i != end; ++i) {
                if (buffer[i] == '\n') {
                    String res = new String(buffer, position,
                            i - ((i != position && buffer[i - 1] == '\r') ? 1 : 0) - position, charset.name());
                    position = i + 1;
                    return res;
                }
            }

            /*
             * Slow case: We need to read more data to find the separator.
             * Use a ByteArrayOutputStream because it already implements everything
             * we need -- except conversion to string.
             */
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - position + 80) {
                public String toString() {
                    // The '\r' may have arrived in an earlier fill than the '\n', so it is
                    // stripped from the collected bytes here.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            while (true) {
                out.write(buffer, position, end - position);
                // Mark unread bytes as read.
                end = -1;
                fill();

                for (int i = position; i != end; ++i) {
                    if (buffer[i] == '\n') {
                        if (i != position) {
                            out.write(buffer, position, i - position);
                        }
                        position = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
