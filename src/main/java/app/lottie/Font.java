/*
 * Font description with fixed family, style, name and size, plus a typeface that stays null until
 * some code assigns it.
 */
package app.lottie;

import android.graphics.Typeface;

public class Font {
    public final String family;
    public final String name;
    public final String style;
    public final float size;

    public Typeface typeface;

    /**
     * Note the argument order: style comes before name.
     */
    public Font(String family, String style, String name, float size) {
        this.family = family;
        this.style = style;
        this.name = name;
        this.size = size;
    }

    public String getFamily() { return family; }

    public String getStyle() { return style; }

    public String getName() { return name; }

    public Typeface getTypeface() { return typeface; }
}
