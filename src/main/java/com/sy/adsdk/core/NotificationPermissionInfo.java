/*
 * Supplies one shared description of the notification permission: a list holding only
 * POST_NOTIFICATIONS, a fixed title and a description text. The static initializer builds INSTANCE
 * and an empty Marker once, when the class is first loaded.
 */
package com.sy.adsdk.core;

import java.util.ArrayList;
import java.util.List;


/**
 * @Description 通知栏权限信息
 */
public final class NotificationPermissionInfo
{
    public List<String> permissions = new ArrayList<>();
    public String description = "";
    public String title = "";
    public static final Marker EMPTY_MARKER;

    public static final NotificationPermissionInfo INSTANCE;

    public static final class Marker {

    }

    static {
        Marker marker = new Marker();
        EMPTY_MARKER = marker;
        NotificationPermissionInfo info = new NotificationPermissionInfo();
        info.permissions = new ArrayList<>(java.util.Arrays.asList("android.permission.POST_NOTIFICATIONS"));
        info.title = "\u901a\u77e5\u680f\u6743\u9650\u4f7f\u7528\u8bf4\u660e";
        info.description = "\u5f00\u542f\u901a\u77e5\u680f\u6743\u9650\uff0c\u5b9e\u65f6\u663e\u793a\u4e0b\u8f7d\u8fdb\u5ea6";
        INSTANCE = info;
    }
}
