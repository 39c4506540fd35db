/*
 * Stand-in for Huawei AGConnect's ConfigValues (a fetched set of remote configuration values; not
 * served by any registry here).
 */
package com.huawei.agconnect.remoteconfig;

import java.util.Map;

public class ConfigValues {
    final Map<String, Object> values;

    ConfigValues(Map<String, Object> values) {
        this.values = values;
    }
}
