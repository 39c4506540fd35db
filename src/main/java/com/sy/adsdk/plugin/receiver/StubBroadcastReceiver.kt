/*
 * Receives broadcasts meant for plugin receivers and resolves the target. It reads the plugin key
 * and receiver class name from intent extras, finds the plugin in PluginManager and checks that
 * the name is in the plugin's receivers map. It then instantiates the class through the plugin's
 * dexClassLoader. Each missing piece ends the call after a log line, and any exception is logged
 * instead of propagating.
 */
package com.sy.adsdk.plugin.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.sy.adsdk.core.Logger2
import com.sy.adsdk.core.PluginManager
import com.sy.adsdk.plugin.runtime.PluginReceiver

class StubBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return

        try {
            val pluginReceiverName: String? = intent.getStringExtra("plugin_receiver_name")
            val pluginKey: String? = intent.getStringExtra("plugin_key")

            Logger2.instance.logInfo("pluginKey=$pluginKey, pluginReceiverName=$pluginReceiverName")

            // Both extras are required, and the !! operators below rely on this check having
            // rejected null.
            if (TextUtils.isEmpty(pluginKey) || TextUtils.isEmpty(pluginReceiverName)) {
                // pluginKey / pluginReceiverName is null or empty
                return
            }

            // 1. 根据 pluginKey，从内存获取 PluginLoader 实例。
            val plugin = PluginManager.getPlugin(pluginKey!!)
            if (plugin == null) {
                Logger2.instance.logInfo("not found plugin key=$pluginKey")
                return
            }

            // 2. 首先判断 PluginLoader 实例 是否存在, <receiver> 信息是否存在。然后再根据 上面获取的PluginReceiver类名参数和 ClassLoader 使用反射创建该 PluginReceiver 实例。
            val receiverInfo = if (plugin.receivers.containsKey(pluginReceiverName!!)) plugin.receivers[pluginReceiverName] else null
            if (receiverInfo == null) {
                Logger2.instance.logInfo("not found receiverInfo key=$pluginKey")
                return
            }

            val pluginClassLoader = plugin.dexClassLoader ?: run {
                Logger2.instance.logInfo("not found pluginClassLoader key=$pluginKey")
                return
            }

            // Needs a public no-arg constructor and a class that is a PluginReceiver. A missing
            // class, failed construction or failed cast is caught and logged below.
            val pluginReceiver =  pluginClassLoader.loadClass(pluginReceiverName).newInstance() as PluginReceiver

        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
        }
    }
}
