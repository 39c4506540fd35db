/*
 * Holds a fixed byte sequence, decoded once from hex when the class loads and shared through a
 * getter.
 */
package app.bytes;

import okio.ByteString;

public abstract class MagicBytes {

    public static final ByteString header;

    static {
        header = ByteString.Companion.decodeHex("000000ffff");
    }

    public static final ByteString getHeader() {
        return header;
    }
}
