/*
 * Holds a width-by-height grid of bytes stored row by row, so every access is grid[y][x]. The
 * scorer in this package reads the grid array directly. Cells are normally 0 or 1, but set and
 * fill accept any byte, and toString shows other values as blanks.
 */
package app.qr;

import java.util.Arrays;

/**
 * A class which wraps a 2D array of bytes
 */

public final class BitMatrix {
    public final int width;
    public final int height;
    public final byte[][] grid;

    public BitMatrix(int width, int height) {
        // Rows come first: height arrays, each of length width, all starting at 0.
        grid = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public void fill(byte value) {
        for (byte[] aGrid : grid) {
            Arrays.fill(aGrid, value);
        }
    }

    public byte get(int x, int y) {
        return grid[y][x];
    }

    public byte[][] getGrid() {
        return grid;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * val is narrowed to a byte, so values outside -128..127 wrap around.
     */
    public void set(int x, int y, int val) {
        grid[y][x] = (byte) val;
    }

    public void setFlag(int x, int y, boolean val) {
        grid[y][x] = (byte) (val ? 1 : 0);
    }

    @Override
    public String toString() {
        // Each cell prints as two characters: a space and its digit, or two spaces for any value
        // other than 0 or 1.
        StringBuilder builder = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; ++y) {
            byte[] bytes = grid[y];
            for (int x = 0; x < width; ++x) {
                switch (bytes[x]) {
                    case 0:
                        builder.append(" 0");
                        break;
                    case 1:
                        builder.append(" 1");
                        break;
                    default:
                        builder.append("  ");
                        break;
                }
            }
            builder.append('\n');
        }
        return builder.toString();
    }
}
