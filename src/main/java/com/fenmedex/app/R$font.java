/*
 * Holds integer IDs of font resources, which Resources.getFont or ResourcesCompat.getFont turns
 * into a Typeface.
 */
package com.fenmedex.app;

public final class R$font {
    public static int font_awesome = 2131296256;
    public static int iconfont_app = 2131296257;
    public static int led = 2131296258;
    public static int mi_sans_regular = 2131296259;

    private R$font() {
    }
}
