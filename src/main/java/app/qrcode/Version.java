/*
 * Holds a fixed table of thirty symbol sizes, each with its module width and height, data region
 * size and error-correction block layout, and looks an entry up from a measured width and height.
 * The table is built once into VERSIONS. Each constructor derives totalCodewords from its
 * EcBlocks, and getVersionForDimensions scans the table for an exact size match.
 */
package app.qrcode;

import com.google.zxing.FormatException;

public final class Version {

  /**
   * Built once at class load; VERSIONS[n - 1] holds version n.
   */
  public static final Version[] VERSIONS = buildVersions();

  public final int versionNumber;
  public final int dimensionWidth;
  public final int dimensionHeight;
  /**
   * For versions 10 to 24 this is much smaller than the symbol, e.g. 14 for a 32-wide symbol.
   */
  public final int dataRegionWidth;
  public final int dataRegionHeight;
  public final EcBlocks ecBlocks;
  /**
   * Data plus error-correction codewords over all blocks, computed once in the constructor.
   */
  public final int totalCodewords;

  public Version(int versionNumber,
                  int dimensionWidth,
                  int dimensionHeight,
                  int dataRegionWidth,
                  int dataRegionHeight,
                  EcBlocks ecBlocks) {
    this.versionNumber = versionNumber;
    this.dimensionWidth = dimensionWidth;
    this.dimensionHeight = dimensionHeight;
    this.dataRegionWidth = dataRegionWidth;
    this.dataRegionHeight = dataRegionHeight;
    this.ecBlocks = ecBlocks;

    // Calculate the total number of codewords
    int total = 0;
    // Every group shares the same error-correction count per block. Example: version 24 has 62 per
    // block and groups (8, 156) and (2, 155), giving 8 × 218 + 2 × 217 = 2178. Version 1 gives 1 ×
    // (3 + 5) = 8.
    int ecCodewords = ecBlocks.getEcCodewordsPerBlock();
    EcBlock[] ecbArray = ecBlocks.getEcBlockArray();
    for (EcBlock ecBlock : ecbArray) {
      total += ecBlock.getCount() * (ecBlock.getDataCodewordsPerBlock() + ecCodewords);
    }
    this.totalCodewords = total;
  }

  public int getVersionNumber() {
    return versionNumber;
  }

  public int getDimensionWidth() {
    return dimensionWidth;
  }

  public int getDimensionHeight() {
    return dimensionHeight;
  }


  public int getDataRegionWidth() {
    return dataRegionWidth;
  }

  public int getDataRegionHeight() {
    return dataRegionHeight;
  }

  public int getTotalCodewords() {
    return totalCodewords;
  }

  public EcBlocks getEcBlocks() {
    return ecBlocks;
  }

  /**
   * Deduces version information purely from the symbol dimensions.
   *
   * @param dimensionWidth      width in modules
   * @param dimensionHeight      height in modules
   * @return Version for a symbol of that dimension
   * @throws FormatException if dimensions don't correspond to a known version
   */
  public static Version getVersionForDimensions(int dimensionWidth, int dimensionHeight) throws FormatException {
    // Odd sizes are rejected before the scan, since every table entry has an even width and
    // height. Example: 12 × 26 returns version 27, 11 × 11 fails here, and 28 × 28 fails after the
    // scan finds no match.
    if ((dimensionWidth & 0x01) != 0 || (dimensionHeight & 0x01) != 0) {
      throw FormatException.getFormatInstance();
    }

    // Linear scan; the first exact width and height match wins.
    for (Version version : VERSIONS) {
      if (version.dimensionWidth == dimensionWidth && version.dimensionHeight == dimensionHeight) {
        return version;
      }
    }

    throw FormatException.getFormatInstance();
  }

  @Override
  public String toString() {
    // Only the version number, e.g. "27".
    return String.valueOf(versionNumber);
  }

  /**
   * Entries 1 to 24 are square and grow in size; entries 25 to 30 are rectangles taller than they
   * are wide. Only version 24 splits its data over two block groups.
   */
  public static Version[] buildVersions() {
    return new Version[]{
            new Version(1, 10, 10, 8, 8, new EcBlocks(5, new EcBlock(1, 3))),
            new Version(2, 12, 12, 10, 10, new EcBlocks(7, new EcBlock(1, 5))),
            new Version(3, 14, 14, 12, 12, new EcBlocks(10, new EcBlock(1, 8))),
            new Version(4, 16, 16, 14, 14, new EcBlocks(12, new EcBlock(1, 12))),
            new Version(5, 18, 18, 16, 16, new EcBlocks(14, new EcBlock(1, 18))),
            new Version(6, 20, 20, 18, 18, new EcBlocks(18, new EcBlock(1, 22))),
            new Version(7, 22, 22, 20, 20, new EcBlocks(20, new EcBlock(1, 30))),
            new Version(8, 24, 24, 22, 22, new EcBlocks(24, new EcBlock(1, 36))),
            new Version(9, 26, 26, 24, 24, new EcBlocks(28, new EcBlock(1, 44))),

            new Version(10, 32, 32, 14, 14, new EcBlocks(36, new EcBlock(1, 62))),
            new Version(11, 36, 36, 16, 16, new EcBlocks(42, new EcBlock(1, 86))),
            new Version(12, 40, 40, 18, 18, new EcBlocks(48, new EcBlock(1, 114))),
            new Version(13, 44, 44, 20, 20, new EcBlocks(56, new EcBlock(1, 144))),
            new Version(14, 48, 48, 22, 22, new EcBlocks(68, new EcBlock(1, 174))),
            new Version(15, 52, 52, 24, 24, new EcBlocks(42, new EcBlock(2, 102))),
            new Version(16, 64, 64, 14, 14, new EcBlocks(56, new EcBlock(2, 140))),
            new Version(17, 72, 72, 16, 16, new EcBlocks(36, new EcBlock(4, 92))),
            new Version(18, 80, 80, 18, 18, new EcBlocks(48, new EcBlock(4, 114))),
            new Version(19, 88, 88, 20, 20, new EcBlocks(56, new EcBlock(4, 144))),
            new Version(20, 96, 96, 22, 22, new EcBlocks(68, new EcBlock(4, 174))),
            new Version(21, 104, 104, 24, 24, new EcBlocks(56, new EcBlock(6, 136))),
            new Version(22, 120, 120, 18, 18, new EcBlocks(68, new EcBlock(6, 175))),
            new Version(23, 132, 132, 20, 20, new EcBlocks(62, new EcBlock(8, 163))),
            new Version(24, 144, 144, 22, 22, new EcBlocks(62, new EcBlock(8, 156), new EcBlock(2, 155))),

            new Version(25, 8, 18, 6, 16, new EcBlocks(7, new EcBlock(1, 5))),
            new Version(26, 8, 32, 6, 14, new EcBlocks(11, new EcBlock(1, 10))),
            new Version(27, 12, 26, 10, 24, new EcBlocks(14, new EcBlock(1, 16))),
            new Version(28, 12, 36, 10, 16, new EcBlocks(18, new EcBlock(1, 22))),
            new Version(29, 16, 36, 14, 16, new EcBlocks(24, new EcBlock(1, 32))),
            new Version(30, 16, 48, 14, 22, new EcBlocks(28, new EcBlock(1, 49)))
    };
  }


  /**
   * A group of count blocks, each holding dataCodewordsPerBlock data codewords.
   */
  public static final class EcBlock {
    public final int count;
    public final int dataCodewordsPerBlock;

    public EcBlock(int count, int dataCodewordsPerBlock) {
      this.count = count;
      this.dataCodewordsPerBlock = dataCodewordsPerBlock;
    }

    public int getCount() {
      return count;
    }

    public int getDataCodewordsPerBlock() {
      return dataCodewordsPerBlock;
    }
  }

  /**
   * Error-correction layout for one version: the per-block error-correction count plus one or two
   * block groups, the only counts the constructors accept.
   */
  public static final class EcBlocks {
    public final int ecCodewordsPerBlock;
    public final EcBlock[] ecBlockArray;

    /**
     * Single-group form, used by every version except 24.
     */
    public EcBlocks(int ecCodewordsPerBlock, EcBlock ecbArray) {
      this.ecCodewordsPerBlock = ecCodewordsPerBlock;
      this.ecBlockArray = new EcBlock[]{ecbArray};
    }

    public EcBlocks(int ecCodewordsPerBlock, EcBlock ecBlockArray1, EcBlock ecBlockArray2) {
      this.ecCodewordsPerBlock = ecCodewordsPerBlock;
      this.ecBlockArray = new EcBlock[]{ecBlockArray1, ecBlockArray2};
    }

    public int getEcCodewordsPerBlock() {
      return ecCodewordsPerBlock;
    }

    public EcBlock[] getEcBlockArray() {
      return ecBlockArray;
    }
  }

}
