/*
 * Holds the settings for one image load: the source kind (network URL, resource id or file), retry
 * counters, timeouts, priority, listener, placeholder and cache entry. describe picks the source
 * field to print from the type.
 */
package com.sy.adsdk.core;

public class ImageRequestOptions {
    public static enum RequestType {
        NETWORK,
        RESOURCE,
        FILE, // 本地文件
    }

    // 选项数据
    public long createdTime = System.currentTimeMillis();
    public RequestType type; // 请求类型
    public String url; // 网络地址
    public int retryCount = -1;
    public int maxRetries = -1;
    public RequestListener listener;
    public CacheEntry cacheEntry = null;
    public static enum Priority {
        IMMEDIATE,
        HIGH,
        NORMAL,
        LOW;
    }
    /**
     * Every new options object starts at NORMAL priority unless a caller changes it.
     */
    public Priority priority = Priority.NORMAL;
    public int connectTimeout;
    public Integer resourceId;
    public java.io.File file;
    public int placeholderId;
    public int readTimeout;
    // 获取描述信息
    public String describe() {
        // RESOURCE prints resourceId. Any other type prints url, which may be null.
        if (type == RequestType.RESOURCE) {
            return "resourceId=" + resourceId;
        } else {
            return "url=" + url;
        }
    }
}
