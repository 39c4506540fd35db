/*
 * Holds an ad's interaction settings, either left at the field defaults by the no-argument
 * constructor or read from a JSON object by the other.
 */
package com.sy.adsdk.core;

import org.json.JSONObject;

public class AdInteractionConfig {
    public AdInteractionConfig() {

    }

    public int countdown = -1;
    public Boolean videoSound = null;
    public int closeCountdown = -1;
    public long closeCountdownMs = -1L;
    public boolean fullScreenClick = false;
    public boolean shakeNeedVibrator = false;
    public double shakeSensitivity;
    public int minSlideDistance;
    public int shakeDetection;
    public int shakeHitCount;
    public int shakeVersion = 1;

    /**
     * Missing keys get optInt/optLong's 0 rather than the field's -1, so countdown and
     * close_countdown become 0, and a missing video_sound gives false, never null.
     */
    public AdInteractionConfig(final JSONObject jObject) {
        this.countdown = jObject.optInt("countdown");
        this.videoSound = jObject.optBoolean("video_sound", false);
        this.closeCountdown = jObject.optInt("close_countdown");
        this.closeCountdownMs = jObject.optLong("close_countdown_ms");
        jObject.optInt("shake", -1);
        jObject.optInt("slide", -1);
        jObject.optInt("rotate", -1);
        this.fullScreenClick = jObject.optBoolean("full_screen_click", false);
        this.shakeSensitivity = jObject.optDouble("shake_sensitivity_f", 0d);
        this.shakeNeedVibrator = jObject.optBoolean("shake_need_vibrator", false);
        this.minSlideDistance = jObject.optInt("min_slide_distance");
        // Absent shake keys fall back to detection 2, hit count 3 and version 1.
        this.shakeDetection = jObject.optInt("shake_detection", 2);
        this.shakeHitCount = jObject.optInt("shake_hit_count", 3);
        this.shakeVersion = jObject.optInt("shake_version", 1);
    }
}
