/*
 * Finds the version code of the device's app-store app, choosing candidate package names from the
 * manufacturer string. getMarketVersionCode runs the lookup only once per process, and static
 * fields keep the result. Later calls return either the cached code or, when no candidate was
 * installed, 0 without querying again. Any throwable during the lookup also yields 0.
 */
package com.sy.adsdk.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;


public final class MarketVersionHelper {

    public static final MarketVersionHelper INSTANCE = new MarketVersionHelper();
    /**
     * Null until a candidate package is found; this class never clears it once it is set.
     */
    public static PackageInfo marketInfo;
    /**
     * Set before the candidates are queried, so a lookup that finds nothing or fails partway is
     * not retried.
     */
    public static boolean marketQueried = false;
    
    public final long getMarketVersionCode(Context context) {
        try {
            if (marketInfo != null) {
                // getLongVersionCode exists from API 28 (P); older releases only expose the int
                // versionCode field, which is widened to long.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    return marketInfo.getLongVersionCode();
                } else {
                    return marketInfo.versionCode;
                }
            } else if (marketQueried) {
                return 0;
            } else {
                marketQueried = true;
                String[] packages = getMarketPackages();

                // Order matters: the first candidate for which getPackageInfo returns non-null
                // wins.
                for (String pkg : packages) {
                    PackageInfo pkgInfo = PackageInfoHelper.INSTANCE.getPackageInfo(context, pkg);
                    if (pkgInfo != null) {
                        marketInfo = pkgInfo;
                        break;
                    }
                }

                if (marketInfo != null) {
                    Logger2 logger = Logger2.instance;
                    if (Logger2.enabled) {
                        logger.logInfo("sMarketInfo version= " + (marketInfo == null ? null : marketInfo.versionName) + ", pkgname=" + (marketInfo == null ? null : marketInfo.packageName));
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        return marketInfo.getLongVersionCode();
                    } else {
                        return (long) marketInfo.versionCode;
                    }
                } else {
                    return 0;
                }
            }
        } catch (Throwable e) {
            Logger2.instance.logThrowable(e);
            return 0;
        }
    }

    /**
     * A null a gives false, so a missing manufacturer string falls through every branch to the
     * default candidate list.
     */
    private static boolean sameName(String a, String b, boolean ignoreCase) {
        if (a == null) return false;
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    /**
     * Each comparison is case-insensitive and on the whole name. A manufacturer matching none of
     * the listed names gets the single candidate com.android.vending; two-element arrays are tried
     * in order by getMarketVersionCode.
     */
    public final String[] getMarketPackages() {
        String manufacturer = Build.MANUFACTURER;
        if (sameName(manufacturer, "HONOR", true)) {
            return new String[]{"com.hihonor.appmarket", "com.huawei.appmarket"};
        } else if (sameName(manufacturer, "HUAWEI", true)) {
            return new String[]{"com.huawei.appmarket"};
        } else if (!sameName(manufacturer, "Xiaomi", true) && !sameName(manufacturer, "redmin", true)) {
            if (sameName(manufacturer, "VIVO", true)) {
                return new String[]{"com.bbk.appstore", "com.vivo.appstore"};
            } else if (!sameName(manufacturer, "OPPO", true) && !sameName(manufacturer, "realme", true) && !sameName(manufacturer, "OnePlus", true)) {
                if (sameName(manufacturer, "samsung", true)) {
                    return new String[]{"com.sec.android.app.samsungapps"};
                } else {
                    return sameName(manufacturer, "meizu", true) ? new String[]{"com.meizu.mstore"} : new String[]{"com.android.vending"};
                }
            } else {
                return new String[]{"com.heytap.market", "com.oppo.market"};
            }
        } else {
            return new String[]{"com.xiaomi.market"};
        }
    }
}
