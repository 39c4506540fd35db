/*
 * Holds the integer ID of the ic_launcher mipmap resource.
 */
package com.fenmedex.app;

public final class R$mipmap {
    public static int ic_launcher = 2131755030;

    private R$mipmap() {
    }
}
