/*
 * Parses an ad response JSON into a status code, the raw ads array and a cache lifetime in
 * milliseconds. Any exception while parsing is logged, and fields not yet set keep their defaults.
 */
package com.sy.adsdk.core;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description 广告响应数据
 */
public class AdResponseData {
    public int code;
    public JSONArray ads;
    public long cacheTime;

    public AdResponseData(JSONObject json) {
        try {
            code = json.optInt("code");
            json.optInt("pt");
            json.optInt("ct");
            new ArrayList<>();

            ads = json.optJSONArray("ads");
            cacheTime = 1000 * json.optLong("cache_time");

            // cache_time arrives in seconds, so 30 becomes 30000 ms; a missing or non-positive
            // value falls back to two hours (7200000 ms).
            if (cacheTime <= 0) {
                cacheTime = 1000 * 60 * 60 * 2;
            }
        } catch (Exception e) {
            Logger2.instance.logThrowable(e);
        }
    }

    public AdResponseData() {}
}
