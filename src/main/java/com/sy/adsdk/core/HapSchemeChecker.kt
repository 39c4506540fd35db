/*
 * Tells whether a deep link string uses the "hap" URI scheme.
 */
package com.sy.adsdk.core

import android.net.Uri

object HapSchemeChecker {
  init {
    setOf(*arrayOf("hap", "mimarket", "hms", "oppomarket", "vivomarket"))
    setOf(*arrayOf("__quickapp", "quickapp", "launchMode", "package", "ha_connect", "_miui_quickapp"))
  }

  fun isHapScheme(deeplink: String): Boolean {
    return try {
      // Case-sensitive; a missing scheme or a parse exception yields false.
      Uri.parse(deeplink).scheme == "hap"
    } catch (e: Throwable) {
      false
    }
  }
}
