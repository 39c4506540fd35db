/*
 * Wraps the app's default SharedPreferences with typed getters and setters for the message, ad,
 * server, sound and vibrate settings, each falling back to a default when unset. migrateIfNeeded
 * runs a versioned migration: it reads settings_version (0 when missing), runs each step from that
 * version up to 1 and records the target version. The only step, version 0, rewrites the stored
 * server name as a short code.
 */
package app.util;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.fenmedex.app.R;
import com.fenmedex.app.application.App;

public class DeviceStateChecker {

    public static final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.getApp());

    public static void migrateSettings(int from, int to) {
        // Nothing runs when the stored version is already the target or higher. Example: from 0 to
        // 1 runs step 0 once and stores version 1.
        if (from < to) {
            SharedPreferences.Editor editor = preferences.edit();
            for (int i = from; i < to; i++) {
                migrateStep(editor, i);
                editor.putInt("settings_version", to);
                editor.apply();
            }
        }
    }

    public static void migrateStep(SharedPreferences.Editor editor, int version) {
        switch (version) {
            // Versions without a case are passed over without changes.
            case 0:
                putServerCode(editor);
                break;
        }
    }

    public static void migrateIfNeeded() {
        migrateSettings(preferences.getInt("settings_version", 0), 1);
    }

    public static boolean isMessageEnabled() {
        return preferences.getBoolean("settings_message", true);
    }

    public static void setMessageEnabled(boolean enabled) {
        preferences.edit().putBoolean("settings_message", enabled).apply();
    }

    public static boolean isPersonalizedAd() {
        return preferences.getBoolean("settings_personalized_ad", true);
    }

    public static void setPersonalizedAd(boolean enabled) {
        preferences.edit().putBoolean("settings_personalized_ad", enabled).apply();
    }

    public static String getServer() {
        // A missing key falls back to the app's string resource for the default area.
        return preferences.getString("settings_server", App.getApp().getString(R.string.area_default_value));
    }

    public static void setServer(String server) {
        preferences.edit().putString("settings_server", server).apply();
    }

    public static boolean isSoundEnabled() {
        return preferences.getBoolean("settings_sound", true);
    }

    public static void setSoundEnabled(boolean enabled) {
        preferences.edit().putBoolean("settings_sound", enabled).apply();
    }

    public static boolean isVibrateEnabled() {
        return preferences.getBoolean("settings_vibrate", true);
    }

    public static void setVibrateEnabled(boolean enabled) {
        preferences.edit().putBoolean("settings_vibrate", enabled).apply();
    }

    public static void putServerCode(SharedPreferences.Editor editor) {
        String serverCode = "Auto";
        // Reads the current value from preferences, not from the editor, so edits still pending on
        // the same editor are not seen.
        String server = getServer();
        switch (server) {
            case "HongKong":
                serverCode = "HK";
                break;

            case "Ireland":
                serverCode = "IE";
                break;

            case "Auto":
                break;

            case "Singapore":
                serverCode = "SG";
                break;

            case "China":
                serverCode = "CN";
                break;

            case "America":
                serverCode = "US";
                break;

            case "Europe":
                serverCode = "GB";
                break;

            // Examples: "HongKong" is written as "HK", "Auto" stays "Auto", and any unlisted
            // value, such as one that is already a code, is written back unchanged.
            default:
                serverCode = server;
                break;
        }
        editor.putString("settings_server", serverCode);
    }
}
