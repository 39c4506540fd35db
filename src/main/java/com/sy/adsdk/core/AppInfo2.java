/*
 * Holds the host app's package name, display name and version, plus two lists about installed
 * packages. toString formats every field for logging, and both lists start empty rather than null.
 */
package com.sy.adsdk.core;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 应用信息
 */
public final class AppInfo2
{
    public String bundleId;//包名
    public String appName; //app名称
    public String appVersion; //app版本
    public List<String> installedPackages = new ArrayList<>(); //安装列表
    public List<Integer> installedIds = new ArrayList<>();

    @Override
    public String toString() {
        return "App{bundleId=" + bundleId +
                ", appName=" + appName +
                ", appVersion=" + appVersion +
                ", installed=" + installedPackages +
                ", installedId=" + installedIds + '}';
    }
}
