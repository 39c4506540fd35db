/*
 * Lets plugin code be written like an activity while the real Android activity stays in the host:
 * the host attaches a base context, sets hostProxy, then calls the on* methods of this object as
 * its own lifecycle runs, and the plugin reaches back into the host through hostProxy. Every
 * callback here is an empty default, so a subclass overrides only the ones it needs.
 */
package com.sy.adsdk.plugin.runtime

import android.app.DirectAction
import android.app.PictureInPictureUiState
import android.app.TaskStackBuilder
import android.app.assist.AssistContent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CancellationSignal
import android.os.PersistableBundle
import android.view.ContextThemeWrapper
import android.view.KeyboardShortcutGroup
import android.view.Menu
import android.view.SearchEvent
import java.util.function.Consumer

/**
 * Base of a plugin activity: not an Android activity itself but a context whose lifecycle the host
 * activity drives through hostProxy. The callbacks take Any? where their Android types are newer
 * than the oldest supported API, so this class loads everywhere.
 */
abstract class GeneratedPluginActivity : ContextThemeWrapper() {

    /** What the host activity offers its plugin activity. */
    interface HostActivityDelegator {
        /**
         * Each call* method takes the real Android types, so a plugin that forwards an Any?
         * argument it received must cast it back first, e.g. the outPersistentState of
         * onSaveInstanceState to PersistableBundle?.
         */
        fun callOnCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?)
        fun callOnPostCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?)
        fun callOnRestoreInstanceState(savedInstanceState: Bundle?, persistentState: PersistableBundle?)
        fun callOnSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?)
        fun callOnCreateNavigateUpTaskStack(builder: TaskStackBuilder)
        fun callOnPrepareNavigateUpTaskStack(builder: TaskStackBuilder)
        fun callOnGetDirectActions(cancellationSignal: CancellationSignal, callback: Consumer<List<DirectAction>>)
        fun callOnPerformDirectAction(actionId: String?, arguments: Bundle?, cancellationSignal: CancellationSignal, resultListener: Consumer<Bundle>)
        fun callOnPictureInPictureUiStateChanged(pipState: PictureInPictureUiState)
        fun callOnProvideAssistContent(outContent: AssistContent)
        fun callOnProvideKeyboardShortcuts(data: List<KeyboardShortcutGroup>, menu: Menu?, deviceId: Int)
        fun callOnSearchRequested(searchEvent: SearchEvent): Boolean
        fun setTheme(resid: Int)
        fun startActivities(intents: Array<Intent>?)
    }

    /**
     * Must be set before any callback touches it; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hostProxy: HostActivityDelegator

    /**
     * Public so the host can attach the context from outside; ContextWrapper accepts a base
     * context once and throws IllegalStateException on a second call.
     */
    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    open fun onCreate(savedInstanceState: Bundle?) {}

    open fun onCreate(savedInstanceState: Bundle?, persistentState: Any?) {}

    open fun onPostCreate(savedInstanceState: Bundle?, persistentState: Any?) {}

    open fun onRestoreInstanceState(savedInstanceState: Bundle?, persistentState: Any?) {}

    open fun onSaveInstanceState(outState: Bundle?, outPersistentState: Any?) {}

    open fun onCreateNavigateUpTaskStack(builder: Any?) {}

    open fun onPrepareNavigateUpTaskStack(builder: Any?) {}

    open fun onGetDirectActions(cancellationSignal: Any?, callback: Any?) {}

    open fun onPerformDirectAction(actionId: String?, arguments: Bundle?, cancellationSignal: Any?, resultListener: Any?) {}

    open fun onPictureInPictureUiStateChanged(pipState: Any?) {}

    open fun onProvideAssistContent(outContent: Any?) {}

    open fun onProvideKeyboardShortcuts(data: Any?, menu: Menu?, deviceId: Int) {}

    /**
     * Returning false reports the search request as not handled.
     */
    open fun onSearchRequested(searchEvent: Any?): Boolean = false
}
