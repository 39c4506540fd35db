/*
 * Persists per-user chart choices in SharedPreferences. For each house it stores which device ids
 * are charted for each of six sensor types, which items are picked for home energy, and one home
 * environment value. Each store binds to the preference file of the user logged in when it is
 * constructed, so a user switch needs a new instance. Keys are built with MessageFormat from the
 * house id and a suffix, and each kind of value is read and written with the same key pattern.
 */
package app.storage;

import app.metric.ChFormaldehydeType;
import app.metric.Co2Type;
import app.metric.HumidityType;
import app.metric.Pm25Type;
import app.metric.SensorRegistry;
import app.metric.SensorType;
import app.metric.TemperatureMetric;
import app.metric.TvocMetric;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenmedex.app.application.App;
import com.fenmedex.app.user.UserAuthStore;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class HomeChartStore {

    public final SharedPreferences prefs;


    public HomeChartStore() {
        // The file name is the user id followed by "_HomeChartData". A store built earlier keeps
        // pointing at the previous user's file.
        String chartDataPrefKey = MessageFormat.format("{0}_HomeChartData", UserAuthStore.getInstance().getUserId());
        prefs = App.getApp().getSharedPreferences(chartDataPrefKey, Context.MODE_PRIVATE);
    }

    public static HomeChartStore create() {
        return new HomeChartStore();
    }

    public List<ChartEntry> getChartData(int currentHouseId) {

        // Walks the six types in getDeviceTypes order and keeps only those with a stored key, even
        // an empty set. Saving an empty list for a type therefore still makes that type appear,
        // with no values.
        return getDeviceTypes().stream().filter(x -> prefs.contains(MessageFormat.format("{0}_{1}", currentHouseId, x.getCode()))).map(it -> {
            ChartEntry chartEntry = new ChartEntry(it);
            chartEntry.setValues(getDeviceIds(currentHouseId, it.getCode()));
            return chartEntry;

        }).collect(Collectors.toList());
    }

    public List<SensorType> getDeviceTypes() {
        return Arrays.asList(
                SensorRegistry.getByClass(TemperatureMetric.class),
                SensorRegistry.getByClass(HumidityType.class),
                SensorRegistry.getByClass(Pm25Type.class),
                SensorRegistry.getByClass(TvocMetric.class),
                SensorRegistry.getByClass(ChFormaldehydeType.class),
                SensorRegistry.getByClass(Co2Type.class)
        );
    }

    public List<String> getDeviceIds(int currentHouseId, String deviceType) {
        // MessageFormat formats the int house id with the locale's number format. In an English
        // locale, house 1234 gives "1,234_" followed by the type code. Writers use the same
        // pattern, so keys match as long as the locale stays the same.
        String key = MessageFormat.format("{0}_{1}", currentHouseId, deviceType);
        Set<String> valueSet = prefs.getStringSet(key, Collections.emptySet());
        // Ids come back in set order, not in the order they were saved.
        return valueSet.stream().collect(Collectors.toList());
    }

    public List<String> getHomeEnergy(int currentHouseId) {
        String key = MessageFormat.format("{0}_home_energy", currentHouseId);
        Set<String> valueSet = prefs.getStringSet(key, Collections.emptySet());
        return valueSet.stream().collect(Collectors.toList());
    }

    public String getHomeEnvironment(int currentHouseId) {
        String key = MessageFormat.format("{0}_home_env", currentHouseId);
        // Returns "" when nothing has been saved for the house.
        return prefs.getString(key, "");
    }


    public void putDeviceIds(int currentHouseId, String deviceType, List<String> newDeviceList) {
        String key = MessageFormat.format("{0}_{1}", currentHouseId, deviceType);
        // Stored as a set, so duplicate ids collapse and order is lost. apply updates memory at
        // once and writes to disk in the background.
        prefs.edit().putStringSet(key, newDeviceList.stream().collect(Collectors.toSet())).apply();
    }

    public void putHomeEnergy(int currentHouseId, String[] checked) {
        String key = MessageFormat.format("{0}_home_energy", currentHouseId);
        prefs.edit().putStringSet(key, Arrays.stream(checked).collect(Collectors.toSet())).apply();
    }

    public void putHomeEnvironment(int currentHouseId, String value) {
        String key = MessageFormat.format("{0}_home_env", currentHouseId);
        prefs.edit().putString(key, value).apply();
    }


    public static class ChartEntry {

        /**
         * Starts empty so that an entry built without setValues still has a list. setValues
         * replaces the reference rather than copying.
         */
        public List<String> values = new ArrayList<>();

        public SensorType deviceType;

        public ChartEntry(SensorType it) {
            this.deviceType = it;
        }

        public List<String> getValues() {
            return values;
        }

        public SensorType getDeviceType() {
            return deviceType;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }
    }
}
