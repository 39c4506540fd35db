/*
 * Holds the QR mask functions and the penalty rules used to compare masked symbols, all as static
 * methods over a BitMatrix of 0 and 1 modules. isMasked decides whether a mask flips a module, and
 * a lower penalty marks the better mask. computePenalty adds only the row and column run scores.
 * The block, balance and finder scores are separate calls.
 */
package app.qr;

/**
 * How to decide among the eight possible qrcode mask patterns.
 *
 */

public abstract class QrMaskScorer {
    /**
     * x is the column and y the row. Each case computes the mask condition and reports a masked
     * module when it equals 0. Example: pattern 2 masks x = 6, since 6 % 3 is 0, but not x = 7.
     */
    public static boolean isMasked(int maskPattern, int x, int y) {
        int intermediate;
        int temp;

        switch (maskPattern) {
            case 0:
                intermediate = (y + x) & 1;
                break;
            case 1:
                intermediate = y & 1;
                break;
            case 2:
                intermediate = x % 3;
                break;
            case 3:
                intermediate = (y + x) % 3;
                break;
            case 4:
                intermediate = (y / 2 + x / 3) & 1;
                break;
            // Pattern 5 adds xy mod 2 and xy mod 3, so it masks only where xy is a multiple of 6.
            // Pattern 6 keeps just the parity of that same sum.
            case 5:
                temp = x * y;
                intermediate = (temp & 1) + (temp % 3);
                break;
            case 6:
                temp = x * y;
                intermediate = ((temp & 1) + (temp % 3)) & 1;
                break;
            case 7:
                intermediate = ((x * y) % 3 + ((y + x) & 1)) & 1;
                break;
            default:
                // Only patterns 0 to 7 exist; any other value throws.
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
        return intermediate == 0;
    }

    public static int computePenalty(BitMatrix bits) {
        return computeRunPenalty(bits, true) + computeRunPenalty(bits, false);
    }

    /*
        Penalizes runs of five or more equal modules in each row or column.
     */
    public static int computeRunPenalty(BitMatrix bits, boolean forRows) {
        int penalty = 0;
        int outerMax = forRows ? bits.getHeight() : bits.getWidth();
        int innerMax = forRows ? bits.getWidth() : bits.getHeight();
        byte[][] grids = bits.getGrid();

        for (int i = 0; i < outerMax; ++i) {
            int count = 0;
            // Starting at -1 makes the first 0 or 1 module open a new run.
            byte value = -1;

            for (int j = 0; j < innerMax; ++j) {
                byte j_bit = forRows ? grids[i][j] : grids[j][i];

                if (j_bit == value) {
                    ++count;
                } else {
                    // Only add a penalty if the run has a minimum length of 5
                    if (count >= 5) {
                        // A run of n modules with n ≥ 5 costs n - 2: 3 for five, plus one per
                        // extra module. Example: a row 1111110 scores 4 for its run of six.
                        penalty += count - 2;
                    }
                    count = 1;
                    value = j_bit;
                }
            }
            // Take the last run into account
            if (count >= 5) {
                penalty += count - 2;
            }

        }
        return penalty;
    }

    /**
     * Scores how far the share of modules equal to 1 lies from one half, in whole 5% steps worth
     * 10 points each, with integer division rounding down. Example: 441 modules with 250 set give
     * |500 - 441| * 10 / 441 = 1, so 10 points. A zero-sized matrix divides by zero.
     */
    public static int computeBalancePenalty(BitMatrix bits) {
        int bitSum = 0;
        byte[][] grids = bits.getGrid();
        for (byte[] column : grids) {
            for (int j = 0, length = bits.getWidth(); j < length; ++j) {
                if (column[j] == 1) {
                    bitSum++;
                }
            }
        }
        int bits_modules = bits.getHeight() * bits.getWidth();
        return 10 * (Math.abs(2 * bitSum - bits_modules) * 10 / bits_modules);
    }

    /*
        2x2 blocks with the same bit value penalty
     */
    public static int computeBlockPenalty(BitMatrix bits) {
        int penalty = 0;
        int outerMax = bits.getWidth() - 1;
        int innerMax = bits.getHeight() - 1;
        byte[][] grids = bits.getGrid();

        // Every overlapping 2x2 square whose four cells are equal counts once. Example: a 3x3 area
        // of one value holds four such squares and scores 12.
        for (int y = 0; y < innerMax; ++y) {
            for (int x = 0; x < outerMax; ++x) {

                if (grids[y][x] == grids[y][x + 1] && grids[y][x] == grids[y + 1][x] && grids[y][x] == grids[y + 1][x + 1]) {
                    ++penalty;
                }
            }
        }
        return penalty * 3;
    }

    /**
     * Returns true when row[from..to) holds no 1. The range is clipped to the row first, so a
     * range lying wholly outside the row is empty and counts as clear.
     */
    public static boolean isRowClear(byte[] row, int from, int to) {
        from = Math.max(from, 0);
        to = Math.min(to, row.length);
        for (int i = from; i < to; i++) {
            if (row[i] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * The same check runs down column col over rows from..to, clipped to the number of rows.
     */
    public static boolean isColumnClear(byte[][] rows, int col, int from, int to) {
        from = Math.max(from, 0);
        to = Math.min(to, rows.length);
        for (int i = from; i < to; i++) {
            if (rows[i][col] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Scores 1:1:3:1:1 finder-like patterns in rows and columns that have no dark module
     * among the four modules on at least one side.
     *
     * @param bits the matrix to score
     * @return the finder pattern penalty
     */
    public static int computeFinderPenalty(BitMatrix bits) {
        int penalty = 0;
        int width = bits.getWidth();
        int height = bits.getHeight();
        byte[][] grid = bits.getGrid();

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] row = grid[y];
                // Modules x..x+6 must read 1 0 1 1 1 0 1, and the four modules before x or the
                // four after x+6 must hold no 1. Near an edge the clipped range is empty and so
                // passes; a match at x = 0 always passes the left-side test.
                if (x + 6 < width && row[x] == 1 && row[x + 1] == 0 && row[x + 2] == 1 && row[x + 3] == 1 && row[x + 4] == 1 && row[x + 5] == 0 && row[x + 6] == 1 && (isRowClear(row, x - 4, x) || isRowClear(row, x + 7, x + 11))) {
                    penalty++;
                }
                // Applies the same test vertically, from row y down to row y+6, using the column
                // helper.
                if (y + 6 < height && grid[y][x] == 1 && grid[y + 1][x] == 0 && grid[y + 2][x] == 1 && grid[y + 3][x] == 1 && grid[y + 4][x] == 1 && grid[y + 5][x] == 0 && grid[y + 6][x] == 1 && (isColumnClear(grid, x, y - 4, y) || isColumnClear(grid, x, y + 7, y + 11))) {
                    penalty++;
                }
            }
        }
        // Each match, horizontal or vertical, adds 40.
        return penalty * 40;
    }
}
