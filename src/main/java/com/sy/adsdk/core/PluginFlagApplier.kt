/*
 * Copies feature flags from an AdConfig2 into DebugFilter fields and CachePrefs entries so they
 * are kept between runs. applyConfig runs it on the worker pool after non-cache loads. Each flag
 * is read on its own, and every flag except supportPlugin falls back to false when its value is
 * missing or fails the Boolean cast. Most flags are written only when they differ from the
 * DebugFilter field; allow_remote_open_only and plg_newest_load_opt are written every time. Each
 * flag has its own try, except the remote-open write.
 */
package com.sy.adsdk.core

class PluginFlagApplier(private val adConfig: AdConfig2): () -> Unit {

    override fun invoke() {

        val context = AppLifecycleManager.getAppContext()

        val supportPlugin = adConfig.supportPlugin

        try {

            // The preference is written only on a change, so repeated identical configs cause no
            // writes.
            if(DebugFilter.allowPlugin != supportPlugin) {

                DebugFilter.allowPlugin = supportPlugin

                CachePrefs.put(context, "func_allow_plg", supportPlugin)
            }

        }catch (e: Throwable) {

            Logger2.instance.logThrowable(e)
        }

        val remoteOpenContext = AppLifecycleManager.getAppContext()

        val remoteOpen = try {

            adConfig.getExtValue("allow_remote_open_only", false) as Boolean

        } catch (e: Throwable) {
            false
        }

        // This write sits outside any try, so an exception from it ends invoke before the later
        // flags are applied.
        CachePrefs.put(remoteOpenContext, "allow_call_remote_open_only", remoteOpen)

        val eventReportContext = AppLifecycleManager.getAppContext()

        val eventReportOpt = try {

            adConfig.extJson?.optBoolean("evt_report_opt", false) ?: false

        } catch (ignored: Throwable) {
            false
        }

        try {

            // The value is compared with DebugFilter.eventReportOpt, but only the stored
            // preference is written. The in-memory field keeps its value, so the write repeats on
            // every run while the two differ.
            if(DebugFilter.eventReportOpt != eventReportOpt) {

                CachePrefs.put(eventReportContext, "func_allow_event_report_opt", eventReportOpt)
            }
        }catch (e: Throwable) {

            Logger2.instance.logThrowable(e)
        }

        val crashContext = AppLifecycleManager.getAppContext()

        val cltAllCrash = try {

            adConfig.extJson?.optBoolean("clt_all_crash", false) ?: false

        } catch (e: Throwable) {
            false
        }

        try {

            // Both the in-memory flag and the stored copy change together, only when they differ.
            if(DebugFilter.cltAllCrash != cltAllCrash) {

                DebugFilter.cltAllCrash = cltAllCrash

                CachePrefs.put(crashContext, "func_allow_clt_all_crash", cltAllCrash)
            }

        }catch (e: Throwable) {

            Logger2.instance.logThrowable(e)
        }

        val autoInstallContext = AppLifecycleManager.getAppContext()

        val autoInstall = try {

            adConfig.getExtValue("plg_auto_install", false) as Boolean

        }catch (e: Throwable) {

            false
        }

        try {

            // Non-Boolean or missing plg_auto_install counts as false, turning the flag off on the
            // next differing run.
            if(DebugFilter.autoInstall != autoInstall) {

                DebugFilter.autoInstall = autoInstall

                CachePrefs.put(autoInstallContext, "func_allow_auto_install_plg", autoInstall)
            }
        }catch (e: Throwable) {

            Logger2.instance.logThrowable(e)
        }

        val failCoolContext = AppLifecycleManager.getAppContext()

        val eventFailCool = try {

            adConfig.getExtValue("evt_fail_cool", false) as Boolean

        }catch (e: Throwable) {

            false
        }

        try {

            // Same rule as the other flags: the field and the preference are updated only on a
            // change.
            if(DebugFilter.eventFailCool != eventFailCool) {

                DebugFilter.eventFailCool = eventFailCool

                CachePrefs.put(failCoolContext, "func_allow_event_fail_cool", eventFailCool)
            }
        }catch (e: Throwable) {

            Logger2.instance.logThrowable(e)
        }

        val loadOptContext = AppLifecycleManager.getAppContext()

        val newLoadOptEnabled = try {

            adConfig.getExtValue("plg_newest_load_opt", false) as Boolean

        }catch (e: Throwable) {

            false
        }

        try {

            // Written every run without comparing against any in-memory flag.
            CachePrefs.put(loadOptContext, "func_plg_newest_load_opt", newLoadOptEnabled)

        }catch (e: Throwable) {

            Logger2.instance.logThrowable(e)
        }
    }
}
