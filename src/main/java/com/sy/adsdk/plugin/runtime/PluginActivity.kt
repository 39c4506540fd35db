/*
 * Base class for activities loaded from a plugin. It holds the plugin's CacheItem and the host
 * Activity, and routes many lifecycle and framework callbacks to hostProxy instead of handling
 * them itself. The getters return null until setHostActivity and setPlugin have been called.
 */
package com.sy.adsdk.plugin.runtime

import android.annotation.TargetApi
import android.app.Activity
import android.app.DirectAction
import android.app.PictureInPictureUiState
import android.app.TaskStackBuilder
import android.app.assist.AssistContent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CancellationSignal
import android.os.PersistableBundle
import android.view.KeyboardShortcutGroup
import android.view.Menu
import android.view.SearchEvent

import com.sy.adsdk.pkg.CacheItem

import java.util.function.Consumer

// Callbacks arrive with untyped parameters and are cast before being forwarded to the host proxy.
abstract class PluginActivity : GeneratedPluginActivity() {

    @JvmField
    var plugin: CacheItem? = null

    @JvmField
    var hostActivity: Activity? = null

    /**
     * Overridden as public so code outside the Activity hierarchy can attach the base context. It
     * only delegates to super.
     */
    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base);
    }

    fun getHostActivity(): Activity? {
        return hostActivity
    }

    fun getPlugin(): CacheItem? {
        return plugin
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateNavigateUpTaskStack(builder: Any?) {
        // Each hard cast needs a non-null argument of the named framework type. A null or a
        // different type throws before the proxy is reached.
        hostProxy?.callOnCreateNavigateUpTaskStack(builder as TaskStackBuilder)
    }

    @TargetApi(24)
    override fun onGetDirectActions(cancellationSignal: Any?, callback: Any?) {
        // The generic casts are unchecked: at runtime only the Consumer type is verified, not its
        // element type.
        hostProxy?.callOnGetDirectActions(
            cancellationSignal as CancellationSignal,
            callback as Consumer<List<DirectAction>>
        )
    }

    @TargetApi(24)
    override fun onPerformDirectAction(actionId: String?, arguments: Bundle?, cancellationSignal: Any?, resultListener: Any?) {
        hostProxy?.callOnPerformDirectAction(
            actionId,
            arguments,
            cancellationSignal as CancellationSignal,
            resultListener as Consumer<Bundle>
        )
    }

    @TargetApi(31)
    override fun onPictureInPictureUiStateChanged(pipState: Any?) {
        hostProxy?.callOnPictureInPictureUiStateChanged(pipState as PictureInPictureUiState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?, persistentState: Any?) {
        // persistentState is cast to a non-null PersistableBundle, so a call with a null
        // persistent state throws here.
        hostProxy?.callOnPostCreate(savedInstanceState, persistentState as PersistableBundle)
    }

    override fun onPrepareNavigateUpTaskStack(builder: Any?) {
        hostProxy?.callOnPrepareNavigateUpTaskStack(builder as TaskStackBuilder)
    }

    @TargetApi(23)
    override fun onProvideAssistContent(outContent: Any?) {
        hostProxy?.callOnProvideAssistContent(outContent as AssistContent)
    }

    override fun onProvideKeyboardShortcuts(data: Any?, menu: Menu?, deviceId: Int) {
        hostProxy.callOnProvideKeyboardShortcuts(data as List<KeyboardShortcutGroup>, menu, deviceId)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?, persistentState: Any?) {
        hostProxy?.callOnRestoreInstanceState(savedInstanceState, persistentState as PersistableBundle)
    }

    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: Any?) {
        hostProxy?.callOnSaveInstanceState(outState, outPersistentState as PersistableBundle)
    }

    @TargetApi(23)
    override fun onSearchRequested(searchEvent: Any?): Boolean {
        return hostProxy.callOnSearchRequested(searchEvent as SearchEvent)
    }

    fun setHostActivity(activity: Activity) {
        hostActivity = activity
    }

    fun setPlugin(plugin: CacheItem) {
        this.plugin = plugin
    }

    override fun setTheme(resid: Int) {
        // Theme changes and activity starts go to hostProxy rather than super; with no proxy the
        // call does nothing.
        hostProxy?.setTheme(resid)
    }

    override fun startActivities(intents: Array<Intent>?) {
        hostProxy?.startActivities(intents)
    }

    override fun onCreate(savedInstanceState: Bundle? , persistentState: Any?) {
        hostProxy.callOnCreate(savedInstanceState, persistentState as PersistableBundle)
    }
}
