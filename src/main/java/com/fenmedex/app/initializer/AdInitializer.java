package com.fenmedex.app.initializer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import ad.AdPlugins;

/**
 * Sets up the ad plugins when the app initialises its components, and holds the ad policy the ad
 * places check before they ask for an ad: the least time between two ads, the grace period of a new
 * install, the temporary grace the user can switch on, and the user's ad switch.
 */
public class AdInitializer implements Initializer<Void> {

    private static final String PREFS = "ad_policy";
    private static final String KEY_TEMPORARY_GRACE_INIT_TIME = "temporary_grace_init_time";
    private static final String KEY_ENABLED_TIME = "enabled_time";
    private static final long GRACE_MILLIS = 24 * 60 * 60 * 1000L;

    @Override
    public Void create(Context context) {
        AdPlugins.init(context);
        return null;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Two ads are at least this many seconds apart. */
    public static int getAdMinIntervalSeconds() {
        return 30;
    }

    /** The first day after the app was installed shows no ads. */
    public static boolean isInNewUserGrace(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return System.currentTimeMillis() - info.firstInstallTime < GRACE_MILLIS;
        } catch (Exception e) {
            return false;
        }
    }

    /** The day after the user switched the temporary grace on shows no ads. */
    public static boolean isInTemporaryGrace(Context context) {
        long start = prefs(context).getLong(KEY_TEMPORARY_GRACE_INIT_TIME, 0L);
        return start > 0 && System.currentTimeMillis() - start < GRACE_MILLIS;
    }

    /** 0 switches the temporary grace off. */
    public static void setTemporaryGraceInitTimeMillis(Context context, long timeMillis) {
        prefs(context).edit().putLong(KEY_TEMPORARY_GRACE_INIT_TIME, timeMillis).apply();
    }

    /** Ads show until the user switches them off (a stored time of 0). */
    public static boolean isEnabled(Context context) {
        return prefs(context).getLong(KEY_ENABLED_TIME, System.currentTimeMillis()) != 0L;
    }

    /** The time the user switched ads on, or 0 when switched off. */
    public static void setEnabledTime(Context context, long timeMillis) {
        prefs(context).edit().putLong(KEY_ENABLED_TIME, timeMillis).apply();
    }
}
