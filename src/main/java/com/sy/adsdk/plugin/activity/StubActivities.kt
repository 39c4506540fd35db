package com.sy.adsdk.plugin.activity

import android.app.Activity
import android.os.Bundle

/**
 * The host activities that a plugin activity is started in (HostServiceImpl.startPluginActivity),
 * one per launch mode and orientation. This host runs no plugin engine, so a stub closes at once.
 */
open class StubActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}

class StubLandscapeActivity : StubActivity()

class StubSingleTaskActivity : StubActivity()

class StubSingleTopActivity : StubActivity()

class StubTranslucentActivity : StubActivity()

class StubTranslucentLandscapeActivity : StubActivity()
