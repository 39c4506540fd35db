/*
 * Returns a new, empty WifiNetworkSpecifier.Builder on each call, for callers to configure and
 * build.
 */
package com.fenmedex.app.activity.deviceConfig;

import android.net.wifi.WifiNetworkSpecifier;

public abstract class WifiSpecifierFactory {
    public static WifiNetworkSpecifier.Builder createSpecifierBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }
}
