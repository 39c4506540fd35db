/*
 * Maps ISO country codes to the default locale's country names and back, plus custom code/name
 * pairs that callers add. loadCountries fills both maps once from Locale. getCode and getName look
 * in the maps first and then scan customEntries in order. getNames returns the built-in names
 * sorted with the locale's collator, with the custom names placed in front of them.
 */
package activity;

import android.text.TextUtils;
import android.util.Log;

import com.fenmedex.app.R;
import com.fenmedex.app.application.App;

import java.text.Collator;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class CountryNames {

    /**
     * These are raw String-to-String maps. If two codes share a display name, nameToCode keeps
     * only the code put last.
     */
    public final HashMap nameToCode = new HashMap();
    public final HashMap codeToName = new HashMap();
    /**
     * Checked only when a map has no entry, so a custom pair can never override a built-in one.
     */
    public final ArrayList<Map.Entry<String, String>> customEntries = new ArrayList();

    public static CountryNames loadCountries() {
        CountryNames countryNames = new CountryNames();

        for (String key : Locale.getISOCountries()) {
            Locale locale = new Locale("", key);
            String displayCountry = locale.getDisplayCountry();
            // Codes with no display name in the locale are skipped and appear in neither map.
            if (TextUtils.isEmpty(displayCountry)) {
                Log.w("country", key + " 已忽略");
            } else {
                // Only names in a Chinese display locale can match; for example, a name starting
                // with 香港 becomes 中国香港….
                if (displayCountry.startsWith("香港") || displayCountry.startsWith("澳门") || displayCountry.startsWith("台湾")) {
                    displayCountry = "中国" + displayCountry;
                }

                countryNames.codeToName.put(key, displayCountry);
                countryNames.nameToCode.put(displayCountry, key);
                Log.i("country", displayCountry + ":" + key);
            }
        }
        return countryNames;
    }

    public static int compareNames(String first, String second) {
        // Orders by the default locale's collation rules instead of by char values.
        return Collator.getInstance(Locale.getDefault()).compare(first, second);
    }

    public String getCode(String countryName) {
        CharSequence region = (String) this.nameToCode.get(countryName);
        if (region == null) {
            int i = 0;
            for (int size = this.customEntries.size(); i < size; i++) {
                Map.Entry entry = this.customEntries.get(i);
                if (countryName.equals(entry.getValue())) {
                    region = (String) entry.getKey();
                    break;
                }
            }
        }
        // An unmatched name gives "Auto", and so does a custom pair whose code is null or empty.
        if (TextUtils.isEmpty(region)) {
            return "Auto";
        } else {
            return Objects.toString(region);
        }
    }

    public String getName(String countryCode) {
        CharSequence region = (String) this.codeToName.get(countryCode);
        if (region == null) {
            int i = 0;
            for (int size = this.customEntries.size(); i < size; i++) {
                Map.Entry entry = this.customEntries.get(i);
                if (countryCode.equals(entry.getKey())) {
                    region = (String) entry.getValue();
                    break;
                }
            }
        }
        // An unknown code returns the app's common_unknown string instead of null.
        if (TextUtils.isEmpty(region)) {
            return App.getApp().getString(R.string.common_unknown);
        } else {
            return Objects.toString(region);
        }
    }

    public ArrayList getNames() {
        ArrayList<String> arrayList = new ArrayList(this.nameToCode.keySet());
        Collections.sort(arrayList, (first, second) -> compareNames(first, second));

        int i = 0;
        for (int size = this.customEntries.size(); i < size; i++) {
            // Each custom name goes in at index 0, so they come before the sorted names in reverse
            // order: adding A then B gives B, A, then the sorted list.
            arrayList.add(0, this.customEntries.get(i).getValue());
        }

        return arrayList;
    }

    public void addEntry(String key, String val) {
        // Appends without checking for duplicates; the lookups then return the first matching
        // pair.
        this.customEntries.add(new AbstractMap.SimpleEntry(key, val));
    }
}
