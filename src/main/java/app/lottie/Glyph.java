/*
 * Holds one character's shapes, width, height, font family and style, with a hash derived from the
 * character, family and style.
 */
package app.lottie;

import java.util.List;

public class Glyph {
    public final List shapes;
    public final double width;
    public final double height;
    public final char character;
    public final String fontFamily;
    public final String glyphStyle;

    public Glyph(List shapes, char character, double width, double height, String glyphStyle, String fontFamily) {
        this.shapes = shapes;
        this.character = character;
        this.width = width;
        this.height = height;
        this.glyphStyle = glyphStyle;
        this.fontFamily = fontFamily;
    }

    /**
     * Starts from the char code and, for each string, multiplies by 31 and adds that string's
     * hash; for 'a' the start is 97. fontFamily and glyphStyle must be non-null, since their
     * hashCode is called.
     */
    public static int hash(char character, String fontFamily, String glyphStyle) {
        int result = character;
        result = 31 * result + fontFamily.hashCode();
        result = 31 * result + glyphStyle.hashCode();
        return result;
    }

    public List getShapes() {
        return shapes;
    }

    public double getHeight() {
        return height;
    }

    @Override
    public int hashCode() {
        return hash(character, fontFamily, glyphStyle);
    }
}
