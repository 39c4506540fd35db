/*
 * Holds process-wide, in-memory lookup tables for devices and houses as static maps, plus the
 * house currently selected. The outer class has its own devices and houses maps alongside those in
 * DeviceRegistry and HouseRegistry. clearAll empties all four maps but leaves currentHouse as it
 * was. Nothing here is persisted.
 */
package app.storage;

import com.fasterxml.jackson.databind.JsonNode;

import android.text.TextUtils;

import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.adapter.House;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppRegistry {

    /**
     * Maps keys to raw JSON nodes and is separate from DeviceRegistry.devices. In this file only
     * clearAll touches it.
     */
    public final static Map<String, JsonNode> devices = new HashMap<>();

    public final static Map houses = new HashMap();


    public static void clearAll() {
        DeviceRegistry.getDevices().clear();
        HouseRegistry.getHouses().clear();
        devices.clear();
        houses.clear();
    }

    public static class DeviceRegistry {
        /**
         * Raw map whose values are cast or iterated as Device, so only Device values may be
         * stored.
         */
        public final static Map devices = new HashMap();

        public static Map getDevices() {
            return devices;
        }

        //是否存在设备
        public static boolean hasDevice(String sn) {
            if (devices.containsKey(sn)) {
                return true;
            }
            // Falls back to a linear scan that matches sn against each Device's extra field.
            // TextUtils.equals treats two nulls as equal and a null against a string as unequal.
            Collection<Device> values = devices.values();
            for (Device value : values) {
                if (TextUtils.equals(value.extra, sn)) {
                    return true;
                }
            }
            return false;
        }

        public static Device getDevice(String sn) {
            if (devices.containsKey(sn)) {
                return (Device) devices.get(sn);
            }
            // Same two-step lookup as hasDevice. If several devices share the same extra, which
            // one is returned depends on HashMap iteration order.
            Collection<Device> values = devices.values();
            for (Device value : values) {
                if (TextUtils.equals(value.extra, sn)) {
                    return value;
                }
            }
            return null;
        }

        public static List listDevices() {
            // Returns a new list, so callers may change the list without touching the map, though
            // the Device objects themselves are shared.
            return new ArrayList(devices.values());
        }

        public static void putDevice(String id, Device device) {
            devices.put(id, device);
        }

        public static Device find(String sn) {
            return getDevice(sn);
        }

        public static Device findDevice(String sn) {
            return getDevice(sn);
        }

        public static void put(String id, Device device) {
            putDevice(id, device);
        }

        /**
         * Removes by key only. A device that lookups find through its extra field stays unless its
         * own key is given.
         */
        public static void removeDevice(String sn) {
            devices.remove(sn);
        }

        public static void clear() {
            devices.clear();
        }

        public static int size() {
            return devices.size();
        }
    }

    public static class HouseRegistry {

        public static final Map houses = new HashMap();
        /**
         * Default selection with id 0 and a fixed name. It is not added to houses, and
         * setCurrentHouse does not check that a house is in the map.
         */
        public static House currentHouse = new House(0, "我的家庭");

        public static Map getHouses() {
            return houses;
        }

        public static House getCurrentHouse() {
            return currentHouse;
        }

        public static void setCurrentHouse(House newHouse) {
            currentHouse = newHouse;
        }

        /**
         * <p>如果存在家庭ID，则替换否则添加</p>
         */
        public static void putHouse(Integer homeId, House house) {
            houses.put(homeId, house);
        }

        public static void removeHouse(Integer homeId) {
            houses.remove(homeId);
        }

        public static void clear() {
            houses.clear();
        }


        public static int size() {
            return houses.size();
        }
    }

}
