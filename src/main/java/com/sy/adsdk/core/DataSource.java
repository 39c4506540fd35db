package com.sy.adsdk.core;

/**
 * Where a loaded image came from.
 */
public enum DataSource {
    NONE,
    MEMORY_CACHE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    REMOTE,
    LOCAL
}
