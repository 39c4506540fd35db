/*
 * Reads one ad platform's settings from a JSON object and keeps only the numeric platform id,
 * which is 0 when absent.
 */
package com.sy.adsdk.core;

import org.json.JSONObject;

/**
 * @Description 广告平台配置
 */
public class AdPlatformConfig {
    public int platform;  //平台id

    public AdPlatformConfig(JSONObject jsonObject) {
        platform = jsonObject.optInt("platform");
        jsonObject.optString("app_id");
        jsonObject.optString("app_key");
    }
}
