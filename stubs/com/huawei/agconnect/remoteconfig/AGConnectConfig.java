/*
 * Stand-in for Huawei AGConnect remote configuration (not served by any registry here). The remote
 * configuration server cannot be had, so fetch fails; the values that are applied are kept and
 * answered: getValueAsString gives "" for a key without a value.
 */
package com.huawei.agconnect.remoteconfig;

import com.huawei.hmf.tasks.Task;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AGConnectConfig {
    private static final AGConnectConfig INSTANCE = new AGConnectConfig();

    private final Map<String, Object> applied = new HashMap<>();

    public static AGConnectConfig getInstance() {
        return INSTANCE;
    }

    public Task<ConfigValues> fetch(long intervalSeconds) {
        return Task.failed(new IOException("remote configuration server unreachable"));
    }

    public synchronized void apply(ConfigValues values) {
        applied.putAll(values.values);
    }

    public synchronized String getValueAsString(String key) {
        Object value = applied.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public synchronized Map<String, Object> getMergedAll() {
        return new HashMap<>(applied);
    }
}
