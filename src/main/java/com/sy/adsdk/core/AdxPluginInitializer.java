/*
 * Injects the ADX plugin: initialize fetches the "syadv2" plugin from PluginManager and, if it has
 * a client, sets AdxManager.pluginInitialized before calling the client's initAdx with the
 * application.
 */
package com.sy.adsdk.core;

import android.app.Application;

import com.sy.adsdk.api.SYAdInitConfig;
import com.sy.adsdk.pkg.CacheItem;

/**
 * ADX 插件初始化业务
 */
public class AdxPluginInitializer implements BizListener {
    public final Application application;

    public AdxPluginInitializer(Application application, SYAdInitConfig initConfig) {
        this.application = application;
    }

    @Override
    public void onAttach() {
        // 无需处理
    }

    @Override
    public void initialize() {
        // The flag lives in AdxManager, so a plugin injected elsewhere also short-circuits this
        // call.
        if (AdxManager.pluginInitialized) {
            return;
        }

        final CacheItem adxPlugin = PluginManager.INSTANCE.getPlugin("syadv2");
        // Without the plugin or its client the flag stays false, so a later initialize call
        // retries.
        if (adxPlugin != null && adxPlugin.getPluginClient() != null) {
            Logger2.instance.logInfo("trySetPlugin");
            // Set before initAdx runs, so a re-entrant initialize call returns early.
            AdxManager.pluginInitialized = true; // 标记插件已经注入

            // 初始化插件
            adxPlugin.getPluginClient().initAdx(application);
        }
    }

    @Override
    public void onDetach() {
        // 无需处理
    }
}
