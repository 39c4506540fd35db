package com.fenmedex.app.device.kp1c8810;

import com.fenmedex.app.application.App;
import log.AppLog;

/** Fan speed of the KP1C8810 family: device levels in pairs (0-1 low, 2-3 medium, 4-5 high, 6 auto). */
public enum FanSpeed {
    /**
     * Levels map in pairs: 0–1 low, 2–3 medium, 4–5 high, 6 auto. The first three labels are
     * fixed Chinese text, not resources.
     */
    FAN_1(0, 1, "低档"),
    FAN_2(2, 3, "中档"),
    FAN_3(4, 5, "高档"),
    FAN_AUTO(6, 6, App.getApp().getResources().getString(com.fenmedex.app.R.string.common_text_auto)),
    /**
     * The -1..-1 range lets fromLevel(-1) return UNKNOWN without logging.
     */
    UNKNOWN(-1, -1, App.getApp().getString(com.fenmedex.app.R.string.common_unknown)),;

    /**
     * Variable description: 最小
     */
    public final int minLevel;
    /**
     * Variable description: 最大
     */
    public final int maxLevel;
    /**
     * Variable description: 标签
     */
    public final String label;

    /**
     * Method description: Constructor
     */
    FanSpeed(final int minLevel, final int maxLevel, final String label) {
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
        this.label = label;
    }

    /**
     * Method description: 根据当前等级，获取实际风速
     * @param level
     * @return the fan speed.
     */
    public static FanSpeed fromLevel(final int level) {
        // Returns the first entry whose inclusive range holds the level. For example, 3 gives
        // FAN_2, and 7 logs an error and gives UNKNOWN.
        for (FanSpeed item : FanSpeed.values())
            if (item.minLevel <= level && item.maxLevel >= level) return item;

        AppLog.error("风速状态错误");
        return FanSpeed.UNKNOWN;
    }
}
