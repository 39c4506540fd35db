/*
 * Holds the integer ID of the one navigation graph resource listed here.
 */
package com.fenmedex.app;

public final class R$navigation {
    public static int kp1c17_energy_data_navigation = 2131820544;

    private R$navigation() {
    }
}
