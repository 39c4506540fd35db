/*
 * Reads one string from a private SharedPreferences file under a fixed key, giving an empty string
 * when none is stored; getOaid only delegates.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

public class OaidStorage {

    public static String getOaid(Context context) {
        return readOaid(context);
    }

    public static String readOaid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("umeng_sp_oaid", Context.MODE_PRIVATE);
        return preferences.getString("key_umeng_sp_oaid", "");
    }
}
