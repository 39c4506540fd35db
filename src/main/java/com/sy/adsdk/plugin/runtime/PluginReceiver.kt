package com.sy.adsdk.plugin.runtime

import android.content.BroadcastReceiver

/**
 * Base of a plugin's broadcast receivers, created by StubBroadcastReceiver from the plugin's dex.
 */
abstract class PluginReceiver : BroadcastReceiver()
